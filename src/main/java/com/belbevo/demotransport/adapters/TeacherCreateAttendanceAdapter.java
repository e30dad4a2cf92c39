/*
 * Lists a teacher's attendance as RecyclerView rows of student name, roll number and status, and
 * tints each row by its status code. onCreateViewHolder inflates a row, and the holder binds its
 * views with ButterKnife and applies the regular font. onBindViewHolder hands the holder to
 * bindItem, which reads the entry at the holder's adapter position. Taps on the status text go to
 * the ItemClickListener with that position and a null payload. Any status change is left to the
 * caller, which would then need to notify the adapter for the row to redraw.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class TeacherCreateAttendanceAdapter extends RecyclerView.Adapter<TeacherCreateAttendanceAdapter.ViewHolder> {

    /**
     * Used for string and colour lookups, and, cast to Activity, for fonts in the holder.
     */
    private Context context;
    private List<TeacherAttendance.TeacherAttendanceData> attendanceList;
    private List<AttendanceStatusData> statusList;
    /**
     * Receives status taps; bindItem calls it without a null check, so it must be set.
     */
    private Listeners.ItemClickListener itemClickListener;

    public TeacherCreateAttendanceAdapter(Context context, List<TeacherAttendance.TeacherAttendanceData> attendanceList,
                                          List<AttendanceStatusData> statusList, Listeners.ItemClickListener itemClickListener){
        this.context = context;
        this.attendanceList = attendanceList;
        this.statusList = statusList;
        this.itemClickListener = itemClickListener;
    }

    private void bindItem(final ViewHolder holder){
        // The entry is read by getAdapterPosition rather than the position argument. A null entry
        // leaves the texts and colours as the recycled view last had them, but the click listener
        // is still set.
        TeacherAttendance.TeacherAttendanceData attendanceData = attendanceList.get(holder.getAdapterPosition());
        if(attendanceData != null){
            String name = attendanceData.getName();
            String rollNo = attendanceData.getRollNo();
            String status_id = attendanceData.getAttendanceStatus();

            // TextUtils.isEmpty already covers null, so each field falls back to the n_a string
            // when it is missing or empty. The status column shows the raw code, e.g. AB, not a
            // label.
            if(name != null && !TextUtils.isEmpty(name)){
                holder.tv_name.setText(name);
            }else{
                holder.tv_name.setText(context.getResources().getString(R.string.n_a));
            }

            if(rollNo != null && !TextUtils.isEmpty(rollNo)){
                holder.tv_rollNo.setText(rollNo);
            }else{
                holder.tv_rollNo.setText(context.getResources().getString(R.string.n_a));
            }

            if(status_id != null && !TextUtils.isEmpty(status_id)){
                holder.tvStatus.setText(status_id);
            }else{
                holder.tvStatus.setText(context.getResources().getString(R.string.n_a));
            }

            // Colour is chosen ignoring case: P gives green_400, AB gives red_500 and L gives
            // orange_300. Any other code, including null or empty, gives black, which also clears
            // the tint left by a previous item. All three texts always get the same colour.
            if("P".equalsIgnoreCase(status_id)){
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                holder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
            }else if("AB".equalsIgnoreCase(status_id)){
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                holder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
            }else if("L".equalsIgnoreCase(status_id)){
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                holder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
            }else{
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                holder.tvStatus.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            }
        }

        // A new listener is set on every bind. It reads the position at click time, so it follows
        // moved rows, and it passes RecyclerView.NO_POSITION unchecked if the row is being
        // removed.
        holder.tvStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attendanceList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teacher_create_attendance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindItem(holder);
    }

    /**
     * Non-static, so the constructor can use the adapter's context for fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_stuName)
        TextView tv_name;
        @BindView(R.id.tv_rollNo)
        TextView tv_rollNo;
        @BindView(R.id.tvStatus)
        TextView tvStatus;

        private View rootView;

        ViewHolder(View view){
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            // The cast needs the adapter's context to be an Activity; any other Context throws
            // ClassCastException when a row is created.
            AppUtil.setRegularFontFromAssets(tv_name, (Activity)context);
            AppUtil.setRegularFontFromAssets(tv_rollNo, (Activity)context);
            AppUtil.setRegularFontFromAssets(tvStatus, (Activity)context);
        }
    }
}
