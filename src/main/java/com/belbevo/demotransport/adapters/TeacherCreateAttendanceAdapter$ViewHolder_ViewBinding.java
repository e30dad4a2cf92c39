/*
 * Connects a TeacherCreateAttendanceAdapter row holder to its three TextViews and releases them
 * again. The constructor finds each view in the row by id and assigns it to the matching holder
 * field. unbind drops the held target before nulling those fields, so any later call finds no
 * target and returns.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherCreateAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherCreateAttendanceAdapter.ViewHolder target;

  @UiThread
  public TeacherCreateAttendanceAdapter$ViewHolder_ViewBinding(TeacherCreateAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with a message naming the field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_stuName, "field 'tv_name'", TextView.class);
    target.tv_rollNo = Utils.findRequiredViewAsType(source, R.id.tv_rollNo, "field 'tv_rollNo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherCreateAttendanceAdapter.ViewHolder target = this.target;
    this.target = null;
    if (target != null) {
      target.tv_name = null;
      target.tv_rollNo = null;
      target.tvStatus = null;
    }
  }
}
