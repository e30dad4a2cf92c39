package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binds the four gallery row views by id; item_groupgallery must define every one of them.
 */
public class ImageGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ImageGalleryAdapter.ViewHolder target;

  @UiThread
  public ImageGalleryAdapter$ViewHolder_ViewBinding(ImageGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_image = Utils.b(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_text = Utils.b(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    // Must be bound even though it stays hidden, because the ViewHolder hides it in its
    // constructor.
    target.tv_taggedPersons = Utils.b(source, R.id.tv_taggedPersons, "field 'tv_taggedPersons'", TextView.class);
    target.rl_main = Utils.b(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }
}
