/*
 * Lists a teacher's own leave requests as RecyclerView rows with from date, to date, reason and a
 * status image. onCreateViewHolder inflates the row layout, and the holder binds its views with
 * ButterKnife and sets fonts. onBindViewHolder then fills the texts through bindLeaveData and sets
 * a header listener through bindHeaderClick. Data is read from the caller's list at the holder's
 * adapter position, so the list and the adapter's notify calls must stay in step.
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

public class TeacherMyLeavesAdapter extends RecyclerView.Adapter<TeacherMyLeavesAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied. Both getItemCount and binding read it, so changes the caller
     * makes appear after a notify call.
     */
    private List<Leaves.LeavesData> leaves;

    public TeacherMyLeavesAdapter(Context context, List<Leaves.LeavesData> leaves){
        this.context = context;
        this.leaves = leaves;
    }

    private void bindLeaveData(final ViewHolder holder){
        // A null entry skips all setting and leaves whatever the recycled row showed last.
        Leaves.LeavesData leavesData = leaves.get(holder.getAdapterPosition());
        if(leavesData != null){
            String fromDate = leavesData.getFromDate();
            String toDate = leavesData.getToDate();
            String reason = leavesData.getReason();
            String status = leavesData.getStatus();
            // Each line is a resource label, one space, then the value. A null or empty value puts
            // the n_a string after the label instead, so the label always shows.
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
            if(reason != null && !TextUtils.isEmpty(reason)){
                // The reason line puts three spaces between label and text, unlike the single
                // space used for the dates.
                String reasonText = context.getResources().getString(R.string.reason)+"   "+reason;
                holder.tv_reason.setText(reasonText);
            }else{
                String reasonText = context.getResources().getString(R.string.reason)+"   "+context.getResources().getString(R.string.n_a);
                holder.tv_reason.setText(reasonText);
            }
            // Unmatched, empty or null statuses leave the background cleared, so a recycled row
            // shows no stale status image.
            holder.iv_status.setBackgroundResource(0);
            // Matching ignores case and each check is exact, so at most one drawable applies; for
            // example, approved gives lapproved.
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
                if(status.equalsIgnoreCase("Pending")){
                    holder.iv_status.setBackgroundResource(R.drawable.pending);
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
        // Inflated with the parent for layout params but not attached; RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teachermyleaves, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindLeaveData(holder);
        bindHeaderClick(holder);
    }

    /**
     * Non-static, because the constructor uses the adapter's context for fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_header)
        RelativeLayout rl_header;
        @BindView(R.id.tv_fromDate)
        TextView tv_fromDate;
        @BindView(R.id.tv_toDate)
        TextView tv_toDate;
        @BindView(R.id.tv_reason)
        TextView tv_reason;
        @BindView(R.id.iv_status)
        ImageView iv_status;

        private View rootView;

        ViewHolder(View view){
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            // The cast requires the adapter to be built with an Activity context. Only the three
            // text views get the regular font; the header and the image keep their defaults.
            AppUtil.setRegularFontFromAssets(tv_fromDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_toDate, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_reason, (Activity) context);
        }
    }
}
