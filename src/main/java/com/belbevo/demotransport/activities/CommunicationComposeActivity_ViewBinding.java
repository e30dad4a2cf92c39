/*
 * Fills CommunicationComposeActivity's bound views from the inflated layout and hooks two click
 * handlers: the attach text calls attachMediaFile and the send button calls sendMessage. Plain
 * fields are looked up and cast in one step. Each view that also takes a click is found first,
 * cast into its field, kept in a private field and then given a debouncing listener. The base
 * binding runs first, so fields declared by BaseActivity are filled before these.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class CommunicationComposeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CommunicationComposeActivity target;

    /**
     * Holds the attach view that carries the click listener, apart from the typed tv_attach field
     * on the activity.
     */
    private View viewAttach;

    /**
     * Holds the send button view that carries the sendMessage listener.
     */
    private View viewSend;

    @UiThread
    public CommunicationComposeActivity_ViewBinding(CommunicationComposeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tv_to = Utils.findRequiredViewAsType(source, R.id.tv_to, "field 'tv_to'", TextView.class);
        target.tv_class_with_section = Utils.findRequiredViewAsType(source, R.id.tv_class_with_section, "field 'tv_class_with_section'", TextView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_communicationType = Utils.findRequiredViewAsType(source, R.id.tv_communicationType, "field 'tv_communicationType'", TextView.class);
        // Looked up as a plain View so it can be cast into tv_attach and also take the listener.
        // The description names both the field and the method for the error thrown when the id is
        // missing.
        View view = Utils.findRequiredView(source, R.id.tv_attach, "field 'tv_attach' and method 'attachMediaFile'");
        target.tv_attach = Utils.castView(view, R.id.tv_attach, "field 'tv_attach'", TextView.class);
        viewAttach = view;
        // ButterKnife's debouncing listener ignores clicks that follow too closely after one it
        // has just passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.attachMediaFile();
            }
        });
        target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
        target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
        target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
        target.sp_senderType = Utils.findRequiredViewAsType(source, R.id.sp_senderType, "field 'sp_senderType'", Spinner.class);
        target.sp_communicationType = Utils.findRequiredViewAsType(source, R.id.sp_communicationType, "field 'sp_communicationType'", Spinner.class);
        // The three multi-selection pickers are cast to the app's MultiSelectionSpinner, so these
        // ids must refer to that class in the layout or the lookup throws.
        target.sp_teacher_name = Utils.findRequiredViewAsType(source, R.id.sp_teacher_name, "field 'sp_teacher_name'", MultiSelectionSpinner.class);
        target.sp_class_with_section = Utils.findRequiredViewAsType(source, R.id.sp_class_with_section, "field 'sp_class_with_section'", MultiSelectionSpinner.class);
        target.sp_student_name = Utils.findRequiredViewAsType(source, R.id.sp_student_name, "field 'sp_student_name'", MultiSelectionSpinner.class);
        target.et_subject = Utils.findRequiredViewAsType(source, R.id.et_subject, "field 'et_subject'", EditText.class);
        target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
        target.iv_attach = Utils.findRequiredViewAsType(source, R.id.iv_attach, "field 'iv_attach'", ImageView.class);
        // The same local is reused for the send button; viewAttach already keeps the attach view.
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'sendMessage'");
        target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
        viewSend = view;
        // Debounced the same way as the attach view before calling sendMessage.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.sendMessage();
            }
        });
        // The five group containers are bound as LinearLayout, so each of these ids must be a
        // LinearLayout in the layout or the cast fails.
        target.ll_subject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'll_subject'", LinearLayout.class);
        target.ll_communication_type = Utils.findRequiredViewAsType(source, R.id.ll_communication_type, "field 'll_communication_type'", LinearLayout.class);
        target.ll_student_name = Utils.findRequiredViewAsType(source, R.id.ll_student_name, "field 'll_student_name'", LinearLayout.class);
        target.ll_class = Utils.findRequiredViewAsType(source, R.id.ll_class, "field 'll_class'", LinearLayout.class);
        target.ll_teacher_name = Utils.findRequiredViewAsType(source, R.id.ll_teacher_name, "field 'll_teacher_name'", LinearLayout.class);
    }
}
