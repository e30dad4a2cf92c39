/*
 * Binds the leave details screen's views by id to the activity's fields when the screen is built,
 * after the base class has bound its own. The approve, reject and update images also get click
 * listeners that call btn_approve, btn_reject and btn_update on the activity. The clickable views
 * are kept in fields next to the target activity.
 */
package com.belbevo.demotransport.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belbevo.demotransport.R;

public class TeacherStudentLeaveDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Target activity and the three clickable views whose listeners were set here.
     */
    private TeacherStudentLeaveDetailsActivity target;
    private View approveView;
    private View rejectView;
    private View updateView;

    /**
     * Must run on the UI thread; source is the root view that every id is looked up in.
     */
    @UiThread
    public TeacherStudentLeaveDetailsActivity_ViewBinding(TeacherStudentLeaveDetailsActivity target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is
        // missing or the view is not of the given type, so the layout must contain every view
        // listed here.
        target.tv_studName = Utils.findRequiredViewAsType(source, R.id.tv_studName, "field 'tv_studName'", TextView.class);
        target.tv_studNameTxt = Utils.findRequiredViewAsType(source, R.id.tv_studNameTxt, "field 'tv_studNameTxt'", TextView.class);
        target.tv_classSec = Utils.findRequiredViewAsType(source, R.id.tv_classSec, "field 'tv_classSec'", TextView.class);
        target.tv_classSecTxt = Utils.findRequiredViewAsType(source, R.id.tv_classSecTxt, "field 'tv_classSecTxt'", TextView.class);
        target.tv_fromDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacherTxt, "field 'tv_fromDateTeacherTxt'", TextView.class);
        target.tv_toDateTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacherTxt, "field 'tv_toDateTeacherTxt'", TextView.class);
        target.tv_statusTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacherTxt, "field 'tv_statusTeacherTxt'", TextView.class);
        target.tv_reasonTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacherTxt, "field 'tv_reasonTeacherTxt'", TextView.class);
        target.tv_approvedTxt = Utils.findRequiredViewAsType(source, R.id.tv_approvedTxt, "field 'tv_approvedTxt'", TextView.class);
        target.tv_fromDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_fromDateTeacher, "field 'tv_fromDateTeacher'", TextView.class);
        target.tv_toDateTeacher = Utils.findRequiredViewAsType(source, R.id.tv_toDateTeacher, "field 'tv_toDateTeacher'", TextView.class);
        target.tv_statusTeacher = Utils.findRequiredViewAsType(source, R.id.tv_statusTeacher, "field 'tv_statusTeacher'", TextView.class);
        target.tv_reasonTeacher = Utils.findRequiredViewAsType(source, R.id.tv_reasonTeacher, "field 'tv_reasonTeacher'", TextView.class);
        target.tv_approved = Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tv_approved'", TextView.class);
        target.tv_remarkTeacherLeave = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherLeave, "field 'tv_remarkTeacherLeave'", TextView.class);
        target.tv_remarkTeacherTxt = Utils.findRequiredViewAsType(source, R.id.tv_remarkTeacherTxt, "field 'tv_remarkTeacherTxt'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        // One variable is reused for each clickable view in turn; its value is copied to a field
        // before the next lookup.
        View view;
        // Looked up as a plain View first so the same object can be both cast into the activity
        // field and given the click listener; the description names the method too for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_approveimg, "field 'iv_approveimg' and method 'btn_approve'");
        target.iv_approveimg = Utils.castView(view, R.id.iv_approveimg, "field 'iv_approveimg'", ImageView.class);
        approveView = view;
        // The debouncing listener drops clicks that come right after one it has just handled,
        // which limits repeated approve requests from a fast double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_approve();
            }
        });
        // Reject is bound the same way as approve, forwarding to btn_reject.
        view = Utils.findRequiredView(source, R.id.iv_rejectimg, "field 'iv_rejectimg' and method 'btn_reject'");
        target.iv_rejectimg = Utils.castView(view, R.id.iv_rejectimg, "field 'iv_rejectimg'", ImageView.class);
        rejectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_reject();
            }
        });
        // Update is bound the same way, forwarding to btn_update, which only changes visibility.
        view = Utils.findRequiredView(source, R.id.iv_updateimg, "field 'iv_updateimg' and method 'btn_update'");
        target.iv_updateimg = Utils.castView(view, R.id.iv_updateimg, "field 'iv_updateimg'", ImageView.class);
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_update();
            }
        });
        // The layouts whose visibility populateLeaveDetails and btn_update switch are bound after
        // the clickable images; none of these views get listeners.
        target.ll_approve_reject = Utils.findRequiredViewAsType(source, R.id.ll_approve_reject, "field 'll_approve_reject'", LinearLayout.class);
        target.ll_update = Utils.findRequiredViewAsType(source, R.id.ll_update, "field 'll_update'", LinearLayout.class);
        target.ll_approveBy = Utils.findRequiredViewAsType(source, R.id.ll_approveBy, "field 'll_approveBy'", LinearLayout.class);
        target.ll_approveOn = Utils.findRequiredViewAsType(source, R.id.ll_approveOn, "field 'll_approveOn'", LinearLayout.class);
        target.ll_remarkShow = Utils.findRequiredViewAsType(source, R.id.ll_remarkShow, "field 'll_remarkShow'", LinearLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.llName, "field 'llName'", LinearLayout.class);
        target.llClass = Utils.findRequiredViewAsType(source, R.id.llClass, "field 'llClass'", LinearLayout.class);
        target.tv_approved_on = Utils.findRequiredViewAsType(source, R.id.tv_approved_on, "field 'tv_approved_on'", TextView.class);
        target.tv_approvedTxtOn = Utils.findRequiredViewAsType(source, R.id.tv_approvedTxtOn, "field 'tv_approvedTxtOn'", TextView.class);
    }
}
