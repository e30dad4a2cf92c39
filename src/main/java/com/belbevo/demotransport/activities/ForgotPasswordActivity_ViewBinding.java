/*
 * Binds ForgotPasswordActivity's labels, spinner, inputs and send button by id into its fields.
 * Clicks on the send button are routed to getForgotPassApi.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * Extends the base binding, so the base class binds the views it shares before this constructor
 * binds the rest.
 */
public class ForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotPasswordActivity target;

  private View btn_send;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view is of another type.
    target.tvUserType = Utils.findRequiredViewAsType(source, R.id.tvUserType, "field 'tvUserType'", TextView.class);
    target.tvAdmissionnNo = Utils.findRequiredViewAsType(source, R.id.tvAdmissionnNo, "field 'tvAdmissionnNo'", TextView.class);
    target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    target.spUserType = Utils.findRequiredViewAsType(source, R.id.spUserType, "field 'spUserType'", Spinner.class);
    target.etAdmissionNo = Utils.findRequiredViewAsType(source, R.id.etAdmissionNo, "field 'etAdmissionNo'", EditText.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.etMobileNo, "field 'etMobileNo'", EditText.class);
    View view;
    // The button is found once and used both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'getForgotPassApi'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btn_send = view;
    // Debounced, so a quick double tap sends one request rather than two.
    btn_send.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getForgotPassApi();
      }
    });
  }
}
