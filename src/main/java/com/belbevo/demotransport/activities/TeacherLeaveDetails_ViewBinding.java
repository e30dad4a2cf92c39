/*
 * Binds each TextView field of TeacherLeaveDetails to the view with the matching id inside the
 * given layout root, after the base class binding has run. Each lookup requires the view to exist
 * and to be a TextView.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherLeaveDetails_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Kept so the binding still refers to the activity whose fields it filled.
     */
    private TeacherLeaveDetails activity;

    /**
     * Must run on the UI thread; called with the activity and the root view of its content layout.
     */
    @UiThread
    public TeacherLeaveDetails_ViewBinding(TeacherLeaveDetails activity, View source) {
        // The base binding runs first, so views shared with BaseActivity are bound before these
        // fields.
        super(activity, source);
        this.activity = activity;
        // ButterKnife's findRequiredViewAsType throws if the id is missing from source or the view
        // has the wrong type; the quoted field name is used in that error message.
        activity.tv_fromDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacherTxt, "field 'tv_fromDateTeacherTxt'", TextView.class);
        activity.tv_toDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacherTxt, "field 'tv_toDateTeacherTxt'", TextView.class);
        activity.tv_statusTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacherTxt, "field 'tv_statusTeacherTxt'", TextView.class);
        activity.tv_reasonTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacherTxt, "field 'tv_reasonTeacherTxt'", TextView.class);
        activity.tv_approvedTxt = Utils.findRequiredViewAsType(source, R.id.tv_approvedTxt, "field 'tv_approvedTxt'", TextView.class);
        activity.tv_remarkTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherTxt, "field 'tv_remarkTeacherTxt'", TextView.class);
        activity.tv_fromDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacher, "field 'tv_fromDateTeacher'", TextView.class);
        activity.tv_toDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacher, "field 'tv_toDateTeacher'", TextView.class);
        activity.tv_statusTeacher = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacher, "field 'tv_statusTeacher'", TextView.class);
        activity.tv_reasonTeacher = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacher, "field 'tv_reasonTeacher'", TextView.class);
        activity.tv_approved = Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tv_approved'", TextView.class);
        activity.tv_remarkTeacherLeave = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherLeave, "field 'tv_remarkTeacherLeave'", TextView.class);
        activity.tv_leaveTypeTxt = Utils.findRequiredViewAsType(source, R.id.tv_leaveTypeTxt, "field 'tv_leaveTypeTxt'", TextView.class);
        activity.tv_leaveType = Utils.findRequiredViewAsType(source, R.id.tv_leaveType, "field 'tv_leaveType'", TextView.class);
        activity.tv_appliedOn = Utils.findRequiredViewAsType(source, R.id.tv_appliedOn, "field 'tv_appliedOn'", TextView.class);
        activity.tv_appliedOnTxt = Utils.findRequiredViewAsType(source, R.id.tv_appliedOnTxt, "field 'tv_appliedOnTxt'", TextView.class);
    }
}
