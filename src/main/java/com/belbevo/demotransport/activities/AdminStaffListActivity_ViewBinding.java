/*
 * Binds AdminStaffListActivity's three views from the inflated layout, after the base activity's
 * binding has run in the super constructor.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminStaffListActivity_ViewBinding extends BaseActivity_ViewBinding {
	private AdminStaffListActivity target;

	@UiThread
	public AdminStaffListActivity_ViewBinding(AdminStaffListActivity target, View source) {
		super(target, source);

		this.target = target;

		// Each lookup finds the view by id in source and casts it to the field's type; the quoted
		// field name appears in the error raised when the view is missing or has another type.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
		target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
	}
}
