/*
 * Connects FeeChartViewFragment's fields to views in the inflated layout and routes taps on the
 * no-data text to onRetry. The constructor fills the fields and sets the listener; unbind clears
 * them and may be called only once.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.github.mikephil.charting.charts.LineChart;

public class FeeChartViewFragment_ViewBinding implements Unbinder {
  private FeeChartViewFragment target;

  private View noDataView;

  @UiThread
  public FeeChartViewFragment_ViewBinding(final FeeChartViewFragment target, View source) {
    this.target = target;

    View view;
    target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
    target.llTable = Utils.findRequiredViewAsType(source, R.id.llTable, "field 'llTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_noData, "field 'tv_noData' and method 'onRetry'");
    target.tv_noData = Utils.castView(view, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    noDataView = view;
    // DebouncingOnClickListener drops a tap that comes right after another, so a quick double tap
    // calls onRetry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeChartViewFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChart = null;
    target.llTable = null;
    target.tv_noData = null;
    target.chart = null;

    noDataView.setOnClickListener(null);
    noDataView = null;
  }
}
