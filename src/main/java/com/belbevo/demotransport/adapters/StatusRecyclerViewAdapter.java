/*
 * Lists attendance statuses by name and passes the position of a tapped row to a
 * Listeners.ItemClickListener. The constructor keeps a reference to the given list rather than a
 * copy, so the adapter shows whatever that list holds. The listener is set separately through
 * setItemClickListener and must be present before any tap, since onClick calls it directly.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.AttendanceStatusData;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class StatusRecyclerViewAdapter extends RecyclerView.Adapter<StatusRecyclerViewAdapter.MyViewHolder>
{
    /**
     * Cast to Activity in MyViewHolder to get the bold typeface, so it must be an Activity
     * context.
     */
    private Context context;
    private List<AttendanceStatusData> attendanceStatuses;
    private Listeners.ItemClickListener itemClickListener;

    public StatusRecyclerViewAdapter(Context context, List<AttendanceStatusData> attendanceStatuses)
    {
        this.attendanceStatuses = attendanceStatuses;
        this.context = context;
    }

    @Override
    public int getItemCount()
    {
        return attendanceStatuses.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_textview_with_underline_only, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position)
    {
        // A null entry keeps the row's previous text, while the click listener below is still
        // attached.
        AttendanceStatusData data = attendanceStatuses.get(viewHolder.getAdapterPosition());
        if (data != null)
        {
            String name = data.getName();

            // Only null leads to "N/A"; an empty name is shown as empty text.
            if (name == null)
            {
                name = "N/A";

            }
            viewHolder.textView.setText(name);
        }

        viewHolder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the row's current adapter position, read at click time, with null as the
                // second argument.
                itemClickListener.onItemClick(viewHolder.getAdapterPosition(), null);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView textView;

        public MyViewHolder(View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.tvText);
            // The typeface is fetched and set once per holder, not on each bind.
            textView.setTypeface(AppUtil.getBoldTypeface((Activity) context));
        }
    }

    public void setItemClickListener(Listeners.ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
