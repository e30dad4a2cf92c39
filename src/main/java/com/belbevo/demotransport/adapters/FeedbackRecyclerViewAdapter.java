/*
 * Shows each feedback form's name in an underlined text row and forwards taps to a listener set
 * after construction. The listener receives only the position, with null as the item, so the
 * receiver has to find the form by that position.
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
import com.belbevo.demotransport.domains.tables.FeedbackDomain;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

/**
 * Lists the feedback forms open to the student in FeedbackActivity's chooser and reports a tap by
 * its position to an ItemClickListener.
 */
public class FeedbackRecyclerViewAdapter extends RecyclerView.Adapter<FeedbackRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<FeedbackDomain.FeedbackDomains> domains;
    /**
     * Set through setItemClickListener; it has to be set before the first tap, since onClick calls
     * it without checking for null.
     */
    private Listeners.ItemClickListener itemClickListener;

    public FeedbackRecyclerViewAdapter(Context context, List<FeedbackDomain.FeedbackDomains> domains) {
        this.context = context;
        this.domains = domains;
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_textview_with_underline_only, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, int position) {
        String name = domains.get(viewHolder.getAdapterPosition()).getName();
        // A form without a name shows N/A instead of an empty row.
        viewHolder.textView.setText(name == null ? "N/A" : name);
        viewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time so it reflects moves made since the row was
                // bound.
                itemClickListener.onItemClick(viewHolder.getAdapterPosition(), null);
            }
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tvText);
            // The context is cast to Activity here, so the adapter has to be built with an
            // Activity, not an application context.
            textView.setTypeface(AppUtil.getBoldTypeface((Activity) context));
        }
    }

    public void setItemClickListener(Listeners.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
