package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binding class that assigns the four task text views from the item view by id.
 */
public class MyAssignedTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyAssignedTaskAdapter.ViewHolder target;

  @UiThread
  public MyAssignedTaskAdapter$ViewHolder_ViewBinding(MyAssignedTaskAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist in adapter_my_assigned_task and be a TextView.
    target.tv_taskNo = Utils.b(source, R.id.tv_taskNo, "field 'tv_taskNo'", TextView.class);
    target.tv_taskName = Utils.b(source, R.id.tv_taskName, "field 'tv_taskName'", TextView.class);
    target.tv_taskId = Utils.b(source, R.id.tv_taskId, "field 'tv_taskId'", TextView.class);
    target.tv_status = Utils.b(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

}
