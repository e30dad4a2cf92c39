/*
 * Binds AdminStudentAttendanceActivity's views from the inflated layout and wires the date button
 * to selectDate, after the base activity's binding has run in the super constructor. Each lookup
 * fails with an error naming the field when its view is absent or has the wrong type.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminStudentAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AdminStudentAttendanceActivity target;

	/**
	 * The date button's view, held by the binding once its click listener is set.
	 */
	private View dateDialogButtonView;

	@UiThread
	public AdminStudentAttendanceActivity_ViewBinding(AdminStudentAttendanceActivity target,
			View source) {
		super(target, source);

		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
		target.tv_totalStuCount = Utils.findRequiredViewAsType(source, R.id.tv_totalStuCount, "field 'tv_totalStuCount'", TextView.class);
		target.tv_totalStd = Utils.findRequiredViewAsType(source, R.id.tv_totalStd, "field 'tv_totalStd'", TextView.class);
		target.tv_date_val = Utils.findRequiredViewAsType(source, R.id.tv_date_val, "field 'tv_date_val'", TextView.class);
		target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
		// The button is found once and used for both the field and the listener, so the error
		// message names both the field and the selectDate method.
		View view = Utils.findRequiredView(source, R.id.btn_dateDialogButton, "field 'btn_dateDialogButton' and method 'selectDate'");
		target.btn_dateDialogButton = Utils.castView(view, R.id.btn_dateDialogButton, "field 'btn_dateDialogButton'", Button.class);
		dateDialogButtonView = view;
		// ButterKnife's debouncing listener ignores further clicks until the main thread has
		// handled the first, so a quick double tap calls selectDate once and opens a single
		// calendar.
		dateDialogButtonView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.selectDate();
			}
		});
		target.rl_mainDetail = Utils.findRequiredViewAsType(source, R.id.rl_mainDetail, "field 'rl_mainDetail'", RelativeLayout.class);
	}
}
