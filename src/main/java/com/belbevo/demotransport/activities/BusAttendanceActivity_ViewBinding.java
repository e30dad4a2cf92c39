/*
 * Binds BusAttendanceActivity's views into its fields and wires two click handlers, once the base
 * binding has run. Most views are found and typed in one step. The boarded and unboarded labels
 * are first found as plain views, cast into their fields, kept in this binding's own fields, and
 * given DebouncingOnClickListener handlers that call onBoardedUserClick and onUnBoardedUserClick
 * on the target. The RFID input is bound last.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class BusAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BusAttendanceActivity target;

  /**
   * Holds the label views whose click listeners this constructor sets.
   */
  private View viewBoardedUser;

  private View viewUnBoardedUser;

  @UiThread
  public BusAttendanceActivity_ViewBinding(final BusAttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ll_busAllStop = Utils.findRequiredViewAsType(source, R.id.ll_busAllStop, "field 'll_busAllStop'", LinearLayout.class);
    target.rv_busStopRecycler = Utils.findRequiredViewAsType(source, R.id.rv_busStopRecycler, "field 'rv_busStopRecycler'", RecyclerView.class);
    target.rv_studentData = Utils.findRequiredViewAsType(source, R.id.rv_studentData, "field 'rv_studentData'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_noDataForStd = Utils.findRequiredViewAsType(source, R.id.tv_noDataForStd, "field 'tv_noDataForStd'", TextView.class);
    target.txtViewAllStop = Utils.findRequiredViewAsType(source, R.id.txtViewAllStop, "field 'txtViewAllStop'", TextView.class);
    target.tv_allStopTxt = Utils.findRequiredViewAsType(source, R.id.tv_allStopTxt, "field 'tv_allStopTxt'", TextView.class);
    // The description names both the field and the click method, so a missing view is reported
    // against both.
    view = Utils.findRequiredView(source, R.id.tvBoardedUser, "field 'tvBoardedUser' and method 'onBoardedUserClick'");
    target.tvBoardedUser = Utils.castView(view, R.id.tvBoardedUser, "field 'tvBoardedUser'", TextView.class);
    viewBoardedUser = view;
    // The debouncing listener ignores a tap that arrives right after another, so a quick double
    // tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onBoardedUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnBoardedUser, "field 'tvUnBoardedUser' and method 'onUnBoardedUserClick'");
    target.tvUnBoardedUser = Utils.castView(view, R.id.tvUnBoardedUser, "field 'tvUnBoardedUser'", TextView.class);
    viewUnBoardedUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_clickedView) {
        target.onUnBoardedUserClick();
      }
    });
    target.etRFID = Utils.findRequiredViewAsType(source, R.id.etRFID, "field 'etRFID'", EditText.class);
  }
}
