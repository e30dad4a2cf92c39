/*
 * Creates grid cells for a RecyclerView, each holding an image, a title and a tagged-student label
 * bound through ButterKnife. The row count comes from items, and each new holder is inflated from
 * the item_gallerygrid layout.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.ImageGalleryGridDomain;

import java.util.List;

/**
 * There is no constructor, so items stays null and getItemCount reports zero until items is assigned.
 */
public class ImageGalleryGridAdapter extends RecyclerView.Adapter {
    private List<ImageGalleryGridDomain> items;
    private Context context;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten with the parent's context each time a holder is created, so the field holds
        // the latest parent's context.
        context = parent.getContext();
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallerygrid, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
    }


    /**
     * ButterKnife.bind finds ImageGalleryGridAdapter$ViewHolder_ViewBinding for this holder and
     * uses it to fill the three fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_image_grid)
        ImageView itemImageView;
        @BindView(R.id.item_text_grid)
        TextView txtTitle;
        @BindView(R.id.taggedstudent)
        TextView taggedstdnt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Runs after super so the view is stored first; the three @BindView fields are null
            // until this call returns.
            ButterKnife.bind(this, itemView);
        }
    }

}
