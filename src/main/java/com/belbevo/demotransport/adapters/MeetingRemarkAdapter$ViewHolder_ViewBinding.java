/*
 * Connects the six views of a meeting-remark row to MeetingRemarkAdapter.ViewHolder and releases
 * them afterwards. Each view is found by id in the row layout and checked against its expected
 * type. unbind drops the target reference and nulls all six fields. A second unbind throws
 * IllegalStateException because the target is already null.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.CircularImageView;

public class MeetingRemarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingRemarkAdapter.ViewHolder target;

  @UiThread
  public MeetingRemarkAdapter$ViewHolder_ViewBinding(MeetingRemarkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_purpose = Utils.findRequiredViewAsType(source, R.id.tv_purpose, "field 'tv_purpose'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_visName = Utils.findRequiredViewAsType(source, R.id.tv_visName, "field 'tv_visName'", TextView.class);
    target.tv_firstLatter = Utils.findRequiredViewAsType(source, R.id.tv_firstLatter, "field 'tv_firstLatter'", TextView.class);
    // The layout's iv_ImageVisitor must be a CircularImageView, or creating the binding fails.
    target.iv_ImageVisitor = Utils.findRequiredViewAsType(source, R.id.iv_ImageVisitor, "field 'iv_ImageVisitor'", CircularImageView.class);
    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingRemarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_purpose = null;
    target.tv_date = null;
    target.tv_visName = null;
    target.tv_firstLatter = null;
    target.iv_ImageVisitor = null;
    target.iv_status = null;
  }
}
