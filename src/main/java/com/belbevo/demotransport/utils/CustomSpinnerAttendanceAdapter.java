/*
 * Spinner adapter for attendance statuses that shows each entry's short name in the
 * item_custom_spinner layout, coloured by its type id. getView and getDropDownView both go through
 * bindView, and a tap on an entry's text reports its position to itemClickListener.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;

import java.util.List;

public class CustomSpinnerAttendanceAdapter extends ArrayAdapter<AttendanceStatusData> {

    List<AttendanceStatusData> items;
    LayoutInflater inflater;
    private Context context;
    private Listeners.ItemClickListener itemClickListener;
    /**
     * Holds the holder most recently bound, and each bindView call replaces it before using it.
     */
    ViewHolder holder;
protected CustomSpinnerAttendanceAdapter() {
        super(null, 0);
    }

    @RequiresApi
    public View bindView(final int position, View convertView, ViewGroup parent) {

        final AttendanceStatusData item = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_custom_spinner,
                    parent, false);
            holder.textView = convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The line view is looked up on every bind instead of being kept from inflation, so it is
        // found on recycled rows as well.
        holder.lineView = convertView.findViewById(R.id.tv_line);
        // No separator line under the last status entry
        holder.lineView.setVisibility(position==2?View.GONE:View.VISIBLE);

        // Type ids "1", "2" and "3" give green, red and orange, compared without regard to case,
        // and any other id is shown in black.
        if(item.getTypeId().equalsIgnoreCase("1")){
            holder.textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.green_400, null));

        }
        else if(item.getTypeId().equalsIgnoreCase("2")){
            holder.textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_400, null));

        }
        else if(item.getTypeId().equalsIgnoreCase("3")){
            holder.textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_300, null));
        }
        else{
            holder.textView.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.black, null));
        }

        holder.textView.setText(item.getShortName());
        // Each bind replaces the old listener with a new one, so a recycled row reports its
        // current position, not the position it was first built for.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener!= null) itemClickListener.onItemClick(position,null);
            }
        });
        return convertView;
    }

    @Override
    @RequiresApi
    public View getDropDownView(int position, View cnvtView,
                                ViewGroup prnt) {
        return bindView(position, cnvtView, prnt);
    }

    @Override
    @RequiresApi
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return bindView(pos, cnvtView, prnt);
    }

    /**
     * Static, so it keeps no reference to the adapter; it is used only as the tag on an inflated
     * row.
     */
    static class ViewHolder {
        TextView textView;
        TextView lineView;

    }
}
