/*
 * Connects LoginInfoTableViewFragment to its inflated layout. It fills twelve view fields and
 * wires the two no-data texts to onRetry and onRetryStudent through debounced click listeners, and
 * unbind clears the fields and detaches the listeners. On top of the views both binders share, it
 * binds four TableLayouts, so construction throws unless the layout contains every one of these
 * ids with the expected type.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.github.mikephil.charting.charts.LineChart;

public class LoginInfoTableViewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and a second unbind call detects that and
   * throws.
   */
  private LoginInfoTableViewFragment target;

  private View noDataTeacherView;

  private View noDataStudentView;

  @UiThread
  public LoginInfoTableViewFragment_ViewBinding(final LoginInfoTableViewFragment target,
      View source) {
    this.target = target;

    // Each no-data view is found untyped and then cast, so the same View can be stored for the
    // listener while the field gets a TextView. The error text names both the field and the click
    // method.
    View view;
    target.tv_tableHeading_student = Utils.findRequiredViewAsType(source, R.id.tv_tableHeading_student, "field 'tv_tableHeading_student'", TextView.class);
    target.tv_tableHeading_teacher = Utils.findRequiredViewAsType(source, R.id.tv_tableHeading_teacher, "field 'tv_tableHeading_teacher'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_noData_teacher, "field 'tv_noData_teacher' and method 'onRetry'");
    target.tv_noData_teacher = Utils.castView(view, R.id.tv_noData_teacher, "field 'tv_noData_teacher'", TextView.class);
    noDataTeacherView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap triggers one
    // retry.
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
    // These four TableLayouts are the ones buildTeacherTable and buildStudentTable empty and
    // refill on each setLoginInfo call.
    target.tlColumnsDate_teacher = Utils.findRequiredViewAsType(source, R.id.tlColumnsDate_teacher, "field 'tlColumnsDate_teacher'", TableLayout.class);
    target.tlRowName_teacher = Utils.findRequiredViewAsType(source, R.id.tlRowName_teacher, "field 'tlRowName_teacher'", TableLayout.class);
    target.tlColumnsDate_student = Utils.findRequiredViewAsType(source, R.id.tlColumnsDate_student, "field 'tlColumnsDate_student'", TableLayout.class);
    target.tlRowName_student = Utils.findRequiredViewAsType(source, R.id.tlRowName_student, "field 'tlRowName_student'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInfoTableViewFragment target = this.target;
    // A second call throws IllegalStateException rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment method that touches these views throws NullPointerException, so
    // setLoginInfo must not run once the views are unbound.
    target.tv_tableHeading_student = null;
    target.tv_tableHeading_teacher = null;
    target.tv_noData_teacher = null;
    target.tv_noData_student = null;
    target.chart_teacher = null;
    target.chart_student = null;
    target.sv_table_teacher = null;
    target.sv_table_student = null;
    target.tlColumnsDate_teacher = null;
    target.tlRowName_teacher = null;
    target.tlColumnsDate_student = null;
    target.tlRowName_student = null;

    // Clearing the listeners removes the views' references to the fragment held by the anonymous
    // listeners.
    noDataTeacherView.setOnClickListener(null);
    noDataTeacherView = null;
    noDataStudentView.setOnClickListener(null);
    noDataStudentView = null;
  }
}
