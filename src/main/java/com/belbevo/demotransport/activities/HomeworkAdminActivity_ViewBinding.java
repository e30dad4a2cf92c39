/*
 * Binds HomeworkAdminActivity's views from its layout and wires three clickable views to its
 * methods: the calendar icon to selectDate, the date text to selectTextDate and the Go button to
 * getAssignment. Each lookup is required, so a missing id fails at bind time with a message that
 * names the field and, for the clickable views, the method. Clicks pass through a debouncing
 * listener, so a quick double tap on Go does not start two fetches.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class HomeworkAdminActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeworkAdminActivity target;

  private View tvCalenderView;

  private View tvDateView;

  private View btnGoView;

  @UiThread
  public HomeworkAdminActivity_ViewBinding(final HomeworkAdminActivity target, View source) {
    // The parent binding sets up the BaseActivity part before this class assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
    target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
    tvCalenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    // Both the date text and the calendar icon open the same picker, through separate methods.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectTextDate'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTextDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'getAssignment'");
    target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getAssignment();
      }
    });
    // The spinner, the no-data text, the powered-by text and the list are bound without click
    // handlers.
    target.spn_class = Utils.findRequiredViewAsType(source, R.id.spn_class, "field 'spn_class'", Spinner.class);
    target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
    target.tv_powered = Utils.findRequiredViewAsType(source, R.id.tv_powered, "field 'tv_powered'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }
}
