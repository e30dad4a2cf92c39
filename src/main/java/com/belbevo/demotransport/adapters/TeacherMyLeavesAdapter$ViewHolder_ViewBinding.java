/*
 * Connects a TeacherMyLeavesAdapter row holder to its header layout, date texts, reason text and
 * status image, and releases them. The constructor looks up five views in the row by id with their
 * expected types and stores each in the holder. unbind takes and clears the target reference
 * first, then nulls the fields, so repeated calls do nothing after the first.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherMyLeavesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherMyLeavesAdapter.ViewHolder target;

  @UiThread
  public TeacherMyLeavesAdapter$ViewHolder_ViewBinding(TeacherMyLeavesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has a different type, and
    // the message names the holder field.
    target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.tv_fromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tv_fromDate'", TextView.class);
    target.tv_toDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tv_toDate'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeacherMyLeavesAdapter.ViewHolder target = this.target;
    this.target = null;
    if (target != null) {
      target.rl_header = null;
      target.tv_fromDate = null;
      target.tv_toDate = null;
      target.tv_reason = null;
      target.iv_status = null;
    }
  }
}
