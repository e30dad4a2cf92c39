/*
 * Binds each MyDayData entry into an adapter_my_day row, copying four text fields with no
 * formatting or fallback. The list is held by reference and the rows have no click handling.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MyDay;

import java.util.ArrayList;

/**
 * Rows of the day list: lead name, meeting or travel, start and end time.
 */
public class MyDayAdapter extends RecyclerView.Adapter<MyDayAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<MyDay.MyDayData> items;

    public MyDayAdapter(Context context, ArrayList<MyDay.MyDayData> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inflated with attachToRoot false, so the RecyclerView attaches the row itself while the row
     * still gets the parent's layout parameters.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_my_day, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Fields are set directly, so a null value leaves the TextView empty rather than showing a
        // placeholder.
        MyDay.MyDayData day = items.get(position);
        holder.tv_leadName.setText(day.getLeadName());
        holder.tv_type.setText(day.getTravelTypeName());
        holder.tv_startTime.setText(day.getStartTime());
        holder.tv_endTime.setText(day.getEndTime());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so that binding does no view searches.
         */
        final TextView tv_leadName, tv_type, tv_startTime, tv_endTime;

        ViewHolder(View view) {
            super(view);
            tv_leadName = view.findViewById(R.id.tv_leadName);
            tv_type = view.findViewById(R.id.tv_type);
            tv_startTime = view.findViewById(R.id.tv_startTime);
            tv_endTime = view.findViewById(R.id.tv_endTime);
        }
    }
}
