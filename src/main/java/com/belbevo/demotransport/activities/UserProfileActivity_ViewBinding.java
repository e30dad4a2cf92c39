/*
 * Fills the three view fields of UserProfileActivity from source by id, and each view must exist
 * with its declared type. Unlike the other bindings here, it installs no click listeners.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class UserProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserProfileActivity target;

  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    target.img_proPic = Utils.findRequiredViewAsType(source, R.id.img_proPic, "field 'img_proPic'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
  }
}
