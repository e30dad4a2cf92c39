/*
 * Connects a hostel attendance row holder to its row view. The constructor looks up the room
 * number, name and status texts by id and stores them on the holder, and unbind sets them to null
 * and drops the holder. A lookup fails when an id is missing or the view is not a TextView, and a
 * second unbind throws IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ViewHostelAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ViewHostelAttendanceAdapter.ViewHolder target;

  @UiThread
  public ViewHostelAttendanceAdapter$ViewHolder_ViewBinding(
      ViewHostelAttendanceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvRoomNo = Utils.findRequiredViewAsType(source, R.id.tvRoomNo, "field 'tvRoomNo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHostelAttendanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomNo = null;
    target.tvName = null;
    target.tvStatus = null;
  }
}
