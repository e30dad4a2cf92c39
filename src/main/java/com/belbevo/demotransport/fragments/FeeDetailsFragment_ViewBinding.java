/*
 * Connects FeeDetailsFragment's fields to the views in the inflated layout and clears them again.
 * The constructor looks up each required view by id and type, and throws if one is missing or has
 * the wrong type. unbind sets every bound field back to null, so the fragment no longer holds the
 * views. Unlike the two other bindings in this package, it sets no click listener, so unbind has
 * only fields to clear.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class FeeDetailsFragment_ViewBinding implements Unbinder {
  private FeeDetailsFragment target;

  @UiThread
  public FeeDetailsFragment_ViewBinding(FeeDetailsFragment target, View source) {
    this.target = target;

    target.tv_installmentName = Utils.findRequiredViewAsType(source, R.id.tv_installmentName, "field 'tv_installmentName'", TextView.class);
    target.tv_totalFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_totalFeeAmount, "field 'tv_totalFeeAmount'", TextView.class);
    target.tv_totalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tv_totalFee'", TextView.class);
    target.tv_paidFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_paidFeeAmount, "field 'tv_paidFeeAmount'", TextView.class);
    target.tv_paidFee = Utils.findRequiredViewAsType(source, R.id.tv_paidFee, "field 'tv_paidFee'", TextView.class);
    target.tv_dueFeeAmount = Utils.findRequiredViewAsType(source, R.id.tv_dueFeeAmount, "field 'tv_dueFeeAmount'", TextView.class);
    target.tv_dueFee = Utils.findRequiredViewAsType(source, R.id.tv_dueFee, "field 'tv_dueFee'", TextView.class);
    target.tv_lateFineAmount = Utils.findRequiredViewAsType(source, R.id.tv_lateFineAmount, "field 'tv_lateFineAmount'", TextView.class);
    target.tv_prevPending = Utils.findRequiredViewAsType(source, R.id.tv_prevPending, "field 'tv_prevPending'", TextView.class);
    // Only the view is bound here; FeeDetailsFragment sets its adapter and layout manager in
    // initRecycler.
    target.feeDetailsRecycler = Utils.findRequiredViewAsType(source, R.id.feeDetailsRecycler, "field 'feeDetailsRecycler'", RecyclerView.class);
    target.ll_prevPendinglayout = Utils.findRequiredViewAsType(source, R.id.ll_prevPendinglayout, "field 'll_prevPendinglayout'", LinearLayout.class);
    target.lateFinelayout = Utils.findRequiredViewAsType(source, R.id.lateFinelayout, "field 'lateFinelayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeDetailsFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, touching any of these fields in the fragment gives null until it is bound again.
    target.tv_installmentName = null;
    target.tv_totalFeeAmount = null;
    target.tv_totalFee = null;
    target.tv_paidFeeAmount = null;
    target.tv_paidFee = null;
    target.tv_dueFeeAmount = null;
    target.tv_dueFee = null;
    target.tv_lateFineAmount = null;
    target.tv_prevPending = null;
    target.feeDetailsRecycler = null;
    target.ll_prevPendinglayout = null;
    target.lateFinelayout = null;
  }
}
