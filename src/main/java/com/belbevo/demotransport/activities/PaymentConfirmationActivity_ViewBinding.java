/*
 * Connects the activity's annotated fields and click handlers to views in its inflated layout. The
 * constructor looks up each required view by id and assigns it to the matching field on the
 * target. For the receipt text and the OK button, it also installs listeners that forward taps to
 * onReceiptClick and onOkClick.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class PaymentConfirmationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled. The two views below are the ones that receive click
   * listeners.
   */
  private PaymentConfirmationActivity target;

  private View receiptView;

  private View okButtonView;

  @UiThread
  public PaymentConfirmationActivity_ViewBinding(final PaymentConfirmationActivity target,
      View source) {
    // The superclass binding runs first and covers the views that BaseActivity binds.
    super(target, source);

    this.target = target;

    View view;
    // Throws, naming the quoted field, when the id is missing from the layout or the view has a
    // different type. Layout mismatches therefore fail as soon as ButterKnife.bind runs.
    target.tvPaymentStatus = Utils.findRequiredViewAsType(source, R.id.tvPaymentStatus, "field 'tvPaymentStatus'", TextView.class);
    target.tvTransectionNo = Utils.findRequiredViewAsType(source, R.id.tvTransectionNo, "field 'tvTransectionNo'", TextView.class);
    target.tvTransectionNoData = Utils.findRequiredViewAsType(source, R.id.tvTransectionNoData, "field 'tvTransectionNoData'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAmountData = Utils.findRequiredViewAsType(source, R.id.tvAmountData, "field 'tvAmountData'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tvDateTime, "field 'tvDateTime'", TextView.class);
    target.tvDateTimeData = Utils.findRequiredViewAsType(source, R.id.tvDateTimeData, "field 'tvDateTimeData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReceipt, "field 'tvReceipt' and method 'onReceiptClick'");
    target.tvReceipt = Utils.castView(view, R.id.tvReceipt, "field 'tvReceipt'", TextView.class);
    receiptView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap opens the receipt once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onReceiptClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onOkClick'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick();
      }
    });
  }
}
