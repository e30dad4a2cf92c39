/*
 * Connects LoginInfoChartViewFragment to its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's fields and attaches click listeners that call onRetry and
 * onRetryStudent, and unbind undoes both. The two clickable views are also kept in this object's
 * own fields, because unbind needs them to detach the listeners after it has cleared the
 * fragment's references.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.github.mikephil.charting.charts.LineChart;

public class LoginInfoChartViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private LoginInfoChartViewFragment target;

  private View noDataTeacherView;

  private View noDataStudentView;

  @UiThread
  public LoginInfoChartViewFragment_ViewBinding(final LoginInfoChartViewFragment target,
      View source) {
    this.target = target;

    // Utils.findRequiredView and findRequiredViewAsType throw with a message naming the field when
    // an id is missing or the view has the wrong type, so the layout must contain all eight views.
    View view;
    target.tv_tableHeading_student = Utils.findRequiredViewAsType(source, R.id.tv_tableHeading_student, "field 'tv_tableHeading_student'", TextView.class);
    target.tv_tableHeading_teacher = Utils.findRequiredViewAsType(source, R.id.tv_tableHeading_teacher, "field 'tv_tableHeading_teacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_noData_teacher, "field 'tv_noData_teacher' and method 'onRetry'");
    target.tv_noData_teacher = Utils.castView(view, R.id.tv_noData_teacher, "field 'tv_noData_teacher'", TextView.class);
    noDataTeacherView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the no-data
    // text triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_noData_student, "field 'tv_noData_student' and method 'onRetryStudent'");
    target.tv_noData_student = Utils.castView(view, R.id.tv_noData_student, "field 'tv_noData_student'", TextView.class);
    noDataStudentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryStudent();
      }
    });
    target.chart_teacher = Utils.findRequiredViewAsType(source, R.id.chart_teacher, "field 'chart_teacher'", LineChart.class);
    target.chart_student = Utils.findRequiredViewAsType(source, R.id.chart_student, "field 'chart_student'", LineChart.class);
    target.sv_table_teacher = Utils.findRequiredViewAsType(source, R.id.sv_table_teacher, "field 'sv_table_teacher'", NestedScrollView.class);
    target.sv_table_student = Utils.findRequiredViewAsType(source, R.id.sv_table_student, "field 'sv_table_student'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInfoChartViewFragment target = this.target;
    // A second call throws IllegalStateException rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tableHeading_student = null;
    target.tv_tableHeading_teacher = null;
    target.tv_noData_teacher = null;
    target.tv_noData_student = null;
    target.chart_teacher = null;
    target.chart_student = null;
    target.sv_table_teacher = null;
    target.sv_table_student = null;

    // Clearing the listeners removes the views' references to the fragment held by the anonymous
    // listeners.
    noDataTeacherView.setOnClickListener(null);
    noDataTeacherView = null;
    noDataStudentView.setOnClickListener(null);
    noDataStudentView = null;
  }
}
