/*
 * Connects one installment row's views to its holder. The constructor finds each required child
 * view by id in the inflated row and stores it on the holder, and unbind later releases them. The
 * row must come from a layout that contains all four ids.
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

public class PaymentFeeInstallmentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as cleared.
   */
  private PaymentFeeInstallmentsAdapter.ViewHolder target;

  @UiThread
  public PaymentFeeInstallmentsAdapter$ViewHolder_ViewBinding(PaymentFeeInstallmentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelectInstallment = Utils.findRequiredViewAsType(source, R.id.ivSelectInstallment, "field 'ivSelectInstallment'", ImageView.class);
    target.tvInstallmentDate = Utils.findRequiredViewAsType(source, R.id.tvInstallmentDate, "field 'tvInstallmentDate'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFeeInstallmentsAdapter.ViewHolder target = this.target;
    // A second unbind call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectInstallment = null;
    target.tvInstallmentDate = null;
    target.tvAmount = null;
    target.rl_main = null;
  }
}
