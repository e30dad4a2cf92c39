/*
 * Assigns the activity's three bound views from the inflated source, after the superclass
 * constructor has bound the inherited views. Each lookup is required and typed, so a layout
 * lacking one of these ids, or holding a view of another type, makes the constructor throw rather
 * than leave a field null.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class FeeReceiptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FeeReceiptActivity target;

  @UiThread
  public FeeReceiptActivity_ViewBinding(FeeReceiptActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
  }
}
