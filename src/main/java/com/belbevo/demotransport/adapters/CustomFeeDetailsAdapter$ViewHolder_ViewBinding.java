/*
 * Connects the five text fields of a fee row holder to views in its inflated layout and can clear
 * them once. Each lookup requires the id to exist and hold a TextView, otherwise construction
 * fails. unbind() nulls the same fields and throws if it is called again.
 */
package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CustomFeeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); that is how a repeated call is caught.
   */
  private CustomFeeDetailsAdapter.ViewHolder target;

  @UiThread
  public CustomFeeDetailsAdapter$ViewHolder_ViewBinding(CustomFeeDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted text names the field in the failure message if the view is missing.
    target.tv_feeComponentName = Utils.findRequiredViewAsType(source, R.id.tv_feeComponentName, "field 'tv_feeComponentName'", TextView.class);
    target.tv_totalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tv_totalFee'", TextView.class);
    target.tv_totalPaidFee = Utils.findRequiredViewAsType(source, R.id.tv_totalPaidFee, "field 'tv_totalPaidFee'", TextView.class);
    target.tv_payableFee = Utils.findRequiredViewAsType(source, R.id.tv_payableFee, "field 'tv_payableFee'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomFeeDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feeComponentName = null;
    target.tv_totalFee = null;
    target.tv_totalPaidFee = null;
    target.tv_payableFee = null;
    target.tv_date = null;
  }
}
