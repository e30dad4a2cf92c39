package com.belbevo.demotransport.adapters;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Looks up each ViewHolder field by view id and assigns it; a missing id fails naming its field.
 */
public class CustomFeeDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomFeeDetailsAdapter.ViewHolder target;

  @UiThread
  public CustomFeeDetailsAdapter$ViewHolder_ViewBinding(CustomFeeDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_feeComponentName = Utils.b(source, R.id.tv_feeComponentName, "field 'tv_feeComponentName'", TextView.class);
    target.tv_totalFee = Utils.b(source, R.id.tv_totalFee, "field 'tv_totalFee'", TextView.class);
    target.tv_totalPaidFee = Utils.b(source, R.id.tv_totalPaidFee, "field 'tv_totalPaidFee'", TextView.class);
    target.tv_payableFee = Utils.b(source, R.id.tv_payableFee, "field 'tv_payableFee'", TextView.class);
    target.tv_date = Utils.b(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }
}
