/*
 * Connects the views of the attendance-view layout to the fields of TeacherAttendanceViewFragment.
 * Clicks on the calendar icon, the date text and the Go button go to selectDate, selectTextDate
 * and onGoClick. The constructor resolves every view from the given root view in one pass. unbind
 * clears those fields, detaches the three listeners and forgets the fragment. Only one unbind is
 * allowed per binding; a second call throws.
 */
package com.belbevo.demotransport.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherAttendanceViewFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is what makes a second unbind throw.
     */
    private TeacherAttendanceViewFragment target;

    /**
     * The views that carry click listeners, kept only so unbind can remove those listeners.
     */
    private View calenderView;
    private View dateView;
    private View goView;

    @UiThread
    public TeacherAttendanceViewFragment_ViewBinding(final TeacherAttendanceViewFragment target, View source) {
        // Each id looked up here must exist in source, or ButterKnife fails with the quoted field
        // and method description.
        this.target = target;

        // One local serves every clickable view, so each view is stored in its own field before
        // the next lookup replaces it.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_calender, "field 'tv_calender' and method 'selectDate'");
        target.tv_calender = Utils.castView(view, R.id.tv_calender, "field 'tv_calender'", TextView.class);
        calenderView = view;
        // The listener captures the final target, and DebouncingOnClickListener filters rapid
        // repeat clicks before calling selectDate.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDate();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'selectTextDate'");
        target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
        dateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTextDate();
            }
        });
        target.tv_noData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        target.tv_rollNo = Utils.findRequiredViewAsType(source, R.id.tv_rollNo, "field 'tv_rollNo'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_statusCount = Utils.findRequiredViewAsType(source, R.id.ll_statusCount, "field 'll_statusCount'", LinearLayout.class);
        target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
        target.tv_absent = Utils.findRequiredViewAsType(source, R.id.tv_absent, "field 'tv_absent'", TextView.class);
        target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
        target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
        target.tv_stuName = Utils.findRequiredViewAsType(source, R.id.tv_stuName, "field 'tv_stuName'", TextView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        // Unlike the create screen's binding, Go is the clickable button here, and it calls
        // onGoClick.
        view = Utils.findRequiredView(source, R.id.btn_go, "field 'btn_go' and method 'onGoClick'");
        target.btn_go = Utils.castView(view, R.id.btn_go, "field 'btn_go'", Button.class);
        goView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoClick();
            }
        });
        target.llClassSpinner = Utils.findRequiredViewAsType(source, R.id.llClassSpinner, "field 'llClassSpinner'", LinearLayout.class);
        target.sp_class_sections = Utils.findRequiredViewAsType(source, R.id.sp_class_sections, "field 'sp_class_sections'", Spinner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is copied to a local and the field is cleared first, so any later call
        // fails the null check.
        TeacherAttendanceViewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_calender = null;
        target.tv_date = null;
        target.tv_noData = null;
        target.tv_rollNo = null;
        target.recyclerView = null;
        target.ll_statusCount = null;
        target.tv_present = null;
        target.tv_absent = null;
        target.tv_leave = null;
        target.tv_other = null;
        target.tv_stuName = null;
        target.tv_status = null;
        target.btn_go = null;
        target.llClassSpinner = null;
        target.sp_class_sections = null;

        // Detaching the listeners releases the fragment captured by each anonymous listener once
        // the fields are cleared.
        calenderView.setOnClickListener(null);
        calenderView = null;
        dateView.setOnClickListener(null);
        dateView = null;
        goView.setOnClickListener(null);
        goView = null;
    }
}
