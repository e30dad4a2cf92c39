/*
 * Binds the single LineChart of a fee chart row into AdminFeeChartAdapter.ViewHolder by its chart
 * id, and releases it again on unbind.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.github.mikephil.charting.charts.LineChart;

public class AdminFeeChartAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminFeeChartAdapter.ViewHolder target;

  @UiThread
  public AdminFeeChartAdapter$ViewHolder_ViewBinding(AdminFeeChartAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    AdminFeeChartAdapter.ViewHolder target = this.target;
    // Unbind may run only once; the holder reference is cleared before the chart field, so a
    // repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
  }
}
