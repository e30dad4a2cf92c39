/*
 * Connects the teacher fragment's four view fields, including the apply-leave button, to views
 * found by id in the inflated layout. The constructor does all the lookups; unbind only drops the
 * fragment reference and leaves the fields set.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MyLeavesTeacherFragment_ViewBinding implements Unbinder {
    private MyLeavesTeacherFragment target;

    @UiThread
    public MyLeavesTeacherFragment_ViewBinding(MyLeavesTeacherFragment target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view has another type, so the
        // layout must hold all four views.
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
        target.fab_applyLeave = Utils.findRequiredViewAsType(source, R.id.fab_applyLeave, "field 'fab_applyLeave'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
