/*
 * Wires the calendar row holder to its layout: the constructor looks up each required view by id
 * in the inflated row and stores it in the holder's fields, and unbind clears them again. The
 * constructor must run before the holder's fields are read, and unbind may run only once per
 * binding.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CalendarYearlyViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CalendarYearlyViewAdapter.ViewHolder target;

  @UiThread
  public CalendarYearlyViewAdapter$ViewHolder_ViewBinding(CalendarYearlyViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or holds a different view type.
    target.ll_month_image = Utils.findRequiredViewAsType(source, R.id.ll_month_image, "field 'll_month_image'", LinearLayout.class);
    target.tv_monthAndYear = Utils.findRequiredViewAsType(source, R.id.tv_monthAndYear, "field 'tv_monthAndYear'", TextView.class);
    target.tv_dateWithDay = Utils.findRequiredViewAsType(source, R.id.tv_dateWithDay, "field 'tv_dateWithDay'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    CalendarYearlyViewAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_month_image = null;
    target.tv_monthAndYear = null;
    target.tv_dateWithDay = null;
    target.tv_text = null;
  }
}
