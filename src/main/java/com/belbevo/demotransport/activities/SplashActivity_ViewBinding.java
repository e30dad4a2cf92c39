/*
 * Binds the splash layout's image and progress views into SplashActivity's fields after the base
 * binding has run, and keeps the activity reference.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    // A missing view, or one of the wrong class, makes ButterKnife throw with the field named in
    // the message.
    activity.ivSplash = Utils.findRequiredViewAsType(source, R.id.ivSplash, "field 'ivSplash'", ImageView.class);
    activity.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }
}
