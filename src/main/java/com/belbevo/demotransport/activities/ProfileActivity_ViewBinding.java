/*
 * Looks up the profile screen's views in the inflated layout and assigns them to the activity's
 * package-visible fields, after the base binding has done its own binding. Five rows, the class
 * teacher, family info, address, phone and email, also get click listeners that call back into the
 * activity. ButterKnife's Utils methods throw when a required id is missing from the layout or has
 * the wrong type, so a layout change that drops one of these ids fails here with the quoted field
 * description in the message. The constructor must run on the UI thread, after the layout has been
 * set.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Activity whose fields are filled in and whose handler methods the click listeners call.
   */
  private ProfileActivity target;

  /**
   * Kept so the binding holds a reference to each view that received a click listener.
   */
  private View classTeacherView;

  private View familyInfoView;

  private View addressView;

  private View phoneView;

  private View emailView;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_admission_no = Utils.findRequiredViewAsType(source, R.id.tv_admission_no, "field 'tv_admission_no'", TextView.class);
    target.tv_dateOfBirth = Utils.findRequiredViewAsType(source, R.id.tv_dateOfBirth, "field 'tv_dateOfBirth'", TextView.class);
    target.tv_class_sections = Utils.findRequiredViewAsType(source, R.id.tv_class_sections, "field 'tv_class_sections'", TextView.class);
    // Found as a plain View and then cast separately because the same view feeds both the field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_class_teacher, "field 'tv_class_teacher' and method 'makeTeacherPhoneCall'");
    target.tv_class_teacher = Utils.castView(view, R.id.tv_class_teacher, "field 'tv_class_teacher'", TextView.class);
    classTeacherView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap starts the teacher call once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makeTeacherPhoneCall();
      }
    });
    // Display-only fields such as this one get no listener and are bound in a single typed lookup.
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_familyInfo, "field 'tv_familyInfo' and method 'showFamilyData'");
    target.tv_familyInfo = Utils.castView(view, R.id.tv_familyInfo, "field 'tv_familyInfo'", TextView.class);
    familyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFamilyData();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'showAddressData'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    addressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAddressData();
      }
    });
    target.tv_fatherName = Utils.findRequiredViewAsType(source, R.id.tv_fatherName, "field 'tv_fatherName'", TextView.class);
    target.tv_motherOrTeacherInfo = Utils.findRequiredViewAsType(source, R.id.tv_motherOrTeacherInfo, "field 'tv_motherOrTeacherInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone' and method 'makePhoneCall'");
    target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.makePhoneCall();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'tv_email' and method 'sendEmail'");
    target.tv_email = Utils.castView(view, R.id.tv_email, "field 'tv_email'", TextView.class);
    emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendEmail();
      }
    });
    target.tv_addressDetails = Utils.findRequiredViewAsType(source, R.id.tv_addressDetails, "field 'tv_addressDetails'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.tv_house = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tv_house'", TextView.class);
    target.rl_familyInfo = Utils.findRequiredViewAsType(source, R.id.rl_familyInfo, "field 'rl_familyInfo'", RelativeLayout.class);
    target.rl_address = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    target.rl_class_info = Utils.findRequiredViewAsType(source, R.id.rl_class_info, "field 'rl_class_info'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.view_father = Utils.findRequiredView(source, R.id.view_father, "field 'view_father'");
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
  }
}
