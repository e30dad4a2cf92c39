/*
 * Shows a school-wide attendance summary for one date. initViews writes today's date into
 * tv_date_val, and refreshDate reads the date back from that view and passes it to loadAttendance.
 * loadAttendance fetches the attendance as a raw JSON string, parses it with Gson and shows the
 * total and one row per entry. The date button opens a calendar that writes into the same view and
 * then calls refreshDate again, so that text view is the one place the chosen date is held. The
 * last raw response is kept so getResponseValue can read single top-level fields from it.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AdminStudentAttendanceAdapter;
import com.belbevo.demotransport.domains.tables.AdminStudentModel;
import com.belbevo.demotransport.services.AdminAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class AdminStudentAttendanceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_totalStuCount)
    TextView tv_totalStuCount;
    @BindView(R.id.tv_totalStd)
    TextView tv_totalStd;
    @BindView(R.id.tv_date_val)
    TextView tv_date_val;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.btn_dateDialogButton)
    Button btn_dateDialogButton;
    @BindView(R.id.rl_mainDetail)
    RelativeLayout rl_mainDetail;

    /**
     * Set on every response, including to null for an empty body; a failed request leaves it as it
     * was.
     */
    private String responseJson;
    /**
     * The date last sent, in dashed form; it is also passed to each new row adapter.
     */
    String date = "";
    private List<AdminStudentModel.AdminStudentData> students;

    @Override
    protected void onCreate(Bundle savedInstanceBean) {
        super.onCreate(savedInstanceBean);
        setContentView(R.layout.activity_admin_student_attendance);
        ButterKnife.bind(this);
        setupToolbar();
        initViews();
        refreshDate();

    }

    private void loadAttendance(String date) {
        // Offline, the details panel and the list are hidden and no request is made.
        if (!AppUtil.isNetworkConnected(this)) {
            rl_mainDetail.setVisibility(View.GONE);
            showNoData();
            AppUtil.showToast(this, getString(R.string.noInternet));
            return;
        }
        showProgressWithMessage(this, "Getting Attendance Data");
        AdminAttendanceService.createAdminAttendanceApi().fetchSchoolAttendance(date).enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> requestCall, @NonNull Response<String> response) {
                responseJson = response.body();
                if (responseJson != null) {
                    // The body arrives as a plain string and is mapped to AdminStudentModel here,
                    // which keeps the raw text available for getResponseValue.
                    AdminStudentModel studentModel = new Gson().fromJson(responseJson, AdminStudentModel.class);
                    if (studentModel != null) {
                        String count = studentModel.getTotalStudent();
                        // An empty count leaves whatever total the view showed before.
                        if (!count.isEmpty())
                            tv_totalStuCount.setText(count);
                        // The rows come from getLeaveTypeArray, and a new adapter is built for
                        // them with the current date.
                        students = studentModel.getLeaveTypeArray();
                        setupRecyclerView();
                        rl_mainDetail.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        tv_noData.setVisibility(View.GONE);
                    } else {
                        showNoData();
                    }
                } else showNoData();
                // The progress dialog is hidden only after every branch has updated the views.
                hideProgress();
            }

            @Override
            public void onFailure(@NonNull Call<String> requestCall, @NonNull Throwable t) {
                // On failure the previous load's data is cleared and the user is told.
                hideProgress();
                rl_mainDetail.setVisibility(View.GONE);
                showNoData();
                handleError(t, AdminStudentAttendanceActivity.this);
            }
        });

    }

    private void initViews() {
        AppUtil.setRegularFontFromAssets(tv_toolbar_title, this);
        AppUtil.setBoldFont(tv_totalStuCount, this);
        AppUtil.setBoldFont(tv_totalStd, this);
        AppUtil.setRegularFontFromAssets(tv_date_val, this);
        tv_date_val.setText(AppUtil.getCurrentDate().replace("/", "-"));
    }

    private void refreshDate() {
        // The date is read back from the text view, with slashes turned into dashes, so the
        // calendar's date is sent in the same format as the initial one.
        date = tv_date_val.getText().toString().replace("/", "-");
        // The same dashed form is shown; for example "05/06/2020" is sent and shown as
        // "05-06-2020".
        tv_date_val.setText(date);
        loadAttendance(date);
    }

    private void showNoData() {
        recyclerView.setVisibility(View.GONE);
        tv_noData.setVisibility(View.VISIBLE);
    }

    private void setupRecyclerView() {
        // A fresh adapter is attached on each load, so rows from an earlier date are not reused.
        AdminStudentAttendanceAdapter adapter = new AdminStudentAttendanceAdapter(this, students, date);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if ( item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_dateDialogButton)
    public void selectDate() {
        // The calendar writes the picked date into tv_date_val; only its two-argument callback
        // reloads, by reading that view again through refreshDate, while the one-argument callback
        // does nothing.
        new MyCalendar(this, tv_date_val, false, 2).setListener(new Listeners.CommonListener() {
            
            @Override public void onResult(Object selected) {

            }

            @Override public void onResult(Object s, Object pos) {
                refreshDate();
            }
        });

    }

    /**
     * Looks for key among the top-level names of the last response, ignoring case, and returns its
     * value as a string. It returns an empty string when there is no response or no name matches,
     * or when parsing or reading throws a JSONException, which is printed.
     */
    public String getResponseValue(String key) {
        if (responseJson != null) {
            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                Iterator<String> iterator = jsonObject.keys();
                boolean t = false;
                while (iterator.hasNext()) {
                    String s = String.valueOf(iterator.next());
                    // The scan only decides whether the key exists; the value is then read using
                    // key exactly as given.
                    if (s.equalsIgnoreCase(key)) {
                        t = true;
                        break;
                    }
                }
                if (t)
                    return jsonObject.getString(key);
                else return "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
