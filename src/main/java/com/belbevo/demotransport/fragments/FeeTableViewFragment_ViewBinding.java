/*
 * Connects FeeTableViewFragment's fields to the views of the shared chart-and-table layout and
 * sends taps on the no-data text to onRetry. The constructor fills the six fields and sets the
 * listener; unbind nulls the fields, removes the listener and can run only once.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class FeeTableViewFragment_ViewBinding implements Unbinder {
  private FeeTableViewFragment target;

  private View noDataView;

  @UiThread
  public FeeTableViewFragment_ViewBinding(final FeeTableViewFragment target, View source) {
    this.target = target;

    View view;
    target.tlColumnsDate = Utils.findRequiredViewAsType(source, R.id.tlColumnsDate, "field 'tlColumnsDate'", TableLayout.class);
    target.tlRowName = Utils.findRequiredViewAsType(source, R.id.tlRowName, "field 'tlRowName'", TableLayout.class);
    target.llTableInfo = Utils.findRequiredViewAsType(source, R.id.llTableInfo, "field 'llTableInfo'", LinearLayout.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.llTable, "field 'llTable'", LinearLayout.class);
    // tv_noData is looked up once, then cast for the field and kept as noDataView so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_noData, "field 'tv_noData' and method 'onRetry'");
    target.tv_noData = Utils.castView(view, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    noDataView = view;
    // The debouncing listener ignores a tap that follows another too soon, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeTableViewFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlColumnsDate = null;
    target.tlRowName = null;
    target.llTableInfo = null;
    target.llChart = null;
    target.llTable = null;
    target.tv_noData = null;

    // Removing the listener drops the view's link back to this fragment.
    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
