/*
 * Connects InspectionAdminActivity's layout to its fields and click handlers. After the base
 * binding runs, the constructor looks up each view by id in source, assigns typed views to
 * target's fields and attaches debouncing click listeners that call target's methods. The calendar
 * and date texts fill a field and also get a handler. The search and go buttons only get handlers,
 * and the no-data, powered and list views are fields only.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class InspectionAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InspectionAdminActivity target;

  private View calenderView;

  private View dateView;

  private View searchView;

  private View goView;

  @UiThread
  public InspectionAdminActivity_ViewBinding(final InspectionAdminActivity target, View source) {
    // The base class binds its own views from the same source before this subclass binds the
    // activity-specific ones.
    super(target, source);

    this.target = target;

    View view;
    // A required lookup fails at once, reporting the quoted description, instead of leaving
    // target.tv_calender null.
    view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
    target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
    calenderView = view;
    // Each click is forwarded to target.selectDate, and the debouncing base class drops rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectTextDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTextDate();
      }
    });
    // Views without a handler are found and cast in a single call.
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchEmployee'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.searchEmployee();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'getInspection'");
    goView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getInspection();
      }
    });
  }
}
