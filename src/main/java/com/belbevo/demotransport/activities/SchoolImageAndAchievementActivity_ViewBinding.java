/*
 * Binds the eleven views of SchoolImageAndAchievementActivity from the inflated layout. Three of
 * them, the attachment text, the date text and the submit button, also get debounced click
 * listeners that call onAttachmentClick, onDateClick and onSubmitClick. The required lookups throw
 * if an id is missing or has the wrong view type. The three clickable views are kept in their own
 * fields next to the target.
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

/**
 * Class Purpose: Implementation of ButterKnife for binding views and their action listener, with {@link SchoolImageAndAchievementActivity}.
 */
public class SchoolImageAndAchievementActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SchoolImageAndAchievementActivity target;

    /**
     * Each view that receives a click listener is kept in its own field; the plain bound views are
     * not.
     */
    private View attachmentView;
    private View selectDateView;
    private View submitButtonView;

    @UiThread
    public SchoolImageAndAchievementActivity_ViewBinding(final SchoolImageAndAchievementActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
        // The local view variable is reused for each clickable view, so each listener must be
        // attached before the variable is reassigned to the next lookup.
        view = Utils.findRequiredView(source, R.id.tvAttachment, "field 'tvAttachment' and method 'onAttachmentClick'");
        target.tvAttachment = Utils.castView(view, R.id.tvAttachment, "field 'tvAttachment'", TextView.class);
        attachmentView = view;
        // The listener calls the package-private onAttachmentClick, which is reachable because the
        // binding class is in the same package as the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachmentClick();
            }
        });
        target.tvSequence = Utils.findRequiredViewAsType(source, R.id.tvSequence, "field 'tvSequence'", TextView.class);
        target.etDescription = Utils.findRequiredViewAsType(source, R.id.etDescription, "field 'etDescription'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvSelectDate, "field 'tvSelectDate' and method 'onDateClick'");
        target.tvSelectDate = Utils.castView(view, R.id.tvSelectDate, "field 'tvSelectDate'", TextView.class);
        selectDateView = view;
        // Debouncing keeps a quick double tap from opening two date pickers at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmitClick'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        submitButtonView = view;
        // Debouncing here keeps a double tap from opening two confirmation dialogs and so sending
        // two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // The remaining fields are plain typed lookups with no listeners.
        target.iv_attach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        target.etSequence = Utils.findRequiredViewAsType(source, R.id.etSequence, "field 'etSequence'", EditText.class);
    }
}
