/*
 * Binds the observation screen's list, no-data text and swipe layout from the source view into the
 * activity, and wires the company logo's click to hitUrl through a debounced listener.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class InspectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InspectionActivity target;

  private View compLogoView;

  @UiThread
  public InspectionActivity_ViewBinding(final InspectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
    // The logo has no field on the activity; only its click is bound, to hitUrl.
    view = Utils.findRequiredView(source, R.id.comp_logo, "method 'hitUrl'");
    compLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.hitUrl();
      }
    });
  }
}
