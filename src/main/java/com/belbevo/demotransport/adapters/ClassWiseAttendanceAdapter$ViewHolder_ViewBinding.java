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
    target.tv_className = Utils.b(source, R.id.tv_className, "field 'tv_className'", TextView.class);
    target.tv_attendanceCount = Utils.b(source, R.id.tv_attendanceCount, "field 'tv_attendanceCount'", TextView.class);
    target.rl_mainClassCount = Utils.b(source, R.id.rl_mainClassCount, "field 'rl_mainClassCount'", RelativeLayout.class);
  }
}
