/*
 * Assigns the attendance screen's tab bar and view pager to the activity's fields after the parent
 * binding runs. The binding throws with the quoted field name if either view is missing or has the
 * wrong type.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ViewAndModifyHostelAttendanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ViewAndModifyHostelAttendanceActivity target;

  @UiThread
  public ViewAndModifyHostelAttendanceActivity_ViewBinding(
      ViewAndModifyHostelAttendanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }
}
