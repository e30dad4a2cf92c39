/*
 * Shows a list of plain strings, one underlined text row each, all tinted with a single colour
 * code given at construction. Holders read the adapter's Activity for their typeface when they are
 * created, and each bind sets the text and colour.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

public class AttendanceInfoAdapter extends RecyclerView.Adapter<AttendanceInfoAdapter.ViewHolder> {
    private Activity activity;
    private ArrayList<String> items;
    /**
     * Parsed with Color.parseColor on every bind, so it must be a colour string such as "#RRGGBB";
     * a null or unrecognised value throws there.
     */
    private String colorCode;

    public AttendanceInfoAdapter(Activity activity,
                                        ArrayList<String> items,
                                        String colorCode) {
        this.activity = activity;
        this.items = items;
        this.colorCode = colorCode;
    }

    @NonNull
    @Override
    public AttendanceInfoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_textview_with_underline_only, parent, false);
        return new AttendanceInfoAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceInfoAdapter.ViewHolder holder, int position) {
        String tvNameTxt = items.get(holder.getAdapterPosition());
        // Null entries are skipped, so such a row keeps whatever it showed before.
        if (tvNameTxt != null) {
            holder.textView.setText(tvNameTxt);
            holder.textView.setTextColor(Color.parseColor(colorCode));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Inner class that reads the enclosing adapter's activity; the typeface is set once per
     * holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.tvText);
            textView.setTypeface(AppUtil.getTypeface(activity));

        }
    }
}
