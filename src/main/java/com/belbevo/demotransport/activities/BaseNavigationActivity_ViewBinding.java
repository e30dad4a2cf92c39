/*
 * Extends the base binding. The super constructor binds the toolbar first; this class then binds
 * the drawer views and registers the activity as the NavigationView listener. unbind clears this
 * class's fields before handing over to the base unbind, which clears the toolbar.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binds the navigation drawer of BaseNavigationActivity and makes the activity hear its items.
 */
public class BaseNavigationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BaseNavigationActivity target;

  @UiThread
  public BaseNavigationActivity_ViewBinding(BaseNavigationActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup throws when the layout lacks R.id.navigationView, so the listener can be
    // set below without a null check.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    // Optional: screens without a drawer layout leave drawerLayout null, which the activity checks
    // before closing the drawer.
    target.drawerLayout = Utils.findOptionalViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView.setNavigationItemSelectedListener(target);
  }

  @Override
  public void unbind() {
    BaseNavigationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.drawerLayout = null;

    super.unbind();
  }
}
