/*
 * Shows gallery albums in a RecyclerView, one row per entry, with its title and a cover image that
 * Glide loads from a URL built by AppUtil.getImageUrl from the entry's image path. The context
 * passed to the constructor serves for resources and Glide and also as the click listener, so it
 * must implement ImageListener. Tapping a row sends the album id of the entry at the row's current
 * position to that listener.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.List;

public class ImageGalleryAdapter extends RecyclerView.Adapter {
    private List<ImageGalleryGroup.ImageGalleryGroupData> items;
    private ImageListener listener;
    private Context context;

    public ImageGalleryAdapter(Context context, List<ImageGalleryGroup.ImageGalleryGroupData> items) {
        this.items = items;
        this.context = context;
        // The cast throws ClassCastException at construction if the context does not implement
        // ImageListener.
        listener = (ImageListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupgallery, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(@NonNull final ViewHolder holder, int position) {
        ImageGalleryGroup.ImageGalleryGroupData data = items.get(position);
        if (data != null) {
            String text = data.getTitle();
            // A null or empty title is shown as an empty string, so a recycled row does not keep a
            // previous row's title.
            holder.tv_text.setText(text != null && !TextUtils.isEmpty(text) ? text : "");

            String url = data.getImagePath();
            // Only a non-empty path starts a load; the full URL is built from the context and the
            // stored path.
            if (url != null && !TextUtils.isEmpty(url)) {
                String serverUrl = AppUtil.getImageUrl(context, url);
                RequestOptions options = new RequestOptions();
                // The placeholder drawable shows in iv_image until Glide finishes loading the
                // image.
                options.placeholder(ResourcesCompat.getDrawable(context.getResources(), R.drawable.placeholder, null));
                // Glide.with(context) ties the request to the context's lifecycle, and
                // into(holder.iv_image) replaces any earlier request on that view when the row is
                // recycled.
                Glide.with(context).setDefaultRequestOptions(options).load(serverUrl).into(holder.iv_image);
            }
        }

        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is read at click time by the current adapter position, so the id
                // matches the row after moves; entries without an album id ignore the tap.
                String albumId = items.get(holder.getAdapterPosition()).getAlbumId();
                if (albumId != null && !TextUtils.isEmpty(albumId)) {
                    listener.onItemClick(albumId);
                }
            }
        });
    }

    public interface ImageListener {
        void onItemClick(Object object);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView iv_image;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_taggedPersons)
        TextView tv_taggedPersons;
        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hides the tagged persons label for every row of this adapter, since binding never
            // sets it.
            tv_taggedPersons.setVisibility(View.GONE);
        }
    }
}
