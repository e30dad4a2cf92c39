/*
 * Shows a student enrollment summary for the user's current academic year as two side-by-side
 * tables. On create it queries the local database for the user, and onDataLoaded passes that
 * user's academic year id to loadStudentList. loadStudentList fetches the enrollment JSON, stores
 * its arrays in fields and then calls buildTables. buildTables writes row labels (class names)
 * into tlColumnsStatus and the matching count cells into tlRowDepartment, adding each label row
 * and its data row in the same order so the two stay level. While the class rows are built,
 * per-gender and per-student-type counts are summed into two maps that the closing Total row
 * reads.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.StudentInfoModel;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocalDatabase so the local query started in fetchUser can hand its rows back to
 * onDataLoaded.
 */
public class StudentInfoActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    //Cell Size
    private int columnWidth = 220, rowHeight = 150;

    //Views
    @BindView(R.id.sv_table)
    NestedScrollView sv_table;
    @BindView(R.id.llTables)
    LinearLayout llTables;
    @BindView(R.id.llTotalStudents)
    LinearLayout llTotalStudents;
    @BindView(R.id.tlColumnsStatus)
    TableLayout tlColumnsStatus;
    @BindView(R.id.tlRowDepartment)
    LinearLayout tlRowDepartment;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tvTotalStudent)
    TextView tvTotalStudent;
    @BindView(R.id.tvTotalInactiveStudent)
    TextView tvTotalInactiveStudent;

    //Data
    private List<StudentInfoModel.StudentInfoData> studentList;
    /**
     * Arrays from the enrollment response. All are assigned in loadStudentList before buildTables
     * runs, and buildTables dereferences each of them without a null check.
     */
    private JSONArray typeArray, classArray, genderArray, studentTypeArray;
    /**
     * Running sums keyed by a count key such as "g1_count" or "t1_g1_count", held as decimal
     * strings. addToCount fills them while class rows are built, and the Total row reads them
     * afterwards. They are created only in initData and never cleared.
     */
    private HashMap<String, String> genderCounts, studentTypeCounts;


    /**
     * Must run after ButterKnife.bind, since it styles tv_noData, and before buildTables, which
     * adds into the two count maps.
     */
    private void initData() {
        studentList = new ArrayList<>();

        genderCounts = new HashMap<>();
        studentTypeCounts = new HashMap<>();

        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
    }

    private void fetchUser() {
        // Passes this activity as the receiver. The rows come back through onDataLoaded, which
        // continues with the network load.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
    }


