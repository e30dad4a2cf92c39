/*
 * Collects a new homework assignment on a form and sends it to the server, with at most one
 * attached file. On start, local database queries fill the class and assignment-type spinners.
 * Picking a class queries its sections, picking sections runs a connectivity check and then a
 * subject API call, and picking subjects stores their ids. Every database result comes back
 * through onDataLoaded, which uses the element class of the list and the shared requestTag to
 * choose the spinner to fill. Submission runs validateInputs, a confirmation dialog, an
 * InternetCheck and then submitHomework, and files come from the camera, the gallery or a file
 * picker through onActivityResult.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.EmployeeSubjects;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.HomeworkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.InternetCheck;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.utils.filepicker.FilePickActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own callback for database queries, connectivity checks, the common result listener
 * and the multi-select spinners. The host context is cast both to HomeworkActivity and to
 * CommonListener, so it must be both.
 */
public class HomeworkCreateFragment extends BaseFragment implements DatabaseOperations.LocalDatabase,
        InternetCheck.InternetStatus, Listeners.CommonListener, MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * Besides logging, this tag is passed to setItems on both multi-select spinners.
     */
    private static final String TAG = "HomeworkCreateFragment";

    //region View Variables

    @BindView(R.id.tv_class)
    TextView tv_class;
    /**
     * Position 0 holds a prompt or placeholder, so position i maps to classes.get(i - 1).
     */
    @BindView(R.id.sp_class)
    Spinner sp_class;
    @BindView(R.id.tv_section)
    TextView tv_section;
    /**
     * Chosen sections are reported back through onItemsSelected under sectionSpinnerTag.
     */
    @BindView(R.id.sp_section)
    MultiSelectionSpinner sp_section;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.sp_subject)
    MultiSelectionSpinner sp_subject;
    @BindView(R.id.tv_assignment)
    TextView tv_assignment;
    /**
     * Uses the same one-entry offset as the class spinner: position i maps to homeworkList.get(i -
     * 1).
     */
    @BindView(R.id.sp_assignmentType)
    Spinner sp_assignmentType;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_assignmentName)
    EditText et_assignmentName;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_date_text)
    TextView tv_date_text;
    /**
     * Holds the select_a_date placeholder until a date is picked; validateInputs rejects that
     * placeholder and parses any other text as dd/MM/yyyy.
     */
    @BindView(R.id.tv_deadlineDate)
    TextView tv_deadlineDate;
    @BindView(R.id.tv_duedate_text)
    TextView tv_duedate_text;
    @BindView(R.id.tv_description)
    TextView tv_description;
    @BindView(R.id.et_description)
    EditText et_description;
    @BindView(R.id.tv_attach)
    TextView tv_attach;
    /**
     * Shows a Glide preview of an image attachment and is hidden whenever an attachment is
     * rejected or cleared.
     */
    @BindView(R.id.iv_attach)
    ImageView iv_attach;

    //endregion

    //region Variables

    private Context context;
    /**
     * This is the host activity. It is told through onResult(null, null) after each successful
     * create.
     */
    private Listeners.CommonListener commonListener;

    /**
     * Both lists are filled from database results. Selecting the class prompt clears sections.
     */
    private ArrayList<ClassesData> classes, sections;
    /**
     * Holds the assignment-type rows returned by the getAssignmentTypes query.
     */
    private List<Homework> homeworkList;
    /**
     * Filled from the fetchEmployeeSubjects API response, not from the local database.
     */
    private List<EmployeeSubjects.EmployeeSubjectsData> subjects;

    /**
     * Holds the id of the chosen class as a string, or an empty string while the prompt is
     * selected.
     */
    private String classId;
    /**
     * Comma-joined ids built by joinIds, for example "3,7". The value is cleared each time a
     * different class is chosen.
     */
    private String selectedSectionIds;
    private String selectedSubjectIds;
    /**
     * Empty while the type prompt is selected, which validateInputs rejects.
     */
    private String assignmentTypeId;
    private String assignmentTitle;
    /**
     * validateInputs first fills this from tv_date in dd/MM/yyyy form. onSubmit then overwrites it
     * with the slashes replaced by dashes, and that dashed form is what gets sent.
     */
    private String assignmentDate;
    private String deadlineDate;
    /**
     * Taken from the host at onCreate. A loaded User row can replace it unless sourceScreen is
     * ADMIN_STUDENT_DETAILS.
     */
    private String academicYearId;
    /**
     * A value of 0 means the employee is unknown, and it makes submitHomework load the user first.
     */
    private int employeeId = 0;

    /**
     * Shared state set just before each class or section query. onDataLoaded reads it to tell the
     * two apart, because both queries return ClassesData rows.
     */
    private String requestTag;
    private String userType;
    /**
     * The arrays start empty in onCreate and are rebuilt by the populate methods on every refresh.
     */
    private String[] classNameOptions, sectionNameOptions, sectionIdOptions,
            subjectNameOptions, subjectIdOptions, assignmentTypeNameOptions;
    /**
     * These tags tell onItemsSelected which multi-select spinner reported.
     */
    private final String sectionSpinnerTag = "HomeworkSectionSpinner",
            subjectSpinnerTag = "HomeworkSubjectSpinner";

    /**
     * Sent as the last field of the request made without a file, and cleared by resetForm.
     */
    private String attachmentId = "";
    private String attachmentType = "";
    private String attachmentName = "";
    /**
     * Stays empty while there is no usable file. submitHomework sends a multipart request only
     * when this path exists on disk.
     */
    private String attachmentPath = "";

    /**
     * Once the User row has loaded, missing ids produce an error message instead of another user
     * query, so submission cannot loop.
     */
    private boolean userLoaded = false;

    /**
     * cameraFilePath is set before the camera is launched and read back in restoreAttachment.
     * sourceScreen comes from HomeworkActivity.getType().
     */
    private String cameraFilePath, sourceScreen="";

    //endregion

    //region Attachment File

    @RequiresApi
    private void attachFile(Uri attachmentUri, String attachmentPath) {
        // A gallery Uri is resolved to a file path through AppUtil.getPathFromUri. Without a Uri,
        // the given directory is joined with the current attachmentName.
        String attachmentPathTemp = attachmentPath;
        if (attachmentUri != null) {
            attachmentPathTemp = AppUtil.getPathFromUri((Activity) context, attachmentUri);
        } else {
            attachmentPathTemp += "/" + attachmentName;
        }
        // These servers enforce a 5 MB limit on attachments.
        if (ServerData.getSchoolId() == 64 || ServerData.getSchoolId() == 65 || ServerData.getSchoolId() == 66) {

            // Any size of -1 or below, or above 5, is rejected. The label is reset and no path is
            // stored.
            long fileSize = AppUtil.getFileSizeInMb(attachmentPathTemp);
            if(fileSize <= -1L || fileSize > 5L) {
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
                showToast("Selected file exceeds the maximum limit of 5 MB.");
                return;
            }

            // The file is accepted only if it exists. Its name is the text after the last slash,
            // so "/a/b/pic.jpg" gives "pic.jpg".
            if (new File(attachmentPathTemp).exists()) {

                attachmentType = AppUtil.getFileType(String.valueOf(attachmentPathTemp));
                // attachmentName is assigned once assignmentPath is initialized
                this.attachmentPath = attachmentPathTemp;
                attachmentName = this.attachmentPath.substring(this.attachmentPath.lastIndexOf("/") + 1);
                Glide.with(context).load(attachmentPathTemp).into(iv_attach);
                tv_attach.setText(attachmentName);
            } else {
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
                showToast("Unable to fetch file.");
            }
        } else {
            // Without the size check, this branch takes the same accept-or-reject steps as the
            // branch above.
            if (new File(attachmentPathTemp).exists()) {

                attachmentType = AppUtil.getFileType(String.valueOf(attachmentPathTemp));
                // attachmentName is assigned once assignmentPath is initialized
                this.attachmentPath = attachmentPathTemp;
                attachmentName = this.attachmentPath.substring(this.attachmentPath.lastIndexOf("/") + 1);
                Glide.with(context).load(attachmentPathTemp).into(iv_attach);
                tv_attach.setText(attachmentName);

            } else {
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
                showToast("Unable to fetch file.");
            }
        }
    }

    /**
     * Every element is cast to CommonMultiSpinnerBean. Beans with ids 3 and 7 give "3,7", and a
     * null or empty list gives "".
     */
    private String joinIds(List<?> list) {
        String joinedIds = "";
        if (list != null && list.size() > 0) {
            CommonMultiSpinnerBean classesData;
            for (Object object : list) {
                classesData = (CommonMultiSpinnerBean) object;
                // The first id is written without a leading comma. Each later id is appended after
                // one.
                if (!TextUtils.isEmpty(joinedIds)) {
                    joinedIds += "," + classesData.getId();
                } else {
                    joinedIds = String.valueOf(classesData.getId());
                }
            }
        }
        return joinedIds;
    }

    @RequiresApi
    private void restoreAttachment() {
        // Runs after a successful camera capture. It relies on cameraFilePath and attachmentName,
        // both stored in showAttachmentDialog before the camera opened.
        attachmentType = AppUtil.getFileType(cameraFilePath);
        // attachmentName was set when the camera capture was started.
        // These servers enforce a 5 MB limit on attachments.
        if (ServerData.getSchoolId() == 64 || ServerData.getSchoolId() == 65 || ServerData.getSchoolId() == 66) {
            long fileSize = AppUtil.getFileSizeInMb(cameraFilePath);
            if(fileSize <= -1L || fileSize > 5L) {
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
                showToast("Selected file exceeds the maximum limit of 5 MB.");
                return;
            }

            if (new File(cameraFilePath).exists()) {
                // attachmentPath is set only when the captured file exists, and that is what makes
                // submitHomework send it as a multipart file.
                attachmentPath = cameraFilePath;
                Glide.with(context).load(cameraFilePath).into(iv_attach);
                tv_attach.setText(attachmentName);
            } else {
                showToast("Unable to fetch file.");
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
            }
        } else {

            if (new File(cameraFilePath).exists()) {
                attachmentPath = cameraFilePath;
                Glide.with(context).load(cameraFilePath).into(iv_attach);
                tv_attach.setText(attachmentName);
            } else {
                showToast("Unable to fetch file.");
                tv_attach.setText(getString(R.string.attach_file));
                iv_attach.setVisibility(View.GONE);
            }
        }
    }

    //endregion

    //region Update Homework

    /*
     * Creates new homework by sending data to server.
     * */
    private void submitHomework() {
        // The description is not validated and may be empty.
        String description = et_description.getText().toString();

        // If ids are missing and the user has not loaded yet, the User query runs. Its result
        // reaches onDataLoaded, which calls this method again with the ids filled in.
        if (academicYearId == null || TextUtils.isEmpty(academicYearId) || employeeId == 0) {
            if (!userLoaded) {
                DatabaseOperations.runQuery(this, R.string.getUser, "");
            } else {
                AppUtil.showMessage(context, "An error occurred. Please try again after refreshing the app.");
            }
            return;
        }

        Call<String> call;
        // When attachmentPath is empty, new File("") does not exist, so the request goes out
        // without a file part.
        File attachmentFile = new File(attachmentPath);
        if (attachmentFile.exists()) {
            // The file travels in the form part named attach_data, under the current
            // attachmentName.
            MultipartBody.Part multipart_body_file = MultipartBody.Part.createFormData("attach_data",
                    attachmentName, RequestBody.create(MediaType.parse("multipart/form-data"),
                            attachmentFile));

            // The progress message is shown only on this branch. Both callbacks hide progress.
            showProgressMessage(context, getString(R.string.creating_homework));
            // Each text field is wrapped as a text/plain RequestBody. The arguments are
            // positional, so their order must follow the parameters of
            // createHomeworkWithAttachment.
            call = HomeworkService.createImageHomeworkServiceApi().createHomeworkWithAttachment(
                    RequestBody.create(MediaType.parse("text/plain"), classId),
                    RequestBody.create(MediaType.parse("text/plain"), selectedSectionIds),
                    RequestBody.create(MediaType.parse("text/plain"), selectedSubjectIds),
                    RequestBody.create(MediaType.parse("text/plain"), assignmentTypeId),
                    RequestBody.create(MediaType.parse("text/plain"), assignmentTitle),
                    RequestBody.create(MediaType.parse("text/plain"), assignmentDate),
                    RequestBody.create(MediaType.parse("text/plain"), deadlineDate),
                    RequestBody.create(MediaType.parse("text/plain"), description),
                    RequestBody.create(MediaType.parse("text/plain"), attachmentName),
                    RequestBody.create(MediaType.parse("text/plain"), attachmentType),
                    RequestBody.create(MediaType.parse("text/plain"), academicYearId),
                    RequestBody.create(MediaType.parse("text/plain"), String.valueOf(employeeId)),
                    RequestBody.create(MediaType.parse("text/plain"), "0"), multipart_body_file);
        } else {
            // Without a file, attachmentName and attachmentType are still sent. A Library pick
            // over 5 MB clears the name, type and path.
            call = HomeworkService.createImageHomeworkServiceApi().createHomework(classId, selectedSectionIds, selectedSubjectIds,
                    assignmentTypeId, assignmentTitle, assignmentDate, deadlineDate, description,
                    attachmentName, attachmentType, academicYearId, String.valueOf(employeeId), "0",
                    attachmentId);
        }

        // Both request kinds share this callback.
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgress();
                AppUtil.showMessage(context, getString(R.string.time_out));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgress();
                // A null response stops here after progress has already been hidden.
                if (response == null) {
                    return;
                }
                String result = response.body();
                // Success requires a body equal to the data_saved string, ignoring case. A null or
                // any other body shows the generic error.
                if (result != null
                        && result.equalsIgnoreCase(getString(R.string.data_saved))) {
                    // The host is notified before the form is reset.
                    commonListener.onResult(null, null);
                    showToast(getString(R.string.homework_created));
                    resetForm();
                } else {
                    AppUtil.showMessage(context, getString(R.string.an_error_occurred));
                }
            }
        });
    }

    //endregion

    public void showDueDateError(String dueDate, String assignmentDate) {
        // The message shows both dates exactly as the user entered them. The positive button only
        // dismisses the dialog, and the negative handler does nothing.
        String message = "Due date (" + dueDate + ") cannot be less than homework creation date"
                + " (" + assignmentDate + ").";
        AppUtil.showConfirmationDialog(context, new Listeners.DialogListener() {

            @Override
            public void onPositiveClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onNegativeClick(DialogInterface dialog) {

            }
        }, message, false);
    }

    /**
     * loadTypefaces runs before getTypeface. One typeface is then applied to every label and to
     * both edit fields.
     */
    private void applyTypefaces() {
        AppUtil.loadTypefaces((Activity) context);
        Typeface typeface = AppUtil.getTypeface((Activity) context);
        tv_class.setTypeface(typeface);
        tv_section.setTypeface(typeface);
        tv_subject.setTypeface(typeface);
        tv_assignment.setTypeface(typeface);
        tv_title.setTypeface(typeface);
        tv_date.setTypeface(typeface);
        tv_duedate_text.setTypeface(typeface);
        tv_date_text.setTypeface(typeface);
        tv_deadlineDate.setTypeface(typeface);
        tv_description.setTypeface(typeface);
        tv_attach.setTypeface(typeface);
        et_assignmentName.setTypeface(typeface);
        et_description.setTypeface(typeface);
    }

    /**
     * The underline span covers the whole trimmed text of the attach label.
     */
    private void setupViews() {
        String string = tv_attach.getText().toString().trim();
        SpannableString content = new SpannableString(string);
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tv_attach.setText(content);
        tv_attach.setTextColor(Color.parseColor("#35b2c8"));

        // requestTag is set inside the delayed task, right before the class query, so onDataLoaded
        // treats that ClassesData result as classes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestTag = "EMPLOYEE_CLASSES";
                DatabaseOperations.runQuery(HomeworkCreateFragment.this,
                        R.string.getEmployeeClasses, "EMPLOYEE_CLASSES");
            }
        }, 300);

        // The assignment-type result is matched by its element class, Homework, rather than by
        // requestTag.
        requestTag = "ASSIGNMENT_TYPES";
        DatabaseOperations.runQuery(this, R.string.getAssignmentTypes,
                "ASSIGNMENT_TYPES");

        // Today's date uses dd/MM/yyyy, the same pattern validateInputs parses.
        tv_date.setText(AppUtil.getCurrentDate("dd/MM/yyyy"));


        AppUtil.styleLabel(tv_duedate_text, (Activity) context);
        AppUtil.styleLabel(tv_title, (Activity) context);
        AppUtil.styleLabel(tv_description, (Activity) context);
        AppUtil.styleLabel(tv_attach, (Activity) context);

    }

    private void setupSpinnerListeners() {
        sp_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the prompt, so position 2, for example, maps to classes.get(1).
                if (i != 0) {
                    adapterView.getItemAtPosition(i).toString();
                    classId = String.valueOf(classes.get(i - 1).getId());
                    // Earlier section and subject ids are cleared so that ids from a previously
                    // chosen class are not submitted.
                    selectedSectionIds = "";
                    selectedSubjectIds = "";
                    requestTag = "EMPLOYEE_SECTIONS";
                    // classId is the query argument. The rows come back in onDataLoaded under
                    // EMPLOYEE_SECTIONS.
                    DatabaseOperations.runQuery(HomeworkCreateFragment.this,
                            R.string.getEmployeeClassesOrSections, classId);
                } else {
                    // Choosing the prompt empties both dependent lists and redraws their spinners
                    // with the single not-available entry.
                    classId = "";
                    if (sections != null) {
                        sections.clear();
                        populateSectionSpinner();
                    }
                    if (subjects != null) {
                        subjects.clear();
                        populateSubjectSpinner();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        sp_assignmentType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The prompt yields an empty id. Any other position reads homeworkList one entry
                // back.
                assignmentTypeId = i != 0
                        ? String.valueOf(homeworkList.get(i - 1).getId()) : "";
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * With n classes the array holds n + 1 entries, a prompt and then the names, so 3 classes give
     * 4 entries. With no classes it holds one placeholder and the spinner is not clickable.
     */
    private void populateClassSpinner() {
        if (classes.size() > 0) {
            classNameOptions = new String[classes.size() + 1];
            sp_class.setClickable(true);
        } else {
            classNameOptions = new String[1];
            sp_class.setClickable(false);
        }

        int i = 0;
        if (classes.size() > 0) {
            classNameOptions[i] = "Select a class";
            for (ClassesData ClassesData : classes) {
                // The pre-increment writes the names from index 1 onward, leaving index 0 for the
                // prompt.
                classNameOptions[++i] = ClassesData.getName();
            }
        } else {
            classNameOptions[i] = "Classes not defined";
        }

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter((Activity) context, classNameOptions);
        sp_class.setAdapter(customSpinnerAdapter);
    }

    /**
     * Unlike the class spinner, this one has no prompt entry. The name and id arrays are parallel,
     * so index i of each describes the same section.
     */
    private void populateSectionSpinner() {
        if (sections.size() > 0) {
            sectionNameOptions = new String[sections.size()];
            sectionIdOptions = new String[sections.size()];
            sp_section.setClickable(true);
        } else {
            sectionNameOptions = new String[1];
        }

        int i = 0;
        if (sections.size() > 0) {
            for (ClassesData ClassesData : sections) {
                sectionNameOptions[i] = ClassesData.getName();
                sectionIdOptions[i] = String.valueOf(ClassesData.getId());
                i++;
            }
            // The listener is attached only when real sections exist. It reports under
            // sectionSpinnerTag.
            sp_section.setItems(sectionNameOptions, sectionIdOptions, true, TAG);
            sp_section.setListener(HomeworkCreateFragment.this, true, sectionSpinnerTag);
        } else {
            sectionNameOptions[i] = "Sections not available.";
            // The placeholder entry is set with null ids.
            sp_section.setItems(sectionNameOptions, null, false, TAG);
        }
    }

    /**
     * Follows the same layout as the section spinner: parallel name and id arrays with no prompt,
     * or a single placeholder with null ids.
     */
    private void populateSubjectSpinner() {
        if (subjects.size() > 0) {
            subjectNameOptions = new String[subjects.size()];
            subjectIdOptions = new String[subjects.size()];
            sp_subject.setClickable(true);
        } else {
            subjectNameOptions = new String[1];
        }

        int i = 0;
        if (subjects.size() > 0) {
            for (EmployeeSubjects.EmployeeSubjectsData subject : subjects) {
                subjectNameOptions[i] = subject.getSubjectName();
                subjectIdOptions[i] = String.valueOf(subject.getSubjectId());
                i++;
            }
            // The listener is attached only when subjects exist. It reports under
            // subjectSpinnerTag.
            sp_subject.setItems(subjectNameOptions, subjectIdOptions, true, TAG);
            sp_subject.setListener(HomeworkCreateFragment.this, true, subjectSpinnerTag);
        } else {
            subjectNameOptions[i] = "Subjects not available.";
            sp_subject.setItems(subjectNameOptions, null, false, TAG);

        }
    }

    /**
     * Mirrors populateClassSpinner: a prompt at index 0 when types exist, otherwise one
     * placeholder and a spinner that is not clickable.
     */
    private void populateAssignmentTypeSpinner() {

        if (homeworkList.size() > 0) {
            assignmentTypeNameOptions = new String[homeworkList.size() + 1];
            sp_assignmentType.setClickable(true);
        } else {
            assignmentTypeNameOptions = new String[1];
            sp_assignmentType.setClickable(false);
        }

        int i = 0;
        if (homeworkList.size() > 0) {
            assignmentTypeNameOptions[i] = "Select a assignment type";
            for (Homework homework : homeworkList) {
                assignmentTypeNameOptions[++i] = homework.getName();
            }
        } else {
            assignmentTypeNameOptions[i] = "Assignment types not defined";
        }

        CustomSpinnerAdapter customSpinnerAdapter = new CustomSpinnerAdapter((Activity) context, assignmentTypeNameOptions);
        sp_assignmentType.setAdapter(customSpinnerAdapter);
    }

    /**
     * Request codes 1 (camera), 2 (gallery) and 0 (file picker) must match the checks in
     * onActivityResult. Options are matched by their label text.
     */
    private void showAttachmentDialog() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(DialogInterface dialog, int item) {
                //region Take a picture with the camera
                if (options[item].equals("Take Photo")) {
                    if (CameraUtils.checkStoragePermission(context)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If createImageFile returns null, the capture is not started.
                        File file = CameraUtils.createMediaFile(1);
                        if (file == null) {
                            showToast("Unable to fetch file.");
                            return;
                        }
                        // The path and the name are stored before launch because restoreAttachment
                        // reads them once the camera returns.
                        cameraFilePath = file.getAbsolutePath();
                        attachmentName = file.getName();
                        // This Uri is passed as EXTRA_OUTPUT so the camera writes the photo into
                        // the prepared file.
                        Uri fileUri = CameraUtils.getFileUri(context, file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, 1);
                    } else {
                        // Without storage permission, the capture is not started.
                        CameraUtils.prepareCapture(context);
                    }
                }
                //endregion
                else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Choose from Library")) {
                    Intent intent = new Intent(context, FilePickActivity.class);
                    // The Suffix extra passes the allowed document extensions to the picker.
                    intent.putExtra("Suffix", CameraUtils.documentExtensions);
                    startActivityForResult(intent, 0);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * The arguments bundle is always empty.
     */
    public static HomeworkCreateFragment newInstance() {
        HomeworkCreateFragment fragment = new HomeworkCreateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater mInflater = LayoutInflater.from(inflater.getContext());
        View view = mInflater.inflate(R.layout.fragment_homework_create, container, false);
        // Views must be bound before setupViews, applyTypefaces and setupSpinnerListeners, because
        // all three use them.
        ButterKnife.bind(this, view);

        setupViews();
        applyTypefaces();
        setupSpinnerListeners();

        return view;
    }

    /**
     * Handles the results of the camera, the gallery and the file picker.
     *
     * @param requestCode passed in startActivityForResult.
     * @param resultCode  response code from another child activity.
     * @param data        can be null if previous activity doesn't return result data.
     */

    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results need RESULT_OK and data. Camera results branch on OK or cancel. Picker
        // results are handled inline, and any other request code does nothing.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode != Activity.RESULT_OK || data == null) {
                return;
            }
            Uri selectedImageUri = data.getData();
            try {
                // The empty path argument is ignored, because a non-null Uri is resolved directly.
                attachFile(selectedImageUri, "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (requestCode == 1) {
                    if (resultCode == Activity.RESULT_OK) {
                        CameraUtils.scanMediaFile(context, cameraFilePath);
                        restoreAttachment();
                    } else if (resultCode == Activity.RESULT_CANCELED) {
                        iv_attach.setVisibility(View.GONE);
                        Toast.makeText(context, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (requestCode == 0) {
                        if (resultCode == Activity.RESULT_OK) {
                            if (data != null && data.hasExtra("selectedFile")) {
                                FileModel file = data.getParcelableExtra("selectedFile");
                                // A picked document gets no image preview, so the preview is
                                // hidden.
                                iv_attach.setVisibility(View.GONE);
                                if (file != null) {
                                    attachmentName = AppUtil.getFileName(file.getFilePath());
                                    tv_attach.setText(attachmentName);
                                    attachmentType = AppUtil.getFileType(String.valueOf(file.getFilePath()));

                                    File file1 = new File(file.getFilePath());
                                    // Bytes are divided by 1024 twice, so 6,291,456 bytes gives
                                    // 6.0 MB and is rejected, while exactly 5,242,880 bytes gives
                                    // 5.0 and is accepted.
                                    double f1 = file1.length();
                                    double fileSizeInKB = f1 / 1024;
                                    double fileSizeInMB = fileSizeInKB / 1024;
                                    System.out.println("File Size ==" + fileSizeInMB + "MB");

                                    // This limit applies to picker files for every school, unlike
                                    // the school-specific check in attachFile.
                                    if (fileSizeInMB <= 5) {
                                        attachmentPath = file.getFilePath();
                                    } else {
                                        // An oversize library file is rejected: its name, type and
                                        // path are cleared and the attach label is reset.
                                        attachmentPath = "";
                                        attachmentName = "";
                                        attachmentType = "";
                                        tv_attach.setText(getString(R.string.attach_file));
                                        showToast("Selected file exceeds the maximum limit of 5 MB.");
                                    }

                                } else {
                                    return;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Android calls onAttach before onCreate, and onCreate relies on this stored context for
        // its HomeworkActivity casts.
        this.context = context;
        // The host activity must implement CommonListener, or this cast throws at attach time. The
        // onCreate override also casts the context to HomeworkActivity.
        commonListener = (Listeners.CommonListener) context;
    }

    @Override
    public void onInternetStatus(Boolean isConnectedToInternet, String tag) {
        // These locals hide the fields of the same name. The subject request uses the host's
        // current values, while submitHomework uses the fields.
        String academicYearId = ((HomeworkActivity) context).getAcademicYearId();
        int employeeId = ((HomeworkActivity) context).getEmployeeId();
        LogUtils.log("", ":::: Academic Year Id: " + academicYearId + ", And Employee Id: "
                + employeeId);
        // Being offline, or receiving a null tag, only shows a toast.
        if (isConnectedToInternet && tag != null) {
            if (tag.equalsIgnoreCase("SUBJECT_API")) {
                showProgress(context);
                HashMap<String, String> subjectBody = new HashMap<>();
                subjectBody.put("employeeid", String.valueOf(employeeId));
                // The section id may be a comma-joined list when several sections are chosen.
                subjectBody.put("sectionid", String.valueOf(selectedSectionIds));
                subjectBody.put("classid", String.valueOf(classId));
                subjectBody.put("academicyearid", String.valueOf(academicYearId));
                HomeworkService.createHomeworkServiceApi().fetchEmployeeSubjects(subjectBody).enqueue(new Callback<EmployeeSubjects>() {
                    @Override
                    public void onFailure(Call<EmployeeSubjects> call, Throwable t) {
                        hideProgress();
                        if (context != null) {
                            AppUtil.showMessage(context, getString(R.string.an_error_occurred));
                        }
                    }

                    @Override
                    public void onResponse(Call<EmployeeSubjects> call, Response<EmployeeSubjects> response) {
                        hideProgress();
                        // Retrofit gives a null body for non-success responses, and that case
                        // reaches the generic error below.
                        EmployeeSubjects employeeSubjects = response.body();
                        if (employeeSubjects != null) {
                            List<EmployeeSubjects.EmployeeSubjectsData> subjectsList = employeeSubjects.getSubjects();
                            // subjects is created in onCreate(), so the else branch runs only if that
                            // list is null. An empty server list clears the spinner data without
                            // repopulating it.
                            if (subjects != null) {
                                subjects.clear();
                                if (subjectsList != null) {
                                    subjects.addAll(subjectsList);
                                    populateSubjectSpinner();
                                }
                            } else {
                                AppUtil.showMessage(context, getString(R.string.no_subject_available));
                                subjectNameOptions = new String[1];
                                subjectNameOptions[0] = "Subjects not available.";
                                sp_subject.setItems(subjectNameOptions, null, false, TAG);
                            }
                        } else {
                            AppUtil.showMessage(context, getString(R.string.an_error_occurred));
                        }
                    }
                });
            } else if (tag.equalsIgnoreCase("SUBMIT_API")) {
                // Once the connection is confirmed, submission proceeds straight to
                // submitHomework.
                submitHomework();
            }
        } else {
            String alertMessage = getString(R.string.slow_internet_or_no_internet_alert);
            showToast(alertMessage);
        }
    }

    @Override
    public void onResult(Object errorResult) {
        hideProgress();
        AppUtil.showMessage(context, getString(R.string.time_out));
    }

    @Override
    public void onResult(Object successResult, Object additionalSuccessResult) {
        hideProgress();
        String result = (String) successResult;
        if (!result.equalsIgnoreCase("Fail")) {
            commonListener.onResult(null, null);
            showToast(getString(R.string.homework_created));
            resetForm();
        } else {
            AppUtil.showMessage(context, getString(R.string.an_error_occurred));
        }
    }

    @Override
    public void onDataLoaded(List<?> dataList) {
        // Results are dispatched by the runtime class of the first element. Null or empty lists
        // match no branch, so an empty section result leaves the previous sections in place.
        if (dataList != null && dataList.size() > 0
                && dataList.get(0).getClass() == ClassesData.class) {
            // Classes and sections both arrive as ClassesData, so only requestTag tells them
            // apart.
            if (requestTag.equalsIgnoreCase("EMPLOYEE_CLASSES")) {
                if (this.classes != null) {
                    this.classes.clear();
                }
                this.classes.addAll((List<ClassesData>) dataList);
                populateClassSpinner();
            } else if (requestTag.equalsIgnoreCase("EMPLOYEE_SECTIONS")) {
                if (this.sections != null) {
                    this.sections.clear();
                }
                this.sections.addAll((List<ClassesData>) dataList);
                populateSectionSpinner();
            }
        } else if (dataList != null && dataList.size() > 0
                && dataList.get(0).getClass() == Homework.class) {
            if (homeworkList != null) {
                homeworkList.clear();
            }
            homeworkList.addAll((List<Homework>) dataList);
            populateAssignmentTypeSpinner();
        } else if (dataList != null && dataList.size() > 0 && dataList.get(0).getClass() == User.class) {
            // After marking the user as loaded, the employee id is taken from the row. A teacher
            // gets the current academic year id, other user types get the academic year id, and
            // then submission is retried.
            userLoaded = true;
            User user = (User) dataList.get(0);
            employeeId = user.getEmployeeId();
            // From ADMIN_STUDENT_DETAILS, the academic year id supplied by the host is kept.
            if (!sourceScreen.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                academicYearId = userType.equalsIgnoreCase("teacher") ?
                        user.getCurrentAcademicYearId() : user.getAcademicYearId();
            }
            submitHomework();
        }
    }

    @Override
    public void onIndicesSelected(List<Integer> positions, String tag) {

    }

    /**
     * Clears every submitted value and attachment field, then returns the spinners and date labels
     * to their starting state.
     */
    public void resetForm() {
        classId = "";
        selectedSectionIds = "";
        selectedSubjectIds = "";
        assignmentTypeId = "";
        assignmentTitle = "";
        assignmentDate = "";
        deadlineDate = "";
        attachmentName = "";
        attachmentType = "";
        attachmentId = "";
        attachmentPath = "";

        // The lists are emptied before the populate calls at the end, so both multi-select
        // spinners show their placeholders.
        sections.clear();
        subjects.clear();

        et_description.setText("");
        et_assignmentName.setText("");
        et_description.setText("");
        tv_attach.setText(getString(R.string.attach_file));
        iv_attach.setVisibility(View.GONE);
        sp_class.setSelection(0);
        sp_assignmentType.setSelection(0);
        // The assignment date goes back to today and the due date back to its placeholder.
        tv_date.setText(AppUtil.getCurrentDate("dd/MM/yyyy"));
        tv_deadlineDate.setText(getString(R.string.select_a_date));
        et_description.setText("");
        populateSectionSpinner();
        populateSubjectSpinner();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // userType is later compared with "teacher" when the academic year is chosen from a loaded
        // User row.
        userType = PreferenceService.getInstance().getString("UserType");
        // Every array and list starts empty, so the populate methods and clear calls never see
        // null.
        classNameOptions = new String[0];
        sectionNameOptions = new String[0];
        sectionIdOptions = new String[0];
        subjectNameOptions = new String[0];
        subjectIdOptions = new String[0];
        assignmentTypeNameOptions = new String[0];
        classes = new ArrayList<>();
        sections = new ArrayList<>();
        subjects = new ArrayList<>();
        homeworkList = new ArrayList<>();

        // Initial ids and the source screen come from the host HomeworkActivity.
        academicYearId = ((HomeworkActivity) context).getAcademicYearId();
        employeeId = ((HomeworkActivity) context).getEmployeeId();
        sourceScreen = ((HomeworkActivity) context).getType();
    }

    //region Spinner Listeners

    @Override
    public void onItemsSelected(List<?> dataList, String tag) {
        // A non-empty section choice starts an InternetCheck tagged SUBJECT_API, whose callback
        // fetches subjects. An empty choice only shows a toast.
        if (tag.equalsIgnoreCase(sectionSpinnerTag)) {
            selectedSectionIds = joinIds(dataList);
            if (!TextUtils.isEmpty(selectedSectionIds)) {
                new InternetCheck(context, "SUBJECT_API", HomeworkCreateFragment.this);
            } else {
                Toast.makeText(context, "No Section Selected", Toast.LENGTH_SHORT).show();
            }
        } else if (tag.equalsIgnoreCase(subjectSpinnerTag)) {
            // Subject ids are only stored here. They are checked in validateInputs.
            selectedSubjectIds = joinIds(dataList);
        }
    }

    //endregion

    public boolean validateInputs() {

        try {
            // These reads store the title and both dates in fields that submitHomework sends. The
            // checks run in order, and the first failure shows a toast and returns false.
            assignmentTitle = et_assignmentName.getText().toString();
            assignmentDate = tv_date.getText().toString();
            deadlineDate = tv_deadlineDate.getText().toString();


            if (TextUtils.isEmpty(classId) || classId.equalsIgnoreCase("Select a class")) {
                Toast.makeText(getActivity(), "Not a valid class", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(selectedSectionIds)) {
                Toast.makeText(getActivity(), "Not a  valid section", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(selectedSubjectIds)) {
                Toast.makeText(getActivity(), "Not a valid subject", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(assignmentTypeId)) {
                Toast.makeText(getActivity(), "Not a valid assignment type", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(assignmentTitle)) {
                Toast.makeText(getActivity(), "Assignment title is mandatory", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(assignmentDate)) {
                Toast.makeText(getActivity(), "Assignment date is mandatory", Toast.LENGTH_LONG).show();
                return false;
            } else if (TextUtils.isEmpty(deadlineDate) || deadlineDate.equalsIgnoreCase(getString(R.string.select_a_date))) {
                Toast.makeText(getActivity(), "Assignment duedate is mandatory", Toast.LENGTH_LONG).show();
                return false;
            } else {
                // Both strings are parsed with one pattern. before() is strict, so equal dates
                // pass, and a due date one day earlier opens the error dialog.
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                Date assighnmentDate = sdf.parse(assignmentDate);
                Date deadLine = sdf.parse(deadlineDate);
                if (deadLine.before(assighnmentDate)) {
                    showDueDateError(deadlineDate, assignmentDate);
                    return false;
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    //region Click Handlers

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        if (validateInputs()) {
            // Slashes become dashes, so a date entered as dd/MM/yyyy is sent as dd-MM-yyyy.
            assignmentDate = tv_date.getText().toString().replace("/", "-");
            deadlineDate = tv_deadlineDate.getText().toString().replace("/", "-");

            String message = "Do you want to update homework for " + assignmentDate + " ?";
            AppUtil.showConfirmationDialog(context, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    // Confirming starts an InternetCheck tagged SUBMIT_API, which leads through
                    // onInternetStatus to submitHomework.
                    new InternetCheck(context, "SUBMIT_API", HomeworkCreateFragment.this);
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, message, true);
        }
    }

    @OnClick(R.id.tv_attach)
    public void selectAttachment() {
        // The attachment dialog opens only after the storage permission check passes.
        if (AppUtil.checkStoragePermission(context)) {
            showAttachmentDialog();
        }
    }

    @OnClick(R.id.tv_date)
    public void selectDate() {
        // tv_date is handed to MyCalendar, and validateInputs later reads that view's text.
        new MyCalendar((Activity) context, tv_date, false, 1);
    }

    @OnClick(R.id.tv_deadlineDate)
    public void selectDeadlineDate() {
        // The due-date view is handed over the same way, and its text is compared with the
        // assignment date in validateInputs.
        new MyCalendar((Activity) context, tv_deadlineDate, false, 1);
    }

    //endregion
}
