package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Looks up the icon, title and badge views by id in the inflated row.
 */
public class DashboardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DashboardAdapter.ViewHolder target;

  @UiThread
  public DashboardAdapter$ViewHolder_ViewBinding(DashboardAdapter.ViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.b(source, R.id.icon, "field 'icon'", TextView.class);
    target.title = Utils.b(source, R.id.title, "field 'title'", TextView.class);
    target.badgeCount = Utils.b(source, R.id.badgeCount, "field 'badgeCount'", TextView.class);
  }
}
