/*
 * Binds SchoolCodeActivity's code field, thank-you text and proceed button from the inflated
 * layout, and routes button clicks to proceed() through a debouncing listener. The required
 * lookups throw if an id is missing or has the wrong view type.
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

/**
 * Class Purpose: Implementation of ButterKnife for binding views and their action listener, with {@link SchoolCodeActivity}.
 */
public class SchoolCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SchoolCodeActivity target;

    /**
     * Keeps a reference to the button whose click listener this binding installs.
     */
    private View proceedButtonView;

    @UiThread
    public SchoolCodeActivity_ViewBinding(final SchoolCodeActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.etSchoolCode = Utils.findRequiredViewAsType(source, R.id.etSchoolCode, "field 'etSchoolCode'", EditText.class);
        target.text_thanku = Utils.findRequiredViewAsType(source, R.id.text_thanku, "field 'text_thanku'", TextView.class);
        // A single lookup serves both the field and the click method, and the description string
        // names both for the error message.
        view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'proceed'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", Button.class);
        proceedButtonView = view;
        // The debouncing listener drops a rapid second tap, so proceed() does not start two
        // lookups at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proceed();
            }
        });
    }
}
