/*
 * Connects the leave form fragment to its layout and to its three click handlers. The constructor
 * finds each view by id and stores it in the fragment's field. For the two date views and the
 * apply button it also installs a click listener that calls selectFromDate, selectToDate or
 * applyLeave. unbind reverses both steps, nulling the fields and removing the listeners.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ApplyLeaveStudentFragment_ViewBinding implements Unbinder {
  private ApplyLeaveStudentFragment target;

  /**
   * The clickable views are also kept here, so unbind can detach their listeners after the
   * fragment's fields are nulled.
   */
  private View fromDateValueView;

  private View toDateValueView;

  private View applyLeaveView;

  @UiThread
  public ApplyLeaveStudentFragment_ViewBinding(final ApplyLeaveStudentFragment target,
      View source) {
    this.target = target;

    View view;
    target.tv_fromDate = Utils.findRequiredViewAsType(source, R.id.tv_fromDate, "field 'tv_fromDate'", TextView.class);
    // A clickable view is looked up once and then cast, so the same instance serves as the field
    // and as the listener's host. The description names both the field and the method for the
    // error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_fromDateValue, "field 'tv_fromDateValue' and method 'selectFromDate'");
    target.tv_fromDateValue = Utils.castView(view, R.id.tv_fromDateValue, "field 'tv_fromDateValue'", TextView.class);
    fromDateValueView = view;
    // DebouncingOnClickListener drops a repeat tap that comes in before the previous one has been
    // handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectFromDate();
      }
    });
    target.tv_toDate = Utils.findRequiredViewAsType(source, R.id.tv_toDate, "field 'tv_toDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toDateValue, "field 'tv_toDateValue' and method 'selectToDate'");
    target.tv_toDateValue = Utils.castView(view, R.id.tv_toDateValue, "field 'tv_toDateValue'", TextView.class);
    toDateValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectToDate();
      }
    });
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'et_reason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_applpyLeave, "field 'btn_applpyLeave' and method 'applyLeave'");
    target.btn_applpyLeave = Utils.castView(view, R.id.btn_applpyLeave, "field 'btn_applpyLeave'", Button.class);
    applyLeaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.applyLeave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyLeaveStudentFragment target = this.target;
    // A second unbind throws, because the target is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fromDate = null;
    target.tv_fromDateValue = null;
    target.tv_toDate = null;
    target.tv_toDateValue = null;
    target.tv_reason = null;
    target.et_reason = null;
    target.btn_applpyLeave = null;

    fromDateValueView.setOnClickListener(null);
    fromDateValueView = null;
    toDateValueView.setOnClickListener(null);
    toDateValueView = null;
    applyLeaveView.setOnClickListener(null);
    applyLeaveView = null;
  }
}
