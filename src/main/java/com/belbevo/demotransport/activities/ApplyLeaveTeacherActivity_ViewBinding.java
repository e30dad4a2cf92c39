/*
 * Connects the fields of ApplyLeaveTeacherActivity to the layout views with matching ids, and
 * routes clicks on the from date, the to date and the apply button to selectFromDate, selectToDate
 * and applyLeave. The superclass constructor binds the BaseActivity fields first. Every lookup is
 * a required one, so a missing id or a view of the wrong class fails at bind time rather than when
 * the form is used.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class ApplyLeaveTeacherActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity whose fields are assigned and whose methods the click listeners call.
     */
    private ApplyLeaveTeacherActivity target;

    private View dateFromValueView;
    private View dateToValueView;
    private View applyLeaveView;

    @UiThread
    public ApplyLeaveTeacherActivity_ViewBinding(ApplyLeaveTeacherActivity target, View source) {
        super(target, source);

        this.target = target;

        // Reused for all three clickable views; each of them is also stored in its own field so
        // the listener's owner stays reachable.
        View view;
        target.tv_dateFromTxt = Utils.findRequiredViewAsType(source, R.id.tv_dateFromTxt, "field 'tv_dateFromTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dateFromValue, "field 'tv_dateFromValue' and method 'selectFromDate'");
        target.tv_dateFromValue = Utils.castView(view, R.id.tv_dateFromValue, "field 'tv_dateFromValue'", TextView.class);
        dateFromValueView = view;
        // The debouncing listener drops a second click until the first has been handled, so a
        // double tap opens only one date picker.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectFromDate();
            }
        });
        target.tv_leaveForFrom = Utils.findRequiredViewAsType(source, R.id.tv_leaveForFrom, "field 'tv_leaveForFrom'", TextView.class);
        target.sp_leaveforFrom = Utils.findRequiredViewAsType(source, R.id.sp_leaveforFrom, "field 'sp_leaveforFrom'", Spinner.class);
        target.tv_dateToTxt = Utils.findRequiredViewAsType(source, R.id.tv_dateToTxt, "field 'tv_dateToTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_dateToValue, "field 'tv_dateToValue' and method 'selectToDate'");
        target.tv_dateToValue = Utils.castView(view, R.id.tv_dateToValue, "field 'tv_dateToValue'", TextView.class);
        dateToValueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectToDate();
            }
        });
        target.tv_leaveForTo = Utils.findRequiredViewAsType(source, R.id.tv_leaveForTo, "field 'tv_leaveForTo'", TextView.class);
        target.sp_leaveForTo = Utils.findRequiredViewAsType(source, R.id.sp_leaveForTo, "field 'sp_leaveForTo'", Spinner.class);
        target.tv_leaveType = Utils.findRequiredViewAsType(source, R.id.tv_leaveType, "field 'tv_leaveType'", TextView.class);
        target.sp_leaveType = Utils.findRequiredViewAsType(source, R.id.sp_leaveType, "field 'sp_leaveType'", Spinner.class);
        target.tv_reasonTxt = Utils.findRequiredViewAsType(source, R.id.tv_reasonTxt, "field 'tv_reasonTxt'", TextView.class);
        target.et_reasonValue = Utils.findRequiredViewAsType(source, R.id.et_reasonValue, "field 'et_reasonValue'", TextView.class);
        // The button is only given a click handler and has no field in the activity, so the error
        // text names just the method.
        view = Utils.findRequiredView(source, R.id.btn_applyTeacherLeave, "method 'applyLeave'");
        applyLeaveView = view;
        // The debounce here also stops a double tap from running applyLeave twice and stacking two
        // confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.applyLeave();
            }
        });
    }
}
