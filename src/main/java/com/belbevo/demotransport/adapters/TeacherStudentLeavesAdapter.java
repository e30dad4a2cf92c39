/*
 * Lists students' leave requests for a teacher as RecyclerView rows with dates, student name,
 * reason and a status image. Rows are inflated in onCreateViewHolder, and the holder binds its
 * views with ButterKnife and sets fonts. The holder also decides once, from screenType, whether
 * the row shows the student name or the reason. onBindViewHolder fills the texts from the entry at
 * the holder's adapter position and sets a header listener. setScreenType only affects holders
 * created after it is called, so it must come before the first layout to apply to every row.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class TeacherStudentLeavesAdapter extends RecyclerView.Adapter<TeacherStudentLeavesAdapter.ViewHolder> {

    private Context context;
    private List<Leaves.LeavesData> leaves;
    /**
     * Empty by default, which makes the holder show the student name.
     */
    private String screenType = "";

    public TeacherStudentLeavesAdapter(Context context, List<Leaves.LeavesData> leaves){
        this.context = context;
        this.leaves = leaves;
    }

    private void bindLeaveData(final ViewHolder holder){
        Leaves.LeavesData leavesData = leaves.get(holder.getAdapterPosition());
        if(leavesData != null){
            String fromDate = leavesData.getFromDate();
            String toDate = leavesData.getToDate();
            String stuName = leavesData.getStuName();
            // Status comes from getLeaveStatus and falls back to getStatus only when that is null.
            // An empty leave status does not fall back and sets no image.
            String status = leavesData.getLeaveStatus();
            String reason = leavesData.getReason();
            if(status == null)status = leavesData.getStatus();
            // Only null becomes the literal N/A, not the n_a resource, and an empty reason shows
            // as empty. The reason text is hidden unless the screen type is ADMIN_STUDENT_DETAILS.
            holder.tv_reason.setText(reason == null?"N/A":reason);
            // Date lines follow the pattern of label, one space, value, with n_a after the label
            // when the value is null or empty.
            if(fromDate != null && !TextUtils.isEmpty(fromDate)){
                String fDate = context.getResources().getString(R.string.fromdate)+" "+fromDate;
                holder.tv_fromDate.setText(fDate);
            }else{
                String fDate = context.getResources().getString(R.string.fromdate)+" "+context.getResources().getString(R.string.n_a);
                holder.tv_fromDate.setText(fDate);
            }
            if(toDate != null && !TextUtils.isEmpty(toDate)){
                String tDate = context.getResources().getString(R.string.todate)+" "+toDate;
                holder.tv_toDate.setText(tDate);
            }else{
                String tDate = context.getResources().getString(R.string.todate)+" "+context.getResources().getString(R.string.n_a);
                holder.tv_toDate.setText(tDate);
            }
            if(stuName != null && !TextUtils.isEmpty(stuName)){
                holder.tv_stuName.setText(stuName);
            }else{
                holder.tv_stuName.setText(context.getResources().getString(R.string.n_a));
            }
            // Only New, Approved and Rejected set an image. Other values, Pending among them, clear
            // it and leave only the layout's pending icon.
            holder.iv_status.setBackgroundResource(0);
            // Matches are exact and ignore case; for example, REJECTED gives lrejected.
            if(status != null && !TextUtils.isEmpty(status)){
                if(status.equalsIgnoreCase("New")){
                    holder.iv_status.setBackgroundResource(R.drawable.lnew_request);
                }
                if(status.equalsIgnoreCase("Approved")){
                    holder.iv_status.setBackgroundResource(R.drawable.lapproved);
                }
                if(status.equalsIgnoreCase("Rejected")){
                    holder.iv_status.setBackgroundResource(R.drawable.lrejected);
                }
            }
        }
    }

    private void bindHeaderClick(final ViewHolder holder){
        holder.rl_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return leaves.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached to the parent; RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_student_teacher_leaves, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindLeaveData(holder);
        bindHeaderClick(holder);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.tv_fromDate)
        TextView tv_fromDate;
        @BindView(R.id.tv_toDate)
        TextView tv_toDate;
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.tv_stuName)
        TextView tv_stuName;
        @BindView(R.id.iv_status)
        ImageView iv_status;

        private View rootView;

        ViewHolder(View view){
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            AppUtil.setRegularFontFromAssets(tv_fromDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_toDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_reason, (Activity) context);
            // Only the student name uses the bold font, and the cast needs an Activity context.
            AppUtil.setBoldFont(tv_stuName, (Activity) context);
            // Visibility is set here once per holder, not on bind. A holder therefore keeps the
            // screenType that was current when it was created, and a null screenType throws here.
            if(screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")){
                tv_stuName.setVisibility(View.GONE);
                tv_reason.setVisibility(View.VISIBLE);
            }else{
                tv_reason.setVisibility(View.GONE);
                tv_stuName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Compared, ignoring case, with ADMIN_STUDENT_DETAILS, which shows the reason and hides the
     * name; any other value does the reverse.
     */
    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }
}
