/*
 * Connects RouteDetailsActivity's bound fields and click methods to the views inside source. Each
 * required lookup fails, naming the quoted field and method, when the layout lacks that id. The
 * four clickable views are also kept in fields here. Clicks go through DebouncingOnClickListener,
 * which ignores further clicks until a posted re-enable has run on the main thread, so a double
 * tap on Go or Submit starts one request.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class RouteDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
	
	private RouteDetailsActivity target;
	private View calenderView;
	private View dateView;
	private View goView;
	private View submitView;
	
	@UiThread
	public RouteDetailsActivity_ViewBinding(RouteDetailsActivity target, View source) {
		
		// The superclass constructor handles its part of target before these lookups.
		super(target, source);
		this.target = target;
		
		View view;
		// Each clickable view is looked up once, then both cast into its field and given the
		// listener that calls its method. tv_date, btn_go and btn_submit follow the same pattern.
		view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
		target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
		calenderView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectDate();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectTextDate'");
		target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
		dateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.selectTextDate();
			}
		});
		// Views with no click method need only a typed lookup.
		target.tvSelectRoute = Utils.findRequiredViewAsType(source, R.id.tvSelectRoute, "field 'tvSelectRoute'", TextView.class);
		target.tvPickUpDrop = Utils.findRequiredViewAsType(source, R.id.tvPickUpDrop, "field 'tvPickUpDrop'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'getRouteData'");
		target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
		goView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.getRouteData();
			}
		});
		target.sp_SelectRoute = Utils.findRequiredViewAsType(source, R.id.sp_SelectRoute, "field 'sp_SelectRoute'", Spinner.class);
		target.sp_PickUpDrop = Utils.findRequiredViewAsType(source, R.id.sp_PickUpDrop, "field 'sp_PickUpDrop'", Spinner.class);
		view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
		target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
		submitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onSubmit();
			}
		});
	}
	
}
