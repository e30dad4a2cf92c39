/*
 * Parses the meeting from the intent and shows its fields, with n_a for blanks, and puts any
 * earlier remarks into the edit box. Save checks for text and a connection. It then sends the
 * employee id, the meeting id and the remarks, and closes the screen when the server's reply holds
 * its success phrase.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.services.MeetingRemarkService;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One visitor meeting, opened from a row of MeetingRemarkActivity with the row as JSON in
 * "visitor_array": the visitor's details, and the employee's remarks on the meeting, which are
 * saved to the server.
 */
public class VisitorDetailsActivity extends BaseActivity {

    /**
     * Null if the extra is missing; then the fields keep their layout text and the remarks box
     * stays empty.
     */
    private MeetingRemark.MeetingRemarkData visitor;
    private EditText et_remarks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_details);
        toolbar = findViewById(R.id.toolbar);
        setupToolbar();
        visitor = new Gson().fromJson(getIntent().getStringExtra("visitor_array"), MeetingRemark.MeetingRemarkData.class);
        et_remarks = findViewById(R.id.et_remarks);
        if (visitor != null) {
            show(R.id.tv_visitorName, visitor.getVisitorName());
            show(R.id.tv_purpose, visitor.getPurpose());
            show(R.id.tv_meetingDate, visitor.getMeetingDate());
            show(R.id.tv_mobile, visitor.getMobileNo());
            show(R.id.tv_status, visitor.getStatus());
            // Earlier remarks are put in the box so saving edits them rather than starting blank.
            et_remarks.setText(visitor.getTeacherRemarks());
        }
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRemarks();
            }
        });
    }

    /**
     * Null or empty text shows n_a.
     */
    private void show(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? getString(R.string.n_a) : text);
    }

    private void saveRemarks() {
        String remarks = et_remarks.getText().toString().trim();
        // The trimmed text must not be empty; the error shows on the field itself and nothing is
        // sent.
        if (TextUtils.isEmpty(remarks)) {
            et_remarks.setError(getString(R.string.enter_remarks));
            return;
        }
        if (!isConnected()) {
            showToast(getString(R.string.noInternet));
            return;
        }
        showProgress(this);
        MeetingRemarkService.getMeetingRemarkApiAlt().updateVisitorMeetingRemarks(PreferenceService.getInstance().getId("EmployeeId"),
                String.valueOf(visitor.getId()), remarks).enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                hideProgress();
                String body = response.body();
                // Success is judged by the body containing this phrase; any other reply keeps the
                // screen open with the generic error.
                if (body != null && body.contains("Successfully data saved")) {
                    showToast(getString(R.string.data_saved));
                    finish();
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress();
                // The screen stays open so the remarks can be sent again.
                handleError(t, VisitorDetailsActivity.this);
            }
        });
    }
}
