/*
 * Connects the views of MyAttendanceActivity's layout to its fields and wires the previous-month
 * and next-month views to their click methods. The constructor lets the base class bind its own
 * views first, then looks up each id in source. Utils.findRequiredView throws with the quoted
 * field description when a view is missing, and the cast helpers throw when a view has the wrong
 * type. The two clickable views are also kept in their own fields beside the target.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MyAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields receive the views and whose methods the listeners call.
   */
  private MyAttendanceActivity target;

  /**
   * Same view as target.previousMonth, held separately along with its click listener.
   */
  private View viewPrevMonth;

  /**
   * Same view as target.nextMonth, held separately along with its click listener.
   */
  private View viewNextMonth;

  /**
   * Must run on the main thread after the layout is inflated, so that source contains every id
   * looked up below.
   */
  @UiThread
  public MyAttendanceActivity_ViewBinding(final MyAttendanceActivity target, View source) {
    // The base binding sets the fields declared in BaseActivity, such as those shared by all
    // screens, before this class sets its own.
    super(target, source);

    this.target = target;

    View view;
    // Found once and then cast, so the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.prevMonth, "field 'previousMonth' and method 'previousMonth'");
    target.previousMonth = Utils.castView(view, R.id.prevMonth, "field 'previousMonth'", TextView.class);
    viewPrevMonth = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // queued task, so near-simultaneous clicks invoke previousMonth only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.previousMonth();
      }
    });
    // Fields without a click method use findRequiredViewAsType, which finds and casts in one step.
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nextMonth, "field 'nextMonth' and method 'nextMonth'");
    target.nextMonth = Utils.castView(view, R.id.nextMonth, "field 'nextMonth'", TextView.class);
    viewNextMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.nextMonth();
      }
    });
    // The layout id is spelled calenderHeaderGrid while the field is calendarHeaderGrid; the id
    // must keep the layout's spelling.
    target.calendarHeaderGrid = Utils.findRequiredViewAsType(source, R.id.calenderHeaderGrid, "field 'calendarHeaderGrid'", GridView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendarView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.present_tv = Utils.findRequiredViewAsType(source, R.id.present_tv, "field 'present_tv'", TextView.class);
    target.p_nod_tv = Utils.findRequiredViewAsType(source, R.id.p_nod_tv, "field 'p_nod_tv'", TextView.class);
    target.presentDays = Utils.findRequiredViewAsType(source, R.id.presentDays, "field 'presentDays'", TextView.class);
    target.holiday_tv = Utils.findRequiredViewAsType(source, R.id.holiday_tv, "field 'holiday_tv'", TextView.class);
    target.h_nod_tv = Utils.findRequiredViewAsType(source, R.id.h_nod_tv, "field 'h_nod_tv'", TextView.class);
    target.tv_halfDay_Holiday = Utils.findRequiredViewAsType(source, R.id.tv_halfDay_Holiday, "field 'tv_halfDay_Holiday'", TextView.class);
    target.absent_tv = Utils.findRequiredViewAsType(source, R.id.absent_tv, "field 'absent_tv'", TextView.class);
    target.a_nod_tv = Utils.findRequiredViewAsType(source, R.id.a_nod_tv, "field 'a_nod_tv'", TextView.class);
    target.absentDays = Utils.findRequiredViewAsType(source, R.id.absentDays, "field 'absentDays'", TextView.class);
    target.leave_tv = Utils.findRequiredViewAsType(source, R.id.leave_tv, "field 'leave_tv'", TextView.class);
    target.tv_lateComing = Utils.findRequiredViewAsType(source, R.id.tv_lateComing, "field 'tv_lateComing'", TextView.class);
    target.leaveDays = Utils.findRequiredViewAsType(source, R.id.leaveDays, "field 'leaveDays'", TextView.class);
    target.l_nod_tv = Utils.findRequiredViewAsType(source, R.id.l_nod_tv, "field 'l_nod_tv'", TextView.class);
    target.workingDays = Utils.findRequiredViewAsType(source, R.id.workingDays, "field 'workingDays'", TextView.class);
    target.working_dat_tv = Utils.findRequiredViewAsType(source, R.id.working_dat_tv, "field 'working_dat_tv'", TextView.class);
    target.ll_lateComing = Utils.findRequiredViewAsType(source, R.id.ll_lateComing, "field 'll_lateComing'", LinearLayout.class);
    target.lateComingNo_tv = Utils.findRequiredViewAsType(source, R.id.lateComingNo_tv, "field 'lateComingNo_tv'", TextView.class);
    target.lateComing_tv = Utils.findRequiredViewAsType(source, R.id.lateComing_tv, "field 'lateComing_tv'", TextView.class);
    target.tvPresentDays = Utils.findRequiredViewAsType(source, R.id.tvPresentDays, "field 'tvPresentDays'", TextView.class);
    target.tvTextAnnualPercent = Utils.findRequiredViewAsType(source, R.id.tvTextAnnualPercent, "field 'tvTextAnnualPercent'", TextView.class);
    target.tvAnnualPercentage = Utils.findRequiredViewAsType(source, R.id.tvAnnualPercentage, "field 'tvAnnualPercentage'", TextView.class);
    target.tvNoOfDaysPresent = Utils.findRequiredViewAsType(source, R.id.tvNoOfDaysPresent, "field 'tvNoOfDaysPresent'", TextView.class);
    target.tvWorkingDaysText = Utils.findRequiredViewAsType(source, R.id.tvWorkingDaysText, "field 'tvWorkingDaysText'", TextView.class);
    target.tvNoOfDays = Utils.findRequiredViewAsType(source, R.id.tvNoOfDays, "field 'tvNoOfDays'", TextView.class);
    target.tvWorkingDays = Utils.findRequiredViewAsType(source, R.id.tvWorkingDays, "field 'tvWorkingDays'", TextView.class);
    // These two containers are the role-dependent blocks toggled by applyRoleVisibility and
    // showAttendanceSummary.
    target.llWorkingDaysLayout = Utils.findRequiredViewAsType(source, R.id.llWorkingDaysLayout, "field 'llWorkingDaysLayout'", LinearLayout.class);
    target.llMoreAttendanceInfo = Utils.findRequiredViewAsType(source, R.id.llMoreAttendanceInfo, "field 'llMoreAttendanceInfo'", LinearLayout.class);
  }
}
