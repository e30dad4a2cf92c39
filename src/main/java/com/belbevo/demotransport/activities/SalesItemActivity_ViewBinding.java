/*
 * Finds the three views SalesItemActivity declares with @BindView and assigns them to its fields,
 * after the base binding has handled the inherited ones.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

/**
 * The constructor fills the target's fields directly, so it must run after the layout is set and
 * before the activity reads any of these views.
 */
public class SalesItemActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SalesItemActivity target;

    @UiThread
    public SalesItemActivity_ViewBinding(SalesItemActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so the layout must contain all three ids.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    }
}
