/*
 * Shows the details of one leave record passed in as JSON under the intent extra
 * "employee_leaves". onCreate binds the views, then initData decodes the leave, loads the half-day
 * labels from AppUtil and asks DatabaseOperations for the leave types. displayLeaveDetails runs
 * once from onCreate and again from onDataLoaded when the leave types arrive, so the leave type
 * name can be filled in. Each value view falls back to the n_a string when its field is empty.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.ConstantSpinnerBean;
import com.belbevo.demotransport.domains.tables.LeaveType;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TeacherLeaveDetails extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Decoded by initData from the "employee_leaves" extra; Gson returns null for a null string,
     * and then displayLeaveDetails leaves every view untouched.
     */
    Leaves.LeavesData leave;
    @BindView(R.id.tv_fromDateTeacherTxt)
    TextView tv_fromDateTeacherTxt;
    @BindView(R.id.tv_toDateTeacherTxt)
    TextView tv_toDateTeacherTxt;
    @BindView(R.id.tv_statusTeacherTxt)
    TextView tv_statusTeacherTxt;
    @BindView(R.id.tv_reasonTeacherTxt)
    TextView tv_reasonTeacherTxt;
    @BindView(R.id.tv_remarkTeacherTxt)
    TextView tv_remarkTeacherTxt;
    @BindView(R.id.tv_fromDateTeacher)
    TextView tv_fromDateTeacher;
    @BindView(R.id.tv_toDateTeacher)
    TextView tv_toDateTeacher;
    @BindView(R.id.tv_statusTeacher)
    TextView tv_statusTeacher;
    @BindView(R.id.tv_reasonTeacher)
    TextView tv_reasonTeacher;
    @BindView(R.id.tv_approved)
    TextView tv_approved;
    @BindView(R.id.tv_approvedTxt)
    TextView tv_approvedTxt;
    @BindView(R.id.tv_remarkTeacherLeave)
    TextView tv_remarkTeacherLeave;
    @BindView(R.id.tv_leaveTypeTxt)
    TextView tv_leaveTypeTxt;
    @BindView(R.id.tv_leaveType)
    TextView tv_leaveType;
    @BindView(R.id.tv_appliedOn)
    TextView tv_appliedOn;
    @BindView(R.id.tv_appliedOnTxt)
    TextView tv_appliedOnTxt;
    /**
     * Filled only by onDataLoaded and used to turn the leave's type id into a display name; empty
     * until the database query answers.
     */
    private ArrayList<LeaveType> leaveTypes;
    /**
     * Half-day key/value pairs from AppUtil; a key is matched against the leave's from/to half
     * type code, and its value is shown in parentheses after the date.
     */
    private ArrayList<ConstantSpinnerBean> spinnerItems;

    /**
     * Can run more than once: each call rewrites every value view from leave, so the later call
     * after the leave types load mainly adds the type name.
     */
    private void displayLeaveDetails() {
        if (leave != null) {
            String txtFromDate = "";
            String txtToDate = "";
            String fromDate = leave.getFromDate();
            String toDate = leave.getToDate();
            String status = leave.getStatus();
            String reason = leave.getReason();
            String remark = leave.getRemark();
            String approved = leave.getApproved();
            String leaveId = leave.getLeaveTypeId();
            String txtFromHalf = leave.getFromHalfType();
            String txtToHalf = leave.getToHalfType();
            String appliedOn = leave.getAppliedOn();

            // Ids are compared as text, using String.valueOf on the type id, ignoring case. The
            // first match wins, and with no match tv_leaveTypeTxt keeps whatever text it had.
            if (leaveId != null && leaveId.length() > 0) {
                for (LeaveType type : leaveTypes) {
                    if (String.valueOf(type.getId()).equalsIgnoreCase(leaveId)) {
                        tv_leaveTypeTxt.setText(type.getName());
                        break;
                    }
                }
            }
            // Both half codes are checked against every bean with no break, so if two keys match,
            // the later bean's value is the one kept.
            for (ConstantSpinnerBean spinnerBean : spinnerItems) {
                if (txtFromHalf != null && txtFromHalf.length() > 0) {
                    if (spinnerBean.getKey().equalsIgnoreCase(txtFromHalf)) {
                        txtFromDate = spinnerBean.getValue();
                    }
                }
                if (txtToHalf != null && txtToHalf.length() > 0) {
                    if (spinnerBean.getKey().equalsIgnoreCase(txtToHalf)) {
                        txtToDate = spinnerBean.getValue();
                    }
                }
            }

            if (appliedOn != null && !TextUtils.isEmpty(appliedOn)) {
                tv_appliedOnTxt.setText(appliedOn);
            } else {
                tv_appliedOnTxt.setText(getString(R.string.n_a));
            }

            // For example, fromDate "D" with half value "H" gives "D (H)"; with no matching half
            // label the text is just fromDate.
            txtFromDate = fromDate + (txtFromDate.length() > 0 ? " (" + txtFromDate + ")" : "");
            // Falls back to n_a only when the combined text is empty, that is, fromDate is empty
            // and no half label matched.
            if (!TextUtils.isEmpty(txtFromDate)) {
                tv_fromDateTeacherTxt.setText(txtFromDate);
            } else {
                tv_fromDateTeacherTxt.setText(getString(R.string.n_a));
            }

            // Built the same way as the from date, for example "D (H)" or just toDate.
            txtToDate = toDate + (txtToDate.length() > 0 ? " (" + txtToDate + ")" : "");
            if (!TextUtils.isEmpty(txtToDate)) {
                tv_toDateTeacherTxt.setText(txtToDate);
            } else {
                tv_toDateTeacherTxt.setText(getString(R.string.n_a));
            }

            if (status != null && !TextUtils.isEmpty(status)) {
                tv_statusTeacherTxt.setText(status);
            } else {
                tv_statusTeacherTxt.setText(getString(R.string.n_a));
            }

            if (reason != null && !TextUtils.isEmpty(reason)) {
                tv_reasonTeacherTxt.setText(reason);
            } else {
                tv_reasonTeacherTxt.setText(getString(R.string.n_a));
            }

            if (remark != null && !TextUtils.isEmpty(remark)) {
                tv_remarkTeacherTxt.setText(remark);
            } else {
                tv_remarkTeacherTxt.setText(getString(R.string.n_a));
            }

            if (approved != null && !TextUtils.isEmpty(approved)) {
                tv_approvedTxt.setText(approved);
            } else {
                tv_approvedTxt.setText(getString(R.string.n_a));
            }
        }
    }

    /**
     * Only styles the value and label text views.
     */
    private void applyTextStyles() {
        // Value fields
        AppUtil.styleValueText(tv_appliedOnTxt, this);
        AppUtil.styleValueText(tv_leaveTypeTxt, this);
        AppUtil.styleValueText(tv_fromDateTeacherTxt, this);
        AppUtil.styleValueText(tv_toDateTeacherTxt, this);
        AppUtil.styleValueText(tv_statusTeacherTxt, this);
        AppUtil.styleValueText(tv_approvedTxt, this);
        AppUtil.styleValueText(tv_reasonTeacherTxt, this);
        AppUtil.styleValueText(tv_remarkTeacherTxt, this);

        // Labels
        AppUtil.styleLabelText(tv_fromDateTeacher, this);
        AppUtil.styleLabelText(tv_toDateTeacher, this);
        AppUtil.styleLabelText(tv_statusTeacher, this);
        AppUtil.styleLabelText(tv_approved, this);
        AppUtil.styleLabelText(tv_reasonTeacher, this);
        AppUtil.styleLabelText(tv_remarkTeacherLeave, this);
        AppUtil.styleLabelText(tv_appliedOn, this);
        AppUtil.styleLabelText(tv_leaveType, this);
    }

    /**
     * Callback from DatabaseOperations.runQuery. The runtime class of the first element tells
     * leave types apart from other result lists. A null or empty list is ignored and keeps the
     * previous leaveTypes.
     */
    @Override
    public void onDataLoaded(List<?> items) {
        if (items != null && items.size() > 0) {
            if (items.get(0).getClass() == LeaveType.class) {
                // The list is replaced, not appended to, so a repeated answer does not duplicate
                // types.
                leaveTypes.clear();
                // Unchecked cast; only the first element's class was checked.
                leaveTypes.addAll((List<LeaveType>) items);
                displayLeaveDetails();
            }
        }
    }

    /**
     * leaveTypes must exist before the query is issued, because onDataLoaded clears and fills it.
     * leave is decoded after the query, so a callback arriving first would find leave null and
     * show nothing; onCreate's own displayLeaveDetails call then covers that case.
     */
    public void initData() {
        leaveTypes = new ArrayList<>();
        spinnerItems = AppUtil.getHalfDayTypes();
        DatabaseOperations.runQuery(TeacherLeaveDetails.this,
                R.string.getLeaveTypeData, "");

        leave = new Gson().fromJson(getIntent().getStringExtra("employee_leaves"),
                Leaves.LeavesData.class);
    }

    /**
     * ButterKnife.bind must come before any step that touches the text views, and initData before
     * displayLeaveDetails so leave and spinnerItems are set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_leave_details);
        ButterKnife.bind(this);

        setupToolbar();
        initData();
        applyTextStyles();
        displayLeaveDetails();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen instead of being handled by the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
