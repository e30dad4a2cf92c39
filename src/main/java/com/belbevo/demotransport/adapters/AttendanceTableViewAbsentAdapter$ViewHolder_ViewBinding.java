package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Fills the seven holder fields by id from the row view; the header ids must be in every row
 * layout, not just the first.
 */
public class AttendanceTableViewAbsentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttendanceTableViewAbsentAdapter.ViewHolder target;

  @UiThread
  public AttendanceTableViewAbsentAdapter$ViewHolder_ViewBinding(
      AttendanceTableViewAbsentAdapter.ViewHolder target, View source) {
    this.target = target;

    // If an id is missing the lookup fails and the message names that field.
    target.llHeader = Utils.b(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
    target.tvSNoHeader = Utils.b(source, R.id.tvSNoHeader, "field 'tvSNoHeader'", TextView.class);
    target.tvName = Utils.b(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.b(source, R.id.tvDepartment, "field 'tvDepartment'", TextView.class);
    target.tvSNo = Utils.b(source, R.id.tvSNo, "field 'tvSNo'", TextView.class);
    target.tvNameData = Utils.b(source, R.id.tvNameData, "field 'tvNameData'", TextView.class);
    target.tvDepartmentData = Utils.b(source, R.id.tvDepartmentData, "field 'tvDepartmentData'", TextView.class);
  }
}
