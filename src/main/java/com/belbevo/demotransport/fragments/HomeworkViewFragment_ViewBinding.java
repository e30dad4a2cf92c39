/*
 * Binds the seven views of HomeworkViewFragment from its inflated layout into the fragment's
 * fields. The constructor finds each required id in source and casts it to the expected class, so
 * a missing id or a wrong widget class fails at bind time. No click listeners are attached, and
 * unbind only drops the fragment reference, leaving the assigned fields set.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class HomeworkViewFragment_ViewBinding implements Unbinder {
    private HomeworkViewFragment target;

    @UiThread
    public HomeworkViewFragment_ViewBinding(HomeworkViewFragment target, View source) {
        this.target = target;
        target.rv_date = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'rv_date'", RecyclerView.class);
        target.rv_homework = Utils.findRequiredViewAsType(source, R.id.rv_homework, "field 'rv_homework'", RecyclerView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.tv_noData_text = Utils.findRequiredViewAsType(source, R.id.tv_noData_text, "field 'tv_noData_text'", TextView.class);
        target.rl_noData = Utils.findRequiredViewAsType(source, R.id.rl_noData, "field 'rl_noData'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
