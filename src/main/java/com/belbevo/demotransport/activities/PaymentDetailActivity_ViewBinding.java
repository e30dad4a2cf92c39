/*
 * Binds the payment-detail screen's views to a PaymentDetailActivity's fields and sends taps on
 * the proceed button to its onProceedClick. The constructor lets BaseActivity_ViewBinding bind the
 * shared views first, then looks up each text and edit view by id, and finally wires the button.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class PaymentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity being bound, kept so the click listener can reach it.
     */
    private PaymentDetailActivity target;

    /**
     * The proceed button view that carries the click listener, held after wiring.
     */
    private View proceedView;

    @UiThread
    public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View view) {
        // The superclass binding runs first, so the base activity's views are filled before this
        // screen's own fields.
        super(target, view);
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field in the quoted description
        // when the id is absent or the view has another type, so a layout change fails here at
        // bind time.
        target.tvTransectionNo = Utils.findRequiredViewAsType(view, R.id.tvTransectionNo, "field 'tvTransectionNo'", TextView.class);
        target.tvMobileNo      = Utils.findRequiredViewAsType(view, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
        target.tvBillingAddress      = Utils.findRequiredViewAsType(view, R.id.tvBillingAddress, "field 'tvBillingAddress'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvPin   = Utils.findRequiredViewAsType(view, R.id.tvPin, "field 'tvPin'", TextView.class);
        target.tvName  = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(view, R.id.tvState, "field 'tvState'", TextView.class);
        target.etMobNo         = Utils.findRequiredViewAsType(view, R.id.etMobNo, "field 'etMobNo'", EditText.class);
        target.etBillingAddress       = Utils.findRequiredViewAsType(view, R.id.etBillingAddress, "field 'etBillingAddress'", EditText.class);
        target.etCity          = Utils.findRequiredViewAsType(view, R.id.etCity, "field 'etCity'", EditText.class);
        target.etPinCode          = Utils.findRequiredViewAsType(view, R.id.etPinCode, "field 'etPinCode'", EditText.class);
        target.etName          = Utils.findRequiredViewAsType(view, R.id.etName, "field 'etName'", EditText.class);
        target.etEmailId          = Utils.findRequiredViewAsType(view, R.id.etEmailId, "field 'etEmailId'", EditText.class);
        target.etState          =  Utils.findRequiredViewAsType(view, R.id.etState, "field 'etState'", EditText.class);

        // Looked up once as a plain View, so the same instance is cast into the field and also
        // carries the listener; the description names both uses.
        view = Utils.findRequiredView(view, R.id.btnProceed, "field 'btnProceed' and method 'onProceedClick'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        proceedView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched, so a quick double tap calls onProceedClick once.
        proceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onProceedClick();
            }
        });
    }
}
