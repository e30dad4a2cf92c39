/*
 * Binds AdminAdmissionActivity's views by id after the base class binds its own, and wires the
 * previous and next arrows to onPreviousClick and onNextClick. Every lookup is required: a missing
 * id, or a view of another type, throws with a message naming the field, and for the arrows also
 * the method. The layout must therefore keep all these ids and view types.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminAdmissionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdminAdmissionActivity target;

  /**
   * Together with nextView, holds the two arrow views that receive click listeners below.
   */
  private View previousView;

  private View nextView;

  @UiThread
  public AdminAdmissionActivity_ViewBinding(final AdminAdmissionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for both arrows, each of which needs a typed field and a listener.
    View view;
    target.tv_tableHeading = Utils.findRequiredViewAsType(source, R.id.tv_tableHeading, "field 'tv_tableHeading'", TextView.class);
    // findRequiredView followed by castView is used here because the untyped view also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tv_previous' and method 'onPreviousClick'");
    target.tv_previous = Utils.castView(view, R.id.tv_previous, "field 'tv_previous'", TextView.class);
    previousView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // an earlier one. A quick double tap therefore shifts the date window only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is final so this listener can call it, and the click goes straight to the
        // activity's handler.
        target.onPreviousClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onNextClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextClick();
      }
    });
    target.tv_feeText = Utils.findRequiredViewAsType(source, R.id.tv_feeText, "field 'tv_feeText'", TextView.class);
    target.tv_dateValue = Utils.findRequiredViewAsType(source, R.id.tv_dateValue, "field 'tv_dateValue'", TextView.class);
    target.tvAcademicYear = Utils.findRequiredViewAsType(source, R.id.tvAcademicYear, "field 'tvAcademicYear'", TextView.class);
    target.tvEnquiryData = Utils.findRequiredViewAsType(source, R.id.tvEnquiryData, "field 'tvEnquiryData'", TextView.class);
    target.tvFormSaleData = Utils.findRequiredViewAsType(source, R.id.tvFormSaleData, "field 'tvFormSaleData'", TextView.class);
    target.tvRegistrationData = Utils.findRequiredViewAsType(source, R.id.tvRegistrationData, "field 'tvRegistrationData'", TextView.class);
    target.tvAdmissionData = Utils.findRequiredViewAsType(source, R.id.tvAdmissionData, "field 'tvAdmissionData'", TextView.class);
    target.tvEnquiry = Utils.findRequiredViewAsType(source, R.id.tvEnquiry, "field 'tvEnquiry'", TextView.class);
    target.tvFormSale = Utils.findRequiredViewAsType(source, R.id.tvFormSale, "field 'tvFormSale'", TextView.class);
    target.tvRegistration = Utils.findRequiredViewAsType(source, R.id.tvRegistration, "field 'tvRegistration'", TextView.class);
    target.tvAdmission = Utils.findRequiredViewAsType(source, R.id.tvAdmission, "field 'tvAdmission'", TextView.class);
    target.ll_tableHeader = Utils.findRequiredViewAsType(source, R.id.ll_tableHeader, "field 'll_tableHeader'", LinearLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.spAcademicYear = Utils.findRequiredViewAsType(source, R.id.spAcademicYear, "field 'spAcademicYear'", Spinner.class);
  }
}
