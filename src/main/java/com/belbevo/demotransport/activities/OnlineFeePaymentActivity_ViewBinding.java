/*
 * Binds OnlineFeePaymentActivity's view fields. The constructor looks up each view by id and
 * assigns it to the matching field of the target. A missing view or one of the wrong type fails
 * with a message naming that field. The disclaimer text and the proceed button also get debounced
 * click listeners that call onDisclaimerClick and onProceedClick. unbind undoes all of this in
 * reverse: it clears the fields and listeners, then calls the base unbind, and a second call
 * throws.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Binds the views and the two click handlers of OnlineFeePaymentActivity by the ids its fields
 * name.
 */
public class OnlineFeePaymentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OnlineFeePaymentActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View disclaimerView;

  private View proceedView;

  @UiThread
  public OnlineFeePaymentActivity_ViewBinding(final OnlineFeePaymentActivity target, View source) {
    // The base class binds its own views first.
    super(target, source);

    this.target = target;

    View view;
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.tvAdvanceAmount = Utils.findRequiredViewAsType(source, R.id.tvAdvanceAmount, "field 'tvAdvanceAmount'", TextView.class);
    target.tvAdvanceAmountData = Utils.findRequiredViewAsType(source, R.id.tvAdvanceAmountData, "field 'tvAdvanceAmountData'", TextView.class);
    target.rvFeeInstallment = Utils.findRequiredViewAsType(source, R.id.rvFeeInstallment, "field 'rvFeeInstallment'", RecyclerView.class);
    target.tv_noDataInstallment = Utils.findRequiredViewAsType(source, R.id.tv_noDataInstallment, "field 'tv_noDataInstallment'", TextView.class);
    target.tvFeeInstallment = Utils.findRequiredViewAsType(source, R.id.tvFeeInstallment, "field 'tvFeeInstallment'", TextView.class);
    target.rvFineInfo = Utils.findRequiredViewAsType(source, R.id.rvFineInfo, "field 'rvFineInfo'", RecyclerView.class);
    target.tv_noDataFeeInfo = Utils.findRequiredViewAsType(source, R.id.tv_noDataFeeInfo, "field 'tv_noDataFeeInfo'", TextView.class);
    target.tvFeeInfo = Utils.findRequiredViewAsType(source, R.id.tvFeeInfo, "field 'tvFeeInfo'", TextView.class);
    target.ll_fineLayout = Utils.findRequiredViewAsType(source, R.id.ll_fineLayout, "field 'll_fineLayout'", LinearLayout.class);
    target.llFineData = Utils.findRequiredViewAsType(source, R.id.llFineData, "field 'llFineData'", LinearLayout.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
    target.tvTotalAmountData = Utils.findRequiredViewAsType(source, R.id.tvTotalAmountData, "field 'tvTotalAmountData'", TextView.class);
    target.tvDisclaimer = Utils.findRequiredViewAsType(source, R.id.tvDisclaimer, "field 'tvDisclaimer'", TextView.class);
    // Looked up as a plain view first, because the same view serves as both the field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.tvDisclaimerData, "field 'tvDisclaimerData' and method 'onDisclaimerClick'");
    target.tvDisclaimerData = Utils.castView(view, R.id.tvDisclaimerData, "field 'tvDisclaimerData'", TextView.class);
    disclaimerView = view;
    // The debouncing listener ignores a click that follows too quickly after the last one handled,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDisclaimerClick();
      }
    });
    target.rbAgree = Utils.findRequiredViewAsType(source, R.id.rbAgree, "field 'rbAgree'", RadioButton.class);
    target.rbDisAgree = Utils.findRequiredViewAsType(source, R.id.rbDisAgree, "field 'rbDisAgree'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onProceedClick'");
    target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
    proceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    OnlineFeePaymentActivity target = this.target;
    // Calling unbind twice throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_powered = null;
    target.tvAdvanceAmount = null;
    target.tvAdvanceAmountData = null;
    target.rvFeeInstallment = null;
    target.tv_noDataInstallment = null;
    target.tvFeeInstallment = null;
    target.rvFineInfo = null;
    target.tv_noDataFeeInfo = null;
    target.tvFeeInfo = null;
    target.ll_fineLayout = null;
    target.llFineData = null;
    target.tvTotalAmount = null;
    target.tvTotalAmountData = null;
    target.tvDisclaimer = null;
    target.tvDisclaimerData = null;
    target.rbAgree = null;
    target.rbDisAgree = null;
    target.btnProceed = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // them.
    disclaimerView.setOnClickListener(null);
    disclaimerView = null;
    proceedView.setOnClickListener(null);
    proceedView = null;

    // The base bindings are cleared last, in reverse of the constructor's order.
    super.unbind();
  }
}
