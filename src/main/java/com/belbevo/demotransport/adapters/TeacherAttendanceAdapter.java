/*
 * Shows attendance records as RecyclerView rows of name, roll number and status.
 * onCreateViewHolder inflates the row, and the ViewHolder binds its views and sets fonts.
 * onBindViewHolder passes the position through bindItem to bindAttendance, which fills the three
 * texts, using a not-available string for missing values, and colors all three by status code. The
 * context must be an Activity, because the holder casts it for font setup.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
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
import com.belbevo.demotransport.domains.tables.TeacherAttendance;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class TeacherAttendanceAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Kept as passed to the constructor; getItemCount reads its size on every call, so the
     * caller's changes to the list show through directly.
     */
    private List<TeacherAttendance.TeacherAttendanceData> attendance;

    public TeacherAttendanceAdapter(Context context, List<TeacherAttendance.TeacherAttendanceData> teacherAttendanceList) {
        this.context = context;
        this.attendance = teacherAttendanceList;
    }

    @Override
    public int getItemCount() {
        return attendance.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_rollNo)
        TextView tv_rollNo;
        @BindView(R.id.tv_status)
        TextView tv_status;


        private View rootView;

        ViewHolder(View view) {
            super(view);
            this.rootView = view;
            ButterKnife.bind(this, rootView);
            // The cast throws ClassCastException for a context that is not an Activity. tv_status
            // keeps the font from its layout.
            AppUtil.setRegularFontFromAssets(tv_name, (Activity) context);
            AppUtil.setRegularFontFromAssets(tv_rollNo, (Activity) context);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_teacherattendance, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    public void bindItem(@NonNull ViewHolder holder, int position) {
        // The record is looked up by the position argument.
        bindAttendance(holder, position);
    }

    @RequiresApi
    private void bindAttendance(ViewHolder holder, int position) {
        TeacherAttendance.TeacherAttendanceData data = attendance.get(position);

        if (data != null) {
            String rollNo, name, att;

            name = data.getName();
            rollNo = data.getRollNo();
            att = data.getAttendanceStatus();

            if (name == null || TextUtils.isEmpty(name)) {
                holder.tv_name.setText(context.getResources().getString(R.string.n_a));
            } else {
                holder.tv_name.setText(name);
            }

            if (rollNo == null || TextUtils.isEmpty(rollNo)) {
                holder.tv_rollNo.setText(context.getResources().getString(R.string.n_a));
            } else {
                holder.tv_rollNo.setText(rollNo);
            }
            // The status text is the raw code, such as "P", shown as is; a null or empty code
            // shows n_a.
            if (att == null || TextUtils.isEmpty(att)) {
                holder.tv_status.setText(context.getResources().getString(R.string.n_a));
            } else {
                holder.tv_status.setText(att);
            }

            // Codes are compared case-insensitively, so "ab" and "AB" both give red_500, "L" gives
            // orange_300 and "P" gives green_400. Calling equalsIgnoreCase on the constant means a
            // null att matches nothing and falls through to black instead of throwing.
            if ("AB".equalsIgnoreCase(att)) {
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));

            } else if ("L".equalsIgnoreCase(att)) {
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
            } else if ("P".equalsIgnoreCase(att)) {
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
            } else {
                holder.tv_rollNo.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                holder.tv_name.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                holder.tv_status.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
            }
        }
    }

}
