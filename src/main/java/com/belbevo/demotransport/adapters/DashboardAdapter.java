/*
 * Shows dashboard items as tiles in a grid or list layout chosen by viewMode, each with an icon
 * glyph, a title and an optional unread-count badge. Badge numbers come from three counters stored
 * in PreferenceService and are matched to an item through its app id. A tile click goes to the
 * fragment's openDashboardItem when a fragment was given, and to the context as an item click
 * listener when the two-argument constructor was used. setViewMode triggers a full refresh, so
 * rows are rebound under the new view type with the matching layout.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.List;

public class DashboardAdapter extends RecyclerView.Adapter {

    private List<DashboardItem> items;
    private Context context;
    /**
     * 0 selects the grid layout and any other value the list layout; the default is 0.
     */
    private int viewMode;
    private Listeners.ItemClickListener itemClickListener;

    /**
     * Copies of the stored counts, refreshed from preferences each time a badge is bound.
     */
    private int badgesCircular = 0;
    private int badgesNews = 0;
    private int badgesCommunication = 0;
    private Fragment fragment;

    public DashboardAdapter(Fragment fragment, List<DashboardItem> items, Context context) {
        this.fragment = fragment;
        this.items = items;
        this.context = context;
    }

    public DashboardAdapter(List<DashboardItem> items, Context context) {
        // This constructor leaves fragment at its default null, so clicks go only to the listener.
        this.fragment = fragment;
        this.items = items;
        this.context = context;
        // The context must implement the click listener interface, otherwise this cast throws
        // ClassCastException.
        this.itemClickListener = (Listeners.ItemClickListener) context;
    }

    private void updateBadge(ViewHolder holder) {
        // The app id must not be null, since it is compared with equalsIgnoreCase below.
        final String appId = items.get(holder.getAdapterPosition()).getAppId();
        // Hidden first so a recycled tile never keeps another item's badge; only a matching branch
        // below shows it again.
        holder.badgeCount.setVisibility(View.GONE);


        // Counts are read again on every bind, so a rebind shows the latest stored numbers.
        badgesCircular = PreferenceService.getInstance().getInt("badgesCount_Circular");
        badgesNews = PreferenceService.getInstance().getInt("badgesCount_News");
        badgesCommunication = PreferenceService.getInstance().getInt("badgesCount_Communication");

        // Three groups of app ids each map to one counter, and the first group that matches with a
        // non-zero count wins: for example, a circulars item with a count of 3 shows "3", while a
        // count of 0 leaves the badge hidden.
        if ((appId.equalsIgnoreCase(context.getString(R.string.app_id_circulars))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_teacher_circulars))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_admin_circular)))
                && badgesCircular != 0) {
            holder.badgeCount.setVisibility(View.VISIBLE);
            holder.badgeCount.setText(String.valueOf(badgesCircular));
        } else if ((appId.equalsIgnoreCase(context.getString(R.string.app_id_admin_news))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_teacher_news))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_school_news)))
                && badgesNews != 0) {
            holder.badgeCount.setVisibility(View.VISIBLE);
            holder.badgeCount.setText(String.valueOf(badgesNews));
        } else if ((appId.equalsIgnoreCase(context.getString(R.string.app_name_communicate))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_teacher_communicate))
                || appId.equalsIgnoreCase(context.getString(R.string.app_id_communication)))
                && badgesCommunication != 0) {
            holder.badgeCount.setVisibility(View.VISIBLE);
            holder.badgeCount.setText(String.valueOf(badgesCommunication));
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // View mode 0 is the grid layout
        if (viewMode == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This local context shadows the field and is used only by the layout inflater.
        Context context = parent.getContext();
        View view;

        // The layout follows the viewMode field rather than viewType; the two agree because
        // getItemViewType derives from viewMode.
        if (this.viewMode == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_dashboard_grid, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_dashboard_list, parent, false);
        }

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull final ViewHolder holder, int position) {
        // The item is captured for the click listener below, so a click reports the item most
        // recently bound to this holder.
        final DashboardItem item = items.get(holder.getAdapterPosition());
        holder.title.setText(item.getApplicationName());
        // The icon is a text glyph: a string resource id drawn in the item's typeface.
        holder.icon.setText(item.getIconResId());
        holder.icon.setTypeface(item.getTypeface());
        updateBadge(holder);

        // Handles item click, open appropriate page based on the app id
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the fragment to be a DashboardFragment.
                if (fragment != null) {
                    ((DashboardFragment) fragment).openDashboardItem(item.getAppId());
                }

                // Set only when the adapter is created without a fragment
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item.getAppId(), item);
                }
            }
        });
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // A full refresh gives every row the new view type and a holder with the matching layout.
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        TextView icon;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.badgeCount)
        TextView badgeCount;

        private View view;

        ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);

            // Sets the typeface
            title.setTypeface(AppUtil.getBoldTypeface((Activity) context));
        }
    }
}
