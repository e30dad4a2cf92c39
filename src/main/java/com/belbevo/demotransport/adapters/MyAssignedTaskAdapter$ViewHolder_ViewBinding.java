/*
 * Binds the four task-row text views to MyAssignedTaskAdapter.ViewHolder by id, each required to
 * exist and be a TextView, and clears them on unbind. unbind can run once per binding; a second
 * call finds the target already null and throws IllegalStateException.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MyAssignedTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAssignedTaskAdapter.ViewHolder target;

  @UiThread
  public MyAssignedTaskAdapter$ViewHolder_ViewBinding(MyAssignedTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_taskNo = Utils.findRequiredViewAsType(source, R.id.tv_taskNo, "field 'tv_taskNo'", TextView.class);
    target.tv_taskName = Utils.findRequiredViewAsType(source, R.id.tv_taskName, "field 'tv_taskName'", TextView.class);
    target.tv_taskId = Utils.findRequiredViewAsType(source, R.id.tv_taskId, "field 'tv_taskId'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAssignedTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding holds no reference to the
    // row afterwards.
    this.target = null;

    target.tv_taskNo = null;
    target.tv_taskName = null;
    target.tv_taskId = null;
    target.tv_status = null;
  }
}
