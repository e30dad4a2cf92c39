/*
 * Shows one lead or travel entry from a day, which arrives as JSON in the launching intent, and
 * lets the user close it with a remark, expense, next action, optional attachment and the current
 * location. onCreate binds the views and parses the JSON into dayData. It then fills the rows and
 * sets the title, labels and visible rows from the entry's type, where "1" means lead and any
 * other value means travel. Camera and file-picker results come back through onActivityResult and
 * are turned into attachmentJson. Saving calls validateInput, which copies the form values into
 * fields; submitUpdate then reads those fields, takes a GPS reading and posts the update through
 * Retrofit.
 */
package com.belbevo.demotransport.activities;

import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.tables.MyDay;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.services.MyDayService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.utils.filepicker.FilePickActivity;
import com.google.gson.Gson;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Lead_TravelDetailsActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.tv_leadName)
    TextView tv_leadName;
    @BindView(R.id.tv_remarkMyDay)
    TextView tv_remarkMyDay;
    @BindView(R.id.tv_purpose)
    TextView tv_purpose;
    @BindView(R.id.tv_personName)
    TextView tv_personName;
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.tv_purposeTxt)
    TextView tv_purposeTxt;
    @BindView(R.id.tv_addressTxt)
    TextView tv_addressTxt;
    @BindView(R.id.tv_endTimeTxt)
    TextView tv_endTimeTxt;
    @BindView(R.id.tv_startTimeTxt)
    TextView tv_startTimeTxt;
    @BindView(R.id.tv_remarkMyDayTxt)
    TextView tv_remarkMyDayTxt;
    @BindView(R.id.tv_attach)
    TextView tv_attach;
    @BindView(R.id.tv_personNameTxt)
    TextView tv_personNameTxt;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.et_expenseAmt)
    EditText et_expenseAmt;
    @BindView(R.id.et_nextAction)
    EditText et_nextAction;
    @BindView(R.id.tv_nextActionDt)
    TextView tv_nextActionDt;
    @BindView(R.id.tv_nextActionTm)
    TextView tv_nextActionTm;
    @BindView(R.id.tv_mobileTxt)
    TextView tv_mobileTxt;
    @BindView(R.id.ll_personName)
    LinearLayout ll_personName;
    @BindView(R.id.ll_mobile)
    LinearLayout ll_mobile;
    @BindView(R.id.ll_purpose)
    LinearLayout ll_purpose;
    @BindView(R.id.ll_remark)
    LinearLayout ll_remark;
    @BindView(R.id.ll_endTime)
    LinearLayout ll_endTime;
    @BindView(R.id.ll_startTime)
    LinearLayout ll_startTime;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.btn_finishMeeting)
    Button btn_finishMeeting;

    /**
     * Holds the entry being shown. setupToolbar3 copies its type, lead id, id and end time into
     * the fields below so submitUpdate can send them.
     */
    MyDay.MyDayData dayData;
    /**
     * Both start empty rather than null. fileName is the name shown in tv_attach and written into
     * the attachment JSON.
     */
    private String imagePath = "";
    private String fileName = "";
    /**
     * validateInput fills these from the form and submitUpdate sends them. openTime also sets
     * nextActionTime, but submitUpdate reads it again from tv_nextActionTm.
     */
    String remark, nextAction, nextActionDate, nextActionTime, expenseAmount;
    /**
     * Set by fetchLocation. They stay null until a reading succeeds and are blanked when the
     * longitude text is too short.
     */
    String latitude, longitude;
    /**
     * attachmentContent is the encoded file body, and attachmentJson wraps it for the update call.
     * attachmentJson stays null when nothing was attached.
     */
    private String attachmentJson, attachmentContent;
    /**
     * Absolute path of the file the camera app is told to write to; the capture result handler
     * reads it back.
     */
    private String cameraFilePath;
    /**
     * "1" selects the lead wording and any other value selects the travel wording. The value is
     * also sent with the update.
     */
    private String detailsType;
    private String leadId;
    int dayId;
    private String endTime;

    /**
     * Value texts and input fields get the value typeface, and caption texts get the label
     * typeface.
     */
    private void applyFonts() {

        AppUtil.setValueTypeface((TextView) tv_addressTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_startTimeTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_endTimeTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_purposeTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_mobileTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_leadName, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_personNameTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_remarkMyDayTxt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) et_remark, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) et_expenseAmt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) et_nextAction, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_nextActionDt, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_nextActionTm, Lead_TravelDetailsActivity.this);
        AppUtil.setValueTypeface((TextView) tv_attach, Lead_TravelDetailsActivity.this);


        AppUtil.setLabelTypeface((TextView) tv_address, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_startTime, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_endTime, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_remarkMyDay, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_purpose, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_personName, Lead_TravelDetailsActivity.this);
        AppUtil.setLabelTypeface((TextView) tv_mobile, Lead_TravelDetailsActivity.this);


    }

    /**
     * Encodes an image and stores it as a one-element attachment JSON with the same shape
     * buildAttachmentJson produces. With a Uri, the file path is resolved from it. With null, the
     * path becomes "/" plus the current fileName. The bitmap is turned into a new Uri by
     * AppUtil.getImageUri, and the displayed name is taken from that Uri's path, not from the
     * source path.
     */
    @RequiresApi
    private void attachImage(Uri uri) throws JSONException {
        String path = "";
        if (uri != null) {
            path = AppUtil.getPath(Lead_TravelDetailsActivity.this, uri);
            Bitmap bitmap = AppUtil.decodeFile(path);
            Uri mUri = AppUtil.getImageUri(Lead_TravelDetailsActivity.this, bitmap);
            attachmentContent = AppUtil.encodeImage(path, bitmap);
            imagePath = AppUtil.getImagePath(String.valueOf(path));
            String imagePath1 = AppUtil.getPath(Lead_TravelDetailsActivity.this, mUri);
            // Keeps the text after the last '/'. If the path has no slash, lastIndexOf returns -1
            // and the whole path is kept.
            fileName = imagePath1.substring(imagePath1.lastIndexOf("/") + 1);
            JSONObject child = new JSONObject();
            child.put("filename", fileName);
            child.put("attachment_content", attachmentContent);
            child.put("contenttype", "image/png");
            JSONArray child_array = new JSONArray();
            child_array.put(0, child);
            JSONObject parent = new JSONObject();
            parent.put("attachment_array", child_array);
            attachmentJson = parent.toString();
            tv_attach.setText(fileName);
        } else {
            path = "/" + fileName;
            Bitmap bitmap = AppUtil.decodeFile(path);
            Uri mUri = AppUtil.getImageUri(Lead_TravelDetailsActivity.this, bitmap);
            attachmentContent = AppUtil.encodeImage(path, bitmap);
            imagePath = AppUtil.getImagePath(String.valueOf(path));
            String imagePath1 = AppUtil.getPath(Lead_TravelDetailsActivity.this, mUri);
            fileName = imagePath1.substring(imagePath1.lastIndexOf("/") + 1);
            JSONObject child = new JSONObject();
            child.put("filename", fileName);
            child.put("attachment_content", attachmentContent);
            child.put("contenttype", "image/png");
            JSONArray child_array = new JSONArray();
            child_array.put(0, child);
            JSONObject parent = new JSONObject();
            parent.put("attachment_array", child_array);
            attachmentJson = parent.toString();
            tv_attach.setText(fileName);
        }
    }

    /**
     * Copies the entry's type, lead id, id and end time into fields, then installs the toolbar as
     * the action bar with an up arrow. The title can only be set when the toolbar's first child is
     * a TextView.
     */
    private void setupToolbar3() {

        detailsType = dayData.getType();
        leadId = dayData.getLeadId();
        dayId = dayData.getId();
        endTime = dayData.getEndTime();
        setSupportActionBar(toolbar);
        TextView tv_toolbarTitle = null;

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            assert toolbar != null;
            View v = toolbar.getChildAt(0);

            if (v instanceof TextView) {
                tv_toolbarTitle = (TextView) v;
            }
        }

        // A null or empty type leaves the title, address label and button text at their layout
        // defaults and the optional rows untouched.
        if (detailsType != null && !detailsType.isEmpty()) {
            // Type "1" gets lead wording and shows the person, purpose and mobile rows. Any other
            // type gets travel wording and hides those three rows.
            if (detailsType.equalsIgnoreCase("1")) {
                assert tv_toolbarTitle != null;
                tv_toolbarTitle.setText(getString(R.string.lead_details));
                tv_address.setText(getString(R.string.address));

                ll_personName.setVisibility(View.VISIBLE);
                ll_purpose.setVisibility(View.VISIBLE);
                ll_mobile.setVisibility(View.VISIBLE);
                btn_finishMeeting.setText(getString(R.string.finish_meeting));
            } else {
                assert tv_toolbarTitle != null;
                tv_toolbarTitle.setText(getString(R.string.travel_details));
                tv_address.setText(getString(R.string.destination));

                ll_personName.setVisibility(View.GONE);
                ll_purpose.setVisibility(View.GONE);
                ll_mobile.setVisibility(View.GONE);
                btn_finishMeeting.setText(getString(R.string.end_trip));

            }
        }


    }

    /**
     * Fills every detail row, showing the n/a string for any null or empty value. It then chooses
     * read-only mode or edit mode depending on whether an end time exists.
     */
    private void populateViews() throws ParseException {
        String leadName = dayData.getLeadName();
        String startTime = dayData.getStartTime();
        String endTime = dayData.getEndTime();
        String personName = dayData.getPersonName();
        String mobile = dayData.getMobile();
        String purpose = dayData.getPurpose();
        String address = dayData.getAddress();
        String remark = dayData.getRemark();

        tv_leadName.setText((leadName != null && leadName.length() > 0) ? leadName : getString(R.string.n_a));
        tv_startTimeTxt.setText((startTime != null && startTime.length() > 0) ? startTime : getString(R.string.n_a));
        tv_endTimeTxt.setText((endTime != null && endTime.length() > 0) ? endTime : getString(R.string.n_a));
        tv_personNameTxt.setText((personName != null && personName.length() > 0) ? personName : getString(R.string.n_a));
        tv_mobileTxt.setText((mobile != null && mobile.length() > 0) ? mobile : getString(R.string.n_a));
        tv_purposeTxt.setText((purpose != null && purpose.length() > 0) ? purpose : getString(R.string.n_a));
        tv_addressTxt.setText((address != null && address.length() > 0) ? address : getString(R.string.n_a));
        tv_remarkMyDayTxt.setText((remark != null && remark.length() > 0) ? remark : getString(R.string.n_a));

        // An end time means the entry is already closed, so the end time and remark rows appear
        // and the finish button and every input are hidden. With no end time, the inputs appear so
        // the entry can be closed.
        if (endTime != null && !TextUtils.isEmpty(endTime)) {
            ll_endTime.setVisibility(View.VISIBLE);
            ll_remark.setVisibility(View.VISIBLE);
            btn_finishMeeting.setVisibility(View.GONE);
            et_expenseAmt.setVisibility(View.GONE);
            et_nextAction.setVisibility(View.GONE);
            et_remark.setVisibility(View.GONE);
            tv_nextActionDt.setVisibility(View.GONE);
            tv_nextActionTm.setVisibility(View.GONE);
            tv_attach.setVisibility(View.GONE);
        } else {
            ll_endTime.setVisibility(View.GONE);
            ll_remark.setVisibility(View.GONE);
            btn_finishMeeting.setVisibility(View.VISIBLE);
            et_expenseAmt.setVisibility(View.VISIBLE);
            et_nextAction.setVisibility(View.VISIBLE);
            et_remark.setVisibility(View.VISIBLE);
            tv_nextActionDt.setVisibility(View.VISIBLE);
            tv_nextActionTm.setVisibility(View.VISIBLE);
            tv_attach.setVisibility(View.VISIBLE);
        }
        // Underlines the whole attach prompt. This text replaces whatever tv_attach showed before.
        SpannableString content = new SpannableString(getString(R.string.attach_file));
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tv_attach.setText(content);


    }

    /**
     * Offers camera, file picker or cancel, and dispatches on the chosen label text, so the
     * strings in items must match the equals checks below. The camera uses request code 1 and the
     * picker uses request code 0, and onActivityResult branches on the same codes.
     */
    private void showAttachDialog() {
        final CharSequence[] items = {"Take Photo", "Choose from Library",
                "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    // Without storage permission, CameraUtils.prepareCapture runs instead and no
                    // camera intent is started.
                    if (CameraUtils.checkStoragePermission(Lead_TravelDetailsActivity.this)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // cameraFilePath is kept so the result handler can find the captured file.
                        // If no file is created, it keeps its previous value.
                        File file = CameraUtils.createMediaFile(1);
                        if (file != null) {
                            cameraFilePath = file.getAbsolutePath();
                        }

                        // The shown name is built from CameraUtils.imageFileName plus ".jpg" and
                        // is read right after createMediaFile.
                        fileName = CameraUtils.imageFileName + ".jpg";

                        // Get new file Uri for the captured image
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getFileUri(Lead_TravelDetailsActivity.this, file));
                        // Start the image capture intent to open camera app
                        startActivityForResult(intent, 1);
                    } else {
                        CameraUtils.prepareCapture(Lead_TravelDetailsActivity.this);
                    }
                } else if (items[item].equals("Choose from Library")) {
                    Intent intent = new Intent(Lead_TravelDetailsActivity.this, FilePickActivity.class);
                    // Hands the picker CameraUtils.imageExtensions under the "Suffix" key.
                    intent.putExtra("Suffix", CameraUtils.imageExtensions);
                    startActivityForResult(intent, 0);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();

    }

    /**
     * Process the image which was captured and saved from camera
     */
    @RequiresApi
    private void processCapturedImage() {
        // Reads the capture from cameraFilePath, so this must run only after the camera result
        // with code 1 arrives.
        imagePath = AppUtil.getImagePath(cameraFilePath);
        Bitmap bitmap = CameraUtils.decodeSampledBitmap(8, cameraFilePath);
        attachmentContent = AppUtil.encodeImage(cameraFilePath, bitmap);
        // A JSON error is only logged. attachmentJson then keeps its earlier value while tv_attach
        // still shows the new name.
        try {
            buildAttachmentJson();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tv_attach.setText(fileName);
    }

    /** Puts the attachment's file name and content into attachmentJson, the form the update sends. */
    private void buildAttachmentJson() throws JSONException {
        // For fileName a.jpg the result is
        // {"attachment_array":[{"filename":"a.jpg","attachment_content":...,"contenttype":"image/png"}]}.
        // The content type is image/png whatever the file type is.
        JSONObject child = new JSONObject();
        child.put("filename", fileName);
        child.put("attachment_content", attachmentContent);
        child.put("contenttype", "image/png");
        JSONArray child_array = new JSONArray();
        child_array.put(0, child);
        JSONObject parent = new JSONObject();
        parent.put("attachment_array", child_array);
        attachmentJson = parent.toString();
    }

    @OnClick(R.id.tv_attach)
    public void AttachFile() {

        showAttachDialog();
    }

    /**
     * Runs validation first, so the progress dialog appears only for input that passed.
     * submitUpdate or its callbacks hide it again.
     */
    @OnClick(R.id.btn_finishMeeting)
    public void SaveMeeting() {
        if (validateInput()) {
            showProgressWithMessage(Lead_TravelDetailsActivity.this, getString(R.string.update_details));
            submitUpdate();
        }
    }

    /**
     * When online, sends the employee id, form values, current time, user id, entry id, lead id,
     * type, attachment JSON and coordinates. When offline, it hides the progress dialog and shows
     * the no-internet toast.
     */
    private void submitUpdate() {

        if (isConnected()) {
            // The time comes from the text view, so an unpicked time sends whatever text that view
            // holds.
            nextActionTime = tv_nextActionTm.getText().toString();
            // Slashes in the date become dashes and the time follows after a space, so x/y/z with
            // 9:5 becomes "x-y-z 9:5".
            String nextActionDat = nextActionDate.replace('/', '-') + " " + nextActionTime;
            Call<String> call = null;

            // The coordinates are read right before the call is built. They can still be null, or
            // empty when blanked by fetchLocation.
            fetchLocation();


            if (detailsType.equalsIgnoreCase("1")) {
                // Lead entries: on success the user is sent to MyDayActivity, and any failure only
                // shows a toast.
                call = MyDayService.getMyDayApiAlt().updateLeadTravel(String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")), remark,
                        nextAction, nextActionDat, AppUtil.getCurrentDateTime(), expenseAmount,
                        PreferenceService.getInstance().getString("UserId"), String.valueOf(dayId), leadId, detailsType, attachmentJson, latitude, longitude);
                call.enqueue(new Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // The timeout message is used only when the throwable's message is exactly
                        // "timeout", ignoring case. Every other failure gets the generic error.
                        int msgId = R.string.an_error_occurred;

                        if (t.getMessage() != null) {
                            if (t.getMessage().equalsIgnoreCase("timeout"))
                                msgId = R.string.time_out;
                        }

                        hideProgress();
                        showToast(getString(msgId));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A null or non-JSON body throws inside the try and leaves json null,
                        // which counts as a failed status.
                        String result = response.body();

                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String status = json != null ? json.optString("status") : null;
                        hideProgress();
                        // Success means a case-insensitive match of the "status" field against the
                        // localized "successfully" string. MyDayActivity is started without
                        // finishing this screen.
                        if (status != null && status.equalsIgnoreCase(getString(R.string.successfully))) {
                            showToast(getString(R.string.leadupdate));
                            Intent intent = new Intent(Lead_TravelDetailsActivity.this, MyDayActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }
                });
            } else {
                // Travel entries use the same endpoint, arguments and result handling. Only the
                // detailsType value sent differs.
                call = MyDayService.getMyDayApiAlt().updateLeadTravel(String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")), remark,
                        nextAction, nextActionDat, AppUtil.getCurrentDateTime(), expenseAmount,
                        PreferenceService.getInstance().getString("UserId"), String.valueOf(dayId), leadId, detailsType, attachmentJson, latitude, longitude);
                call.enqueue(new Callback<String>() {

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        int msgId = R.string.an_error_occurred;

                        if (t.getMessage() != null) {
                            if (t.getMessage().equalsIgnoreCase("timeout"))
                                msgId = R.string.time_out;
                        }

                        hideProgress();
                        showToast(getString(msgId));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String result = response.body();

                        JSONObject json = null;
                        try {
                            json = new JSONObject(result);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        String status = json != null ? json.optString("status") : null;
                        hideProgress();
                        if (status != null && status.equalsIgnoreCase(getString(R.string.successfully))) {
                            showToast(getString(R.string.leadupdate));
                            Intent intent = new Intent(Lead_TravelDetailsActivity.this, MyDayActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }
                });
            }
        } else {
            hideProgress();
            showToast(getString(R.string.noInternet));
        }

    }

    /**
     * Copies the trimmed form values into the fields that submitUpdate sends. At the first empty
     * value, in the order remark, expense, next action, next date, it shows that message and
     * returns false. The next action time and the attachment are optional.
     */
    public boolean validateInput() {

        remark = et_remark.getText().toString().trim();
        expenseAmount = et_expenseAmt.getText().toString().trim();
        nextAction = et_nextAction.getText().toString().trim();
        nextActionDate = tv_nextActionDt.getText().toString().trim();


        String message = null;

        if (TextUtils.isEmpty(remark)) {
            message = "Please enter remark..";
        } else if (TextUtils.isEmpty(expenseAmount)) {
            message = "Please enter expense..";
        } else if (TextUtils.isEmpty(nextAction)) {
            message = "Please enter next action..";
        } else if (TextUtils.isEmpty(nextActionDate)) {
            message = "Please enter next date";
        } else {
            return true;
        }
        showToast(message);
        return false;
    }

    /**
     * Takes one reading from a new GPSTracker. If location is unavailable, it shows the settings
     * alert and leaves latitude and longitude at their previous values.
     */
    public void fetchLocation() {
        GPSTracker gpsTracker = new GPSTracker(Lead_TravelDetailsActivity.this);
        if (gpsTracker.canGetLocation) {

            latitude = String.valueOf(gpsTracker.latitude);
            longitude = String.valueOf(gpsTracker.longitude);

            // A longitude text of three characters or fewer, such as "0.0", blanks both
            // coordinates.
            if (longitude.length() <= 3) {
                latitude = "";
                longitude = "";
            }

        } else {

            GPSTracker.showSettingsAlert(Lead_TravelDetailsActivity.this);

        }
        System.out.println("latitude==" + latitude);
        System.out.println("longitude==" + longitude);
    }

    public void loadDayData() {
        // A missing extra gives null JSON, and Gson then returns null, which onCreate checks
        // before populateViews and setupToolbar3.
        String dayData = getIntent().getStringExtra("lead_travels");

        Gson g = new Gson();

        this.dayData = g.fromJson(dayData, MyDay.MyDayData.class);
    }

    /**
     * Dispatches on the request code. Code 2 carries a content Uri handled by attachImage, code 1
     * is the camera capture and code 0 is the file picker. Exceptions in each branch are only
     * logged, so a failed attachment gives the user no message.
     */
    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2) {

            if (resultCode == RESULT_OK && data != null) {

                Uri uri = data.getData();

                try {
                    attachImage(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } else if (requestCode == 1) {
            try {
                // Only RESULT_OK processes the file. A cancel shows a toast, and any other code
                // does nothing.
                if (resultCode == RESULT_OK) {
                    CameraUtils.scanMediaFile(Lead_TravelDetailsActivity.this, cameraFilePath);

                    // successfully captured the image
                    processCapturedImage();
                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(Lead_TravelDetailsActivity.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 0) {

            if (resultCode == RESULT_OK && data != null) {

                try {
                    // The picker returns a FileModel under "selectedFile". Without it, or when it
                    // is null, nothing changes.
                    if (data.hasExtra("selectedFile")) {

                        FileModel selectedFile = data.getParcelableExtra("selectedFile");

                        if (selectedFile == null) {
                            return;
                        }

                        fileName = AppUtil.getFileName(selectedFile.getFilePath());
                        tv_attach.setText(fileName);
                        imagePath = AppUtil.getImagePath(String.valueOf(selectedFile.getFilePath()));

                        File file = new File(selectedFile.getFilePath());
                        // The size is divided by 1024 twice. For example, 6,291,456 bytes is 6144
                        // KB and then 6.0 MB, which is over the limit below.
                        double file_size = file.length();
                        file_size = file_size / 1024.0; //size in KB
                        file_size = file_size / 1024.0; //size in MB
                        System.out.println("File Size ==" + file_size + "MB");

                        // Files up to 5 MB are Base64-encoded whole. Larger files send empty
                        // content but still get a JSON entry carrying their name.
                        if (file_size <= 5) {
                            Base64 encoder = new Base64();
                            byte[] encodedBytes = encoder.encode(AppUtil.readFileBytes(file));
                            attachmentContent = new String(encodedBytes);
                        } else {
                            attachmentContent = "";
                        }
                        buildAttachmentJson();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }


    }

    /**
     * Order matters: views are bound before any field is used, and dayData is loaded before
     * populateViews and setupToolbar3 read it. setupToolbar3 runs after BaseActivity's
     * setupToolbar, so it sets the action bar again and sets the final title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_travel_details);
        ButterKnife.bind(Lead_TravelDetailsActivity.this);
        setupToolbar();
        loadDayData();
        applyFonts();
        if (dayData != null) {
            try {
                populateViews();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            setupToolbar3();
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(R.id.tv_nextActionDt)
    public void openCalendar() {
        // MyCalendar receives tv_nextActionDt to show the chosen date, and validateInput later
        // reads that text.
        new MyCalendar(Lead_TravelDetailsActivity.this, tv_nextActionDt, true, 1);
    }

    @OnClick(R.id.tv_nextActionTm)
    public void openTime() {
        // The picker opens at the current hour and minute, and the final false asks for a 12-hour
        // clock face.
        Calendar mcurrentTime = Calendar.getInstance();
        int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
        int minute = mcurrentTime.get(Calendar.MINUTE);
        TimePickerDialog timePickerDialog;
        timePickerDialog = new TimePickerDialog(Lead_TravelDetailsActivity.this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour,
                                  int selectedMinute) {
                // The time is written without padding, so hour 9 and minute 5 give "9:5". No AM or
                // PM is added, and the hour stays in the 0 to 23 range.
                String am_pm = selectedHour + ":" + selectedMinute;
                tv_nextActionTm.setText(am_pm);
                nextActionTime = am_pm;

            }
        }, hour, minute, false);
        timePickerDialog.show();


    }
}
