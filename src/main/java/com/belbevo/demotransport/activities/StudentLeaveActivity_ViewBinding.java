/*
 * Assigns StudentLeaveActivity's tab bar, pager and powered-by text view from the inflated layout.
 * Each lookup throws if its id is missing or its view has another type.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class StudentLeaveActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentLeaveActivity target;

    @UiThread
    public StudentLeaveActivity_ViewBinding(StudentLeaveActivity target, View source) {
        // The base binding runs first, so BaseActivity's own fields are bound before these.
        super(target, source);
        this.target = target;

        target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }
}
