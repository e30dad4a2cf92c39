/*
 * Lets a user pick an academic year, one or more class sections and students, a date and a title,
 * then passes those choices to UploadPictureActivity. Academic years and employee sections come
 * from the local database through onDataLoaded, which fills the year spinner and the class-section
 * multi-spinner. Students are fetched from the server by loadStudents for the chosen sections and
 * year. The selection callbacks keep sectionId and studentId as comma-joined id strings and
 * academicYearId as the chosen year's id or -1. Pressing next runs an internet check, and
 * onInternetStatus validates the inputs and starts the upload screen.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.StudentNameDomain;
import com.belbevo.demotransport.domains.tables.Academic;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.services.StudentNameService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.InternetCheck;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the callback for local database queries, internet checks and both
 * multi-selection spinners, so query results, connectivity results and spinner selections all flow
 * back into this activity's fields.
 */
public class UploadImageGalleryActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, InternetCheck.InternetStatus, MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    private static final String TAG = UploadImageGalleryActivity.class.getSimpleName();
    @BindView(R.id.tv_academicyear)
    TextView academicyear;
    @BindView(R.id.tv_classtext)
    TextView classtxt;
    @BindView(R.id.tv_stdname)
    TextView stdntname;
    @BindView(R.id.academic_year_spinner)
    Spinner academicYearSpinner;
    @BindView(R.id.tv_dateField)
    TextView tv_dateField;
    @BindView(R.id.et_titleTextstd)
    EditText et_titleTextstd;
    @BindView(R.id.multiSpinnerStudentName)
    MultiSelectionSpinner multiSpinnerStudentName;
    @BindView(R.id.classSectionNameSpinner)
    MultiSelectionSpinner multiSpinnerClassSecSpinner;
    @BindView(R.id.tv_spinner_dropdown_year)
    TextView dropdownyearspinnertxt;
    @BindView(R.id.tv_spinner_dropdown_class)
    TextView dropdownclassspinnertxt;
    @BindView(R.id.tv_spinner_dropdown_student)
    TextView dropdownstudentspinnertxt;
    /**
     * Last class-section list delivered by the database; populateClassSections builds
     * classSectionNames and classSectionIds from it in the same order.
     */
    List<ClassesData> classList;
    private List<Academic> academicList;
    /**
     * Parallel arrays filled from one student response: index i of each array belongs to the same
     * student, and spinner indices from onIndicesSelected are looked up in studentIds.
     */
    private String[] studentNames, studentIds, studentCodes;
    /**
     * Parallel arrays behind the class-section spinner; selection indices are looked up in
     * classSectionIds.
     */
    private String[] classSectionNames, classSectionIds;
    /**
     * academicYearNames backs academicYearAdapter, so any change to it needs notifyDataSetChanged
     * before it shows; once years load, its positions match academicList.
     */
    private List<String> academicYearNames, placeholderList;
    private ArrayAdapter<String> academicYearAdapter;

    private List<ClassesData> allClasses;
    /**
     * Tags passed to setListener; the selection callbacks compare the incoming tag with
     * classSectionTag to tell the two spinners apart.
     */
    private final String studentSpinnerTag = "UploadImageStudentSpinner";
    private final String classSectionTag = "CLASS_SECTION_LIST";
    /**
     * -1 means no academic year is known; loading students and validateInputs both check for it.
     */
    int academicYearId = -1;
    /**
     * Comma-joined ids of the chosen sections and students, such as "4,9"; an empty string means
     * nothing is chosen.
     */
    private String studentId = "", sectionId = "";
    /**
     * Ensures the student list is loaded from onItemsSelected only once, on the first restore of
     * the class-section spinner.
     */
    private boolean classLoadPending = true;
    /**
     * Suppresses student loading on the year spinner's first selection event; onDataLoaded clears
     * it before selecting the default year.
     */
    private boolean firstYearSelection = true;

    /**
     * Asks the server for students in the comma-joined sectionIds for the given year; the progress
     * dialog is hidden on both success and failure before the result is handled.
     */
    private void loadStudents(String sectionIds, String academicYearId) {
        showProgressWithMessage(this, "Loading student data");
        Map<String, Object> params = new HashMap<>();
        params.put("sections", sectionIds);
        params.put("academicyearid", academicYearId);
        StudentNameService
                .getInstance()
                .getStudentNames(params)
                .enqueue(new Callback<StudentNameDomain>() {
                    @Override
                    public void onResponse(Call<StudentNameDomain> call, Response<StudentNameDomain> response) {
                        hideProgress();
                        handleStudentResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentNameDomain> call, @NonNull Throwable t) {
                        hideProgress();
                        handleError(t, UploadImageGalleryActivity.this);
                    }
                });
    }

    /**
     * An unsuccessful HTTP response with no body is treated like an empty student list.
     */
    private void handleStudentResponse(Response<StudentNameDomain> response) {
        List<StudentNameDomain> students = response.body() != null ? response.body().getStudents() : null;
        if (students != null && students.size() > 0) {
            // studentId is reset and then defaulted to the first profile id, so a new list never
            // keeps ids from an earlier section choice.
            studentId = "";
            studentNames = new String[students.size()];
            studentIds = new String[students.size()];
            studentCodes = new String[students.size()];

            // Profile ids go into studentIds, which the spinner and studentId use; student codes
            // go into studentCodes.
            for (int i = 0; i < students.size(); i++) {
                studentNames[i] = students.get(i).getStudentName();
                studentIds[i] = students.get(i).getStudentProfileId();
                studentCodes[i] = students.get(i).getStudentId();
            }
            if (studentIds.length > 0) studentId = studentIds[0];
            multiSpinnerStudentName.setItems(studentNames, studentIds, true, TAG);
            // The listener is registered with studentSpinnerTag, so selections on this spinner
            // reach the student branch of onIndicesSelected.
            multiSpinnerStudentName.setListener(this, true, studentSpinnerTag);
        } else {
            // With no students a single placeholder entry is shown with no ids and studentId keeps
            // its value; validateInputs rejects this state by comparing the selected text with the
            // same string resource.
            studentNames = new String[]{getString(R.string.student_not_avail)};
            multiSpinnerStudentName.setItems(studentNames, null, false, TAG);
        }
    }

    /**
     * Builds section names and ids in list order and preselects the first id into sectionId; for
     * example ids 4, 7, 9 give sectionId "4". A null or empty list shows one placeholder entry
     * without ids.
     */
    private void populateClassSections(List<ClassesData> list) {
        if (list != null && list.size() > 0) {
                sectionId = "";
                classSectionNames = new String[list.size()];
                classSectionIds = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    classSectionNames[i] = list.get(i).getFullName();
                    classSectionIds[i] = String.valueOf(list.get(i).getId());
                }
                if (classSectionIds.length > 0) sectionId = classSectionIds[0];
                multiSpinnerClassSecSpinner.setItems(classSectionNames, classSectionIds, true, TAG);
                multiSpinnerClassSecSpinner.setListener(this, true, classSectionTag);
            } else {
                classSectionNames = new String[]{"Classes not available."};
                multiSpinnerClassSecSpinner.setItems(classSectionNames, null, false, TAG);
            }

    }

    /**
     * Creates the empty lists and shows placeholder entries in the student and year spinners until
     * real data arrives.
     */
    private void initLists() {

        allClasses = new ArrayList<>();
        academicList = new ArrayList<>();
        academicYearNames = new ArrayList<>();
        placeholderList = new ArrayList<>();
        studentNames = new String[]{"Student list not available."};
        multiSpinnerStudentName.setItems(studentNames, null, false, TAG);


        academicYearNames.add("Select Academic Year");
        // The adapter wraps academicYearNames itself, so onDataLoaded edits that list in place
        // rather than replacing it.
        academicYearAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, academicYearNames);
        academicYearSpinner.setAdapter(academicYearAdapter);

    }

    /**
     * Keeps academicYearId in step with the year spinner and reloads students for the current
     * sectionId on every selection after the first.
     */
    private void setupYearSpinner() {

        academicYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // While academicList is empty the spinner shows only placeholder text, so the id
                // stays -1; otherwise the position indexes academicList, which lines up with
                // academicYearNames.
                academicYearId = academicList.size() > 0 ? academicList.get(position).getId() : -1;
                // The first selection event only reflects the initial adapter state
                if (!firstYearSelection) loadStudents(sectionId, String.valueOf(academicYearId));
                firstYearSelection = false;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Sets the bar title, fonts and typefaces, and fills the date field with today's date, so the
     * date check in validateInputs passes by default.
     */
    private void setupViews() {
        assert getSupportActionBar() != null;
        getSupportActionBar().setTitle("Upload Image");
        AppUtil.setFont(academicyear, this);
        AppUtil.setFont(classtxt, this);
        AppUtil.setFont(stdntname, this);
        AppUtil.setFont(tv_dateField, this);
        dropdownyearspinnertxt.setTypeface(AppUtil.getTypeface(this));
        dropdownclassspinnertxt.setTypeface(AppUtil.getTypeface(this));
        dropdownstudentspinnertxt.setTypeface(AppUtil.getTypeface(this));
        tv_dateField.setText(AppUtil.getCurrentDate());

    }

    /**
     * Receives the result of the InternetCheck started by nxtButton. The extra keys, and the int
     * type of academicyearid, match what UploadPictureActivity.readIntentExtras reads; finish
     * removes this screen, so going back from the upload screen skips it.
     */
    @Override
    public void onInternetStatus(Boolean isConnectedOrConnecting, String extra) {
        if (isConnectedOrConnecting) {
            if (validateInputs()) {
                Intent i = new Intent(getApplicationContext(), UploadPictureActivity.class);
                i.putExtra("sectionid", sectionId);
                i.putExtra("titletext", et_titleTextstd.getText().toString());
                i.putExtra("imagedate", tv_dateField.getText().toString());
                i.putExtra("academicyearid", academicYearId);
                i.putExtra("studentid", studentId);
                startActivity(i);
                finish();
            }
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }


    }

    /**
     * Tells the two database results apart by the exact runtime class of the first element; an
     * empty list matches neither branch and changes nothing.
     */
    @Override
    public void onDataLoaded(List<?> items) {
        if (items.size() > 0 && items.get(0).getClass() == ClassesData.class) {
            classList = (List<ClassesData>) items;
            populateClassSections(classList);

        } else if (items.size() > 0 && items.get(0).getClass() == Academic.class) {
            // Both lists are cleared and refilled together so year names and Academic objects
            // share positions; this also drops the "Select Academic Year" placeholder.
            academicYearNames.clear();
            academicList.clear();
            int defPos = -1;
            for (int i = 0; i < items.size(); i++) {
                academicYearNames.add(((Academic) items.get(i)).getName());
                academicList.add((Academic) items.get(i));
                // If several years are marked default, the last one wins; with none, defPos stays
                // -1 and academicYearId keeps its earlier value.
                if (((Academic) items.get(i)).isDefault()) {
                    academicYearId = ((Academic) items.get(i)).getId();
                    defPos = i;
                }
            }

            // Cleared before setSelection so that a selection event it causes loads students for
            // the default year.
            firstYearSelection = false;
            academicYearAdapter.notifyDataSetChanged();
            academicYearSpinner.setSelection(defPos);
            if (academicYearNames.size() == 0) {
                academicYearNames.add("Academic Year not defined");
                academicYearAdapter.notifyDataSetChanged();
            }

        }
    }


    /**
     * Rebuilds the id string from the chosen indices; for example indices [0, 2] with
     * classSectionIds {"4", "7", "9"} give sectionId "4,9". A section change reloads students when
     * a year is known, otherwise the student spinner is reset and sectionId cleared. Any tag other
     * than classSectionTag is treated as the student spinner, whose indices are looked up in
     * studentIds.
     */
    @Override
    public void onIndicesSelected(List<Integer> items, String tag) {
        if (tag.equalsIgnoreCase(classSectionTag)) {
            sectionId = "";
            if (classSectionIds.length > 0) {
                if (items != null && items.size() > 0) {
                    for (Integer item : items) {
                        sectionId = sectionId.length() > 0 ? sectionId + "," + classSectionIds[item] : String.valueOf(classSectionIds[item]);
                    }
                }
                if (academicYearId != -1) {
                    loadStudents(sectionId, String.valueOf(academicYearId));
                } else {
                    studentNames = new String[]{"Student list not available."};
                    multiSpinnerStudentName.setItems(studentNames, null, false, TAG);
                    sectionId = "";
                }
            }


        } else {
            studentId = "";
            if (items != null && items.size() > 0) {
                for (Integer item : items) {
                    studentId = studentId.length() > 0 ? studentId + "," + studentIds[item] : studentIds[item];
                }
            }
        }
    }

    /**
     * Acts only for the class-section spinner and, through classLoadPending, only once; later
     * student loads come from onIndicesSelected and the year spinner.
     */
    @Override
    public void onItemsSelected(List<?> items, String tag) {
        if (tag.equalsIgnoreCase(classSectionTag)) {
            if (classLoadPending) {
                classLoadPending = false;
                if (academicYearId != -1) {
                    loadStudents(sectionId, String.valueOf(academicYearId));
                } else {
                    studentNames = new String[]{"Student list not available."};
                    multiSpinnerStudentName.setItems(studentNames, null, false, TAG);
                    sectionId = "";
                }
            }
        }
    }


    /**
     * Checks the fields in a fixed order and shows only the first failing message; it returns true
     * only when section, student, year, date and title are all present. The student check also
     * rejects the placeholder entry by its text.
     */
    public boolean validateInputs() {
        String errorMsg = "";
        if (sectionId.length() == 0) {
            errorMsg = "Not a valid class";
        } else if ((studentId.length() == 0) || multiSpinnerStudentName.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.student_not_avail))) {
            errorMsg = "Not a valid student name";
        } else if (academicYearId == -1) {
            errorMsg = "Not a valid academic year";
        } else if (AppUtil.isNullOrEmpty(tv_dateField.getText().toString())) {
            errorMsg = "Please select a date.";
        } else if (TextUtils.isEmpty(et_titleTextstd.getText().toString())) {
            errorMsg = "Please enter a title.";
        } else {
            return true;
        }
        showToast(errorMsg);
        return false;

    }

    /**
     * Only starts an InternetCheck; the outcome arrives in onInternetStatus.
     */
    @OnClick(R.id.btn_nextbtn)
    public void nxtButton() {
        new InternetCheck(this);
    }

    /**
     * Views must be bound before setupViews and initLists touch them, and initLists creates
     * academicYearAdapter and academicList before setupYearSpinner's listener can read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_image_gallery);
        ButterKnife.bind(this);
        setupToolbar();
        setupViews();
        initLists();
        setupYearSpinner();


        // Academic years are requested first and the section query is posted 300 ms later; on the
        // first section restore, onItemsSelected loads students only if academicYearId is already
        // set, otherwise it shows the unavailable message.
        DatabaseOperations.runQuery(this, R.string.getAcademicYear, "");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                DatabaseOperations.runQuery(UploadImageGalleryActivity.this, R.string.getEmployeeSections, "EMPLOYEE_SECTIONS");

            }
        }, 300);
    }


    /**
     * Bound by the generated binding to clicks on the date field.
     */
    @OnClick(R.id.tv_dateField)
    public void openCalendar() {
        new MyCalendar(this, tv_dateField, true, 1);
    }
}
