/*
 * Binds LibraryInfoActivity's refresh layout, list, search text, labels and search row by id, and
 * sends taps on the search text to its startSearch method. Every lookup is required, so a missing
 * id or a view of another type makes the constructor throw. It runs on the UI thread after the
 * layout exists.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class LibraryInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LibraryInfoActivity target;

  /**
   * Keeps the search view that received the click listener.
   */
  private View viewSearch;

  @UiThread
  public LibraryInfoActivity_ViewBinding(LibraryInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.srl_swipeToRefresh = Utils.findRequiredViewAsType(source,R.id.srl_swipeToRefresh, "field 'srl_swipeToRefresh'", SwipeRefreshLayout.class);
    target.rv_library_info = Utils.findRequiredViewAsType(source,R.id.rv_library_info, "field 'rv_library_info'", RecyclerView.class);
    // tv_search is fetched once and then cast, so the field and the debounced listener share one
    // instance. The quoted text names both the field and the method for the error message.
    view = Utils.findRequiredView(source,R.id.tv_search, "field 'tv_search' and method 'startSearch'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSearch();
      }
    });
    // The last three lookups are required TextView and LinearLayout fields with no handlers.
    target.tv_powered = Utils.findRequiredViewAsType(source,R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source,R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.ll_search_button = Utils.findRequiredViewAsType(source,R.id.ll_search_button, "field 'll_search_button'", LinearLayout.class);
  }
}
