/*
 * Connects each view field of AdminVisitorDetailsActivity to the layout view with the matching id,
 * and routes clicks on the mobile number view to onMobileNoClick. The superclass constructor binds
 * the BaseActivity fields first, then this constructor fills the rest on the UI thread. Every
 * lookup is a required one, so a missing id or a view of the wrong class fails during binding
 * instead of later in populateViews.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class AdminVisitorDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity whose fields are assigned here.
     */
    private AdminVisitorDetailsActivity target;

    /**
     * The same view instance as tvMobileNoData, kept because it carries the click listener set
     * below.
     */
    private View mobileNoDataView;

    @UiThread
    public AdminVisitorDetailsActivity_ViewBinding(AdminVisitorDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        // The text in quotes only labels the error raised when the id is missing or the cast
        // fails.
        target.tvMeetingTo = Utils.findRequiredViewAsType(source, R.id.tvMeetingTo, "field 'tvMeetingTo'", TextView.class);
        target.ll_studentName = Utils.findRequiredViewAsType(source, R.id.ll_studentName, "field 'll_studentName'", LinearLayout.class);

        target.ll_relation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'll_relation'", LinearLayout.class);
        target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tvVisitorName, "field 'tvVisitorName'", TextView.class);
        target.tvVisitorDetails = Utils.findRequiredViewAsType(source, R.id.tvVisitorDetails, "field 'tvVisitorDetails'", TextView.class);
        target.tvVisitorPass = Utils.findRequiredViewAsType(source, R.id.tvVisitorPass, "field 'tvVisitorPass'", TextView.class);
        target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
        target.tvRelation = Utils.findRequiredViewAsType(source, R.id.tvRelation, "field 'tvRelation'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvMobileNo = Utils.findRequiredViewAsType(source, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
        target.tvInTime = Utils.findRequiredViewAsType(source, R.id.tvInTime, "field 'tvInTime'", TextView.class);
        target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tvOutTime, "field 'tvOutTime'", TextView.class);
        target.tvPurpose = Utils.findRequiredViewAsType(source, R.id.tvPurpose, "field 'tvPurpose'", TextView.class);

        target.tvVisitorPassData = Utils.findRequiredViewAsType(source, R.id.tvVisitorPassData, "field 'tvVisitorPassData'", TextView.class);
        target.tvStudentNameData = Utils.findRequiredViewAsType(source, R.id.tvStudentNameData, "field 'tvStudentNameData'", TextView.class);
        target.tvRelationData = Utils.findRequiredViewAsType(source, R.id.tvRelationData, "field 'tvRelationData'", TextView.class);
        target.tvAddressData = Utils.findRequiredViewAsType(source, R.id.tvAddressData, "field 'tvAddressData'", TextView.class);
        // One lookup serves both the field and the click method, and the description names both so
        // a failure points at either use.
        View view = Utils.findRequiredView(source, R.id.tvMobileNoData, "field 'tvMobileNoData' and method 'onMobileNoClick'");
        target.tvMobileNoData = Utils.castView(view, R.id.tvMobileNoData, "field 'tvMobileNoData'", TextView.class);
        mobileNoDataView = view;
        // The debouncing listener ignores a second click until the first one has been handled, so
        // a quick double tap calls onMobileNoClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMobileNoClick();
            }
        });
        // The remaining value views are bound after the listener; binding order has no effect,
        // since every field is set before the constructor returns.
        target.tvInTimeData = Utils.findRequiredViewAsType(source, R.id.tvInTimeData, "field 'tvInTimeData'", TextView.class);
        target.tvOutTimeData = Utils.findRequiredViewAsType(source, R.id.tvOutTimeData, "field 'tvOutTimeData'", TextView.class);
        target.tvPurposeData = Utils.findRequiredViewAsType(source, R.id.tvPurposeData, "field 'tvPurposeData'", TextView.class);
    }
}
