/*
 * Binds MeetingRemarkActivity's list, no-data text and search box to their views by id, failing
 * with the quoted field name when one is missing. The company logo is not stored in the activity;
 * only its click is wired, through a debouncing listener, to hitUrl.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class MeetingRemarkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MeetingRemarkActivity target;

  private View companyLogoView;

  @UiThread
  public MeetingRemarkActivity_ViewBinding(final MeetingRemarkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // Kept in companyLogoView since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.comp_logo, "method 'hitUrl'");
    companyLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hitUrl();
      }
    });
  }
}
