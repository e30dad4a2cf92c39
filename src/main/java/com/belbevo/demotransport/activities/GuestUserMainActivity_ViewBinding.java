/*
 * Binds the webView field of GuestUserMainActivity by id, after the superclass has bound the base
 * navigation views. A missing or wrongly typed view makes binding fail with an exception.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class GuestUserMainActivity_ViewBinding extends BaseNavigationActivity_ViewBinding {
  private GuestUserMainActivity target;

  @UiThread
  public GuestUserMainActivity_ViewBinding(GuestUserMainActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }
}
