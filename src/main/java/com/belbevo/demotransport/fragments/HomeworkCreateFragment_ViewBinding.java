/*
 * Connects a HomeworkCreateFragment to its inflated layout. The constructor finds each required
 * view in the source view by resource id and casts it to the expected widget class. It stores the
 * results in the fragment's fields and attaches debounced click listeners that forward taps on the
 * date, deadline date, attachment and submit views to the fragment's handler methods. The four
 * clickable views are also kept in this object's own fields, and unbind clears only the target
 * reference.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class HomeworkCreateFragment_ViewBinding implements Unbinder {
    private HomeworkCreateFragment target;

    /**
     * These four fields hold the views that received click listeners in the constructor; unbind
     * does not clear them.
     */
    private View submitView;

    private View dateView;

    private View deadlineDateView;

    private View attachView;

    @UiThread
    public HomeworkCreateFragment_ViewBinding(final HomeworkCreateFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class, naming the quoted field, so the layout must contain every id bound here.
        target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
        target.tv_section = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'tv_section'", TextView.class);
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_assignment = Utils.findRequiredViewAsType(source, R.id.tv_assignment, "field 'tv_assignment'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // tv_date needs both a field and a click handler, so it is found once as a plain View,
        // then cast for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectDate'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        dateView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
        // selectDate only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDate();
            }
        });
        target.tv_duedate_text = Utils.findRequiredViewAsType(source, R.id.tv_duedate_text, "field 'tv_duedate_text'", TextView.class);
        target.tv_date_text = Utils.findRequiredViewAsType(source, R.id.tv_date_text, "field 'tv_date_text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_deadlineDate, "field 'tv_deadlineDate' and method 'selectDeadlineDate'");
        target.tv_deadlineDate = Utils.castView(view, R.id.tv_deadlineDate, "field 'tv_deadlineDate'", TextView.class);
        deadlineDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDeadlineDate();
            }
        });
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_attach, "field 'tv_attach' and method 'selectAttachment'");
        target.tv_attach = Utils.castView(view, R.id.tv_attach, "field 'tv_attach'", TextView.class);
        attachView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectAttachment();
            }
        });
        target.sp_class = Utils.findRequiredViewAsType(source, R.id.sp_class, "field 'sp_class'", Spinner.class);
        // The layout must declare sp_section and sp_subject as MultiSelectionSpinner, not a plain
        // Spinner, or the cast fails when binding.
        target.sp_section = Utils.findRequiredViewAsType(source, R.id.sp_section, "field 'sp_section'", MultiSelectionSpinner.class);
        target.sp_subject = Utils.findRequiredViewAsType(source, R.id.sp_subject, "field 'sp_subject'", MultiSelectionSpinner.class);
        target.sp_assignmentType = Utils.findRequiredViewAsType(source, R.id.sp_assignmentType, "field 'sp_assignmentType'", Spinner.class);
        target.et_assignmentName = Utils.findRequiredViewAsType(source, R.id.et_assignmentName, "field 'et_assignmentName'", EditText.class);
        target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
        target.iv_attach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
        // btn_submit is bound only for its click handler; no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // The views already assigned into the fragment's fields and the listeners set above stay
        // in place.
        target = null;
    }
}
