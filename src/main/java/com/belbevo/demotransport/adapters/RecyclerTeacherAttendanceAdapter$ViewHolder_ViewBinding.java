/*
 * Connects the single status-count text view of an attendance row to its holder, and unbind clears
 * it again. A second unbind throws IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class RecyclerTeacherAttendanceAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  private RecyclerTeacherAttendanceAdapter.ViewHolder target;

  @UiThread
  public RecyclerTeacherAttendanceAdapter$ViewHolder_ViewBinding(RecyclerTeacherAttendanceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Construction fails if the row lacks tv_statusCount.
    target.tv_statusCount = Utils.findRequiredViewAsType(source, R.id.tv_statusCount, "field 'tv_statusCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerTeacherAttendanceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_statusCount = null;
  }
}
