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
    private PaymentDetailActivity target;

    private View proceedView;

    @UiThread
    public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View view) {
        super(target, view);
        this.target = target;

        target.tvTransectionNo = Utils.b(view, R.id.tvTransectionNo, "field 'tvTransectionNo'", TextView.class);
        target.tvMobileNo      = Utils.b(view, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
        target.tvBillingAddress      = Utils.b(view, R.id.tvBillingAddress, "field 'tvBillingAddress'", TextView.class);
        target.tvCity = Utils.b(view, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvPin   = Utils.b(view, R.id.tvPin, "field 'tvPin'", TextView.class);
        target.tvName  = Utils.b(view, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.b(view, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvState = Utils.b(view, R.id.tvState, "field 'tvState'", TextView.class);
        target.etMobNo         = Utils.b(view, R.id.etMobNo, "field 'etMobNo'", EditText.class);
        target.etBillingAddress       = Utils.b(view, R.id.etBillingAddress, "field 'etBillingAddress'", EditText.class);
        target.etCity          = Utils.b(view, R.id.etCity, "field 'etCity'", EditText.class);
        target.etPinCode          = Utils.b(view, R.id.etPinCode, "field 'etPinCode'", EditText.class);
        target.etName          = Utils.b(view, R.id.etName, "field 'etName'", EditText.class);
        target.etEmailId          = Utils.b(view, R.id.etEmailId, "field 'etEmailId'", EditText.class);
        target.etState          =  Utils.b(view, R.id.etState, "field 'etState'", EditText.class);

        view = Utils.findRequiredView(view, R.id.btnProceed, "field 'btnProceed' and method 'onProceedClick'");
        target.btnProceed = Utils.c(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        proceedView = view;
        proceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void a(View view) {
                target.onProceedClick();
            }
        });
    }
}
