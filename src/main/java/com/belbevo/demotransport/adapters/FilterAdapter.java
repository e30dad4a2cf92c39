/*
 * Builds each row as a plain TextView in code and keeps one selected position that decides which
 * row is drawn highlighted. setActionType picks which name field is shown, and the selection
 * listener learns each new position as it is tapped.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.ClassesData;

import java.util.List;

/**
 * The classes ("CLASSES") or sections ("SECTION") that FilterActivity offers; a tap marks the row
 * and tells the listener its position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private final Context context;
    private final List<ClassesData> items;
    private ItemSelectionListener itemSelectionListener;
    /**
     * Any value other than "SECTION" shows the plain name; "CLASSES" is only the starting value.
     */
    private String actionType = "CLASSES";
    /**
     * -1 means nothing is chosen yet, so no row matches and every row is drawn unselected.
     */
    private int selectedPosition = -1;

    public FilterAdapter(Context context, List<ClassesData> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemSelectionListener(ItemSelectionListener itemSelectionListener) {
        this.itemSelectionListener = itemSelectionListener;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // setPadding takes pixels, so this spacing does not scale with screen density.
        row.setPadding(32, 24, 32, 24);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        ClassesData item = items.get(position);
        // In SECTION mode the full name is used when present and the plain name otherwise; an item
        // named "A" with full name "A1" shows "A1", and with a null full name shows "A".
        String name = "SECTION".equals(actionType) && item.getFullName() != null ? item.getFullName() : item.getName();
        holder.name.setText(name);
        holder.name.setTextColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.white : R.color.black));
        holder.name.setBackgroundColor(ContextCompat.getColor(context, position == selectedPosition ? R.color.colorPrimary : R.color.white));
        holder.name.setOnClickListener(view -> {
            // Both the old and the new row are rebound so the colors move: with row 1 selected and
            // row 3 tapped, row 1 returns to black on white and row 3 turns white on colorPrimary.
            int previous = selectedPosition;
            selectedPosition = holder.getAdapterPosition();
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            if (itemSelectionListener != null) itemSelectionListener.onClassOrSectionSelected(selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemSelectionListener {
        void onClassOrSectionSelected(Object position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
