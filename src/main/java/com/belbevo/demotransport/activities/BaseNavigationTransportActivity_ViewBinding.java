/*
 * Binds the navigation drawer view of a BaseNavigationTransportActivity into its field once the
 * base binding has run. The lookup is required and typed, so a layout without a NavigationView
 * under R.id.navigationView fails during construction.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BaseNavigationTransportActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseNavigationTransportActivity target;

  @UiThread
  public BaseNavigationTransportActivity_ViewBinding(BaseNavigationTransportActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
  }
}
