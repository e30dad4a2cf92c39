/*
 * Binds SchoolOutboxFragment's list, swipe layout and no-data text to views found by id in the
 * inflated layout, and nulls them on unbind.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class SchoolOutboxFragment_ViewBinding implements Unbinder {
  private SchoolOutboxFragment target;

  @UiThread
  public SchoolOutboxFragment_ViewBinding(SchoolOutboxFragment target, View source) {
    this.target = target;

    // Each view is required: ButterKnife throws if the id is missing or the type does not match,
    // naming the field in the error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolOutboxFragment target = this.target;
    // Calling unbind a second time throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's hold on the destroyed view hierarchy.
    target.recyclerView = null;
    target.tv_noData = null;
    target.srl_swipeToRefresh = null;
  }
}
