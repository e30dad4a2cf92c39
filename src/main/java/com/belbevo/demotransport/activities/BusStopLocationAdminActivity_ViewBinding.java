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
    super(target, source);

    this.target = target;

    View view;
    target.tvSelectBusStop = Utils.b(source, R.id.tvSelectBusStop, "field 'tvSelectBusStop'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.a(source, R.id.tvSelectBusStopText, "field 'tvSelectBusStopText' and method 'openBusRoute'");
    target.tvSelectBusStopText = Utils.c(view, R.id.tvSelectBusStopText, "field 'tvSelectBusStopText'", TextView.class);
    selectBusStopTextView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the stop
    // dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.openBusRoute();
      }
    });
    target.tvLatitude = Utils.b(source, R.id.tvLatitude, "field 'tvLatitude'", TextView.class);
    target.tvLatitudeData = Utils.b(source, R.id.tvLatitudeData, "field 'tvLatitudeData'", TextView.class);
    target.tvLongitude = Utils.b(source, R.id.tvLongitude, "field 'tvLongitude'", TextView.class);
    target.tvLongitudeData = Utils.b(source, R.id.tvLongitudeData, "field 'tvLongitudeData'", TextView.class);
    // Each tap here starts a new location request, so debouncing avoids restarting the provider
    // twice in a row.
    view = Utils.a(source, R.id.btnGetData, "field 'btnGetData' and method 'getMyLocation'");
    target.btnGetData = Utils.c(view, R.id.btnGetData, "field 'btnGetData'", Button.class);
    getDataButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.getMyLocation();
      }
    });
    view = Utils.a(source, R.id.btnSave, "field 'btnSave' and method 'onSubmit'");
    target.btnSave = Utils.c(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveButtonView = view;
    // Debounced so a double tap on save does not send the same update twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.onSubmit();
      }
    });
  }
}
