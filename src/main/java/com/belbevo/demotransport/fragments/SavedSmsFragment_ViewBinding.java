/*
 * Binds each annotated view field of SavedSmsFragment to the view with the same id in an inflated
 * layout, and routes taps on the two buttons to SendSms and SendMe. The constructor looks up every
 * view by id and keeps the two button views so unbind can detach their listeners. unbind clears
 * every bound field and works once; a second call throws.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class SavedSmsFragment_ViewBinding implements Unbinder {
	/**
	 * Held until unbind; null marks the bindings as cleared.
	 */
	private SavedSmsFragment target;

	/**
	 * The button views are kept apart from the fragment's fields so unbind can still remove their
	 * listeners after nulling those fields.
	 */
	private View viewSendSms;
	private View viewSendMe;

	@UiThread
	public SavedSmsFragment_ViewBinding(final SavedSmsFragment target, View source) {
		this.target = target;

		// ButterKnife's required lookup throws if the id is missing or the view has the wrong
		// type, and the quoted field name appears in that error.
		target.tv_selectSms = Utils.findRequiredViewAsType(source, R.id.tv_selectSms, "field 'tv_selectSms'", TextView.class);
		target.tv_spinner_select_sms = Utils.findRequiredViewAsType(source, R.id.tv_spinner_select_sms, "field 'tv_spinner_select_sms'", TextView.class);
		target.select_sms_spinner = Utils.findRequiredViewAsType(source, R.id.select_sms_spinner, "field 'select_sms_spinner'", Spinner.class);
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
		// Each button is first looked up as a plain View so the click listener can be attached to
		// it, then cast for the typed field.
		viewSendSms = Utils.findRequiredView(source, R.id.btn_sendSms, "field 'btn_sendSms' and method 'SendSms'");
		target.btn_sendSms = Utils.castView(viewSendSms, R.id.btn_sendSms, "field 'btn_sendSms'", Button.class);
		// ButterKnife's debouncing listener drops a repeat tap that comes in while a click is
		// still being handled, then calls SendSms.
		viewSendSms.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.SendSms();
			}
		});
		viewSendMe = Utils.findRequiredView(source, R.id.btn_sendMe, "field 'btn_sendMe' and method 'SendMe'");
		target.btn_sendMe = Utils.castView(viewSendMe, R.id.btn_sendMe, "field 'btn_sendMe'", Button.class);
		// Same pattern as the send button, routing taps to SendMe.
		viewSendMe.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.SendMe();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SavedSmsFragment target = this.target;
		// A cleared target means unbind already ran, so a repeat call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields ensures any later unbind call stops at the check
		// above.
		this.target = null;

		target.tv_selectSms = null;
		target.tv_spinner_select_sms = null;
		target.select_sms_spinner = null;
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
		target.btn_sendSms = null;
		target.btn_sendMe = null;

		// Removing the listeners drops the anonymous listeners, which hold the fragment, from the
		// views.
		viewSendSms.setOnClickListener(null);
		viewSendSms = null;
		viewSendMe.setOnClickListener(null);
		viewSendMe = null;
	}
}
