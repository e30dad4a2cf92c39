/*
 * Looks up each view of the staff profile layout by its resource id and stores it, cast to the
 * expected widget type, into the matching field of the activity, after the base class has bound
 * its own shared views. The constructor does all the work in one pass, so every field is set
 * before the activity reads any of them. A missing or wrongly typed view makes Butter Knife's
 * lookup throw, and the quoted field description appears in that error.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class StaffProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Holds the activity this binding filled; nothing in this class reads it after the
     * constructor.
     */
    private StaffProfileActivity target;

    /**
     * Touches views, so it must run on the UI thread; view is the root searched for every id
     * below.
     */
    @UiThread
    public StaffProfileActivity_ViewBinding(StaffProfileActivity staffProfileActivity, View view) {
        // The base binding runs first so the fields declared in BaseActivity are filled before the
        // screen-specific ones.
        super(staffProfileActivity, view);
        this.target = staffProfileActivity;
        staffProfileActivity.ivImage = Utils.findRequiredViewAsType(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        staffProfileActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'tvName'", TextView.class);
        staffProfileActivity.tvDesignation = Utils.findRequiredViewAsType(view, R.id.tvDesignation, "field 'tvDesignation'", TextView.class);
        staffProfileActivity.tv_familyDetail = Utils.findRequiredViewAsType(view, R.id.tv_familyDetail, "field 'tv_familyDetail'", TextView.class);
        staffProfileActivity.tvEmployeeCode = Utils.findRequiredViewAsType(view, R.id.tvEmployeeCode, "field 'tvEmployeeCode'", TextView.class);
        staffProfileActivity.tvEmailId = Utils.findRequiredViewAsType(view, R.id.tvEmailId, "field 'tvEmailId'", TextView.class);
        staffProfileActivity.tvPhoneNo = Utils.findRequiredViewAsType(view, R.id.tvPhoneNo, "field 'tvPhoneNo'", TextView.class);
        staffProfileActivity.tvMobileNo = Utils.findRequiredViewAsType(view, R.id.tvMobileNo, "field 'tvMobileNo'", TextView.class);
        staffProfileActivity.tvJoiningDate = Utils.findRequiredViewAsType(view, R.id.tvJoiningDate, "field 'tvJoiningDate'", TextView.class);
        staffProfileActivity.tvDob = Utils.findRequiredViewAsType(view, R.id.tvDob, "field 'tvDob'", TextView.class);
        staffProfileActivity.tvTeacherSubject = Utils.findRequiredViewAsType(view, R.id.tvTeacherSubject, "field 'tvTeacherSubject'", TextView.class);
        // Each ...Data view is a separate view from its label above, e.g. tvEmployeeCode and
        // tvEmployeeCodeData, and the layout must contain both for the required lookups to
        // succeed.
        staffProfileActivity.tvEmployeeCodeData = Utils.findRequiredViewAsType(view, R.id.tvEmployeeCodeData, "field 'tvEmployeeCodeData'", TextView.class);
        staffProfileActivity.tvEmailIdData = Utils.findRequiredViewAsType(view, R.id.tvEmailIdData, "field 'tvEmailIdData'", TextView.class);
        staffProfileActivity.tvPhoneNoData = Utils.findRequiredViewAsType(view, R.id.tvPhoneNoData, "field 'tvPhoneNoData'", TextView.class);
        staffProfileActivity.tvMobileNoData = Utils.findRequiredViewAsType(view, R.id.tvMobileNoData, "field 'tvMobileNoData'", TextView.class);
        staffProfileActivity.tvJoiningDateData = Utils.findRequiredViewAsType(view, R.id.tvJoiningDateData, "field 'tvJoiningDateData'", TextView.class);
        staffProfileActivity.tvDobData = Utils.findRequiredViewAsType(view, R.id.tvDobData, "field 'tvDobData'", TextView.class);
        staffProfileActivity.tv_noData = Utils.findRequiredViewAsType(view, R.id.tv_noData, "field 'tv_noData'", TextView.class);
        // Looked up as RecyclerView, so the layout must use that widget class or a subclass, or
        // the type check in the lookup fails.
        staffProfileActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }
}
