/*
 * Builds a form for writing a daily remark about one or more students and sends it to the server.
 * On view creation it binds and styles the views, then asks the local database for sections,
 * remark categories, remark types and the current user. Each result comes back through
 * onDataLoaded, which fills the matching list and spinner or stores the academic year and employee
 * ids. Choosing a class past the prompt row fetches that section's students over the network into
 * the multi-selection spinner, and the spinners and checkbox keep string fields holding the chosen
 * ids. The submit button validates those fields, asks for confirmation, shows a progress dialog
 * and posts the remark; when the server reports it saved, the parent activity refreshes and the
 * form resets.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.RemarkActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.StudentNameDomain;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.RemarkService;
import com.belbevo.demotransport.services.StudentNameService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.Listeners;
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
 * Implements LocalDatabase so query results arrive in onDataLoaded, and the multi-selection
 * listener so student picks arrive in onItemsSelected.
 */
public class RemarkCreateFragment extends BaseFragment implements DatabaseOperations.LocalDatabase,
        MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * Label views, bound by ButterKnife in onCreateView; the fragment only sets their font, in
     * setupViews.
     */
    @BindView(R.id.tv_remarkdate)
    TextView tv_remarkdate;
    @BindView(R.id.tv_classtext)
    TextView tv_classtext;
    @BindView(R.id.tv_stdname)
    TextView tv_stdname;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.tv_remarkType)
    TextView tv_remarkType;
    @BindView(R.id.tv_enterRemark)
    TextView tv_enterRemark;

    /**
     * Prefilled with today's date in setupViews, and a click opens the calendar; its trimmed text
     * is validated and sent as the remark date.
     */
    @BindView(R.id.et_selectDt)
    EditText et_selectDt;
    @BindView(R.id.spinnerClassName)
    Spinner spinnerClassName;
    @BindView(R.id.multiSpinnerStudentName)
    MultiSelectionSpinner multiSpinnerStudentName;
    /**
     * Mirrored into excludeStudentLogin by its change listener.
     */
    @BindView(R.id.cb_excludeStudentLogin)
    CheckBox cb_excludeStudentLogin;
    @BindView(R.id.spinner_category)
    Spinner spinner_category;
    @BindView(R.id.spinner_remarkType)
    Spinner spinner_remarkType;
    @BindView(R.id.et_remarkSend)
    EditText et_remarkSend;
    @BindView(R.id.btn_submit)
    Button btn_submit;


    /**
     * Dropdown text views whose typeface is the only thing this fragment sets.
     */
    @BindView(R.id.tv_spinner_dropdown_class)
    TextView tv_spinner_dropdown_class;
    @BindView(R.id.tv_spinner_dropdown_category)
    TextView tv_spinner_dropdown_category;
    @BindView(R.id.tv_spinner_dropdown_remarkType)
    TextView tv_spinner_dropdown_remarkType;
    @BindView(R.id.tv_spinner_dropdown_student)
    TextView tv_spinner_dropdown_student;
    private static final String TAG = RemarkCreateFragment.class.getSimpleName();
    /**
     * Both are filled from the User row in onDataLoaded and stay null until that query returns;
     * while academicYearId is empty, choosing a class fetches no students.
     */
    private String academicYearId, employeeId;
    //will contain all the class names
    private String[] classNames;
    /**
     * Section rows from the local database. Spinner position p (p >= 1) maps to classes.get(p -
     * 1), because index 0 of classNames is the prompt; e.g. classes [A, B] gives names ["Select a
     * class", "A", "B"], and picking position 2 selects B.
     */
    private List<ClassesData> classes;

    //all Categories data
    private List<Remark.RemarkData> categories;
    /**
     * Category names shown in spinner_category, with the prompt at index 0, so position p maps to
     * categories.get(p - 1).
     */
    private String[] categoryNames;

    //all remark types
    private List<Remark.RemarkData> remarkTypes;
    /**
     * Remark type names with the prompt at index 0, so position p maps to remarkTypes.get(p - 1).
     */
    private String[] remarkTypeNames;
    /**
     * An empty string means nothing is chosen, and validateInput rejects it.
     */
    private String selectedClassId = "";
    /**
     * selectedStudentId starts as null, which TextUtils.isEmpty treats as empty; otherwise it
     * holds comma-joined ids from joinStudentNames or the first student's profile id.
     */
    private String selectedStudentId, selectedCategoryId = "", selectedRemarkTypeId = "";
    private Context context;
    /**
     * Sent as the last argument of createDailyRemark: "1" when the checkbox is ticked, otherwise
     * "0".
     */
    private String excludeStudentLogin = "0";
    /**
     * Parallel arrays from the student response: index i in each refers to the same student. Only
     * the names and ids are handed to the spinner.
     */
    private String[] studentDisplayNames, studentIds, studentCodes;


    public RemarkCreateFragment() {
        // Required empty public constructor
    }

    /**
     * The listeners are attached before any query is started, so they are in place when the
     * results fill the spinners. The user query, with an empty tag, supplies the academic year and
     * employee ids.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_remark_create, container, false);
        ButterKnife.bind(this, view);

        setupViews();
        setupListeners();

        //now start the loading of sections from local database
        DatabaseOperations.runQuery(this, R.string.getEmployeeSections, "EMPLOYEE_SECTIONS");
        //values of daily categories
        DatabaseOperations.runQuery(this, R.string.getRemarkData, "DAILY_CATEGORY");
        // The remark type query is posted 300 ms later. The two results may come back in either
        // order: onDataLoaded tells them apart by the tag their rows were saved under.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //remarks types
                DatabaseOperations.runQuery(RemarkCreateFragment.this, R.string.getRemarkData, "DAILY_REMARK_TYPES");
            }
        }, 300);
        //get the current academic detail
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        return view;
    }

    /**
     * Shows a progress dialog and enqueues the request asynchronously; both callbacks close the
     * dialog, but only a response updates the spinner, so after a failure the spinner keeps its
     * earlier items.
     */
    private void loadStudents(Map<String, Object> params) {
        // get student data from server
        showProgressDialog(context, "Loading student data..");
        StudentNameService.getInstance().getStudentNames(params)
                .enqueue(new Callback<StudentNameDomain>() {
                    @Override
                    public void onResponse(Call<StudentNameDomain> call, Response<StudentNameDomain> response) {
                        RemarkCreateFragment.this.hideProgressDialog();
                        applyStudentResponse(response);
                    }

                    @Override
                    public void onFailure(@NonNull Call<StudentNameDomain> call, @NonNull Throwable t) {

                        hideProgressDialog();
                    }
                });
    }

    /**
     * Example: two students returned gives three arrays of length 2 and presets selectedStudentId
     * to the first profile id, so validation passes even if the user never touches the student
     * spinner. An empty or missing list shows one placeholder item with no ids, and a null body
     * leaves the spinner as it was.
     */
    private void applyStudentResponse(Response<StudentNameDomain> response) {
        if (response != null && response.body() != null) {
            StudentNameDomain studentResponse = response.body();
            assert studentResponse != null;
            List<StudentNameDomain> students = studentResponse.getStudents();
            if (students != null && students.size() > 0) {
                selectedStudentId = "";
                studentDisplayNames = new String[students.size()];
                studentIds = new String[students.size()];
                studentCodes = new String[students.size()];
                for (int i = 0; i < students.size(); i++) {
                    studentDisplayNames[i] = students.get(i).getStudentName();
                    studentIds[i] = students.get(i).getStudentProfileId();
                    studentCodes[i] = students.get(i).getStudentId();
                }
                if (studentIds.length > 0) {
                    selectedStudentId = studentIds[0];
                }
                multiSpinnerStudentName.setItems(studentDisplayNames, studentIds, true, TAG);
                // The listener is attached only once real ids exist; onItemsSelected ignores the
                // tag and stores the joined ids.
                multiSpinnerStudentName.setListener(this, true, "STUDENT_NAME_SPINNER");
                // Returning here keeps the preset first id instead of falling through to the clear
                // below.
                return;
            } else {
                studentDisplayNames = new String[]{"Student list not available."};
                multiSpinnerStudentName.setItems(studentDisplayNames, null, false, TAG);
            }
        }
        // Reached for a null body or an empty student list, so validation then fails with "Not a
        // valid student name".
        selectedStudentId = "";
    }

    private void setupListeners() {
        // Position 0 is the prompt row; choosing it shows the placeholder student list and clears
        // selectedClassId.
        spinnerClassName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                if (position != 0) {
                    // this is for server data load
                    if (isNetworkAvailable(context)) {
                        Map<String, Object> params = new HashMap<>();
                        // Minus one skips the prompt row at index 0 of classNames.
                        selectedClassId = String.valueOf(classes.get(position - 1).getId());
                        // Without an academic year the students are not fetched, and
                        // selectedClassId keeps the chosen class. That is possible if this runs
                        // before the user record loads.
                        if (!TextUtils.isEmpty(academicYearId)) {
                            // now get all students
                            params.put("sectionid", selectedClassId);
                            params.put("academicyearid", academicYearId);
                            loadStudents(params);
                        }
                        // Only this path keeps selectedClassId; every other path reaches the clear
                        // at the end of the method.
                        return;
                    } else {
                        // Offline: the class is cleared below, so a later submit fails with "Not a
                        // valid class".
                        studentDisplayNames = new String[]{"Student list not available."};
                        multiSpinnerStudentName.setItems(studentDisplayNames, null, false, TAG);
                        showToast(context, getString(R.string.noInternet));
                    }
                } else {
                    studentDisplayNames = new String[]{"Student list not available."};
                    multiSpinnerStudentName.setItems(studentDisplayNames, null, false, TAG);
                }
                selectedClassId = "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Position 0 is the prompt and maps to an empty id, which validation rejects.
        spinner_remarkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                selectedRemarkTypeId = (position != 0) ? String.valueOf(remarkTypes.get(position - 1).getId()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Same scheme as the remark type spinner: the prompt gives an empty id, any other position
        // gives the id from categories at position minus one.
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                selectedCategoryId = (position != 0) ? String.valueOf(categories.get(position - 1).getId()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stored as a string because it is passed straight to createDailyRemark.
        cb_excludeStudentLogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                excludeStudentLogin = isChecked ? "1" : "0";
            }
        });
    }

    /**
     * context is stored in onAttach, which runs before onCreateView, so the cast to Activity sees
     * the attached host.
     */
    private void setupViews() {
        //set all text view fonts
        AppUtil.setFont(tv_remarkdate, getActivity());
        AppUtil.setFont(tv_classtext, getActivity());
        AppUtil.setFont(tv_stdname, getActivity());
        AppUtil.setFont(et_selectDt, getActivity());
        AppUtil.setFont(tv_category, getActivity());
        AppUtil.setFont(tv_remarkType, getActivity());
        AppUtil.setFont(tv_enterRemark, getActivity());
        AppUtil.setFont(cb_excludeStudentLogin, getActivity());

        //set fonts of the remark input and the dropdowns
        this.et_remarkSend.setTypeface(AppUtil.getEditTextTypeface((Activity) context));
        this.tv_spinner_dropdown_student.setTypeface(AppUtil.getDropdownTypeface(getActivity()));
        this.tv_spinner_dropdown_remarkType.setTypeface(AppUtil.getDropdownTypeface(getActivity()));
        this.tv_spinner_dropdown_class.setTypeface(AppUtil.getDropdownTypeface(getActivity()));
        this.tv_spinner_dropdown_category.setTypeface(AppUtil.getDropdownTypeface(getActivity()));

        //set current date
        this.et_selectDt.setText(AppUtil.getCurrentDate());
    }

    /**
     * With at least one class, the names get a leading prompt and the spinner stays clickable;
     * with none, a single non-clickable placeholder is shown and the class id cleared.
     */
    private void populateClassSpinner() {
        int i = 0;
        if (classes.size() > 0) {
            classNames = new String[classes.size() + 1];
            spinnerClassName.setClickable(true);
            classNames[i] = "Select a class";
            for (ClassesData classesData : classes) {
                i++;
                classNames[i] = classesData.getName();
            }
        } else {
            classNames = new String[]{"Classes not defined"};
            spinnerClassName.setClickable(false);
            selectedClassId = "";
        }
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), classNames);
        this.spinnerClassName.setAdapter(customSpinnerAdapter);

    }

    /**
     * Builds the names the same way as populateClassSpinner; an empty list shows one non-clickable
     * placeholder and clears selectedCategoryId.
     */
    private void populateCategorySpinner() {
        int i = 0;
        if (categories.size() > 0) {
            categoryNames = new String[categories.size() + 1];
            spinner_category.setClickable(true);
            categoryNames[i] = "Select a Category";
            for (Remark.RemarkData category : categories) {
                i++;
                categoryNames[i] = category.getName();
            }
        } else {
            categoryNames = new String[]{"Category not defined"};
            spinner_category.setClickable(false);
            selectedCategoryId = "";
        }
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), categoryNames);
        this.spinner_category.setAdapter(customSpinnerAdapter);
    }

    /**
     * Same scheme again; an empty list shows one non-clickable placeholder.
     */
    private void populateRemarkTypeSpinner() {
        int i = 0;
        if (remarkTypes.size() > 0) {
            remarkTypeNames = new String[remarkTypes.size() + 1];
            spinner_remarkType.setClickable(true);
            remarkTypeNames[i] = "Select remarks type";
            for (Remark.RemarkData remarkType : remarkTypes) {
                i++;
                remarkTypeNames[i] = remarkType.getName();
            }
        } else {
            remarkTypeNames = new String[]{"Remarks Type not defined"};
            spinner_remarkType.setClickable(false);
        }
        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter(getActivity(), remarkTypeNames);
        this.spinner_remarkType.setAdapter(customSpinnerAdapter);
    }


    /**
     * The progress dialog is opened by sendRemark and every path here closes it. The nine fields
     * are passed in a fixed order. The reply body counts as success only when it equals
     * R.string.data_saved ignoring case; any other reply, including a null body, shows an error
     * toast. The cast to RemarkActivity requires the fragment to be attached to that activity.
     */
    private void submitRemark() {
        if (isNetworkAvailable(context)) {
            String remarkData = et_remarkSend.getText().toString().trim();
            String dateVale = et_selectDt.getText().toString().trim();

            RemarkService.getRemarkApiAlt()
                    .createDailyRemark(selectedCategoryId, selectedRemarkTypeId, remarkData, dateVale, academicYearId, selectedClassId,
                            selectedStudentId, employeeId, excludeStudentLogin)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            String responseMessage = response.body();
                            hideProgressDialog();
                            if (responseMessage != null && responseMessage
                                    .equalsIgnoreCase(getResources().getString(R.string.data_saved))) {
                                showToast(context, "Remark saved.");

                                // call the required methods in parent activity
                                ((RemarkActivity) context).refreshCurrentFragment();

                                resetForm();
                            } else {

                                showToast(context, getString(R.string.an_error_occurred));
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            hideProgressDialog();
                            // A failure whose message is exactly "timeout", ignoring case, shows
                            // the time-out text; any other or null message shows the generic
                            // error.
                            showMessage(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                                    R.string.time_out : R.string.an_error_occurred));
                        }
                    });
        } else {
            // Closes the dialog opened by sendRemark, since no request is made.
            hideProgressDialog();
            showToast(context, getString(R.string.noInternet));
        }
    }

    /**
     * The ids are cleared directly as well as through setSelection(0), because a spinner listener
     * fires only when the selection actually changes.
     */
    private void resetForm() {
        selectedCategoryId = "";
        selectedRemarkTypeId = "";
        selectedClassId = "";
        selectedStudentId = "";
        excludeStudentLogin = "0";
        et_remarkSend.setText("");
        spinner_category.setSelection(0);
        spinner_remarkType.setSelection(0);
        spinnerClassName.setSelection(0);
        cb_excludeStudentLogin.setChecked(false);
        studentDisplayNames = new String[]{"Student list not available."};
        multiSpinnerStudentName.setItems(studentDisplayNames, null, false, TAG);
    }

    /**
     * Joins the ids of the selected items with commas: ids 12 and 15 give "12,15". A null or empty
     * list gives "". Each element is cast to CommonMultiSpinnerBean.
     */
    private String joinStudentNames(List<?> selectedList) {
        String data = "";
        if (selectedList != null && selectedList.size() > 0) {
            for (CommonMultiSpinnerBean st : (List<CommonMultiSpinnerBean>) selectedList) {
                if (!TextUtils.isEmpty(data)) {
                    data = data + "," + st.getId();
                } else {
                    data = String.valueOf(st.getId());
                }
            }
        }
        return data;
    }


    /**
     * Dispatches on the runtime class of the first element. A null or empty result changes
     * nothing, so earlier lists and spinners stay. Each list is cleared before filling, so a
     * repeated load replaces rows instead of adding duplicates.
     */
    @Override
    public void onDataLoaded(List<?> list) {
        if (list != null && list.size() > 0) {
            if (list.get(0).getClass() == ClassesData.class) {
                this.classes.clear();
                this.classes.addAll((List<ClassesData>) list);
                populateClassSpinner();
            } else if (list.get(0).getClass() == Remark.RemarkData.class) {
                // Categories and remark types are both RemarkData; their rows carry the tag they
                // were saved under.
                String lookupType = ((Remark.RemarkData) list.get(0)).getTag();
                // The tags checked here are the ones passed to runQuery in onCreateView; rows with
                // any other tag are ignored.
                if ("DAILY_CATEGORY".equalsIgnoreCase(lookupType)) {
                    this.categories.clear();
                    this.categories.addAll((List<Remark.RemarkData>) list);
                    populateCategorySpinner();
                } else if ("DAILY_REMARK_TYPES".equalsIgnoreCase(lookupType)) {
                    this.remarkTypes.clear();
                    this.remarkTypes.addAll((List<Remark.RemarkData>) list);
                    populateRemarkTypeSpinner();
                }
            } else if (list.get(0).getClass() == User.class) {
                // set the academic year
                academicYearId = ((User) list.get(0)).getCurrentAcademicYearId();
                // Stored as a string because createDailyRemark takes string arguments.
                employeeId = String.valueOf(((User) list.get(0)).getEmployeeId());
            }
        }
    }

    /**
     * Left empty; student picks are handled through onItemsSelected.
     */
    @Override
    public void onIndicesSelected(List<Integer> list, String s) {
    }

    /**
     * The lists are created here, before onCreateView starts the queries, so onDataLoaded can
     * clear and fill them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.classNames = new String[0];
        this.classes = new ArrayList<>();
        this.categoryNames = new String[0];
        this.categories = new ArrayList<>();
        this.remarkTypeNames = new String[0];
        this.remarkTypes = new ArrayList<>();
    }

    /**
     * Kept for toasts, dialogs, the network check and the cast to RemarkActivity after a save.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onItemsSelected(List<?> selectedStudents, String byTag) {
        // set the selected students in the list
        selectedStudentId = joinStudentNames(selectedStudents);
    }

    /**
     * Checks run in a fixed order and only the first failure is shown. Example: date present,
     * class chosen, no students loaded gives "Not a valid student name". The remark text is not
     * checked.
     */
    public boolean validateInput() {
        boolean isValid = true;
        String errorMessage = "";
        if (TextUtils.isEmpty(et_selectDt.getText().toString().trim())) {
            errorMessage = "Select a date";
            isValid = false;
        } else if (TextUtils.isEmpty(selectedClassId)) {
            errorMessage = "Not a valid class";
            isValid = false;
        } else if (TextUtils.isEmpty(selectedStudentId)) {
            errorMessage = "Not a valid student name";
            isValid = false;
        } else if (TextUtils.isEmpty(selectedCategoryId)) {
            errorMessage = "Not a valid category";
            isValid = false;
        } else if (TextUtils.isEmpty(selectedRemarkTypeId)) {
            errorMessage = "Not a valid remark";
            isValid = false;
        }
        if (!isValid) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
        return isValid;
    }

    /**
     * Bound as the date field's click handler by RemarkCreateFragment_ViewBinding.
     */
    @OnClick(R.id.et_selectDt)
    public void openCalendar() {
        // open the calendar
        new MyCalendar(getActivity(), et_selectDt, true, 1);
    }

    /**
     * Nothing is sent unless validation passes and the user confirms; the progress dialog opens
     * here and submitRemark closes it. The confirmation text includes the chosen date.
     */
    @OnClick(R.id.btn_submit)
    public void sendRemark() {
        // validate, ask for confirmation and send the remark to server
        if (validateInput()) {
            AppUtil.showConfirmDialog(context, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    showProgressDialog(context, getString(R.string.sending_remark));
                    submitRemark();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, "Do you really want to save the remark for date " + et_selectDt.getText().toString(), true);
        }
    }

}
