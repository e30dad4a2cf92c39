/*
 * Ties a WardListAdapter.ViewHolder to the views of one inflated row. The constructor fills the
 * holder's four view fields by id, and unbind later sets them back to null; unbind may run only
 * once per binding.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class WardListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected and rejected.
   */
  private WardListAdapter.ViewHolder target;

  @UiThread
  public WardListAdapter$ViewHolder_ViewBinding(WardListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when source holds no view with that id or the view is of another class,
    // naming the field in the message.
    target.tvUserImage = Utils.findRequiredViewAsType(source, R.id.tvUserImage, "field 'tvUserImage'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WardListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserImage = null;
    target.tvName = null;
    target.ivUserImage = null;
    target.rlMain = null;
  }
}
