/*
 * Shows the details of one student leave record and lets the user approve or reject it with a
 * remark. onCreate reads the intent extras, turns the JSON extra into a LeavesData with Gson,
 * styles the text views, then fills the screen and chooses which rows are visible from the leave's
 * status and the screen TYPE. Approve or reject stores a status code and the remark in fields.
 * submitLeaveStatus then sends them with the employee id from preferences, and on a confirmed save
 * opens the leave list.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.Leaves;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import java.text.ParseException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherStudentLeaveDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_studName)
    TextView tv_studName;

    @BindView(R.id.tv_studNameTxt)
    TextView tv_studNameTxt;

    @BindView(R.id.tv_classSec)
    TextView tv_classSec;

    @BindView(R.id.tv_classSecTxt)
    TextView tv_classSecTxt;

    @BindView(R.id.tv_fromDateTeacherTxt)
    TextView tv_fromDateTeacherTxt;

    @BindView(R.id.tv_toDateTeacherTxt)
    TextView tv_toDateTeacherTxt;

    @BindView(R.id.tv_statusTeacherTxt)
    TextView tv_statusTeacherTxt;

    @BindView(R.id.tv_reasonTeacherTxt)
    TextView tv_reasonTeacherTxt;

    @BindView(R.id.tv_approvedTxt)
    TextView tv_approvedTxt;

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

    @BindView(R.id.tv_remarkTeacherLeave)
    TextView tv_remarkTeacherLeave;

    @BindView(R.id.tv_remarkTeacherTxt)
    TextView tv_remarkTeacherTxt;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.iv_approveimg)
    ImageView iv_approveimg;

    @BindView(R.id.iv_rejectimg)
    ImageView iv_rejectimg;

    @BindView(R.id.iv_updateimg)
    ImageView iv_updateimg;

    @BindView(R.id.ll_approve_reject)
    LinearLayout ll_approve_reject;

    @BindView(R.id.ll_update)
    LinearLayout ll_update;

    @BindView(R.id.ll_approveBy)
    LinearLayout ll_approveBy;

    @BindView(R.id.ll_approveOn)
    LinearLayout ll_approveOn;

    @BindView(R.id.ll_remarkShow)
    LinearLayout ll_remarkShow;

    @BindView(R.id.llName)
    LinearLayout llName;

    @BindView(R.id.llClass)
    LinearLayout llClass;

    @BindView(R.id.tv_approved_on)
    TextView tv_approved_on;

    @BindView(R.id.tv_approvedTxtOn)
    TextView tv_approvedTxtOn;

    /**
     * Defaults to "" so the equalsIgnoreCase check in populateLeaveDetails still works when no
     * TYPE extra was passed.
     */
    String type = "";
    /**
     * Stays "" when the extra is absent, which parseLeaveData treats as no data.
     */
    private String leaveJson = "";
    /**
     * Set only by btn_approve and btn_reject and read by submitLeaveStatus; populateLeaveDetails
     * declares locals with the same names, so it never changes these fields.
     */
    String remark;
    String status;
    String leaveId;

    /**
     * Null until parseLeaveData succeeds, so onCreate must check it before populating.
     */
    Leaves.LeavesData leaveData;

    /**
     * Each extra overwrites its field only when present, otherwise the "" default stays.
     */
    private void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            type = intent.getStringExtra("TYPE");
        }


        if (intent.hasExtra("student_leave_array"))
            leaveJson = intent.getStringExtra("student_leave_array");
    }

    /**
     * Writes each value to its text view with an n_a fallback, then sets row visibility in two
     * passes: first by status, then by screen type.
     */
    private void populateLeaveDetails() throws ParseException {
        String fromDate = leaveData.getFromDate();
        String toDate = leaveData.getToDate();
        String status = leaveData.getStatus();
        String reason = leaveData.getReason();
        String remark = leaveData.getRemark();
        String ApprovedBy = leaveData.getApprovedBy();
        String ApprovedOn = leaveData.getApprovedOn();
        String StudentName = leaveData.getStudentName();
        String className = leaveData.getClassName();
        String classSection = leaveData.getSection();
        // Joins class and section with a hyphen, e.g. "5" and "A" give "5-A"; only className is
        // checked below before this is shown.
        String classandSection = className + "-" + classSection;

        // TextUtils.isEmpty is also true for null, so each of these checks falls back to n_a on
        // both null and "".
        if (StudentName != null && !TextUtils.isEmpty(StudentName)) {
            tv_studNameTxt.setText(StudentName);
        } else {
            tv_studNameTxt.setText(getString(R.string.n_a));
        }

        if (className != null && !TextUtils.isEmpty(className)) {
            tv_classSecTxt.setText(classandSection);
        } else {
            tv_classSecTxt.setText(getString(R.string.n_a));
        }

        if (fromDate != null && !TextUtils.isEmpty(fromDate)) {
            tv_fromDateTeacherTxt.setText(fromDate);
        } else {
            tv_fromDateTeacherTxt.setText(getString(R.string.n_a));
        }

        if (toDate != null && !TextUtils.isEmpty(toDate)) {
            tv_toDateTeacherTxt.setText(toDate);
        } else {
            tv_toDateTeacherTxt.setText(getString(R.string.n_a));
        }

        if (status != null && !TextUtils.isEmpty(status)) {
            tv_statusTeacherTxt.setText(status);
        } else {
            tv_statusTeacherTxt.setText(getString(R.string.n_a));
        }

        // A "New" leave (matched ignoring case) shows only the update button, which reveals
        // approve/reject; any other status hides the editing controls and shows who approved it,
        // when, and the remark.
        if(status!=null && status.equalsIgnoreCase("New")){
            ll_update.setVisibility(View.VISIBLE);
            ll_approveBy.setVisibility(View.GONE);
            ll_approveOn.setVisibility(View.GONE);
            ll_remarkShow.setVisibility(View.GONE);
        }else {
            ll_approve_reject.setVisibility(View.GONE);
            et_remark.setVisibility(View.GONE);
            ll_update.setVisibility(View.GONE);
            ll_approveBy.setVisibility(View.VISIBLE);
            ll_approveOn.setVisibility(View.VISIBLE);
            ll_remarkShow.setVisibility(View.VISIBLE);
        }


        // Runs after the status block, so its GONE settings win: for a "New" leave on the admin
        // screen, ll_update is hidden again and the leave can't be edited.
        if(type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")){
            llName.setVisibility(View.GONE);
            llClass.setVisibility(View.GONE);
            ll_remarkShow.setVisibility(View.GONE);
            ll_approveOn.setVisibility(View.GONE);
            ll_update.setVisibility(View.GONE);
            et_remark.setVisibility(View.GONE);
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

        if (ApprovedBy != null && !TextUtils.isEmpty(ApprovedBy)) {
            tv_approvedTxt.setText(ApprovedBy);
        } else {
            tv_approvedTxt.setText(getString(R.string.n_a));
        }

        if (ApprovedOn != null && !TextUtils.isEmpty(ApprovedOn)) {
            tv_approvedTxtOn.setText(ApprovedOn);
        } else {
            tv_approvedTxtOn.setText(getString(R.string.n_a));
        }


    }

    /**
     * Needs leaveData set and the status and remark fields filled by a button handler; every
     * branch hides the progress that the handler showed.
     */
    private void submitLeaveStatus() {
        // Offline, no request is made and the progress shown by the caller is hidden here.
        if (isConnected()) {
            leaveId = leaveData.getLeaveId();
            // Sends the employee id from preferences (String.valueOf turns a missing value into
            // "null"), the remark, the status code and the leave id, and runs the callback
            // asynchronously.
            LeavesService.getLeavesApiAlt().updateClassLeave(String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")), remark, status, leaveId).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    // A failure whose message is "timeout" in any case gets the time-out toast;
                    // any other failure, including a null message, gets the generic error.
                    showToast(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")
                            ? getString(R.string.time_out) : getString(R.string.an_error_occurred));
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String message = response.body();
                    hideProgress();
                    // Success only when the body equals the data_saved string ignoring case; an
                    // empty or different body counts as an error.
                    if (message != null && message.equalsIgnoreCase(getResources().getString(R.string.data_saved))) {
                        showToast(getString(R.string.leaveupdate));
                        // Opens the leave list without calling finish, so this screen stays on the
                        // back stack.
                        Intent intent = new Intent(TeacherStudentLeaveDetailsActivity.this, TeacherStudentLeaveActivity.class);
                        startActivity(intent);
                    } else {
                        showToast(getString(R.string.an_error_occurred));
                    }
                }
            });
        } else {
            hideProgress();
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Data views get the value font and their captions get the label font.
     */
    private void applyFonts() {
        AppUtil.setValueFont(tv_fromDateTeacherTxt, this);
        AppUtil.setValueFont(tv_toDateTeacherTxt, this);
        AppUtil.setValueFont(tv_statusTeacherTxt, this);
        AppUtil.setValueFont(tv_approvedTxt, this);
        AppUtil.setValueFont(tv_reasonTeacherTxt, this);
        AppUtil.setValueFont( tv_remarkTeacherTxt, this);
        AppUtil.setValueFont(et_remark, this);
        AppUtil.setValueFont(tv_studNameTxt, this);
        AppUtil.setValueFont(tv_classSecTxt, this);
        AppUtil.setValueFont(tv_approvedTxtOn, this);


        AppUtil.setLabelFont(tv_fromDateTeacher, this);
        AppUtil.setLabelFont(tv_toDateTeacher, this);
        AppUtil.setLabelFont(tv_statusTeacher, this);
        AppUtil.setLabelFont(tv_approved, this);
        AppUtil.setLabelFont(tv_reasonTeacher, this);
        AppUtil.setLabelFont(tv_remarkTeacherLeave, this);
        AppUtil.setLabelFont(tv_studName, this);
        AppUtil.setLabelFont(tv_classSec, this);
        AppUtil.setLabelFont(tv_approved_on,this);

    }

    /** Bound by hand in the ViewBinding class to iv_approveimg. */
    @OnClick(R.id.iv_approveimg)
    public void btn_approve() {
        // status code sent for an approval
        status = "2";
        // An empty remark blocks the request: the field gets a hint and a shake animation, and
        // status keeps the new code for the next attempt.
        remark = et_remark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            // The progress shown here is closed by submitLeaveStatus on success, failure or no
            // connection.
            showProgressWithMessage(this, getString(R.string.update_leave));
            submitLeaveStatus();
        } else {
            final Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_valid);
            et_remark.setHint("Pls Write Something..!!");
            et_remark.startAnimation(animShake);
        }

    }

    /**
     * Works like btn_approve except for the status code.
     */
    @OnClick(R.id.iv_rejectimg)
    public void btn_reject() {
        // status code sent for a rejection
        status = "3";
        remark = et_remark.getText().toString();
        if (!TextUtils.isEmpty(remark)) {
            showProgressWithMessage(this, getString(R.string.update_leave));
            submitLeaveStatus();
        } else {
            final Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_valid);
            et_remark.setHint("Pls Write Something..!!");
            et_remark.startAnimation(animShake);
        }

    }

    /**
     * Hides the update button and shows the approve/reject buttons and the remark field.
     */
    @OnClick(R.id.iv_updateimg)
    public void btn_update() {
        ll_approve_reject.setVisibility(View.VISIBLE);
        et_remark.setVisibility(View.VISIBLE);
        ll_update.setVisibility(View.GONE);
    }


    /**
     * On empty JSON only a toast is shown and leaveData stays null.
     */
    public void parseLeaveData() {
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(leaveJson)) {
            leaveData = gson.fromJson(leaveJson, Leaves.LeavesData.class);
        } else {
            showToast(getString(R.string.no_data_available));
        }
    }

    /**
     * Views must be bound before applyFonts and populateLeaveDetails use them, and parseLeaveData
     * must run after loadIntentExtras has filled leaveJson.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_student_leave_details);
        ButterKnife.bind(this);
        setupToolbar();

        loadIntentExtras();
        parseLeaveData();
        applyFonts();


        // With no parsed leave the layout keeps its default contents and visibility.
        if (leaveData != null) {
            try {
                populateLeaveDetails();
            } catch (java.text.ParseException e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes this screen; other items go to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
