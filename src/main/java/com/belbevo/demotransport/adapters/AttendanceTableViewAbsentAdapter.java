/*
 * Renders absent staff as a numbered table, where each row shows a serial number, the staff name
 * and the department. The first row also shows a header line. Butter Knife binds the views, and
 * the holder sets header and value fonts once, casting the adapter's context to Activity. bindData
 * fills the cells on each bind.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class AttendanceTableViewAbsentAdapter extends RecyclerView.Adapter<AttendanceTableViewAbsentAdapter.ViewHolder> {
    /**
     * Must be an Activity, since the holder casts it for its fonts.
     */
    private Context context;
    private List<AdminAttendanceModel.AdminAttendanceData> items;

    public AttendanceTableViewAbsentAdapter(Context context, List<AdminAttendanceModel.AdminAttendanceData> items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_attendance_tableview_absent, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        bindData(holder);
    }

    /**
     * Uses getAdapterPosition, so the serial number and header visibility follow the row's current
     * place in the adapter.
     */
    private void bindData(ViewHolder holder) {
        AdminAttendanceModel.AdminAttendanceData obj = items.get(holder.getAdapterPosition());
        if (obj != null) {
            String tvNameTxt = obj.getStaffName();
            String tvDepartmentTxt = obj.getDepartmentName();

            holder.tvNameData.setText(tvNameTxt != null ? tvNameTxt : "N/A");
            holder.tvDepartmentData.setText(tvDepartmentTxt != null ? tvDepartmentTxt : "N/A");
            // Serial numbers are 1-based: position 0 shows "1" and position 4 shows "5".
            holder.tvSNo.setText(String.valueOf(holder.getAdapterPosition() + 1));

            // the header row is shown only above the first item
            holder.llHeader.setVisibility(holder.getAdapterPosition() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Non-static inner class, so its constructor can read the adapter's context.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.llHeader)
        LinearLayout llHeader;

        @BindView(R.id.tvSNoHeader)
        TextView tvSNoHeader;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvDepartment)
        TextView tvDepartment;

        @BindView(R.id.tvSNo)
        TextView tvSNo;

        @BindView(R.id.tvNameData)
        TextView tvNameData;

        @BindView(R.id.tvDepartmentData)
        TextView tvDepartmentData;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Header labels get the header font and data cells get the value font. Both are set
            // once when the holder is created, not on each bind.
            AppUtil.applyHeaderFont(tvSNoHeader, (Activity) context);
            AppUtil.applyHeaderFont(tvName, (Activity) context);
            AppUtil.applyHeaderFont(tvDepartment, (Activity) context);

            AppUtil.applyValueFont(tvSNo, (Activity) context);
            AppUtil.applyValueFont(tvNameData, (Activity) context);
            AppUtil.applyValueFont(tvDepartmentData, (Activity) context);

        }
    }
}
