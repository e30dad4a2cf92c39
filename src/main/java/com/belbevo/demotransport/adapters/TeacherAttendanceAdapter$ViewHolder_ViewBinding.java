/*
 * Connects a TeacherAttendanceAdapter.ViewHolder to the name, roll number and status text views of
 * one row. The constructor looks each view up by id under source and stores it on the holder.
 * unbind clears the three fields and the held target, and throws if called again.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherAttendanceAdapter.ViewHolder target;

  @UiThread
  public TeacherAttendanceAdapter$ViewHolder_ViewBinding(TeacherAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing or wrongly typed view makes the lookup throw, naming the quoted field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rollNo = Utils.findRequiredViewAsType(source, R.id.tv_rollNo, "field 'tv_rollNo'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherAttendanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_rollNo = null;
    target.tv_status = null;
  }
}
