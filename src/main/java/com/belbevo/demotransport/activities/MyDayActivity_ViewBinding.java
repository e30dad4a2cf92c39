/*
 * Binds MyDayActivity's views by id and wires the logo click. The constructor first lets the base
 * binding handle the base activity's views, then assigns the four annotated fields. Each lookup
 * fails at once if the layout lacks that id or the view has another type. The logo view is kept in
 * a field and given a listener that calls hitUrl, and ButterKnife's debouncing drops repeated taps
 * that arrive together.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MyDayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyDayActivity target;

  private View viewCompLogo;

  @UiThread
  public MyDayActivity_ViewBinding(final MyDayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.fab_startMyDay = Utils.findRequiredViewAsType(source, R.id.fab_startMyDay, "field 'fab_startMyDay'", FloatingActionButton.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source, R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
    // The text names hitUrl so that the error message is clear if comp_logo is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.comp_logo, "method 'hitUrl'");
    viewCompLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hitUrl();
      }
    });
  }
}
