/*
 * Connects the fragment's annotated fields to views found by id in the inflated layout, and routes
 * clicks on the date field and the submit button to openCalendar and sendRemark. The constructor
 * does all lookups at bind time, and each lookup throws if a required view is missing or has
 * another type. unbind nulls every field and detaches both click listeners; a second call throws
 * IllegalStateException.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

public class RemarkCreateFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the binding as cleared.
   */
  private RemarkCreateFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners, which hold a reference
   * to the fragment.
   */
  private View calendarClickView;
  private View submitClickView;

  @UiThread
  public RemarkCreateFragment_ViewBinding(final RemarkCreateFragment target, View source) {
    this.target = target;

    View view;
    target.tv_remarkdate = Utils.findRequiredViewAsType(source, R.id.tv_remarkdate, "field 'tv_remarkdate'", TextView.class);
    target.tv_classtext = Utils.findRequiredViewAsType(source, R.id.tv_classtext, "field 'tv_classtext'", TextView.class);
    target.tv_stdname = Utils.findRequiredViewAsType(source, R.id.tv_stdname, "field 'tv_stdname'", TextView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.tv_remarkType = Utils.findRequiredViewAsType(source, R.id.tv_remarkType, "field 'tv_remarkType'", TextView.class);
    target.tv_enterRemark = Utils.findRequiredViewAsType(source, R.id.tv_enterRemark, "field 'tv_enterRemark'", TextView.class);
    // One lookup serves both the field and the click binding; the found view is then cast to
    // EditText.
    view = Utils.findRequiredView(source, R.id.et_selectDt, "field 'et_selectDt' and method 'openCalendar'");
    target.et_selectDt = Utils.castView(view, R.id.et_selectDt, "field 'et_selectDt'", EditText.class);
    calendarClickView = view;
    // The debouncing listener drops a click that closely follows another, so a double tap does not
    // open the calendar twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openCalendar();
      }
    });
    target.spinnerClassName = Utils.findRequiredViewAsType(source, R.id.spinnerClassName, "field 'spinnerClassName'", Spinner.class);
    target.multiSpinnerStudentName = Utils.findRequiredViewAsType(source, R.id.multiSpinnerStudentName, "field 'multiSpinnerStudentName'", MultiSelectionSpinner.class);
    target.cb_excludeStudentLogin = Utils.findRequiredViewAsType(source, R.id.cb_excludeStudentLogin, "field 'cb_excludeStudentLogin'", CheckBox.class);
    target.spinner_category = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", Spinner.class);
    target.spinner_remarkType = Utils.findRequiredViewAsType(source, R.id.spinner_remarkType, "field 'spinner_remarkType'", Spinner.class);
    target.et_remarkSend = Utils.findRequiredViewAsType(source, R.id.et_remarkSend, "field 'et_remarkSend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'sendRemark'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitClickView = view;
    // Debounced too, so a double tap on submit does not stack two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendRemark();
      }
    });
    target.tv_spinner_dropdown_class = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_class, "field 'tv_spinner_dropdown_class'", TextView.class);
    target.tv_spinner_dropdown_category = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_category, "field 'tv_spinner_dropdown_category'", TextView.class);
    target.tv_spinner_dropdown_remarkType = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_remarkType, "field 'tv_spinner_dropdown_remarkType'", TextView.class);
    target.tv_spinner_dropdown_student = Utils.findRequiredViewAsType(source, R.id.tv_spinner_dropdown_student, "field 'tv_spinner_dropdown_student'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken because the field is nulled before the views are cleared.
    RemarkCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_remarkdate = null;
    target.tv_classtext = null;
    target.tv_stdname = null;
    target.tv_category = null;
    target.tv_remarkType = null;
    target.tv_enterRemark = null;
    target.et_selectDt = null;
    target.spinnerClassName = null;
    target.multiSpinnerStudentName = null;
    target.cb_excludeStudentLogin = null;
    target.spinner_category = null;
    target.spinner_remarkType = null;
    target.et_remarkSend = null;
    target.btn_submit = null;
    target.tv_spinner_dropdown_class = null;
    target.tv_spinner_dropdown_category = null;
    target.tv_spinner_dropdown_remarkType = null;
    target.tv_spinner_dropdown_student = null;

    // Removing the listeners stops the views from calling back into a fragment whose fields are
    // now null.
    calendarClickView.setOnClickListener(null);
    calendarClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
