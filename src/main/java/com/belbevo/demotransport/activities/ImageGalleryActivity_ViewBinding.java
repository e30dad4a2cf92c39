/*
 * Binds the gallery screen's views from the source view into the activity's fields. It also wires
 * the upload view's click to callUploadImageGallery through a debounced listener. The superclass
 * binds first, and ButterKnife's required lookups fail at bind time if a view id is absent or has
 * the wrong type.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ImageGalleryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ImageGalleryActivity target;

  private View uploadImageView;

  @UiThread
  public ImageGalleryActivity_ViewBinding(final ImageGalleryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.rv_gallery = Utils.findRequiredViewAsType(source, R.id.rv_gallery, "field 'rv_gallery'", RecyclerView.class);
    // The upload view serves both as the uploadImage field and as the click target, so it is
    // looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'uploadImage' and method 'callUploadImageGallery'");
    target.uploadImage = Utils.castView(view, R.id.upload_img, "field 'uploadImage'", TextView.class);
    uploadImageView = view;
    // The debouncing listener drops taps that arrive while a previous click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callUploadImageGallery();
      }
    });
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }
}
