/*
 * Lets a student pick a from date and a to date, type a reason, and send a leave request.
 * onCreateView binds the views and starts a local user query, and onDataLoaded copies the user's
 * ids into fields that submitLeave later sends. A tap on the apply button runs validateInputs and
 * then a confirmation dialog; only its positive answer shows progress and calls submitLeave.
 * submitLeave posts through Retrofit and, on success, tells the host StudentLeaveActivity to
 * reload and clears the form. Each date field is a text view that hands itself to MyCalendar when
 * tapped, and its text is parsed back with the dd/MM/yyyy pattern.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentLeaveActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.LeavesService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApplyLeaveStudentFragment extends BaseFragment implements DatabaseOperations.LocalDatabase{
    private static final String TAG = "ApplyLeaveStudentFragment";
    @BindView(R.id.tv_fromDate)
    TextView tv_fromDate;
    @BindView(R.id.tv_fromDateValue)
    TextView tv_fromDateValue;
    @BindView(R.id.tv_toDate)
    TextView tv_toDate;
    @BindView(R.id.tv_toDateValue)
    TextView tv_toDateValue;
    @BindView(R.id.tv_reason)
    TextView tv_reason;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.btn_applpyLeave)
    Button btn_applpyLeave;
    private Context context;
    private String academicYearId;
    private int studentId;
    private int sectionId;
    private int classId;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_apply_leave_student, container, false);
        ButterKnife.bind(this, view);
        applyFonts();
        // The user row supplies the academic year, student, section and class ids sent with
        // the leave request; until it arrives they stay null or 0.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Only the first row is used, and only if it is a User; other result types leave the ids as
     * they were.
     */
    @Override
    public void onDataLoaded(List<?> dataList) {
        if (dataList == null || dataList.size() <= 0) return;

        if (dataList.get(0).getClass() == User.class) {
            User user = ((ArrayList<User>) dataList).get(0);
            academicYearId = user.getAcademicYearId();
            studentId = user.getStudentId();
            sectionId = user.getSectionId();
            classId = user.getClassId();
        }
    }

    @OnClick(R.id.btn_applpyLeave)
    public void applyLeave() {
        if (validateInputs()) {
            AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    // Progress is shown before the network check, which is why submitLeave must
                    // hide it on every path.
                    showProgress(context, getString(R.string.applying_leave));
                    submitLeave();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, getString(R.string.sure_apply_leave), true);
        }
    }
    private void submitLeave() {

        if (isNetworkAvailable(context)) {
            // The dates are the displayed text, trimmed and with slashes turned into hyphens; for
            // example, 05/03/2024 becomes 05-03-2024. The reason is sent untrimmed.
            String fromDate = tv_fromDateValue.getText().toString().trim();
            String toDate = tv_toDateValue.getText().toString().trim();
            String reason = et_reason.getText().toString();

            fromDate = fromDate.replace("/", "-");
            toDate = toDate.replace("/", "-");

            // The argument order is toDate then fromDate, and it must match the parameter order of
            // createStudentLeave.
            Call<String> leaveCall = LeavesService.getLeavesApiAlt().createStudentLeave((String.valueOf(PreferenceService.getInstance().getValue("StudentProfileId"))),
                    academicYearId, studentId, sectionId, classId, toDate, fromDate, reason);

            leaveCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String leaveResp = response.body();
                    hideProgress();

                    // Success means a body equal, ignoring case, to the successful string
                    // resource. The host is then cast to StudentLeaveActivity to reload its list,
                    // so this fragment must sit in that activity.
                    if (leaveResp != null && leaveResp.equalsIgnoreCase(getResources().getString(R.string.successful))) {
                        showToast(context, getString(R.string.applied_leave));
                        ((StudentLeaveActivity) context).reloadLeaves();
                        clearForm();
                    } else {
                        // A body that is not a success is itself shown as the message. A null
                        // body, as Retrofit gives for an error status, shows the generic error.
                        if (leaveResp != null) {
                            showToast(context, leaveResp);
                        } else {
                            showToast(context, getString(R.string.an_error_occurred));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    // Only a failure whose message is timeout, in any letter case, gets the
                    // time-out text.
                    showMessage(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            // Hides the progress that the confirm handler already opened.
            hideProgress();
            showToast(context, getString(R.string.noInternet));
        }
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: from date
     * set, to date set, reason not blank after trimming, and from not after to. Equal dates pass
     * because compareTo is then 0. From 10/03/2024 with to 09/03/2024 gives a positive result and
     * is refused.
     */
    public boolean validateInputs() {

        String fromDate = tv_fromDateValue.getText().toString().trim();
        String toDate = tv_toDateValue.getText().toString().trim();
        String reason = et_reason.getText().toString().trim();
        String inputPattern = "dd/MM/yyyy";

        SimpleDateFormat inputSdf = new SimpleDateFormat(inputPattern);
        Date fromDateTime = null;
        Date toDateTime = null;
        try {
            fromDateTime = inputSdf.parse(fromDate); //store string into date variables
            toDateTime = inputSdf.parse(toDate);
        } catch (ParseException e) {
            // The placeholder text cannot be parsed; the failure is only printed, and the checks
            // below reject the placeholder.
            e.printStackTrace();
        }

        // The placeholder counts as no date, compared ignoring case.
        if (TextUtils.isEmpty(fromDate) || fromDate.equalsIgnoreCase(getString(R.string.select_a_date))){
            showToast(getActivity(),getString(R.string.select_from_date));
            return false;
        }
        if (TextUtils.isEmpty(toDate) || toDate.equalsIgnoreCase(getString(R.string.select_a_date))){
            showToast(getActivity(),getString(R.string.select_to_date));
            return false;
        }
        if (TextUtils.isEmpty(reason)){
            showToast(getActivity(),getString(R.string.enter_valid_reason));
            return false;
        }

        if (fromDateTime.compareTo(toDateTime) > 0) {
            showToast(getActivity(),getString(R.string.to_date_greater));
            return false;
        }
        return true;
    }

    private void clearForm() {
        // Resets both dates to the placeholder that validateInputs treats as unset.
        tv_fromDateValue.setText(getResources().getString(R.string.select_a_date));
        tv_toDateValue.setText(getResources().getString(R.string.select_a_date));
        et_reason.setText("");
    }

    private void applyFonts() {
        AppUtil.setLabelFont(tv_fromDate, getActivity());
        AppUtil.setLabelFont(tv_toDate, getActivity());
        AppUtil.setLabelFont(tv_reason, getActivity());
        // The button gets the title font and the three labels get the label font.
        AppUtil.setTitleFont(btn_applpyLeave, getActivity());
    }

    @OnClick(R.id.tv_fromDateValue)
    public void selectFromDate() {
        // Each tap builds a new MyCalendar over the tapped text view; the object is not kept.
        MyCalendar myCalendar = new MyCalendar((Activity) context, tv_fromDateValue, false, 1);
    }

    @OnClick(R.id.tv_toDateValue)
    public void selectToDate() {
        MyCalendar myCalendar = new MyCalendar((Activity) context, tv_toDateValue, false, 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
