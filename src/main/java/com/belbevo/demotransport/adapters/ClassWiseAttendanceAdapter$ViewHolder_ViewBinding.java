package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Looks up the class-name text, the count text and the clickable container of a class row by id.
 */
public class ClassWiseAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassWiseAttendanceAdapter.ViewHolder target;

  @UiThread
  public ClassWiseAttendanceAdapter$ViewHolder_ViewBinding(ClassWiseAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view must exist in the row layout with the stated class.
    target.tv_className = Utils.findRequiredViewAsType(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_attendanceCount = Utils.findRequiredViewAsType(source, R.id.tv_attendanceCount, "field 'tv_attendanceCount'", TextView.class);
    target.rl_mainClassCount = Utils.findRequiredViewAsType(source, R.id.rl_mainClassCount, "field 'rl_mainClassCount'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassWiseAttendanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_className = null;
    target.tv_attendanceCount = null;
    target.rl_mainClassCount = null;
  }
}
