package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Copies each bound view from the row into the holder fields by id; the string names the field in
 * lookup errors.
 */
public class AttendanceDepartmentWiseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceDepartmentWiseAdapter.ViewHolder target;

  @UiThread
  public AttendanceDepartmentWiseAdapter$ViewHolder_ViewBinding(
      AttendanceDepartmentWiseAdapter.ViewHolder target, View source) {
    this.target = target;

    // Order does not matter; each line fills one independent field, and all four must exist in
    // adapter_attendance_departmentwise.
    target.tvName = Utils.b(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tv_inTime = Utils.b(source, R.id.tv_inTime, "field 'tv_inTime'", TextView.class);
    target.tv_outTime = Utils.b(source, R.id.tv_outTime, "field 'tv_outTime'", TextView.class);
    target.rl_departmentMain = Utils.b(source, R.id.rl_departmentMain, "field 'rl_departmentMain'", RelativeLayout.class);
  }
}
