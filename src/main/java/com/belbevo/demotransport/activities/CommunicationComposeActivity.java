/*
 * Runs the screen where a user writes and sends a message, with an optional photo or file
 * attached. onCreate builds the form from the stored user type, then queues local database reads
 * whose results come back through onDataLoaded and fill the recipient and type spinners. Choosing
 * classes triggers a network fetch of their students, and each multi-select spinner reports its
 * picks through onItemsSelected as comma-joined id strings. Attachments arrive through
 * onActivityResult as Base64 text plus a name and MIME type kept in fields. Sending runs in order:
 * validateInput, a confirm dialog, an internet check, then CreateCommunicationTask, which posts
 * everything through CommunicationService.
 */
package com.belbevo.demotransport.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.CommunicationResponse;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.CommunicationType;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.domains.tables.TeacherList;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.InternetCheck;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.utils.filepicker.FilePickActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the listener for local queries, the internet check and the multi-select spinners, so the
 * results of all three come back into this one object.
 */
public class CommunicationComposeActivity extends BaseActivity implements DatabaseOperations.LocalDatabase,
        InternetCheck.InternetStatus, MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    /**
     * Passed to every setItems call on the multi-select spinners.
     */
    private static final String TAG = CommunicationComposeActivity.class.getSimpleName();
    private CommunicationComposeActivity activity;
    /**
     * Ids and flags read by submitMessage; studentId, sectionId, academicYearId and employeeId
     * come from the User row, and the rest from spinner choices.
     */
    private String userType, studentId, sectionId, academicYearId, employeeId, communicationTypeId, recipientType, communicationMapId;
    /**
     * Parallel name and id arrays: index i of a names array labels the entry whose id sits at
     * index i of the matching ids array.
     */
    private String[] studentNames, teacherNames, studentIds, teacherIds, classIds, classNames;
    /**
     * senderTypes backs the sender spinner; it holds the fixed Teacher and Student entries for
     * teacher or admin, or the communication map labels for parent or student.
     */
    private List<String> senderTypes, communicationTypeLabels;
    /**
     * Holds the last CommunicationType list loaded, so a spinner position can be mapped back to
     * its key or id.
     */
    private ArrayList<CommunicationType> communicationTypes;
    private CustomSpinnerAdapter senderTypeAdapter, communicationTypeAdapter;
    /**
     * Comma-joined ids of the checked students or teachers, such as "4,9"; an empty or null value
     * fails validateInput.
     */
    private String selectedStudentIds, selectedTeacherIds;
    /**
     * The pending attachment as Base64 text, file name and MIME type; submitMessage sends an empty
     * string when attachmentData is null.
     */
    private String attachmentData, attachmentName = "", attachmentMimeType = "";
    /**
     * Where the camera writes its photo; it is set before the capture intent starts and read again
     * when the result comes back.
     */
    private String capturedFilePath;
    @BindView(R.id.ll_class)
    LinearLayout ll_class;
    @BindView(R.id.ll_communication_type)
    LinearLayout ll_communication_type;
    @BindView(R.id.ll_subject)
    LinearLayout ll_subject;
    @BindView(R.id.ll_student_name)
    LinearLayout ll_student_name;
    @BindView(R.id.ll_teacher_name)
    LinearLayout ll_teacher_name;
    @BindView(R.id.sp_class_with_section)
    MultiSelectionSpinner sp_class_with_section;
    @BindView(R.id.sp_communicationType)
    Spinner sp_communicationType;
    @BindView(R.id.sp_senderType)
    Spinner sp_senderType;
    @BindView(R.id.sp_student_name)
    MultiSelectionSpinner sp_student_name;
    @BindView(R.id.sp_teacher_name)
    MultiSelectionSpinner sp_teacher_name;
    @BindView(R.id.tv_attach)
    TextView tv_attach;
    @BindView(R.id.tv_class_with_section)
    TextView tv_class_with_section;
    @BindView(R.id.tv_communicationType)
    TextView tv_communicationType;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_student_name)
    TextView tv_student_name;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_teacher_name)
    TextView tv_teacher_name;
    @BindView(R.id.tv_to)
    TextView tv_to;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.et_subject)
    EditText et_subject;
    @BindView(R.id.iv_attach)
    ImageView iv_attach;
    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Turns the camera photo at capturedFilePath into attachmentData and shows a preview, with a 5
     * MB cap for server types 64, 65 and 66 only.
     */
    @RequiresApi
    private void loadCapturedImage() {
        attachmentMimeType = AppUtil.getMimeType(capturedFilePath);
        if (ServerData.getServerType() != 64
                && ServerData.getServerType() != 65
                && ServerData.getServerType() != 66) {
            // The preview and the encoded data come from the same sampled bitmap.
            Bitmap imageBitmap = CameraUtils.decodeSampledBitmap(8, capturedFilePath);
            attachmentData = AppUtil.encodeBitmap(capturedFilePath, imageBitmap);
            // A null or empty encoding keeps the preview hidden and only shows a toast.
            if (attachmentData != null && !attachmentData.isEmpty()) {
                iv_attach.setVisibility(View.VISIBLE);
                iv_attach.setImageBitmap(imageBitmap);
                tv_attach.setText(attachmentName);

            } else {
                showToast("Unable to fetch file.");
            }
        } else {
            // A size of -1 or less is rejected along with anything over 5, so a 3 MB photo passes
            // and a 6 MB one shows the limit toast.
            long fileSize = AppUtil.getFileSizeInMb(capturedFilePath);
            if (fileSize > -1 && fileSize <= 5) {
                Bitmap imageBitmap = CameraUtils.decodeSampledBitmap(8, capturedFilePath);
                attachmentData = AppUtil.encodeBitmap(capturedFilePath, imageBitmap);
                if (attachmentData != null && !attachmentData.isEmpty()) {
                    iv_attach.setVisibility(View.VISIBLE);
                    iv_attach.setImageBitmap(imageBitmap);
                    tv_attach.setText(attachmentName);
                } else {
                    showToast("Unable to fetch file.");
                }
            } else {
                showToast("Selected file exceeds the maximum limit of 5 MB.");
            }
        }
    }

    /**
     * Each runQuery answer comes back through onDataLoaded, which tells the results apart by the
     * class of the first row.
     */
    private void loadInitialData() {
        // The User row supplies the student, section, academic year and employee ids that later
        // requests need.
        DatabaseOperations.runQuery(activity, R.string.getUser, "");
        // The label passed to the communication type query decides, in onDataLoaded, whether the
        // rows fill the sender spinner or the type spinner.
        switch (userType) {
            case "parent":
            case "student":
                DatabaseOperations.runQuery(activity, R.string.getCommunicationType, "COMMUNICATION_MAP");
                break;
            case "admin":
            case "teacher":
                DatabaseOperations.runQuery(activity, R.string.getTeacherList, "");
                DatabaseOperations.runQuery(activity, R.string.getClassesSections, "CLASSES_SECTIONS");
                DatabaseOperations.runQuery(activity, R.string.getCommunicationType, "COMMUNICATION_TYPE");
                break;
        }
    }

    /**
     * Loads a gallery image, re-saves it as a bitmap copy and takes the attachment name from that
     * copy rather than from the picked file.
     */
    @RequiresApi
    private void loadPickedFile(Uri selectedfileuri) {
        Uri savedImageURI;
        String selectedPath;
        // With no Uri, the path is rebuilt from the current attachmentName under the root
        // directory.
        if (selectedfileuri != null) {
            selectedPath = AppUtil.getRealPathFromUri(activity, selectedfileuri);
        } else {
            selectedPath = "/" + attachmentName;
        }
        // Outside server types 64, 65 and 66 there is no size check; inside them the file must
        // report between 0 and 5 MB.
        if (ServerData.getServerType() != 64
                && ServerData.getServerType() != 65
                && ServerData.getServerType() != 66) {
            Bitmap bm = AppUtil.decodeBitmapFromPath(selectedPath);
            attachmentData = AppUtil.encodeBitmap(selectedPath, bm);
            savedImageURI = AppUtil.saveBitmapToUri(activity, bm);
            // Returning here leaves the name, preview and MIME type as they were, even though
            // attachmentData has already been overwritten.
            if (attachmentData == null || attachmentData.isEmpty()) {
                showToast("Unable to fetch file.");
                return;
            }
        } else {
            long fileSize = AppUtil.getFileSizeInMb(selectedPath);
            if (fileSize > -1 && fileSize <= 5) {
                Bitmap bm = AppUtil.decodeBitmapFromPath(selectedPath);
                attachmentData = AppUtil.encodeBitmap(selectedPath, bm);
                savedImageURI = AppUtil.saveBitmapToUri(activity, bm);
                if (attachmentData == null || attachmentData.isEmpty()) {
                    showToast("Unable to fetch file.");
                    return;
                }
            } else {
                showToast("Selected file exceeds the maximum limit of 5 MB.");
                return;
            }
        }
        // The MIME type is taken from the picked path, but the name and preview come from the
        // saved copy.
        attachmentMimeType = AppUtil.getMimeType(String.valueOf(selectedPath));
        String filePath = AppUtil.getRealPathFromUri(activity, savedImageURI);
        // Keeps only the text after the last slash, so "/storage/pics/img_12.jpg" gives
        // "img_12.jpg".
        attachmentName = filePath.substring(filePath.lastIndexOf("/") + 1);
        Glide.with(this).load(savedImageURI).into(iv_attach);
        tv_attach.setText(attachmentName);
    }

    /**
     * Asks the server for the students in the given comma-joined class ids and replaces the
     * student spinner's entries with the reply.
     */
    private void fetchStudents(String classIds) {
        showProgress(activity);
        CommunicationService.CommunicationApi communicationApi = CommunicationService.createCommunicationApi();
        // A missing academicYearId is sent as an empty string.
        Call<CommunicationResponse> getSchoolInfo = communicationApi.fetchStudentsForSections(classIds, academicYearId != null ? academicYearId : "");
        // The progress indicator shown above is hidden on both the success and the failure path.
        getSchoolInfo.enqueue(new Callback<CommunicationResponse>() {
            @Override
            public void onResponse(Call<CommunicationResponse> call, Response<CommunicationResponse> response) {
                hideProgress();
                // A null body, null data or an empty list leaves the student spinner as it was.
                CommunicationResponse res = response.body();
                if (res != null) {
                    List<CommunicationResponse.CommunicationData> data = res.getData();
                    if (data != null) {
                        // For three students, both arrays get length 3 and index i of each
                        // describes the same student.
                        if (data.size() > 0) {
                            studentNames = new String[data.size()];
                            // Picks from an earlier class choice no longer apply once the list is
                            // rebuilt.
                            selectedStudentIds = "";
                            studentIds = new String[data.size()];
                            sp_student_name.setClickable(true);
                            int i = 0;
                            for (CommunicationResponse.CommunicationData communicationData : data) {
                                studentNames[i] = communicationData.getName();
                                studentIds[i] = String.valueOf(communicationData.getId());
                                i++;
                            }
                            sp_student_name.setItems(studentNames, studentIds, true, TAG);
                            // Later picks arrive in onItemsSelected under the tag
                            // STUDENT_LIST_SPINNER.
                            sp_student_name.setListener(activity, true, "STUDENT_LIST_SPINNER");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CommunicationResponse> call, Throwable t) {
                hideProgress();
                // A failure whose message is exactly "timeout", ignoring case, gets the time-out
                // text; every other failure gets the generic error.
                if (t.getMessage() != null)
                    showToast(getString(t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                else
                    showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Setup steps run in order: views are bound, the user type and sender list are read, and only
     * then are the spinners and database reads set up.
     */
    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_compose);
        // Binding must come before any step that touches a bound view.
        ButterKnife.bind(this);
        // Anonymous listeners and helper calls below use this field as the context.
        activity = this;
        setupToolbar();
        CameraUtils.prepareCapture(activity);
        // When the starting intent carries a message under "data", the subject and body start out
        // as a forward of it.
        prefillForwardedMessage();
        // Besides the scrolling setup, this reads userType and fills senderTypes, which
        // setupSpinners and loadInitialData both use.
        setupMessageField();
        applyTypefaces();
        setupSpinners();
        // Runs last because its switch on userType needs the value read in setupMessageField.
        loadInitialData();
    }

    /**
     * Opens the attachment choices only when the storage permission check passes.
     */
    @OnClick(R.id.tv_attach)
    public void attachMediaFile() {
        if (AppUtil.checkStoragePermission(activity)) {
            showAttachmentDialog();
        }
    }

    /**
     * Asks for confirmation only after the form passes validation, then starts the internet check
     * from the positive button.
     */
    @OnClick(R.id.btn_send)
    public void sendMessage() {
        if (validateInput()) {
            AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    // When checkConnection fails, the dialog stays open and no check starts.
                    if (checkConnection()) {
                        // Passing this activity as the InternetStatus listener routes the result
                        // to onInternetStatus, which starts the upload.
                        new InternetCheck(CommunicationComposeActivity.this);
                        dialog.dismiss();
                    }
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {

                }
            }, getString(R.string.send_this_message), true);

        }
    }

    /**
     * Every element of the list is cast to CommonMultiSpinnerBean; ids are joined with commas and
     * no leading comma.
     */
    private String joinIds(List<?> items) {
        String ids = "";
        if (items != null) {
            if (items.size() > 0) {
                // Example: ids 4, 9 and 12 give "4,9,12". A null or empty list gives "".
                for (CommonMultiSpinnerBean emp : (List<CommonMultiSpinnerBean>) items) {
                    if (!TextUtils.isEmpty(ids)) {
                        ids += "," + emp.getId();
                    } else
                        ids = String.valueOf(emp.getId());
                }
            }
        }
        return ids;
    }

    /**
     * Fills the subject with "Fw: " plus the old subject, and the body with a header block naming
     * the sender, the stored "Name" as recipient, the date and the old text.
     */
    private void prefillForwardedMessage() {
        Intent intent = getIntent();
        String senderName = PreferenceService.getInstance().getString("Name");
        if (intent.hasExtra("data")) {
            MessageResponseModel.Message messageModel = intent.getParcelableExtra("data");
            if (messageModel != null) {
                // A subject "Fees" becomes "Fw: Fees".
                String originalSubject = "Fw: " + messageModel.getSubject();
                String originalMessage = messageModel.getMessage();
                String originalSender = messageModel.getFrom();
                String originalDate = messageModel.getDate();
                String originalSubjectRaw = messageModel.getSubject();
                String originalMessageRaw = messageModel.getMessage();
                String forwardedContent =
                        "---Forwarded Message---\n" + "From: " + originalSender + "\n" +
                                "To: " + senderName + "\n" + "On: " + originalDate + "\n" +
                                "Subject: " + originalSubjectRaw + "\n" +
                                "Message: " + "\n" + originalMessageRaw;
                et_subject.setText(originalSubject);
                et_message.setText(forwardedContent);
                // Moves the subject cursor to the end of the prefixed subject.
                et_subject.setSelection(originalSubject.length());
                // The message cursor is placed at an offset equal to the length of the old message
                // body, or at 0 when that body is null.
                et_message.setSelection(originalMessage != null ? originalMessage.length() : 0);
            }
        }
    }

    /**
     * Sets up a scrollable message box, reads the user type and shows the recipient sections that
     * match it.
     */
    private void setupMessageField() {
        et_message.setVerticalScrollBarEnabled(true);
        et_message.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        et_message.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        et_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        et_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                // Stops the parent view from taking the gesture, so a drag inside the box scrolls
                // the text instead of the page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if ((ev.getAction() & MotionEvent.ACTION_UP) != 0 && (ev.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the EditText still handle the touch itself.
                return false;
            }
        });
        // Any user type other than the four handled below leaves senderTypes empty and changes no
        // layout visibility.
        userType = PreferenceService.getInstance().getString("UserType");
        senderTypes = new ArrayList<>();
        communicationTypeLabels = new ArrayList<>();
        // Teacher and admin start with the teacher picker shown, matching the first sender entry
        // "Teacher".
        switch (userType) {
            case "parent":
            case "student":
                ll_class.setVisibility(View.GONE);
                ll_communication_type.setVisibility(View.GONE);
                ll_student_name.setVisibility(View.GONE);
                ll_teacher_name.setVisibility(View.GONE);
                break;
            case "admin":
            case "teacher":
                senderTypes.add("Teacher");
                senderTypes.add("Student");
                ll_teacher_name.setVisibility(View.VISIBLE);
                ll_class.setVisibility(View.GONE);
                ll_communication_type.setVisibility(View.GONE);
                ll_student_name.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Bold type for the labels and regular type for the input and attachment text.
     */
    private void applyTypefaces() {
        tv_to.setTypeface(AppUtil.getBoldTypeface(this));
        tv_class_with_section.setTypeface(AppUtil.getBoldTypeface(this));
        tv_student_name.setTypeface(AppUtil.getBoldTypeface(this));
        tv_communicationType.setTypeface(AppUtil.getBoldTypeface(this));
        tv_subject.setTypeface(AppUtil.getBoldTypeface(this));
        tv_message.setTypeface(AppUtil.getBoldTypeface(this));
        tv_teacher_name.setTypeface(AppUtil.getBoldTypeface(this));
        et_subject.setTypeface(AppUtil.getRegularTypeface(this));
        et_message.setTypeface(AppUtil.getRegularTypeface(this));
        tv_attach.setTypeface(AppUtil.getRegularTypeface(this));
    }

    /**
     * Binds adapters to the lists that onDataLoaded fills later, and gives every multi-select
     * spinner a placeholder entry with no ids.
     */
    private void setupSpinners() {
        senderTypeAdapter = new CustomSpinnerAdapter(this, senderTypes);
        sp_senderType.setAdapter(senderTypeAdapter);
        communicationTypeAdapter = new CustomSpinnerAdapter(this, communicationTypeLabels);
        sp_communicationType.setAdapter(communicationTypeAdapter);
        // Placeholders go in with null ids and the flag false, and stay until real rows replace
        // them.
        studentNames = new String[]{"Students not available."};
        sp_student_name.setItems(studentNames, null, false, TAG);
        classNames = new String[]{"Classes not available."};
        sp_class_with_section.setItems(classNames, null, false, TAG);
        teacherNames = new String[]{"Teachers not available."};
        sp_teacher_name.setItems(teacherNames, null, false, TAG);
        // The sender spinner has two roles: recipient kind for teacher or admin, and communication
        // map choice for parent or student.
        sp_senderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                // For teacher or admin the list is Teacher then Student, so position 0 means
                // teachers and position 1 means students.
                if ((userType.equalsIgnoreCase("teacher") || userType.equalsIgnoreCase("admin"))
                        && senderTypes != null && senderTypes.size() > 0) {
                    if (senderTypes.get(position).equalsIgnoreCase("Teacher")) {
                        // recipientType "2" sends to teachers; validateInput then needs
                        // selectedTeacherIds.
                        recipientType = "2";
                        ll_teacher_name.setVisibility(View.VISIBLE);
                        ll_class.setVisibility(View.GONE);
                        ll_communication_type.setVisibility(View.GONE);
                        ll_student_name.setVisibility(View.GONE);
                    } else {
                        // recipientType "1" sends to students, and shows the class, type and
                        // student pickers needed to choose them.
                        recipientType = "1";
                        ll_teacher_name.setVisibility(View.GONE);
                        ll_class.setVisibility(View.VISIBLE);
                        ll_communication_type.setVisibility(View.VISIBLE);
                        ll_student_name.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For parent or student the spinner rows follow the same order as
                    // communicationTypes, so a position maps straight to its key.
                    if (communicationTypes != null && communicationTypes.size() > 0) {
                        communicationMapId = communicationTypes.get(position).getKey();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Keeps communicationTypeId in step with the chosen type; the list order matches
        // communicationTypeLabels.
        sp_communicationType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, android.view.View view, int position, long id) {
                if (communicationTypes != null && communicationTypes.size() > 0) {
                    communicationTypeId = String.valueOf(communicationTypes.get(position).getId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Wraps the submit call so it starts off the main thread after a loading indicator appears.
     */
    @RequiresApi
    public class CreateCommunicationTask extends AsyncTask<String, Void, String> {

        /**
         * Always returns "success", because submitMessage only queues the request; the real result
         * reaches the Retrofit callback.
         */
        protected String runSubmit(String... params) {
            submitMessage();
            return "success";
        }

        @Override
        protected String doInBackground(String... params) {
            // No onPostExecute is defined, so the progress shown in onPreExecute is hidden by the
            // Retrofit callbacks.
            return runSubmit(params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressWithMessage(activity, getString(R.string.loading));
        }
    }

    /**
     * Builds the upload for the current user type from the trimmed subject and message and the
     * stored ids, then queues it.
     */
    private void submitMessage() {
        Call<String> pushNotification = null;
        String message = et_message.getText().toString().trim();
        String subject = et_subject.getText().toString().trim();
        switch (userType) {
            case "parent":
            case "student":
                // Parents and students send one message tied to their own student id, section and
                // chosen communication map.
                CommunicationService.CommunicationApi communicationApi = CommunicationService.createImageCommunicationApi();
                pushNotification = communicationApi.createStudentCommunication(studentId, communicationMapId,
                        message, subject, sectionId, attachmentName, attachmentData == null ? "" : attachmentData, attachmentMimeType);
                break;
            case "admin":
            case "teacher":
                CommunicationService.CommunicationApi communicationApi2 = CommunicationService.createImageCommunicationApi();
                // Teachers and admins send to the joined student or teacher ids, with
                // recipientType telling the server which list applies.
                pushNotification = communicationApi2.createMessage(subject, message, selectedStudentIds, communicationTypeId, recipientType, selectedTeacherIds, employeeId,
                        attachmentName, attachmentData == null ? "" : attachmentData, attachmentMimeType);
                break;
        }
        // Only the four user types in the switch build a call.
        assert pushNotification != null;
        pushNotification.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String res = response.body();
                hideProgress();
                // Only a body equal to "data saved", ignoring case, counts as success and closes
                // the screen; any other body shows an error.
                if (res != null && res.equalsIgnoreCase("data saved")) {
                    showToast(getString(R.string.message_send_successfully));
                    finish();
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgress();
                // A Throwable with the message "timeout" gets the time-out text; a null Throwable
                // or any other message gets the generic error.
                if (t != null)
                    showToast(getString(t.getMessage() != null &&
                            t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                else
                    showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Offers camera, gallery and file library, each started with its own request code: 1, 2 and 0.
     */
    private void showAttachmentDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi
            public void onClick(DialogInterface dialog, int item) {
                Intent intent;
                // Items are matched by their text, so renaming an entry in the items array also
                // means changing these checks.
                if (items[item].equals("Take Photo")) {
                    if (CameraUtils.checkStoragePermission(activity)) {
                        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The photo path is stored only when a file was created; the capture still
                        // starts when f is null.
                        File f = CameraUtils.createMediaFile(1);
                        if (f != null)
                            capturedFilePath = f.getAbsolutePath();
                        // The name is read from CameraUtils after createMediaFile, and becomes the
                        // attachment name shown once the photo loads.
                        attachmentName = CameraUtils.imageFileName + ".jpg";
                        // With EXTRA_OUTPUT the camera writes to this file, so the result intent
                        // does not need to carry the image.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getFileUri(activity, f));

                        startActivityForResult(intent, 1);

                    } else {
                        CameraUtils.prepareCapture(activity);
                    }
                } else if (items[item].equals("Choose from Gallery")) {
                    // Gallery picks return a content Uri, which loadPickedFile turns into a file
                    // path.
                    Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(in, 2);
                } else if (items[item].equals("Choose from Library")) {
                    intent = new Intent(activity, FilePickActivity.class);
                    // Passes the allowed extensions to the picker under the key "Suffix".
                    intent.putExtra("Suffix", CameraUtils.allowedExtensions);
                    startActivityForResult(intent, 0);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends each result to the loader for its request code; exceptions are caught and printed so a
     * bad file does not end the screen.
     */
    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the gallery; a canceled result or a missing intent is ignored.
        if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    Uri picUri = data.getData();
                    loadPickedFile(picUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1) {
            // Code 1 is the camera; the result intent is not read, since the photo is already at
            // capturedFilePath.
            try {
                if (resultCode == RESULT_OK) {
                    // Registers the new photo with the media store before it is loaded.
                    CameraUtils.scanMediaFile(activity, capturedFilePath);
                    loadCapturedImage();
                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    iv_attach.setVisibility(View.GONE);
                    // A canceled capture hides the preview but leaves the earlier attachment
                    // fields untouched.
                    Toast.makeText(activity, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0) {
            // Code 0 is the file library, which returns a FileModel under "selectedFile".
            if (resultCode == RESULT_OK) {
                if (data != null && data.hasExtra("selectedFile")) {
                    try {
                        FileModel fileModel = data.getParcelableExtra("selectedFile");
                        iv_attach.setVisibility(View.GONE);
                        // The preview is hidden first, because library files are shown only by
                        // name.
                        if (fileModel == null) return;
                        File file = new File(fileModel.getFilePath());
                        long fileSize = file.length();
                        double size = fileSize;
                        size = size / 1024.0;
                        size = size / 1024.0;
                        System.out.println("File Size ==" + size + "MB");

                        // Library files are sent as their raw bytes in Base64, without the bitmap
                        // decoding used for photos.
                        Base64 b64 = new Base64();
                        byte[] bytesArray = AppUtil.readFileBytes(file);
                        byte[] encoded = b64.encode(bytesArray);
                        attachmentData = new String(encoded);
                        // A file of 2,097,152 bytes is logged as 2.0 MB, after two divisions by
                        // 1024.
                        attachmentName = AppUtil.getFileNameFromPath(fileModel.getFilePath());
                        tv_attach.setText(attachmentName);
                        attachmentMimeType = AppUtil.getMimeType(String.valueOf(fileModel.getFilePath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Teacher and admin need at least one recipient of the chosen kind plus a subject; parent and
     * student need only a subject; the message body is never checked.
     */
    public boolean validateInput() {
        try {
            String subject = et_subject.getText().toString();
            switch (userType) {
                case "teacher":
                case "admin":
                    // recipientType is set by the sender spinner listener, so this branch relies
                    // on that listener having run.
                    if (recipientType.equalsIgnoreCase("1")) {
                        if (TextUtils.isEmpty(selectedStudentIds)) {
                            Toast.makeText(activity, "Student name is mandatory.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    } else {
                        if (TextUtils.isEmpty(selectedTeacherIds)) {
                            Toast.makeText(activity, "Teacher name is mandatory.", Toast.LENGTH_LONG).show();
                            return false;
                        }
                    }
                    if (TextUtils.isEmpty(subject)) {
                        Toast.makeText(activity, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
                case "parent":
                case "student":
                    if (TextUtils.isEmpty(subject)) {
                        Toast.makeText(activity, "Subject field is mandatory.", Toast.LENGTH_LONG).show();
                        return false;
                    }
                    break;
            }
        } catch (NullPointerException npe) {
            // Any exception here is printed and the check falls through to the final return.
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when every check for the user type passes, or after an exception above.
        return true;
    }

    /**
     * Answers the internet check started from the confirm dialog.
     */
    @Override
    public void onInternetStatus(Boolean isOnline, String speed) {
        // Online starts the upload task; offline or too slow only shows an alert, and nothing is
        // sent.
        if (isOnline)
            new CreateCommunicationTask().execute();
        else
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
    }

    /**
     * Tells query results apart by the exact class of the first row; a null or empty list changes
     * nothing.
     */
    @Override
    public void onDataLoaded(List<?> dataModels) {
        if (dataModels != null && dataModels.size() > 0) {
            // Only the first User row is read.
            if (dataModels.get(0).getClass() == User.class) {
                ArrayList<User> users = (ArrayList<User>) dataModels;
                studentId = String.valueOf(users.get(0).getStudentId());
                sectionId = String.valueOf(users.get(0).getSectionId());
                academicYearId = String.valueOf(users.get(0).getCurrentAcademicYearId());
                employeeId = String.valueOf(users.get(0).getEmployeeId());
            } else if (dataModels.get(0).getClass() == CommunicationType.class) {
                communicationTypes = (ArrayList<CommunicationType>) dataModels;
                // Rows labelled COMMUNICATION_MAP fill the sender spinner for parent or student;
                // any other label fills the type spinner for teacher or admin.
                if (communicationTypes.get(0).getType().equalsIgnoreCase("COMMUNICATION_MAP")) {
                    for (int i = 0; i < communicationTypes.size(); i++) {
                        senderTypes.add(communicationTypes.get(i).getLabel());
                    }
                    // Defaults to the first row, matching the spinner's first position until the
                    // user picks another.
                    communicationMapId = communicationTypes.get(0).getKey();
                    senderTypeAdapter.notifyDataSetChanged();
                } else {
                    for (int i = 0; i < communicationTypes.size(); i++) {
                        communicationTypeLabels.add(communicationTypes.get(i).getName());
                    }
                    // The first type is chosen by default, so a teacher who never touches the
                    // spinner still sends a valid id.
                    communicationTypeId = String.valueOf(communicationTypes.get(0).getId());
                    communicationTypeAdapter.notifyDataSetChanged();
                }
            } else if (dataModels.get(0).getClass() == TeacherList.class) {
                // Replaces the placeholder teacher entry with the real names and ids, and starts
                // reporting picks under TEACHER_LIST_SPINNER.
                ArrayList<TeacherList> teacherLists = (ArrayList<TeacherList>) dataModels;
                teacherNames = new String[teacherLists.size()];
                teacherIds = new String[teacherLists.size()];
                sp_teacher_name.setClickable(true);
                int i = 0;
                for (TeacherList employee : teacherLists) {
                    teacherNames[i] = employee.getName();
                    teacherIds[i] = String.valueOf(employee.getId());
                    i++;
                }
                sp_teacher_name.setItems(teacherNames, teacherIds, true, TAG);
                sp_teacher_name.setListener(activity, true, "TEACHER_LIST_SPINNER");
            } else if (dataModels.get(0).getClass() == ClassesData.class) {
                // Same pattern for classes, whose picks come back under CLASS_LIST_SPINNER and
                // lead on to the student fetch.
                classNames = new String[dataModels.size()];
                classIds = new String[dataModels.size()];
                sp_class_with_section.setClickable(true);
                int i = 0;
                for (ClassesData classesSection : (List<ClassesData>) dataModels) {
                    classNames[i] = classesSection.getName();
                    classIds[i] = String.valueOf(classesSection.getId());
                    i++;
                }
                sp_class_with_section.setItems(classNames, classIds, true, TAG);
                sp_class_with_section.setListener(activity, true, "CLASS_LIST_SPINNER");
            }
        }
    }

    /**
     * Reacts to a multi-select change according to the tag the spinner was set up with.
     */
    @Override
    public void onItemsSelected(List<?> items, String tag) {
        // Picking classes 4 and 9 gives "4,9", which is sent to fetchStudents.
        if (tag.equalsIgnoreCase("CLASS_LIST_SPINNER")) {
            String classIds = joinIds(items);
            if (!TextUtils.isEmpty(classIds)) {
                fetchStudents(classIds);
            } else {
                // With no class picked, the student list is emptied and its picks cleared, so
                // stale student ids cannot be sent.
                Toast.makeText(this, "No class Selected", Toast.LENGTH_SHORT).show();
                selectedStudentIds = "";
                sp_student_name.setItems(new String[]{}, new String[]{}, false, TAG);
                sp_student_name.setListener(activity, false, "STUDENT_LIST_SPINNER");
            }

        } else if (tag.equalsIgnoreCase("STUDENT_LIST_SPINNER")) {
            // Kept as a joined string; validateInput checks it for emptiness when sending to
            // students.
            selectedStudentIds = joinIds(items);
        } else if (tag.equalsIgnoreCase("TEACHER_LIST_SPINNER")) {
            selectedTeacherIds = joinIds(items);
        }
    }

    /**
     * Position lists are not used; the id-based onItemsSelected carries the selection instead.
     */
    @Override
    public void onIndicesSelected(List<Integer> pos, String tag) {

    }
}
