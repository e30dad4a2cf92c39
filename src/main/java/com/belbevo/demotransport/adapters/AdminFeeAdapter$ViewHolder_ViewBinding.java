/*
 * Binds the three views of an admin fee row into AdminFeeAdapter.ViewHolder and clears them again.
 * The constructor looks each view up by id in the inflated row and writes it into the holder's
 * fields; unbind nulls those fields and may run only once per binding.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminFeeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AdminFeeAdapter.ViewHolder target;

  @UiThread
  public AdminFeeAdapter$ViewHolder_ViewBinding(AdminFeeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the row has no view with that id or the view has another type.
    target.tv_paymentHeaderText = Utils.findRequiredViewAsType(source, R.id.tv_paymentHeaderText, "field 'tv_paymentHeaderText'", TextView.class);
    target.tv_amountText = Utils.findRequiredViewAsType(source, R.id.tv_amountText, "field 'tv_amountText'", TextView.class);
    target.rl_amountLayout = Utils.findRequiredViewAsType(source, R.id.rl_amountLayout, "field 'rl_amountLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AdminFeeAdapter.ViewHolder target = this.target;
    // The target is dropped before its fields are cleared, so a second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_paymentHeaderText = null;
    target.tv_amountText = null;
    target.rl_amountLayout = null;
  }
}
