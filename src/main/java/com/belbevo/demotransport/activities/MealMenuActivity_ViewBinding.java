/*
 * Connects MealMenuActivity's fields to views found by id in the inflated layout and routes clicks
 * on the date text, calendar icon and Go button to the activity's handlers. Each required lookup
 * fails with the quoted field or method name when the id is absent, and each click goes through a
 * debouncing listener that drops repeat taps made in quick succession. The three clickable views
 * are also kept in fields of this binding.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MealMenuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MealMenuActivity target;

  private View calenderView;

  private View dateView;

  private View goButtonView;

  @UiThread
  public MealMenuActivity_ViewBinding(final MealMenuActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // tv_calender and tv_date both lead to the calendar, through selectDate and selectTextDate
    // respectively.
    view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
    target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
    calenderView = view;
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
    // The Go button calls getAssignment, which sends the date from tv_date to the server.
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'getAssignment'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    goButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAssignment();
      }
    });
    // The remaining views are bound without listeners; findRequiredViewAsType finds and casts in
    // one step.
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
