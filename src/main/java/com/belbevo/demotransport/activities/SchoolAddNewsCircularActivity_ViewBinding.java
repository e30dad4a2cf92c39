/*
 * Binds SchoolAddNewsCircularActivity's annotated views and connects three of them to its click
 * methods: tvAttachment to onAttachmentClick, tvSelectDate to onDateClick and btnSubmit to
 * onSubmitClick. Each clickable view is looked up once, cast into the target's field, kept in a
 * field of this binding, and given a debouncing listener.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SchoolAddNewsCircularActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SchoolAddNewsCircularActivity target;
    /**
     * These hold the clickable views in the binding's own fields, apart from the target's fields.
     */
    private View viewTvAttachment;
    private View viewTvSelectDate;
    private View viewBtnSubmit;

    @UiThread
    public SchoolAddNewsCircularActivity_ViewBinding(final SchoolAddNewsCircularActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for each clickable view in turn. The error text names both the field and the
        // method, so a missing id reports everything that depends on it.
        View view;
        target.tvSubjectOrNews = Utils.findRequiredViewAsType(source, R.id.tvSubjectOrNews, "field 'tvSubjectOrNews'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        // The view is found first and then cast, so one lookup serves both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.tvAttachment, "field 'tvAttachment' and method 'onAttachmentClick'");
        target.tvAttachment = Utils.castView(view, R.id.tvAttachment, "field 'tvAttachment'", TextView.class);
        viewTvAttachment = view;
        // ButterKnife's DebouncingOnClickListener ignores rapid repeated taps, so a quick double
        // tap calls onAttachmentClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachmentClick();
            }
        });
        target.etSubject = Utils.findRequiredViewAsType(source, R.id.etSubject, "field 'etSubject'", EditText.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSelectDate, "field 'tvSelectDate' and method 'onDateClick'");
        target.tvSelectDate = Utils.castView(view, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
        viewTvSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        // Debouncing matters most here, where a double tap could otherwise open two confirm
        // dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // A required lookup: a missing or wrongly typed iv_attach throws during binding.
        target.iv_attach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
    }
}
