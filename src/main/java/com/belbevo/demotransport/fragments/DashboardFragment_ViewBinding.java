/*
 * Binds fourteen views of the dashboard layout onto the fragment's fields in the constructor and
 * hooks one click listener, on the start-trip button, that calls startTrip. unbind nulls every
 * field and removes that listener. The button view is also kept in this class's own field, so the
 * listener can still be detached after the fragment's field is cleared.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binds the dashboard's grid, profile header, fee notice and transport panel, and sends taps on
 * the start-trip button to the fragment.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  /**
   * Needed because unbind clears target.btn_startTrip before it detaches the listener.
   */
  private View startTripView;

  @UiThread
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; the description names both, so a missing
    // id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_startTrip, "field 'btn_startTrip' and method 'startTrip'");
    target.btn_startTrip = Utils.castView(view, R.id.btn_startTrip, "field 'btn_startTrip'", Button.class);
    startTripView = view;
    // DebouncingOnClickListener drops a tap that follows another one too quickly, so a double tap
    // calls startTrip once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener holds the final target, so it reaches that fragment even after this
        // binding's target field is nulled, until unbind removes the listener.
        target.startTrip();
      }
    });
    // Every remaining view is required too: a missing id or wrong type throws here while the
    // fragment is being set up.
    target.radioDrop = Utils.findRequiredViewAsType(source, R.id.radioDrop, "field 'radioDrop'", RadioButton.class);
    target.radioPickup = Utils.findRequiredViewAsType(source, R.id.radioPickup, "field 'radioPickup'", RadioButton.class);
    target.spn_root_no = Utils.findRequiredViewAsType(source, R.id.spn_root_no, "field 'spn_root_no'", Spinner.class);
    target.spn_vehicle_name = Utils.findRequiredViewAsType(source, R.id.spn_vehicle_name, "field 'spn_vehicle_name'", Spinner.class);
    target.tvVehicleName = Utils.findRequiredViewAsType(source, R.id.tvVehicleName, "field 'tvVehicleName'", TextView.class);
    target.tvRouteName = Utils.findRequiredViewAsType(source, R.id.tvRouteName, "field 'tvRouteName'", TextView.class);
    target.tv_feePendingBlock = Utils.findRequiredViewAsType(source, R.id.tv_feePendingBlock, "field 'tv_feePendingBlock'", TextView.class);
    target.rl_container_transport = Utils.findRequiredViewAsType(source, R.id.rl_container_transport, "field 'rl_container_transport'", RelativeLayout.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.rg_radioDestination = Utils.findRequiredViewAsType(source, R.id.rg_radioDestination, "field 'rg_radioDestination'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_userImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'iv_userImage'", ImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardFragment target = this.target;
    // The target is read and cleared first, so a second unbind throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_startTrip = null;
    target.radioDrop = null;
    target.radioPickup = null;
    target.spn_root_no = null;
    target.spn_vehicle_name = null;
    target.tvVehicleName = null;
    target.tvRouteName = null;
    target.tv_feePendingBlock = null;
    target.rl_container_transport = null;
    target.swipe_refresh = null;
    target.rg_radioDestination = null;
    target.recyclerView = null;
    target.iv_userImage = null;
    target.tv_userName = null;

    // Removing the listener drops the button's path back to the fragment through the anonymous
    // listener.
    startTripView.setOnClickListener(null);
    startTripView = null;
  }
}
