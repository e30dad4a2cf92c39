/*
 * Connects a SubImageGalleryAdapter.ViewHolder to the image, caption, tag-list and container views
 * of one gallery row. The constructor finds each view by id under source and assigns it to the
 * holder's field. unbind nulls those fields and drops the holder reference, and a second call
 * throws.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SubImageGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SubImageGalleryAdapter.ViewHolder target;

  @UiThread
  public SubImageGalleryAdapter$ViewHolder_ViewBinding(SubImageGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in the message.
    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_taggedPersons = Utils.findRequiredViewAsType(source, R.id.tv_taggedPersons, "field 'tv_taggedPersons'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubImageGalleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_text = null;
    target.tv_taggedPersons = null;
    target.rl_main = null;
  }
}
