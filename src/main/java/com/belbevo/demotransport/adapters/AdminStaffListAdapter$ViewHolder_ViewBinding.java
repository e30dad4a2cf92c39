/*
 * Binds the five views of a staff row into AdminStaffListAdapter.ViewHolder and nulls them again
 * on unbind, which works only once per binding.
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

public class AdminStaffListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminStaffListAdapter.ViewHolder target;

  @UiThread
  public AdminStaffListAdapter$ViewHolder_ViewBinding(AdminStaffListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The field name and the view id differ here: tvDesignation is filled from the tvText1 view,
    // matching the holder's annotation.
    target.tvDesignation = Utils.findRequiredViewAsType(source, R.id.tvText1, "field 'tvDesignation'", TextView.class);
    target.tv_enrollmentNo = Utils.findRequiredViewAsType(source, R.id.tv_enrollmentNo, "field 'tv_enrollmentNo'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdminStaffListAdapter.ViewHolder target = this.target;
    // The target is nulled before its fields, so calling unbind a second time fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDesignation = null;
    target.tv_enrollmentNo = null;
    target.ivImage = null;
    target.rlMain = null;
  }
}
