/*
 * Binds CalendarMonthlyViewFragment's eight views by id and routes taps on the refresh view to the
 * fragment's refresh method. The constructor fails if a required view is missing or has the wrong
 * type. unbind sets every field to null, removes the click listener, and throws if it is called
 * twice.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CalendarMonthlyViewFragment_ViewBinding implements Unbinder {
  private CalendarMonthlyViewFragment target;

  /**
   * Held so unbind can remove the click listener it set.
   */
  private View refreshView;

  @UiThread
  public CalendarMonthlyViewFragment_ViewBinding(final CalendarMonthlyViewFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.tv_events = Utils.findRequiredViewAsType(source, R.id.tv_events, "field 'tv_events'", TextView.class);
    target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);
    // A single lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tv_refresh' and method 'refresh'");
    target.tv_refresh = Utils.castView(view, R.id.tv_refresh, "field 'tv_refresh'", TextView.class);
    refreshView = view;
    // The debouncing listener drops taps that arrive right after another one, so a fast double tap
    // calls refresh once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
    target.rv_calendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rv_calendar'", RecyclerView.class);
    target.gridViewCalendar = Utils.findRequiredViewAsType(source, R.id.gridViewCalendar, "field 'gridViewCalendar'", GridView.class);
    target.view_holiday = Utils.findRequiredView(source, R.id.view_holiday, "field 'view_holiday'");
    target.view_event = Utils.findRequiredView(source, R.id.view_event, "field 'view_event'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarMonthlyViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_info = null;
    target.tv_events = null;
    target.tv_holiday = null;
    target.tv_refresh = null;
    target.rv_calendar = null;
    target.gridViewCalendar = null;
    target.view_holiday = null;
    target.view_event = null;

    // Removing the listener stops later taps from calling into the cleared target.
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
