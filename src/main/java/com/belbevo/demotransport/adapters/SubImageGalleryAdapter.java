/*
 * Shows gallery items as RecyclerView rows, each with an image, a caption and a tagged-persons
 * control. The constructor casts the context to ImageListener and reads the stored user type once.
 * bindItem picks an image source, loads it with Glide, shows the tag control only for the teacher
 * and admin user types, and attaches click listeners. Taps are passed on through ImageListener: a
 * row tap sends its position, and a tag tap sends the comma-separated tagged names split into an
 * array.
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
import com.belbevo.demotransport.domains.ImageGalleryGridDomain;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.List;

public class SubImageGalleryAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ImageGalleryGridDomain> domains;
    private ImageListener listener;
    private String userType;

    public SubImageGalleryAdapter(Context context, List<ImageGalleryGridDomain> gridDomainList) {

        this.domains = gridDomainList;
        this.context = context;
        // The context must implement ImageListener, or this cast throws ClassCastException while
        // the adapter is being built.
        listener = (ImageListener) context;
        // Read only once, so a later change to the stored user type is not seen by this adapter.
        // bindItem calls equals on it, so the value must be non-null.
        userType = PreferenceService.getInstance().getString("UserType");
    }

    @Override
    public int getItemCount() {
        return domains.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_taggedPersons)
        TextView tv_taggedPersons;

        @BindView(R.id.rl_main)
        RelativeLayout rl_main;

        @BindView(R.id.iv_image)
        ImageView iv_image;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            tv_text.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.new_text_color_title, null));

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @NonNull
    public ViewHolder inflateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupgallery, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(@NonNull ViewHolder holder, int position) {

        ImageGalleryGridDomain gridDomain = domains.get(position);

        if (gridDomain != null) {
            String text = gridDomain.getText();

            String imageUrl = "";

            if(text==null || TextUtils.isEmpty(text))
                text="";

            holder.tv_text.setText(text);

            // A non-empty server-relative image path, which AppUtil.buildServerUrl turns into a
            // full URL, wins over a ready imageUrl. If both are empty, imageUrl stays empty and
            // the clearing branch below runs.
            if (gridDomain.getImagePath() != null && !TextUtils.isEmpty(gridDomain.getImagePath())) {
                imageUrl = AppUtil.buildServerUrl(context, gridDomain.getImagePath());
            } else if (gridDomain.getImageUrl() != null && !TextUtils.isEmpty(gridDomain.getImageUrl())) {
                imageUrl = gridDomain.getImageUrl();
            }

            if (!TextUtils.isEmpty(imageUrl)) {

                RequestOptions options = new RequestOptions();
                options.placeholder(ResourcesCompat.getDrawable(context.getResources(),R.drawable.placeholder, null));
                // setDefaultRequestOptions replaces the default options of this context's request
                // manager, so the placeholder also becomes the default for later loads through it.
                Glide.with(context).setDefaultRequestOptions(options).load(imageUrl).into(holder.iv_image);
            } else {
                // Clearing cancels any pending load into this recycled view before the drawable is
                // removed, so an image requested for an earlier item cannot arrive later.
                Glide.with(context).clear(holder.iv_image);
                holder.iv_image.setImageDrawable(null);
            }

            LogUtils.log("", ":::: Student Size:" + gridDomain.getTaggedPersons());
            if (userType.equals("teacher") || userType.equals("admin")) {
                holder.tv_taggedPersons.setVisibility(View.VISIBLE);
            } else {
                holder.tv_taggedPersons.setVisibility(View.GONE);
            }
        }

        // Both listeners are set outside the null check, and they read the position when tapped,
        // not when bound.
        holder.rl_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(holder.getAdapterPosition());
            }
        });

        holder.tv_taggedPersons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String taggedUsers = domains.get(holder.getAdapterPosition()).getTaggedPersons();

                if (taggedUsers != null && !TextUtils.isEmpty(taggedUsers)) {
                    String users[] = taggedUsers.split(",");

                    // For example, "a,,b" splits into three elements, including an empty one. A
                    // lone "," splits into zero elements, because split drops trailing empty
                    // strings, so this check sends no callback for it.
                    if (users.length > 0) {
                        listener.onTagsClick(users);
                    }
                }
            }
        });
    }

    /**
     * Implemented by the hosting context. From this adapter, onImageClick receives an Integer
     * position and onTagsClick receives a String array.
     */
    public interface ImageListener {

        public void onImageClick(Object pos);

        public void onTagsClick(Object postion);

    }
}
