/*
 * Fills the pager adapter's view fields from one inflated page. The constructor looks up the
 * title, share and close texts, the progress bar and the zoomable image by id and stores them on
 * the adapter; unbind sets all five to null and drops the adapter. A lookup fails when its id is
 * missing or the view has another type. Because the adapter itself is the target, each newer
 * binding overwrites the fields set by an earlier one.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.TouchImageView;

public class ViewImagesPagerAdapter_ViewBinding implements Unbinder {
  /**
   * Adapter whose fields are filled; it is set to null on unbind, so a second unbind call throws.
   */
  private ViewImagesPagerAdapter target;

  @UiThread
  public ViewImagesPagerAdapter_ViewBinding(ViewImagesPagerAdapter target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.iv_galleryImages = Utils.findRequiredViewAsType(source, R.id.iv_galleryImages, "field 'iv_galleryImages'", TouchImageView.class);
  }

  @Override
  public void unbind() {
    ViewImagesPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_share = null;
    target.tv_close = null;
    target.progress = null;
    target.iv_galleryImages = null;
  }
}
