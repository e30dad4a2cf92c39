/*
 * Connects NewSmsFragment's annotated fields to views in its inflated layout, and connects three
 * buttons to SendSms, SendMe and saveButton. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. unbind reverses all of this by nulling the fields and
 * removing the listeners.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class NewSmsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it so that a second call throws IllegalStateException.
     */
    private NewSmsFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View sendSmsView;
    private View sendMeView;
    private View saveNextView;

    /**
     * Touches views, so it must run on the main thread; ButterKnife.bind in onCreateView creates
     * it. Each description string names the field or method in the error raised when a view is
     * absent.
     */
    @UiThread
    public NewSmsFragment_ViewBinding(final NewSmsFragment target, View source) {
        this.target = target;

        View view;
        target.rl_typeMsg = Utils.findRequiredViewAsType(source, R.id.rl_typeMsg, "field 'rl_typeMsg'", RelativeLayout.class);
        target.tv_typesms = Utils.findRequiredViewAsType(source, R.id.tv_typesms, "field 'tv_typesms'", TextView.class);
        target.et_typeSms = Utils.findRequiredViewAsType(source, R.id.et_typeSms, "field 'et_typeSms'", EditText.class);
        target.rl_mainLayoutSms = Utils.findRequiredViewAsType(source, R.id.rl_mainLayoutSms, "field 'rl_mainLayoutSms'", RelativeLayout.class);
        target.rl_forStudent = Utils.findRequiredViewAsType(source, R.id.rl_forStudent, "field 'rl_forStudent'", RelativeLayout.class);
        target.tv_selectClass = Utils.findRequiredViewAsType(source, R.id.tv_selectClass, "field 'tv_selectClass'", TextView.class);
        target.multiSpinnerClass = Utils.findRequiredViewAsType(source, R.id.multiSpinnerClass, "field 'multiSpinnerClass'", MultiSelectionSpinner.class);
        target.tv_spinner_dropdown_studentClass = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_studentClass, "field 'tv_spinner_dropdown_studentClass'", TextView.class);
        target.rl_forStaff = Utils.findRequiredViewAsType(source, R.id.rl_forStaff, "field 'rl_forStaff'", RelativeLayout.class);
        target.tv_selectDepartment = Utils.findRequiredViewAsType(source, R.id.tv_selectDepartment, "field 'tv_selectDepartment'", TextView.class);
        target.multiSpinnerDepartment = Utils.findRequiredViewAsType(source, R.id.multiSpinnerDepartment, "field 'multiSpinnerDepartment'", MultiSelectionSpinner.class);
        target.tv_spinner_dropdown_department = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_department, "field 'tv_spinner_dropdown_department'", TextView.class);
        target.tv_selectStaff = Utils.findRequiredViewAsType(source, R.id.tv_selectStaff, "field 'tv_selectStaff'", TextView.class);
        target.multiSpinnerStaff = Utils.findRequiredViewAsType(source, R.id.multiSpinnerStaff, "field 'multiSpinnerStaff'", MultiSelectionSpinner.class);
        target.tv_spinner_dropdown_staff = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_staff, "field 'tv_spinner_dropdown_staff'", TextView.class);
        target.rl_btnLayout = Utils.findRequiredViewAsType(source, R.id.rl_btnLayout, "field 'rl_btnLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_sendSms, "field 'btn_sendSms' and method 'SendSms'");
        target.btn_sendSms = Utils.castView(view, R.id.btn_sendSms, "field 'btn_sendSms'", Button.class);
        sendSmsView = view;
        // Ignores repeated clicks until the main thread has run its queued re-enable step, so a
        // quick double tap does not call SendSms twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SendSms();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sendMe, "field 'btn_sendMe' and method 'SendMe'");
        target.btn_sendMe = Utils.castView(view, R.id.btn_sendMe, "field 'btn_sendMe'", Button.class);
        sendMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.SendMe();
            }
        });
        // Only a listener is attached here, because the fragment has no field for the save button.
        view = Utils.findRequiredView(source, R.id.btn_saveNext, "method 'saveButton'");
        saveNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.saveButton();
            }
        });
    }

    /**
     * Nulls every bound view field so the fragment no longer holds the old view tree, then
     * detaches the three listeners.
     */
    @Override
    public void unbind() {
        NewSmsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_typeMsg = null;
        target.tv_typesms = null;
        target.et_typeSms = null;
        target.rl_mainLayoutSms = null;
        target.rl_forStudent = null;
        target.tv_selectClass = null;
        target.multiSpinnerClass = null;
        target.tv_spinner_dropdown_studentClass = null;
        target.rl_forStaff = null;
        target.tv_selectDepartment = null;
        target.multiSpinnerDepartment = null;
        target.tv_spinner_dropdown_department = null;
        target.tv_selectStaff = null;
        target.multiSpinnerStaff = null;
        target.tv_spinner_dropdown_staff = null;
        target.rl_btnLayout = null;
        target.btn_sendSms = null;
        target.btn_sendMe = null;

        sendSmsView.setOnClickListener(null);
        sendSmsView = null;
        sendMeView.setOnClickListener(null);
        sendMeView = null;
        saveNextView.setOnClickListener(null);
        saveNextView = null;
    }
}
