/*
 * Binds the bus stop admin screen's views into the activity's fields and wires three of them to
 * its click methods. The stop selector calls openBusRoute, the GPS button calls getMyLocation and
 * the save button calls onSubmit. Each view is looked up as required, so a missing id fails at
 * bind time rather than later.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BusStopLocationAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusStopLocationAdminActivity target;

  private View selectBusStopTextView;

  private View getDataButtonView;

  private View saveButtonView;

  @UiThread
  public BusStopLocationAdminActivity_ViewBinding(final BusStopLocationAdminActivity target,
      View source) {
    // The base class binds the shared activity views first.
    super(target, source);

    this.target = target;

    View view;
    target.tvSelectBusStop = Utils.findRequiredViewAsType(source, R.id.tvSelectBusStop, "field 'tvSelectBusStop'", TextView.class);
    // A view with a click handler is found once, cast into the activity field and also kept in a
    // field of this binding.
    view = Utils.findRequiredView(source, R.id.tvSelectBusStopText, "field 'tvSelectBusStopText' and method 'openBusRoute'");
    target.tvSelectBusStopText = Utils.castView(view, R.id.tvSelectBusStopText, "field 'tvSelectBusStopText'", TextView.class);
    selectBusStopTextView = view;
    // The library's debouncing listener collapses rapid repeat taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openBusRoute();
      }
    });
    target.tvLatitude = Utils.findRequiredViewAsType(source, R.id.tvLatitude, "field 'tvLatitude'", TextView.class);
    target.tvLatitudeData = Utils.findRequiredViewAsType(source, R.id.tvLatitudeData, "field 'tvLatitudeData'", TextView.class);
    target.tvLongitude = Utils.findRequiredViewAsType(source, R.id.tvLongitude, "field 'tvLongitude'", TextView.class);
    target.tvLongitudeData = Utils.findRequiredViewAsType(source, R.id.tvLongitudeData, "field 'tvLongitudeData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGetData, "field 'btnGetData' and method 'getMyLocation'");
    target.btnGetData = Utils.castView(view, R.id.btnGetData, "field 'btnGetData'", Button.class);
    getDataButtonView = view;
    // Same pattern as the selector: one lookup serves both the button field and its click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getMyLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onSubmit'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }
}
