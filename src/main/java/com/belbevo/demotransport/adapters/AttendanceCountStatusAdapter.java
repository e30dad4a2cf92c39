/*
 * Shows one row per attendance status with its count in a RecyclerView, colouring both texts by
 * the status code. The adapter keeps the list and the Activity it is given. Rows inflated in
 * onCreateViewHolder get their header fonts once, from the holder's constructor. onBindViewHolder
 * sets the text and colour each time a row is bound.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AttendanceStatusCountBean;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class AttendanceCountStatusAdapter extends RecyclerView.Adapter<AttendanceCountStatusAdapter.MyViewHolder> {

    /**
     * Kept as the caller's own list, so getItemCount follows any later change to it; the
     * RecyclerView only redraws after a notify call.
     */
    private List<AttendanceStatusCountBean> beans;
    Activity activity;

    public AttendanceCountStatusAdapter(Activity activity,
                                        List<AttendanceStatusCountBean> beans) {
        this.beans = beans;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_attendance_count, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AttendanceStatusCountBean bean = beans.get(holder.getAdapterPosition());
        // A null entry binds nothing. A null status or count field shows "N/A" instead.
        if (bean != null) {
            String status = bean.getStatus();
            String count = bean.getCount();

            holder.nameView.setText(status != null ? status : "N/A");
            holder.countView.setText(count != null ? count : "N/A");

            // Colour comes from the raw status, so a null status falls through to the default
            // black branch.
            applyStatusColor(holder, status);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }


    /**
     * Maps the status code, ignoring case, to one colour for both the name and the count: "P"
     * gives green_400, "AB" red_500, "L" orange_300, and anything else black. A null status also
     * gives black, because the literal is the receiver of equalsIgnoreCase. For example "ab"
     * matches the second branch, so both texts turn red_500.
     */
    private void applyStatusColor(MyViewHolder holder, String status) {
        int colorRes;
        TextView textView;

        if ("P".equalsIgnoreCase(status)) {
            textView = holder.nameView;
            colorRes = R.color.green_400;
        } else if ("AB".equalsIgnoreCase(status)) {
            textView = holder.nameView;
            colorRes = R.color.red_500;
        } else if ("L".equalsIgnoreCase(status)) {
            textView = holder.nameView;
            colorRes = R.color.orange_300;
        } else {
            textView = holder.nameView;
            colorRes = R.color.black;
        }

        // ResourcesCompat.getColor with a null theme resolves the colour resource through the
        // Activity's resources on every API level.
        textView.setTextColor(ResourcesCompat.getColor(activity.getResources(), colorRes, null));
        holder.countView.setTextColor(ResourcesCompat.getColor(activity.getResources(), colorRes, null));
    }

    /**
     * Non-static inner class, so its constructor can read the enclosing adapter's activity for the
     * fonts.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView, countView;

        public MyViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tvName);
            countView = itemView.findViewById(R.id.tvCount);
            // Fonts are set once per holder at creation, not on each bind, because recycled
            // holders keep them.
            AppUtil.applyHeaderFont(nameView, activity);
            AppUtil.applyHeaderFont(countView, activity);

        }
    }


}