// API Operations
    public void loadStudentList(String academicYearId) {
        // On a slow or missing connection only a toast is shown; no request is made and nothing
        // retries it.
        if (isConnectionFast()) {
            // The progress dialog stays up until onResponse or onFailure hides it.
            showProgressWithMessage(this,getString(R.string.getting_Student_List));

            OtherService.getOtherServiceApiAlt().getStudentEnrollment(academicYearId).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // Hidden before anything else so the spinner goes away on every response path,
                    // including an empty body or a JSON error.
                    hideProgress();
                    // Retrofit gives a null body for non-2xx responses, so those end here with no
                    // message and no table built.
                    String responseData = response.body();
                    if (responseData != null) {
                        try {
                            JSONObject object = new JSONObject(responseData);
                            // Only type_array is tested. The other arrays are read with
                            // getJSONArray, which throws JSONException when a key is absent, so a
                            // response missing any of them skips buildTables and the visibility
                            // changes.
                            if (object.has("type_array")) {
                                typeArray = object.getJSONArray("type_array");
                                genderArray = object.getJSONArray("gender_array");
                                studentTypeArray = object.getJSONArray("student_type_array");

                                //Set Type Array
                                Type type = new TypeToken<List<StudentInfoModel.StudentInfoData>>() {
                                }.getType();
                                // Gson maps each element of type_array onto StudentInfoData; their
                                // labels become the first header row.
                                studentList = new Gson().fromJson(String.valueOf(typeArray), type);
                                // The prepended "Students" entry heads the first data column,
                                // which holds each class's student_count.
                                studentList.add(0, new StudentInfoModel.StudentInfoData("Students", "student"));

                                classArray = object.getJSONArray("class_array");

                                //Append Total Student and Inactive Student Counts
                                if (object.has("total_student_count")) {
                                    // getString returns the value as text whatever its JSON type,
                                    // so a count of 120 shows as "Total Students: 120".
                                    String totalStudentCount = "Total Students: " + object.getString("total_student_count");
                                    tvTotalStudent.setText(totalStudentCount);
                                }

                                // Optional; when the key is absent this text view is left
                                // unchanged.
                                if (object.has("inactive_student_count")) {
                                    String totalStudentCount = "Inactive Students: " + object.getString("inactive_student_count");
                                    tvTotalInactiveStudent.setText(totalStudentCount);
                                }

                                //Update UI
                                buildTables();

                                //Visibility
                                tv_noData.setVisibility(View.GONE);
                                // buildTables catches its own JSONException, so these lines run
                                // even when the table stopped partway.
                                llTables.setVisibility(View.VISIBLE);
                                llTotalStudents.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    // On a request or response-processing failure the user sees a generic error
                    // toast before the throwable is passed to handleError.
                    showToast(getString(R.string.an_error_occurred));
                    hideProgress();
                    handleError(t, StudentInfoActivity.this);
                }
            });
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }


    //UI Operations
    public void addToCount(HashMap<String, String> map, String key, String value) {
        // Adds the integer in value to map[key] and stores the sum back as a string; a null or
        // empty key or value leaves the map unchanged. Example: with map {"g1_count": "12"} and
        // value "5" the entry becomes "17"; for an absent key it is simply set to "5".
        if (key != null && key.length() > 0) {
            if (value != null && value.length() > 0) {
                //Add Net Total
                int intCount = 0;
                if (map.containsKey(key)) {
                    // Both the incoming value and the stored total must be integer text, since
                    // Integer.parseInt throws NumberFormatException otherwise.
                    int oldCount = Integer.parseInt(value);
                    int currCount = Integer.parseInt(map.get(key));

                    intCount = oldCount + currCount;
                } else {
                    intCount = Integer.parseInt(value);
                }
                //Add to Counts Map
                map.put(key, String.valueOf(intCount));
            }
        }
    }

    @Override
    public void onDataLoaded(List<?> list) {
        // Null or empty results are ignored. Only the first element is checked, and the getClass()
        // == test means a subclass of User is not accepted.
        if (list != null && list.size() > 0) {
            if (list.get(0).getClass() == User.class) {
                // The user's current academic year selects which enrollment is loaded.
                loadStudentList(((User) list.get(0)).getCurrentAcademicYearId());
            }
        }
    }

    /**
     * Builds both tables from the fields loadStudentList set, so it must run after them. The label
     * column gets, top to bottom: "Class", a blank half-height row, one row per class, and
     * "Total". The data side gets the type_array header row, a half-height sub-header, one row per
     * class and a totals row. With G genders and T student types, each data row holds 1 + G
     * full-width cells followed by T groups of G half-width cells, or T full-width cells when G is
     * 0.
     */
    void buildTables() {
        try {
            int white = ResourcesCompat.getColor(this.getResources(), R.color.white, null);
            int black = ResourcesCompat.getColor(this.getResources(), R.color.text_gray, null);
            int colorPrimary = ResourcesCompat.getColor(this.getResources(), R.color.colorPrimary, null);
            int colorDepartmentName = ResourcesCompat.getColor(this.getResources(), R.color.black, null);
            TableRow columnHead = new TableRow(getApplicationContext());
            TableRow rowhead = new TableRow(getApplicationContext());
            // Sizes are in pixels; most cells use margins of 3 on the left and 2 on the other
            // sides.
            TableRow.LayoutParams rowparam = new TableRow.LayoutParams(columnWidth, rowHeight);
            rowparam.setMargins(3, 2, 2, 2);
            TableRow.LayoutParams cellparams;

            TableRow postwrapper = new TableRow(getApplicationContext());
            // Each cell's text view sits in its own TableRow wrapper, and that wrapper is what
            // gets added to the row.
            postwrapper.addView(AppUtil.createStyledTextView(this, "Class",
                    black, white), rowparam);
            rowhead.addView(postwrapper);
            tlColumnsStatus.addView(rowhead, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //Student List as Columns
            for (int i = 0; i < studentList.size(); i++) {
                // A null entry or null label gives an empty header cell rather than a skipped one,
                // keeping later headers in their columns.
                StudentInfoModel.StudentInfoData singleStudent = studentList.get(i);
                String column = "";
                if (singleStudent != null) {
                    if (singleStudent.getLabel() != null) {
                        column = singleStudent.getLabel();
                    }
                }

                //Create Cell
                cellparams = new TableRow.LayoutParams(columnWidth, rowHeight);
                cellparams.setMargins(3, 2, 2, 2);
                postwrapper = new TableRow(getApplicationContext());
                postwrapper.addView(AppUtil.createStyledTextView(this, column,
                        black, white), cellparams);
                columnHead.addView(postwrapper);
            }
            // The header row goes into the data container, level with the "Class" label row.
            tlRowDepartment.addView(columnHead, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //Create 2nd Row
            TableRow rowhead2 = new TableRow(getApplicationContext());
            TableRow row2 = new TableRow(getApplicationContext());

            // Half height (75 with rowHeight 150), matching the sub-header row built on the data
            // side.
            cellparams = new TableRow.LayoutParams(columnWidth, rowHeight / 2);
            cellparams.setMargins(3, 2, 2, 2);
            row2.addView(AppUtil.createStyledTextView(this, "",
                    black, white), cellparams);
            rowhead2.addView(row2);

            tlColumnsStatus.addView(rowhead2, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // A fresh row for the sub-header, since the first header row has already been added.
            columnHead = new TableRow(getApplicationContext());

            // G + 1 blank cells sit above the student_count column and the G per-gender columns of
            // each class row; for example, two genders give 3 blanks. With no genders nothing is
            // added here.
            if (genderArray.length() > 0) {
                //Create Columns
                for (int i = 0; i < genderArray.length() + 1; i++) {
                    //Create Cell
                    TableRow row = new TableRow(getApplicationContext());
                    cellparams = new TableRow.LayoutParams(columnWidth, rowHeight / 2);
                    cellparams.setMargins(3, 2, 2, 2);
                    row.addView(AppUtil.createStyledTextView(this, "",
                            black, white), cellparams);
                    columnHead.addView(row);
                }
            }

            //Student Type Array
            for (int h = 0; h < studentTypeArray.length(); h++) {
                // Each student type gets a group of G half-width cells labelled with the gender
                // labels, above that type's per-gender counts. With no genders the loop stops at
                // once and the sub-header stays empty.
                if (genderArray.length() > 0) {
                    TableRow wrapper = new TableRow(getApplicationContext());
                    for (int k = 0; k < genderArray.length(); k++) {
                        JSONObject genderObject = genderArray.getJSONObject(k);
                        String columnName = "";
                        if (genderObject != null) {
                            if (genderObject.has("label")) {
                                columnName = genderObject.getString("label");
                            }
                        }

                        //Render Cell
                        cellparams = new TableRow.LayoutParams(columnWidth / 2, rowHeight / 2);
                        cellparams.setMargins(0, 2, 2, 2);

                        wrapper.addView(AppUtil.createStyledTextView(this, columnName,
                                black, white), cellparams);
                    }
                    columnHead.addView(wrapper);
                } else {
                    //Dont Create Render Cell
                    break;
                }
            }
            tlRowDepartment.addView(columnHead, new TableLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //Create 3rd Row - Create rows based on No of Departments
            //Rows
            String finalColumn;
            // With an empty class_array no class rows and no Total row are drawn, leaving only the
            // two header rows.
            if (classArray.length() > 0) {
                int netTotal = 0;

                //Iterate the Department List
                for (int x = 0; x < classArray.length(); x++) {
                    String departmentName = "";
                    // getJSONObject throws for a non-object element, which ends the build at this
                    // class.
                    JSONObject departmentObject = classArray.getJSONObject(x);
                    if (departmentObject != null) {
                        if (departmentObject.has("classname")) {
                            // A class without "classname" gets a blank label but still gets its
                            // data row.
                            departmentName = departmentObject.getString("classname");
                        }
                    }

                    //Create Row
                    TableRow row = new TableRow(getApplicationContext());

                    //Class Name Cell
                    cellparams = new TableRow.LayoutParams(columnWidth, rowHeight);
                    cellparams.setMargins(3, 2, 2, 2);
                    postwrapper = new TableRow(getApplicationContext());
                    postwrapper.addView(AppUtil.createStyledTextView(this, departmentName,
                            black, white), cellparams);
                    row.addView(postwrapper);

                    // The label row is added here and its data row at the end of this iteration,
                    // so row i of both containers belongs to the same class.
                    tlColumnsStatus.addView(row, new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    //Create Row 2 with Dynamic Columns
                    row = new TableRow(getApplicationContext());
                    // A missing count is shown and summed as "0". A non-numeric count is shown as
                    // sent and summed as 0.
                    if (departmentObject != null && departmentObject.has("student_count")) {
                        finalColumn = departmentObject.getString("student_count");
                    } else {
                        finalColumn = "0";
                    }

                    //Create Cell
                    postwrapper = new TableRow(getApplicationContext());
                    // cellparams is still the full-width size set for the class-name cell. Data
                    // cells pass the two colors in the opposite order from label cells.
                    postwrapper.addView(AppUtil.createStyledTextView(this, finalColumn,
                            white, black), cellparams);
                    row.addView(postwrapper);

                    //Add To Net Total
                    netTotal += departmentObject != null ? departmentObject.optInt("student_count") : 0;

                    //Add Gender Columns
                    if (genderArray.length() > 0) {
                        // getString("key") throws when a gender object has no key, which stops the
                        // whole build.
                        for (int m = 0; m < genderArray.length(); m++) {
                            JSONObject genderObject = genderArray.getJSONObject(m);
                            String genderType = genderObject.getString("key");

                            //Get Data
                            if (genderType != null && genderType.length() > 0) {
                                // A gender key "g1" reads the class field "g1_count", and the same
                                // key is summed into genderCounts for the Total row.
                                String genderKey = genderType + "_count";
                                LogUtils.debug("", ":::::::::: Key (With Gender): " + genderType);

                                if (departmentObject != null && departmentObject.has(genderKey)) {
                                    finalColumn = departmentObject.getString(genderKey);
                                } else {
                                    finalColumn = "0";
                                }

                                //Create Cell
                                postwrapper = new TableRow(getApplicationContext());
                                postwrapper.addView(AppUtil.createStyledTextView(this, finalColumn,
                                        white, black), cellparams);
                                // This cell reuses the full-width cellparams, so gender columns
                                // are as wide as the blank sub-header cells above them.
                                row.addView(postwrapper);

                                //Add to Gender Counts
                                addToCount(genderCounts, genderKey, finalColumn);
                            }
                        }
                    }

                    //Student Type Array
                    if (studentTypeArray.length() > 0) {
                        TableRow row3;
                        // Reset to full width. The gendered branch below replaces cellparams with
                        // half-width params, while the no-gender branch uses this value.
                        cellparams = new TableRow.LayoutParams(columnWidth, rowHeight);
                        cellparams.setMargins(3, 2, 2, 2);

                        for (int h = 0; h < studentTypeArray.length(); h++) {
                            JSONObject studentTypeObject = studentTypeArray.getJSONObject(h);
                            String studentType = "";
                            if (studentTypeObject != null) {
                                if (studentTypeObject.has("key")) {
                                    // A type without "key" is skipped, so it adds no cells to this
                                    // row.
                                    studentType = studentTypeObject.getString("key");
                                }
                            }

                            //Get Data
                            if (studentType.length() > 0) {
                                if (genderArray.length() > 0) {
                                    // One nested row per student type holds its G half-width
                                    // cells, each 110 wide when columnWidth is 220.
                                    row3 = new TableRow(getApplicationContext());
                                    for (int k = 0; k < genderArray.length(); k++) {
                                        JSONObject genderObject = genderArray.getJSONObject(k);
                                        String genderType = genderObject.getString("key");

                                        //Get Data
                                        String studentKey = studentType + "_" + genderType + "_count";
                                        // For example, type key "t1" with gender key "g1" reads
                                        // "t1_g1_count", or "0" when the class lacks it.
                                        String columnValue;
                                        if (departmentObject != null && departmentObject.has(studentKey)) {
                                            columnValue = departmentObject.getString(studentKey);
                                        } else {
                                            columnValue = "0";
                                        }

                                        //Render Cell
                                        cellparams = new TableRow.LayoutParams(columnWidth / 2, rowHeight);
                                        cellparams.setMargins(3, 2, 2, 2);

                                        // Each value is also summed into studentTypeCounts under
                                        // the same key for the Total row.
                                        row3.addView(AppUtil.createStyledTextView(this, columnValue,
                                                white, black), cellparams);

                                        //Add to Counts Map
                                        addToCount(studentTypeCounts, studentKey, columnValue);
                                    }
                                    row.addView(row3);
                                } else {
                                    String columnValue;
                                    // Without genders the key has no gender part, for example
                                    // "t1_count", and the cell uses the full-width params set
                                    // above the loop.
                                    String studentKey = studentType + "_count";
                                    if (departmentObject != null && departmentObject.has(studentKey)) {
                                        columnValue = departmentObject.getString(studentKey);
                                    } else {
                                        columnValue = "0";
                                    }

                                    //Render Cell
                                    row3 = new TableRow(getApplicationContext());
                                    row3.addView(AppUtil.createStyledTextView(this, columnValue,
                                            white, black), cellparams);
                                    row.addView(row3);

                                    //Add to Counts Map
                                    addToCount(studentTypeCounts, studentKey, columnValue);
                                }
                            }
                        }
                    }

                    // The finished data row for this class, appended in the same order as its
                    // label row.
                    tlRowDepartment.addView(row, new TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }

                //Add Net Total Row
                TableRow row2Net = new TableRow(getApplicationContext());
                // Recreated at full width for the Total row; it is later reassigned to half width
                // inside the gendered student-type loop.
                rowparam = new TableRow.LayoutParams(columnWidth, rowHeight);
                rowparam.setMargins(3, 2, 2, 2);

                //First Cell - Title
                postwrapper = new TableRow(getApplicationContext());
                postwrapper.addView(AppUtil.createStyledTextView(this, "Total",
                        black, white), rowparam);
                row2Net.addView(postwrapper);

                tlColumnsStatus.addView(row2Net, new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                //First Cell - Total Column
                TableRow row = new TableRow(getApplicationContext());
                postwrapper = new TableRow(getApplicationContext());
                // netTotal is the sum of each class's student_count as read by optInt, so "30" and
                // "25" give 55. Total cells use the label color order.
                postwrapper.addView(AppUtil.createStyledTextView(this, String.valueOf(netTotal),
                        black, white), rowparam);
                row.addView(postwrapper);

                //Add Gender Net Total
                if (genderCounts.size() > 0) {
                    // Skipped entirely when no gender count was recorded. Otherwise there is one
                    // cell per gender with a non-empty key, falling back to "0" for a key with no
                    // entry.
                    for (int i3 = 0; i3 < genderArray.length(); i3++) {
                        JSONObject genderObject = genderArray.getJSONObject(i3);
                        String genderType = genderObject.getString("key");

                        //Get Data
                        if (genderType != null && genderType.length() > 0) {
                            String totalKey = genderType + "_count";
                            String tmpString = genderCounts.containsKey(totalKey) ? genderCounts.get(totalKey) : "0";

                            //Create Cell
                            postwrapper = new TableRow(getApplicationContext());
                            postwrapper.addView(AppUtil.createStyledTextView(this, tmpString,
                                    black, white), rowparam);
                            row.addView(postwrapper);
                        }
                    }
                }

                //Student Type Array
                if (studentTypeCounts.size() > 0) {
                    // Columns are rebuilt from studentTypeArray rather than from the map, so they
                    // come out in the same order as in the class rows.
                    TableRow row3;

                    //Render Based on StudentTypeMap
                    for (int z = 0; z < studentTypeArray.length(); z++) {
                        JSONObject studentTypeObject = studentTypeArray.getJSONObject(z);
                        String studentTypeKey = "";
                        if (studentTypeObject != null) {
                            if (studentTypeObject.has("key")) {
                                studentTypeKey = studentTypeObject.getString("key");
                            }
                        }

                        //Get Data
                        if (studentTypeKey.length() > 0) {
                            if (genderArray.length() > 0) {
                                row3 = new TableRow(getApplicationContext());
                                for (int k = 0; k < genderArray.length(); k++) {
                                    JSONObject genderObject = genderArray.getJSONObject(k);
                                    String genderType = genderObject.getString("key");

                                    //Get Data
                                    String studentKey = studentTypeKey + "_" + genderType + "_count";
                                    // The value summed for a key such as "t1_g1_count" across
                                    // every class, or "0" when no class added to it.
                                    String columnValue = studentTypeCounts.containsKey(studentKey)
                                            ? studentTypeCounts.get(studentKey) : "0";

                                    //Render Cell
                                    rowparam = new TableRow.LayoutParams(columnWidth / 2, rowHeight);
                                    // Half width, matching the per-gender cells of the class rows.
                                    rowparam.setMargins(3, 2, 2, 2);

                                    row3.addView(AppUtil.createStyledTextView(this, columnValue,
                                            black, white), rowparam);
                                }
                                row.addView(row3);
                            } else {
                                // Only reached when there are no genders, so rowparam here is
                                // still the full-width value from the start of the Total row.
                                String studentKey = studentTypeKey + "_count";
                                String columnValue = studentTypeCounts.containsKey(studentKey)
                                        ? studentTypeCounts.get(studentKey) : "0";

                                //Render Cell
                                row3 = new TableRow(getApplicationContext());
                                row3.addView(AppUtil.createStyledTextView(this, columnValue,
                                        black, white), rowparam);
                                row.addView(row3);
                            }
                        }
                    }
                }

                //Add Row to Table
                tlRowDepartment.addView(row, new TableLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (JSONException e) {
            // A JSONException anywhere stops the build, leaving the rows and cells added so far in
            // both containers.
            e.printStackTrace();
        }
    }



    /**
     * Order matters: views are bound before initData styles tv_noData, and initData creates the
     * count maps before fetchUser starts the load that ends in buildTables.
     */
    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_info);
        ButterKnife.bind(this);

        setupToolbar();
        initData();
        fetchUser();
    }
}
