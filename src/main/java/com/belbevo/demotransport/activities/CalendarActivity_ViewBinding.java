package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class CalendarActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CalendarActivity target;

  private View leftView;

  private View rightView;

  @UiThread
  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tv_month_year = Utils.b(source, R.id.tv_month_year, "field 'tv_month_year'", TextView.class);
    view = Utils.a(source, R.id.tv_left, "field 'tv_left' and method 'previousMonth'");
    target.tv_left = Utils.c(view, R.id.tv_left, "field 'tv_left'", TextView.class);
    leftView = view;
    // Debounced so rapid taps move back only one month per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.previousMonth();
      }
    });
    view = Utils.a(source, R.id.tv_right, "field 'tv_right' and method 'nextMonth'");
    target.tv_right = Utils.c(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    rightView = view;
    // Debounced so rapid taps move forward only one month per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View v) {
        target.nextMonth();
      }
    });
    target.tabLayout = Utils.b(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.b(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.rl_month = Utils.b(source, R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
  }
}
