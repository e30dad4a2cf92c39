/*
 * Binds the bus stop list row's text view into its ViewHolder and clears it again. The constructor
 * looks up tvText as a required view in the row. unbind nulls both that field and the stored
 * target, so a second unbind throws.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BusStopLocationAdminActivity$BusStopAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusStopLocationAdminActivity.BusStopAdapter.ViewHolder target;

  @UiThread
  public BusStopLocationAdminActivity$BusStopAdapter$ViewHolder_ViewBinding(BusStopLocationAdminActivity.BusStopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    BusStopLocationAdminActivity.BusStopAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
  }
}
