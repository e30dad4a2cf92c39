/*
 * Parses the leave from the intent, fills the detail rows, and fills the approval-type spinner
 * twice: first from AppUtil's built-in leave types, then from the stored LeaveType rows when the
 * local query answers. Approve and reject both go through updateStatus, which needs a remark and a
 * connection. It sends the approver's id, the remark, the status, the chosen type and the leave
 * id, and closes the screen when the server returns the saved message.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.ConstantSpinnerBean;
import com.belbevo.demotransport.domains.tables.LeaveType;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerForConstant;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows one team member's leave passed in as JSON under "employee_leaves". While the leave is
 * "New", the approver picks the leave type to approve it under, writes a remark and approves (2)
 * or rejects (3) it.
 */
public class TeacherTeamLeaveDetailsActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Null when the extra is missing or parses to nothing; then no details are shown and the
     * spinner preselects nothing.
     */
    private Leaves.LeavesData leave;
    /**
     * The spinner's current items; updateStatus reads the chosen id from it by position, so it
     * must stay the list the spinner was given.
     */
    private ArrayList<ConstantSpinnerBean> approvalTypes;
    private Spinner sp_approvalType;
    private EditText et_remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_team_leave_details);
        ButterKnife.bind(this);
        setupToolbar();

        sp_approvalType = findViewById(R.id.sp_approvalType);
        et_remark = findViewById(R.id.et_remark);
        leave = new Gson().fromJson(getIntent().getStringExtra("employee_leaves"), Leaves.LeavesData.class);

        // Fills the spinner at once so it has entries before the local query answers.
        showApprovalTypes(AppUtil.getLeaveTypes());
        DatabaseOperations.runQuery(this, R.string.getLeaveTypeData, "");
        if (leave != null) {
            showLeave();
        } else {
            showToast(getString(R.string.no_data_available));
        }

        Button btn_approve = findViewById(R.id.btn_approve);
        Button btn_reject = findViewById(R.id.btn_reject);
        btn_approve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus("2");
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateStatus("3");
            }
        });
    }

    /**
     * A null or empty value shows the n_a text instead of a blank.
     */
    private void setText(int viewId, String value) {
        ((TextView) findViewById(viewId)).setText(value != null && !TextUtils.isEmpty(value) ? value : getString(R.string.n_a));
    }

    private void showLeave() {
        setText(R.id.tv_empNameTxt, leave.getEmpName());
        setText(R.id.tv_fromDateTeacherTxt, leave.getFromDate());
        setText(R.id.tv_toDateTeacherTxt, leave.getToDate());
        setText(R.id.tv_statusTeacherTxt, leave.getStatus());
        setText(R.id.tv_reasonTeacherTxt, leave.getReason());
        setText(R.id.tv_remarkTeacherTxt, leave.getRemark());
        setText(R.id.tv_approvedTxt, leave.getApproved());
        setText(R.id.tv_appliedOnTxt, leave.getAppliedOn());

        LinearLayout ll_update = findViewById(R.id.ll_update);
        // Approve and reject are offered only while the status is New, in any letter case; a null
        // status hides them.
        ll_update.setVisibility(leave.getStatus() != null && leave.getStatus().equalsIgnoreCase("New") ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the spinner's items and preselects the leave's own type; the loop has no break, so
     * with duplicate ids the last match wins, and with no match the spinner keeps its default
     * selection.
     */
    private void showApprovalTypes(ArrayList<ConstantSpinnerBean> types) {
        approvalTypes = types;
        sp_approvalType.setAdapter(new CustomSpinnerForConstant(this, getResources(), R.layout.custom_spinner_row, approvalTypes));
        if (leave != null) {
            for (int i = 0; i < approvalTypes.size(); i++) {
                // Ids are compared as strings, so the numeric leave type id is turned into text
                // first.
                if (approvalTypes.get(i).getId().equalsIgnoreCase(String.valueOf(leave.getLeaveTypeId()))) {
                    sp_approvalType.setSelection(i);
                }
            }
        }
    }

    private void updateStatus(String statusId) {
        String remark = et_remark.getText().toString().trim();
        // A blank or spaces-only remark stops the update; both the hint and the toast ask for one.
        if (TextUtils.isEmpty(remark)) {
            et_remark.setHint("Pls Write Something..!!");
            showToast(getString(R.string.enter_remark));
            return;
        }
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        // The id of the spinner's selected type goes to the server as the type the leave is
        // approved under.
        String approvalTypeId = approvalTypes.get(sp_approvalType.getSelectedItemPosition()).getId();
        showProgressWithMessage(this, getString(R.string.update_leave));
        LeavesService.getLeavesApiAlt().updateStaffLeaveStatus(String.valueOf(PreferenceService.getInstance().getString("EmployeeId")),
                remark, statusId, approvalTypeId, leave.getLeaveId()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgress();
                String message = response.body();
                // Success is only a body equal, ignoring case, to the data_saved string; any other
                // text, an empty body or an error status shows the generic error.
                if (message != null && message.equalsIgnoreCase(getString(R.string.data_saved))) {
                    showToast(getString(R.string.leaveupdate));
                    finish();
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgress();
                // A failure whose message is exactly timeout, in any case, gets the time-out text;
                // every other failure gets the generic error.
                showToast(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")
                        ? getString(R.string.time_out) : getString(R.string.an_error_occurred));
            }
        });
    }

    @Override
    public void onDataLoaded(List<?> items) {
        // Only LeaveType rows rebuild the spinner; an empty result keeps the built-in types.
        if (items != null && items.size() > 0 && items.get(0).getClass() == LeaveType.class) {
            ArrayList<ConstantSpinnerBean> types = new ArrayList<>();
            for (Object item : items) {
                LeaveType type = (LeaveType) item;
                // Each row becomes a spinner item holding its id as text and its name.
                types.add(new ConstantSpinnerBean(String.valueOf(type.getId()), type.getName()));
            }
            showApprovalTypes(types);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
