/*
 * Binds an attendance row's name, circle, count and container views into
 * AdminStudentAttendanceAdapter.ViewHolder, and clears those fields on unbind, which may run only
 * once per binding.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminStudentAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminStudentAttendanceAdapter.ViewHolder target;

  @UiThread
  public AdminStudentAttendanceAdapter$ViewHolder_ViewBinding(
      AdminStudentAttendanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // The holder field tv_AttendanceName is filled from the lower-case tv_attendanceName id.
    target.tv_AttendanceName = Utils.findRequiredViewAsType(source, R.id.tv_attendanceName, "field 'tv_AttendanceName'", TextView.class);
    // tv_circle must be a TextView here; the adapter later recolours its background as a
    // GradientDrawable.
    target.tv_circle = Utils.findRequiredViewAsType(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
    target.tv_attendance_count = Utils.findRequiredViewAsType(source, R.id.tv_attendance_count, "field 'tv_attendance_count'", TextView.class);
    target.rl_mainLayout = Utils.findRequiredViewAsType(source, R.id.rl_mainLayout, "field 'rl_mainLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdminStudentAttendanceAdapter.ViewHolder target = this.target;
    // The target is dropped before its fields, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_AttendanceName = null;
    target.tv_circle = null;
    target.tv_attendance_count = null;
    target.rl_mainLayout = null;
  }
}
