/*
 * Shows a list of FamilyList entries in a RecyclerView, one row per entry, with the name and a
 * coloured badge holding its first letter. onCreateViewHolder inflates a row and builds a
 * ViewHolder, whose constructor sets typefaces using the adapter's context field. onBindViewHolder
 * fills that row from the entry at the holder's current adapter position. The context field is
 * shared state: createHolder replaces it with the parent's context, and bindItem reads it for
 * colour resources. Row clicks go to the listener given to setItemClickListener.
 */
package com.belbevo.demotransport.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.FamilyList;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.List;

public class WardListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference, so getItemCount and bindItem see later changes to the caller's list.
     */
    private List<FamilyList> wards;
    private Context context;
    private Listeners.ItemClickListener itemClickListener;


    public WardListAdapter(Context context, List<FamilyList> wards) {
        this.context = context;
        this.wards = wards;
    }

    @Override
    public int getItemCount() {
        return wards.size();
    }

    @NonNull
    public ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Must be set before new ViewHolder below, because the holder's constructor casts this
        // field to Activity for its typefaces.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_wardlist, parent, false);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public void bindItem(@NonNull final ViewHolder holder, int position) {

        // The position parameter is not used; the entry comes from the holder's adapter position.
        // A null entry leaves the row's text and badge as the recycled holder last had them.
        FamilyList familyList = wards.get(holder.getAdapterPosition());

        if (familyList != null) {
            String name = familyList.getName();

            // Example: name "Ravi" shows "Ravi" with badge "R"; a null name shows "N/A" in both;
            // an empty name shows empty text with "N/A" in the badge.
            if (name != null) {
                holder.tvName.setText(name);
            } else {
                holder.tvName.setText("N/A");
            }

            if (name != null && !name.isEmpty()) {
                // substring(0, 1) throws on an empty name, so only a non-empty name is used here.
                holder.tvUserImage.setText(name.substring(0, 1));
            } else {
                holder.tvUserImage.setText("N/A");
            }

            // mutate() gives this view its own drawable state, so recolouring one badge leaves
            // other rows that share the same background unchanged; the background must be a
            // GradientDrawable for this cast.
            GradientDrawable bgShape = (GradientDrawable) holder.tvUserImage.getBackground().mutate();
            bgShape.setColor(ResourcesCompat.getColor(context.getResources(),
                    AppUtil.getColorByPosition(holder.getAdapterPosition()), null));
            holder.tvUserImage.setBackground(bgShape);
        }

        holder.rlMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position at click time rather than at bind time; the listener must
                // be set before any row is clicked.
                itemClickListener.onItemClick(holder.getAdapterPosition(), null);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public void setItemClickListener(Listeners.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemSelectionListener {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvUserImage)
        TextView tvUserImage;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivUserImage)
        ImageView ivUserImage;
        @BindView(R.id.rlMain)
        RelativeLayout rlMain;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            Typeface typefaceRegular = AppUtil.getRegularTypeface((Activity) context);
            Typeface typefaceBold = AppUtil.getBoldTypeface((Activity) context);
            tvName.setTypeface(typefaceRegular);
            tvUserImage.setTypeface(typefaceBold);
        }
    }
}
