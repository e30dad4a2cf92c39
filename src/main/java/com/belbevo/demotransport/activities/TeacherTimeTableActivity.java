/*
 * Shows a teacher's time table as a grid built from a JSON document, with days across and periods
 * down. Loading starts from the local database: onCreate queries the cached "TIME_TABLE" record,
 * and onDataLoaded renders it. On its first call, onDataLoaded also queries the stored user, whose
 * academic year and employee id feed a network request. The server reply is saved under the same
 * key and read back after a short delay, so rendering happens only through onDataLoaded. The
 * filter button and the teacher spinner start new network loads for a section or a teacher.
 */
package com.belbevo.demotransport.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.TimeTableBean;
import com.belbevo.demotransport.domains.tables.OtherInfoResponse;
import com.belbevo.demotransport.domains.tables.TeacherList;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeacherTimeTableActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    private static final String TAG = "TeacherTimeTableActivity";

    @BindView(R.id.tl_days_rows)
    TableLayout tl_days_rows;
    @BindView(R.id.tl_columns)
    TableLayout tl_columns;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.sv_table)
    ScrollView sv_table;
    @BindView(R.id.spn_teacher)
    Spinner spn_teacher;
    @BindView(R.id.fab_filter)
    FloatingActionButton fab_filter;

    /**
     * Day and period beans parsed from the current JSON; renderTimeTable replaces both lists on
     * each render, and showNoData looks at days to decide whether to hide the table.
     */
    private List<TimeTableBean> days;
    private List<TimeTableBean> periods;
    /**
     * Raw JSON of the last time table read from the cache or received from the server; it stays
     * empty until one arrives.
     */
    private String timeTableJson = "";
    String type;
    String teacherId;
    List<TeacherList> teachers;
    List<String> teacherNames;
    /**
     * True until the first onDataLoaded call, which uses it to request the stored user once.
     */
    private boolean firstLoad = true;
    /**
     * Filled from the stored user; while it is empty, a spinner selection fetches the user instead
     * of calling the server.
     */
    String academicYearId = "";

    /**
     * Turns each array object into a bean holding its "id" and "name". A null or empty array
     * yields an empty list, and a missing key becomes an empty string through optString.
     */
    public static List<TimeTableBean> parseBeans(JSONArray array) {
        List<TimeTableBean> availableList = new ArrayList<>();
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                TimeTableBean holidayBean = new TimeTableBean();
                JSONObject obj = array.optJSONObject(i);
                holidayBean.setId(obj.optString("id"));
                holidayBean.setName(obj.optString("name"));
                availableList.add(holidayBean);
            }
        }
        return availableList;
    }

    /**
     * Requests the time table for academicYearId and teacherId. "sectionid" is added only when the
     * filter returned a non-empty value other than "0"; when the connection check fails, the
     * method only shows a toast.
     */
    private void loadTimeTable(String selectedClassOrSection) {
        Map<String, Object> map = new HashMap<>();
        if (isConnectionFast()) {
            OtherService.OtherServiceApi apiService = OtherService.getOtherServiceApiAlt();
            map.put("academicyearid", academicYearId);
            map.put("teacherid", teacherId);
            if (!TextUtils.isEmpty(selectedClassOrSection) && !selectedClassOrSection.equalsIgnoreCase("0")) {
                map.put("sectionid", selectedClassOrSection);
            }
            Call<String> call = apiService.getTeacherTimeTable(map);
            showProgress(this);
            if (call != null) {
                call.enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                        // A failure only dismisses the progress indicator, so the table already on
                        // screen stays as it is.
                        hideProgress();
                    }

                    @Override
                    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                        hideProgress();
                        String responseBody = response.body();
                        // Retrofit gives a null body for unsuccessful responses, and then the
                        // cache and the table are left unchanged.
                        if (responseBody != null) {
                            timeTableJson = responseBody;
                            // The reply is stored under "TIME_TABLE", the same key that
                            // requestTimeTable reads, so the delayed query below delivers it to
                            // onDataLoaded for rendering.
                            OtherInfoResponse.OtherInfoData otherInfoData = new OtherInfoResponse.OtherInfoData();
                            otherInfoData.setKey("TIME_TABLE");
                            otherInfoData.setData(timeTableJson);
                            DatabaseOperations.saveObject(otherInfoData, "TIME_TABLE");
                            // Reload the cached time table shortly after saving it
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    DatabaseOperations.runQuery(TeacherTimeTableActivity.this, R.string.getTimeTable, "TIME_TABLE");
                                }
                            }, 300L);
                        }


                    }
                });
            }
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    /**
     * Each array element becomes a bean whose detail is that element's string value;
     * renderTimeTable joins these details into the text of one cell.
     */
    public static List<TimeTableBean> parseNames(JSONArray array) {
        List<TimeTableBean> availableList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            TimeTableBean holidayBean = new TimeTableBean();
            holidayBean.setDetail(array.optString(i));
            availableList.add(holidayBean);
        }
        return availableList;
    }

    /**
     * type stays null when the intent has no "TYPE" extra, and initViews then shows the filter
     * button.
     */
    private void readIntentType() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            type = intent.getStringExtra("TYPE");
        }
    }

    /**
     * Position i indexes teachers directly, so the spinner entries and the teachers list have to
     * be in the same order. While teachers is empty, selections are ignored.
     */
    private void setTeacherSpinnerListener() {
        spn_teacher.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (teachers != null && teachers.size() > 0) {
                    TeacherList teacher = teachers.get(i);
                    if (teacher != null) {
                        teacherId = String.valueOf(teacher.getId());
                        if (academicYearId.length() > 0) {
                            loadTimeTable("");
                        } else {
                            // The User branch of onDataLoaded then sets academicYearId, sets
                            // teacherId to the user's employee id and starts the load.
                            DatabaseOperations.runQuery(TeacherTimeTableActivity.this, R.string.getUser, "");
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initViews() {
        days = new ArrayList<>();
        periods = new ArrayList<>();
        teachers = new ArrayList<>();
        teacherNames = new ArrayList<>();
        // Placeholder entry used while no teachers are loaded.
        teacherNames.add("No teacher found.");

        spn_teacher.setVisibility(View.GONE);
        // The filter button is hidden only for the "MY_CLASS_TIME_TABLE" type, compared ignoring
        // case; it shows for any other type or none.
        fab_filter.setVisibility((type == null || !type.equalsIgnoreCase("MY_CLASS_TIME_TABLE")) ? View.VISIBLE : View.GONE);
        AppUtil.setBoldFont(tvNoData, this);
    }

    private void requestTimeTable() {
        DatabaseOperations.runQuery(this, R.string.getTimeTable, "TIME_TABLE");
    }

    /**
     * Acts only when no days were parsed; otherwise it leaves the current visibility alone.
     */
    private void showNoData() {
        if (days == null || days.size() == 0) {
            tvNoData.setVisibility(View.VISIBLE);
            sv_table.setVisibility(View.GONE);
        }
    }

    /**
     * Fills two side-by-side tables: tl_days_rows holds a row of day names, then one row per
     * period with a cell per day, and tl_columns holds a header cell, then one label per period.
     * For example, 5 days and 3 periods give 4 rows of 5 cells in tl_days_rows and 4 single-cell
     * rows in tl_columns.
     */
    private void renderTimeTable() {
        int white = ResourcesCompat.getColor(getResources(), R.color.white, null);
        int gray = ResourcesCompat.getColor(getResources(), R.color.text_gray, null);
        int primary = ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null);
        ResourcesCompat.getColor(getResources(), R.color.black, null);
        try {
            JSONObject jsonObject = new JSONObject(timeTableJson);
            // Old rows are removed before new ones are added, so repeated renders (cache first,
            // then the server reply) don't stack tables.
            days.clear();
            periods.clear();
            tl_days_rows.removeAllViews();
            tl_columns.removeAllViews();
            JSONArray daysArray = jsonObject.optJSONArray("day_array");
            JSONArray perArray = jsonObject.optJSONArray("period_array");
            days = TeacherTimeTableActivity.parseBeans(daysArray);
            periods = TeacherTimeTableActivity.parseBeans(perArray);

            if (days.size() > 0) {
                TableRow tr_day = new TableRow(this);
                // The header cells on both tables use the 160x100 params and every period row uses
                // 220x200, so the period labels stay level with their rows of day cells.
                TableRow.LayoutParams paramsDay = new TableRow.LayoutParams(220, 200);
                paramsDay.setMargins(2, 2, 2, 2);
                TableRow.LayoutParams paramsPer = new TableRow.LayoutParams(160, 100);
                paramsPer.setMargins(1, 1, 1, 1);
                for (int j = 0; j < days.size(); j++) {
                    TextView tv = AppUtil.createStyledTextView(this, days.get(j).getName(), primary, white);
                    tr_day.addView(tv, paramsPer);
                }
                tl_days_rows.addView(tr_day, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                if (periods.size() > 0) {
                    // Row 0 of the period column is the header cell; rows 1..n hold one period each
                    for (int i = 0; i <= periods.size(); i++) {
                        TableRow trPeriod;
                        if (i == 0) {
                            trPeriod = new TableRow(this);
                            TextView temp = AppUtil.createStyledTextView(this, "Days/Periods", primary, white);
                            temp.setGravity(Gravity.CENTER);
                            trPeriod.addView(temp, paramsPer);
                        } else {
                            trPeriod = new TableRow(this);
                            TextView temp = AppUtil.createStyledTextView(this, periods.get(i - 1).getName(), primary, white);
                            temp.setGravity(Gravity.CENTER);
                            trPeriod.addView(temp, paramsDay);
                        }
                        tl_columns.addView(trPeriod, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));

                        if (i != 0) {
                            TableRow trDays = new TableRow(this);
                            for (int j = 0; j < days.size(); j++) {
                                JSONObject daysJSON;
                                StringBuilder temp = new StringBuilder();
                                JSONArray detailArray;
                                // Cell entries are keyed "<periodId>_<dayId>"
                                daysJSON = jsonObject.optJSONObject(periods.get(i - 1).getId() + "_" + days.get(j).getId());
                                System.out.println("***** " + periods.get(i - 1).getId() + "_" + days.get(j).getId() + "==" + daysJSON);
                                if (daysJSON != null) {
                                    detailArray = daysJSON.optJSONArray("detail_array");
                                    if (detailArray != null && daysJSON.length() > 0) {
                                        List<TimeTableBean> res = TeacherTimeTableActivity.parseNames(detailArray);
                                        // Entries are appended with no separator, so any spacing
                                        // between them comes from the strings themselves.
                                        for (int k = 0; k < res.size(); k++) {
                                            temp.append(res.get(k).getDetail());
                                        }
                                    }
                                }
                                trDays.setGravity(Gravity.CENTER_VERTICAL);
                                TextView tv = AppUtil.createStyledTextView(this, temp.toString(), white, gray);
                                trDays.addView(tv, paramsDay);
                            }
                            tl_days_rows.addView(trDays, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
                        }
                    }
                }
            } else {
                showNoData();
            }
        } catch (JSONException e) {
            // When the JSON can't be parsed, rendering stops, and showNoData hides the table only
            // if days is empty at that point.
            e.printStackTrace();
            showNoData();
        }
    }

    @Override
    public void onDataLoaded(List<?> list) {
        if (list != null && list.size() > 0) {
            if (list.get(0).getClass() == OtherInfoResponse.OtherInfoData.class) {
                timeTableJson = ((OtherInfoResponse.OtherInfoData) list.get(0)).getData();
                // An empty cached record shows the no-data message instead of a table.
                if (timeTableJson.length() > 0) {
                    tvNoData.setVisibility(View.GONE);
                    sv_table.setVisibility(View.VISIBLE);
                    renderTimeTable();
                } else {
                    showNoData();
                }
            }
            // Every User result starts a network load, and firstLoad keeps the user from being
            // queried again once the reloaded time table arrives.
            if (list.get(0).getClass() == User.class) {
                academicYearId = ((User) list.get(0)).getCurrentAcademicYearId();
                teacherId = String.valueOf(((User) list.get(0)).getEmployeeId());
                loadTimeTable("");
            }
        } else {
            showNoData();
        }
        // Runs after any result, including an empty one, so the user is still fetched when no time
        // table is cached yet.
        if (firstLoad) {
            firstLoad = false;
            DatabaseOperations.runQuery(TeacherTimeTableActivity.this, R.string.getUser, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 123 matches onFilter; only an OK result that carries data reloads, passing
        // the chosen class or section.
        if (requestCode == 123) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    loadTimeTable(data.getStringExtra("SELECTED_CLASS_OR_SECTION"));
                }
            }
        }
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_table);
        // Binding comes before initViews, which uses the views.
        ButterKnife.bind(this);
        setupToolbar();
        // The intent type has to be read before initViews, because the filter button's visibility
        // depends on it.
        readIntentType();
        initViews();
        setTeacherSpinnerListener();
        // Runs last, because onDataLoaded uses the lists that initViews creates.
        requestTimeTable();
    }

    @OnClick(R.id.fab_filter)
    public void onFilter() {
        // The result comes back in onActivityResult under request code 123.
        startActivityForResult(new Intent(this, FilterActivity.class), 123);
    }

}
