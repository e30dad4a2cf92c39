/*
 * Connects the remark fragment's five view fields to the views found by id under a given root
 * view, and clears them again on unbind. The constructor fills the fields directly on the target.
 * unbind nulls them and drops the target, so a second unbind throws IllegalStateException.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class RemarkViewFragment_ViewBinding implements Unbinder {
  private RemarkViewFragment target;

  @UiThread
  public RemarkViewFragment_ViewBinding(RemarkViewFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different class; the quoted
    // description names the field in that error.
    target.lv_remarkListView = Utils.findRequiredViewAsType(source, R.id.lv_remarkListView, "field 'lv_remarkListView'", ListView.class);
    target.sp_remarkTypeSpinner = Utils.findRequiredViewAsType(source, R.id.sp_remarkTypeSpinner, "field 'sp_remarkTypeSpinner'", Spinner.class);
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", TextView.class);
    target.negetive = Utils.findRequiredViewAsType(source, R.id.negetive, "field 'negetive'", TextView.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemarkViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so unbind can succeed at most once.
    this.target = null;

    target.lv_remarkListView = null;
    target.sp_remarkTypeSpinner = null;
    target.positive = null;
    target.negetive = null;
    target.tv_noData = null;
  }
}
