/*
 * Collects a user type, an admission number or staff code, and a mobile number, then asks the
 * server to send a forgotten password. The spinner listener sets userTypeCode and the input hint.
 * validateInputs copies the trimmed text into the fields that getForgotPassApi sends, so it must
 * run before the request. The Retrofit reply is parsed as JSON; "is_valid" equal to "Yes" shows a
 * toast and closes the screen, and other replies show a message.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgotPasswordActivity";
    @BindView(R.id.tvUserType)
    TextView tvUserType;
    @BindView(R.id.tvAdmissionnNo)
    TextView tvAdmissionnNo;
    @BindView(R.id.tvMobileNo)
    TextView tvMobileNo;
    @BindView(R.id.tvNote)
    TextView tvNote;
    @BindView(R.id.spUserType)
    Spinner spUserType;
    @BindView(R.id.etAdmissionNo)
    EditText etAdmissionNo;
    @BindView(R.id.etMobileNo)
    EditText etMobileNo;
    @BindView(R.id.btn_send)
    Button btn_send;
    /**
     * userTypeCode stays empty until the spinner listener reports a selection.
     */
    private String userTypeCode = "", admissionNo = "", mobileNo = "";

    /**
     * Order matters: position 0 ("Student") maps to code "1" in the listener, and any other
     * position maps to "2".
     */
    private void setupUserTypeSpinner() {
        List<String> userTypeList = new ArrayList<>();
        userTypeList.add("Student");
        userTypeList.add("Staff");
        ArrayAdapter<String> userTypeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, userTypeList);
        spUserType.setAdapter(userTypeAdapter);
    }

    private void setupUserTypeListener() {
        spUserType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                userTypeCode = (i == 0) ? "1" : "2";

                // The hint depends on the item text matching the student string resource, not on
                // the position.
                etAdmissionNo.setHint((spUserType.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.student)))?
                        getString(R.string.enter_admission_no):getString(R.string.enter_staff_code));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    private void setupTypefaces() {
        AppUtil.setTextViewTypeface(tvAdmissionnNo, this);
        AppUtil.setTextViewTypeface(tvUserType, this);
        AppUtil.setTextViewTypeface(tvMobileNo, this);
        AppUtil.setTextViewTypeface(btn_send, this);

        AppUtil.setEditTextTypeface(etAdmissionNo, this);
        AppUtil.setEditTextTypeface(etMobileNo, this);
    }

    /**
     * Runs only after validation passes and a connection is present; the progress dialog is hidden
     * in both callbacks.
     */
    @OnClick(R.id.btn_send)
    void getForgotPassApi() {
        if (validateInputs()) {
            if (isConnected()) {
                showProgressWithMessage(this, getString(R.string.sending_request));
                // Arguments are sent in the order admission number, user type code, mobile number.
                OtherService.getOtherServiceApiAlt().forgetPassword( admissionNo, userTypeCode,mobileNo).enqueue(
                        new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                hideProgress();
                                // A null response or body only hides the progress, with no message
                                // shown.
                                if (response != null && response.body() != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                        if (jsonObject.has("is_valid")) {
                                            if (jsonObject.getString("is_valid").equalsIgnoreCase("Yes")) {
                                                showToast(getString(R.string.sent_password));
                                                finish();
                                            } else {
                                                // Shows the server's "message" when there is one,
                                                // and falls back to "Invalid Data." when there is
                                                // not.
                                                showToast((jsonObject.has("message")) ? jsonObject.getString("message") : "Invalid Data.");
                                            }
                                        } else showToast(getString(R.string.an_error_occurred));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                                hideProgress();
                                handleError(t, ForgotPasswordActivity.this);
                            }
                        });
            } else
                showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Trims both inputs and stores them in fields for the request. Both user types require the
     * first field and differ only in the toast text, and the mobile number must not be empty; no
     * format is checked. For example, "  " trims to "" and is rejected.
     */
    public boolean validateInputs() {
        admissionNo = etAdmissionNo.getText().toString().trim();
        mobileNo = etMobileNo.getText().toString().trim();

        if (spUserType.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.student))) {
            if (TextUtils.isEmpty(admissionNo)) {
                showToast("Please enter admission no.");
                return false;
            }
        } else if (TextUtils.isEmpty(admissionNo)) {
            showToast("Please enter staff code.");
            return false;
        }
        if (TextUtils.isEmpty(mobileNo)) {
            showToast("Please enter mobile no.");
            return false;
        }
        return true;
    }

    /**
     * Views are bound before the typefaces are applied, and the spinner gets its adapter before
     * its selection listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        setupToolbar();
        setupTypefaces();
        setupUserTypeSpinner();
        setupUserTypeListener();
    }
}
