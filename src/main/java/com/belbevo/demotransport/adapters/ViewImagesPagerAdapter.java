/*
 * Shows a list of images in a pager, one full page per image. Each page has a title, a zoomable
 * image loaded with Glide, a progress bar, and share and close buttons. instantiateItem inflates a
 * page, binds its views into the adapter's own fields, fills them and adds the page to the
 * container; destroyItem removes it. Share and close taps go to the PagerEventListener, which has
 * to be set before either button is tapped. The share button is visible only when the stored user
 * type is teacher or admin.
 */
package com.belbevo.demotransport.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewImagesActivity;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.TouchImageView;

import java.util.List;

public class ViewImagesPagerAdapter extends PagerAdapter {

    private PagerEventListener pagerEventListener;
    Context context;
    private LayoutInflater inflater;
    private List<ViewImagesActivity.ImageViewPagerModel> images;
    /**
     * Read once in the constructor, so a later change to the UserType preference shows only in a
     * new adapter.
     */
    private String userType;

    /**
     * These fields are rebound on every instantiateItem call, so once several pages exist they
     * point to the views of the page created last.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.iv_galleryImages)
    TouchImageView iv_galleryImages;

    public ViewImagesPagerAdapter(Context context, List<ViewImagesActivity.ImageViewPagerModel> images) {
        this.context = context;
        this.images = images;

        userType = PreferenceService.getInstance().getString("UserType");
    }

    //region Private Methods

    private String resolveImageUrl(ViewImagesActivity.ImageViewPagerModel imageModel) {

        String imagePath = "";

        String localPath = imageModel.getLocalPath();

        // Used for sharing: a local path is preferred, and the remote URL, turned into a full
        // server URL by AppUtil.buildServerUrl, is used only when the local path is null, empty or
        // the text null.
        if (localPath == null || TextUtils.isEmpty(localPath) || localPath.equalsIgnoreCase("null")) {

            String remoteUrl = imageModel.getRemoteUrl();
            imagePath = AppUtil.buildServerUrl(context, remoteUrl);
        } else {
            imagePath = localPath;
        }

        return imagePath;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page is its own key, because instantiateItem returns the inflated view itself.
        return view == object;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        View viewLayout = inflater.inflate(R.layout.item_viewpager, container, false);

        // Binds this adapter rather than a per-page holder, so the fields refer to this page only
        // until the next page is created.
        ButterKnife.bind(this, viewLayout);

        tv_close.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_share.setTypeface(AppUtil.getSolidIconTypeface(context));

        if (userType.equals("teacher") || userType.equals("admin")) {
            tv_share.setVisibility(View.VISIBLE);
        } else {
            tv_share.setVisibility(View.GONE);
        }

        ViewImagesActivity.ImageViewPagerModel imageModel = images.get(position);

        if (imageModel != null) {

            String title = imageModel.getFileName();

            //region Image attachment

            String galleryImageUrl = "";

            // For display, the remote URL is preferred and the local path is the fallback, which
            // is the reverse of resolveImageUrl. With neither present, no load starts and the
            // progress bar keeps its state from the layout.
            if (imageModel.getRemoteUrl() != null && !TextUtils.isEmpty(imageModel.getRemoteUrl())) {

                galleryImageUrl = AppUtil.buildServerUrl(context, imageModel.getRemoteUrl());

            } else if (imageModel.getLocalPath() != null && !TextUtils.isEmpty(imageModel.getLocalPath())) {

                galleryImageUrl = imageModel.getLocalPath();

            }

            if (galleryImageUrl != null && !TextUtils.isEmpty(galleryImageUrl)) {

                // Copied into a local variable because the field may be rebound to another page
                // before Glide calls back, so each callback hides this page's own bar.
                final ProgressBar pageProgress = progress;
                pageProgress.setVisibility(View.VISIBLE);

                Glide.with(context)
                        .load(galleryImageUrl)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException glideException, Object o, Target<Drawable> target, boolean b) {

                                pageProgress.setVisibility(View.GONE);
                                // Returning false lets Glide continue its normal handling, setting
                                // the image or the error drawable on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {

                                pageProgress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(iv_galleryImages);

            }

            //endregion

            tv_title.setText(title == null ? "" : title);
        }

        container.addView(viewLayout);

        //Handle share events
        tv_share.setOnClickListener(view -> {

            // Looked up when the button is tapped, using the position captured for this page.
            ViewImagesActivity.ImageViewPagerModel imagePath = images.get(position);

            String imageUrl = resolveImageUrl(imagePath);

            pagerEventListener.onShare(imageUrl);
        });

        //Handle close events
        tv_close.setOnClickListener(view -> pagerEventListener.onClose(null));

        // Returned as the key that isViewFromObject compares against the page view.
        return viewLayout;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast requires the page
        // layout's root to be a RelativeLayout.
        container.removeView((RelativeLayout) object);

    }

    //endregion

    //region Interface

    /**
     * @param pagerEventListener used as event broadcaster
     */
    public void setPagerEventListener(PagerEventListener pagerEventListener) {
        this.pagerEventListener = pagerEventListener;
    }

    /**
     * Use for Events handling
     */
    public interface PagerEventListener {

        void onShare(Object o);

        void onClose(Object o);
    }

    //endregion
}
