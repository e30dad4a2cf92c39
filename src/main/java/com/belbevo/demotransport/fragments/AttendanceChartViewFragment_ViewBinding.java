/*
 * Finds the bar chart and the chart and table layouts in the inflated view and writes them into
 * the fragment's fields. unbind clears them again, so the fragment no longer holds the old views.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the chart and the two panels of the chart-and-table layout onto the fragment's fields.
 */
public class AttendanceChartViewFragment_ViewBinding implements Unbinder {
    private AttendanceChartViewFragment target;

    @UiThread
    public AttendanceChartViewFragment_ViewBinding(AttendanceChartViewFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or has another view type, so a layout
        // change shows up here at bind time rather than as a later null.
        target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
        target.llChart = Utils.findRequiredViewAsType(source, R.id.llChart, "field 'llChart'", LinearLayout.class);
        target.llTable = Utils.findRequiredViewAsType(source, R.id.llTable, "field 'llTable'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceChartViewFragment target = this.target;
        // The target is read and cleared first, so a second unbind throws instead of nulling the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barChart = null;
        target.llChart = null;
        target.llTable = null;
    }
}
