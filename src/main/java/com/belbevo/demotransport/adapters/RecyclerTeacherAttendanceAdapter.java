/*
 * Shows one line per attendance status in the form "short name : count", coloured by the status
 * type. The counts come from a map the caller builds, keyed by the status id as a String. The
 * adapter only reads that map, so new counts appear only after the caller changes the map and the
 * rows are rebound. A status with no map entry is shown with count 0.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;
import java.util.Map;

public class RecyclerTeacherAttendanceAdapter extends RecyclerView.Adapter {

    private List<AttendanceStatusData> attendanceItems;
    private Context context;
    /**
     * Keyed by String.valueOf of the status id, not by the int itself, so the caller must use the
     * same string form.
     */
    private Map<String, Integer> statusCounts;

    public RecyclerTeacherAttendanceAdapter(Context context, List<AttendanceStatusData> itemList, Map<String, Integer> statusCounts) {
        this.context = context;
        this.attendanceItems = itemList;
        this.statusCounts = statusCounts;
    }

    @Override
    public int getItemCount() {
        return attendanceItems.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);

    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_recyclerteacherattendance, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @RequiresApi
    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // All binding happens in updateStatusCount. The position argument is unused there; the
        // holder's own adapter position picks the item.
        updateStatusCount(holder);
    }

    @RequiresApi
    private void updateStatusCount(ViewHolder holder) {

        // Get AttendanceStatusData item at the holder's position
        AttendanceStatusData attendanceStatusData = attendanceItems.get(holder.getAdapterPosition());
        // A null entry leaves the recycled view with its previous text and colour.
        if (attendanceStatusData != null) {

            // The map is keyed by String, so the int id is converted to a String for the lookup.
            String statusId = String.valueOf(attendanceStatusData.getId());
            // getTypeId must not be null, because equalsIgnoreCase is called on it below.
            String statusType = attendanceStatusData.getTypeId();
            String status = attendanceStatusData.getShortName();
            // Show the stored count for this status, or 0 when there is none
            if (statusCounts.get(statusId) == null) {
                // Example: a status with short name "A" and id 5, with no "5" key in the map,
                // shows "A : 0".
                String countStr = status + " : 0";
                holder.tv_statusCount.setText(countStr);
                // Type "2" is red, "3" orange, "1" green, and any other value black. The colour is
                // set on every bind because a recycled view would otherwise keep the previous
                // row's colour.
                if (statusType.equalsIgnoreCase("2")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                } else if (statusType.equalsIgnoreCase("3")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                } else if (statusType.equalsIgnoreCase("1")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                } else {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                }
            } else {
                // Example: short name "A", id 4, and a map that holds 7 for "4" gives "A : 7".
                String countStr = status + " : " + String.valueOf(statusCounts.get(statusId));
                holder.tv_statusCount.setText(countStr);
                // Same colour rules as the zero-count branch, so a status's colour does not depend
                // on whether it has a count.
                if (statusType.equalsIgnoreCase("2")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_500, null));
                } else if (statusType.equalsIgnoreCase("3")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
                } else if (statusType.equalsIgnoreCase("1")) {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));
                } else {
                    holder.tv_statusCount.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
                }
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View rootView;
        @BindView(R.id.tv_statusCount)
        TextView tv_statusCount;

        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, rootView);
            // Casts context to Activity, so the adapter must be built with an Activity context.
            AppUtil.setRegularFontFromAssets(tv_statusCount, (Activity) context);
        }
    }
}
