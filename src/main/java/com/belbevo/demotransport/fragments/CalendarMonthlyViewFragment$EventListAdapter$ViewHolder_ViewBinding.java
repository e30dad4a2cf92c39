/*
 * Binds the two TextViews of one event-list row to the fields of CalendarMonthlyViewFragment's
 * EventListAdapter.ViewHolder. The constructor looks each view up by id and fails if a view is
 * missing or has the wrong type; unbind sets both fields back to null.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CalendarMonthlyViewFragment$EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarMonthlyViewFragment.EventListAdapter.ViewHolder target;

  @UiThread
  public CalendarMonthlyViewFragment$EventListAdapter$ViewHolder_ViewBinding(CalendarMonthlyViewFragment.EventListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_eventDescription = Utils.findRequiredViewAsType(source, R.id.tv_eventDescription, "field 'tv_eventDescription'", TextView.class);
    target.tv_event_name = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tv_event_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarMonthlyViewFragment.EventListAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_eventDescription = null;
    target.tv_event_name = null;
  }
}
