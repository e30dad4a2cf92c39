/*
 * Assigns the image pager to the activity's field and wires the download button, which has no
 * field of its own, to onDownload after the parent binding runs. A debouncing listener drops rapid
 * repeat taps on the button.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ViewImagesActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViewImagesActivity target;

  private View downloadButton;

  @UiThread
  public ViewImagesActivity_ViewBinding(final ViewImagesActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Throws with the quoted method name if the fabDownload id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.fabDownload, "method 'onDownload'");
    downloadButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownload();
      }
    });
  }
}
