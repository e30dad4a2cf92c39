package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binds the name, circle, count and container views of the attendance row.
 */
public class AdminStudentAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminStudentAttendanceAdapter.ViewHolder target;

  @UiThread
  public AdminStudentAttendanceAdapter$ViewHolder_ViewBinding(
      AdminStudentAttendanceAdapter.ViewHolder target, View source) {
    this.target = target;

    // The field uses a capital A while the view id is tv_attendanceName.
    target.tv_AttendanceName = Utils.b(source, R.id.tv_attendanceName, "field 'tv_AttendanceName'", TextView.class);
    target.tv_circle = Utils.b(source, R.id.tv_circle, "field 'tv_circle'", TextView.class);
    target.tv_attendance_count = Utils.b(source, R.id.tv_attendance_count, "field 'tv_attendance_count'", TextView.class);
    target.rl_mainLayout = Utils.b(source, R.id.rl_mainLayout, "field 'rl_mainLayout'", RelativeLayout.class);
  }
}
