/*
 * Form for creating a school news item or a circular, chosen by the "TYPE" intent extra: "NEWS" in
 * any case means news, and other values mean a circular. onCreate reads the type before setting up
 * the toolbar and views, because both branch on it; a circular also queries the user so that
 * onDataLoaded can fill academicYearId. An optional attachment from the camera, gallery or file
 * picker is kept as a name, a MIME type and Base64 data in fields, and uploadNews sends these
 * together with the subject, date and description. Submitting validates the form, asks for
 * confirmation, and then runs the upload from an AsyncTask; the server's reply text decides
 * success, which closes the screen.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.ManageWebsiteService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.utils.filepicker.FilePickActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolAddNewsCircularActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.iv_attach)
    ImageView iv_attach;
    @BindView(R.id.tvSubjectOrNews)
    TextView tvSubjectOrNews;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.tvAttachment)
    TextView tvAttachment;
    @BindView(R.id.etSubject)
    EditText etSubject;
    @BindView(R.id.etDescription)
    EditText etDescription;
    @BindView(R.id.tvSelectDate)
    TextView tvSelectDate;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Set from the "TYPE" extra by readTypeExtra and compared against "NEWS" (case ignored)
     * wherever news and circulars differ.
     */
    private String type;
    private String cameraImagePath;
    /**
     * The three attachment fields are set together by whichever picker path finished last and are
     * sent as they are; they start empty and stay empty when nothing is attached.
     */
    private String attachmentType = "";
    private String subject = "";
    private String description = "";
    private String date = "";

    private String attachmentName = "";
    private String attachmentData = "";
    private String employeeId;
    /**
     * Filled only by onDataLoaded from the user row; a circular submitted before that query
     * returns sends an empty value.
     */
    private String academicYearId = "";

    @RequiresApi
    private void attachImage(Uri data) {
        // Without a URI, the path falls back to "/" plus the current attachmentName; for example,
        // "IMG_1.jpg" gives "/IMG_1.jpg".
        String path = data != null ? AppUtil.getRealPathFromUri(SchoolAddNewsCircularActivity.this, data) : "/" + attachmentName;
        Bitmap bitmap = AppUtil.decodeSampledBitmap(path);
        // The sampled bitmap is saved to a new URI. The MIME type comes from the source path,
        // while the shown name and the preview come from the saved copy's path.
        Uri outputFileUri = AppUtil.saveBitmapToUri(this, bitmap);
        attachmentData = AppUtil.encodeImageToBase64(path, bitmap);
        attachmentType = AppUtil.getMimeType(String.valueOf(path));
        path = AppUtil.getRealPathFromUri(SchoolAddNewsCircularActivity.this, outputFileUri);
        attachmentName = path.substring(path.lastIndexOf("/") + 1);
        Glide.with(this).load(outputFileUri).into(iv_attach);
        tvAttachment.setText(attachmentName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_common_news_circular);
        ButterKnife.bind(this);
        // Must run first, because setupToolbar5, setupViews and the confirm dialog all read type.
        readTypeExtra();
        setupToolbar5();
        setupToolbar();
        setupViews();
        applyTextStyles();
        AppUtil.checkStoragePermission(this);
    }


    /**
     * Titles the toolbar "School News" for news and "School Circulars" otherwise; the title is
     * skipped when no toolbar is found.
     */
    private void setupToolbar5() {
        toolbar = getToolbar();
        if (toolbar != null)
            toolbar.setTitle(type.equalsIgnoreCase("NEWS") ? "School News" : "School Circulars");
    }

    private void setupViews() {
        employeeId = String.valueOf(PreferenceService.getInstance().getValue("EmployeeId"));
        if (type.equalsIgnoreCase("NEWS")) {
            tvSubjectOrNews.setText(getString(R.string.subject));
            etSubject.setHint(getString(R.string.subject));
        } else {
            tvSubjectOrNews.setText(getString(R.string.name));
            etSubject.setHint(getString(R.string.name));
            // Only circulars need the user row, and they need it for academicYearId.
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
        // The date defaults to today in dd-MM-yyyy form. validateInput reads it back from this
        // view's text, so the date sent is whatever text the view holds.
        tvSelectDate.setText(AppUtil.formatCurrentDate("dd-MM-yyyy"));
    }

    private void readTypeExtra() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE"))
            type = intent.getStringExtra("TYPE");
    }

    private void applyTextStyles() {
        AppUtil.applyFieldStyle(etSubject, this);
        AppUtil.applyFieldStyle(tvSelectDate, this);
        AppUtil.applyFieldStyle(etDescription, this);
        AppUtil.applyFieldStyle(tvAttachment, this);
        AppUtil.applyLabelStyle(tvSubjectOrNews, this);
        AppUtil.applyLabelStyle(tvDate, this);
        AppUtil.applyLabelStyle(tvDescription, this);
        AppUtil.applyLabelStyle(btnSubmit, this);
    }

    private void uploadNews() {
        // Runs on the AsyncTask's background thread. enqueue returns at once and Retrofit delivers
        // the callbacks later, so the task's "success" result says nothing about the upload.
        if (isConnected()) {
            // News sends "3" and the employee id, while a circular sends academicYearId instead.
            // Both send "0" before the attachment fields.
            Call<String> call = type.equalsIgnoreCase("NEWS") ?
                    ManageWebsiteService.getManageWebsiteApi().updateSchoolNews(date, subject, description, "3", employeeId, "0", attachmentType, attachmentName, attachmentData) :
                    ManageWebsiteService.getManageWebsiteApi().updateSchoolCircular(date, subject, description, academicYearId, "0", attachmentType, attachmentName, attachmentData);
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    hideProgress();
                    String rsp = response.body();
                    LogUtils.debug("", ":::: Response: " + rsp);
                    // Success is recognised only by the reply text "Sucessfully Saved." (case
                    // ignored). Any other body, including null, shows the generic error and keeps
                    // the form open.
                    if (rsp != null && rsp.equalsIgnoreCase("Sucessfully Saved.")) {
                        showToast(type.equalsIgnoreCase("NEWS") ? getString(R.string.news_created_successfully) : getString(R.string.circular_created_successfully));
                        finish();
                    } else
                        showToast(getString(R.string.an_error_occurred));
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    SchoolAddNewsCircularActivity.this.handleError(t, SchoolAddNewsCircularActivity.this);
                    // A failure whose message is "timeout" (any case) shows the time-out text;
                    // every other failure, including one with a null message, shows the generic
                    // error.
                    showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            // Progress was shown in onSubmitClick, so each path out of this method hides it.
            hideProgress();
            showToast(getString(R.string.noInternet));
        }
    }


    /**
     * Only the subject (the name, for circulars) is required. All three values are trimmed and
     * stored in the fields that uploadNews sends, so this must run before the upload.
     */
    private boolean validateInput() {
        subject = etSubject.getText().toString().trim();
        date = tvSelectDate.getText().toString().trim();
        description = etDescription.getText().toString().trim();
        if (TextUtils.isEmpty(subject)) {
            showToast(type.equalsIgnoreCase("NEWS") ? "Please enter subject." : "Please enter name.");
            return false;
        }
        return true;
    }

    @OnClick(R.id.tvAttachment)
    void onAttachmentClick() {
        // The options dialog opens only when storage permission is already held.
        if (AppUtil.checkStoragePermission(this))
            showPhotoOptions();
    }


    private void showPhotoOptions() {
        // The request codes used below are 1 for the camera, 2 for the gallery and 0 for the file
        // picker, and onActivityResult dispatches on these same values.
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose from Library", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    if (CameraUtils.checkStoragePermission(SchoolAddNewsCircularActivity.this)) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no file could be created, cameraImagePath keeps its earlier value,
                        // while attachmentName is always set from CameraUtils.imageFileName.
                        File file = CameraUtils.createMediaFile(1);
                        if (file != null)
                            cameraImagePath = file.getAbsolutePath();
                        attachmentName = CameraUtils.imageFileName + ".jpg";
                        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, CameraUtils.getFileUri(
                                SchoolAddNewsCircularActivity.this, file));
                        startActivityForResult(intent, 1);
                    } else
                        CameraUtils.prepareCapture(SchoolAddNewsCircularActivity.this);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2);
                } else if (options[item].equals("Choose from Library")) {
                    Intent intent = new Intent(SchoolAddNewsCircularActivity.this, FilePickActivity.class);
                    // The picker is limited to CameraUtils.allowedExtensions.
                    intent.putExtra("Suffix", CameraUtils.allowedExtensions);
                    startActivityForResult(intent, 0);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @RequiresApi
    private void processCapturedImage() {
        attachmentType = AppUtil.getMimeType(cameraImagePath);
        // The same decoded bitmap is both Base64-encoded for upload and shown as the preview.
        Bitmap bitmap = CameraUtils.decodeSampledBitmap(8, cameraImagePath);
        attachmentData = AppUtil.encodeImageToBase64(cameraImagePath, bitmap);
        iv_attach.setVisibility(View.VISIBLE);
        iv_attach.setImageBitmap(bitmap);
        tvAttachment.setText(attachmentName);
    }

    @RequiresApi
    byte[] readBytes(File file) throws IOException {
        // The file length is cast to int to size one buffer for the whole file; onActivityResult
        // calls this only for files of 5 MB or less.
        int length = (int) file.length();
        byte[] buffer = new byte[length];
        byte[] buffer1 = new byte[length];
        try (FileInputStream ios = new FileInputStream(file)) {
            int read = ios.read(buffer, 0, length);
            // A single read may return fewer bytes than asked for, so the loop reads the rest into
            // buffer1 and copies each chunk to offset length - remaining. For example, with length
            // 10 and a first read of 6, remaining is 4, the next 4 bytes go to positions 6 to 9,
            // and remaining becomes 0.
            if (read < length) {
                // keep reading until the whole file is in the buffer
                int read1;
                for (int remaining = length - read; remaining > 0; remaining -= read1) {
                    read1 = ios.read(buffer1, 0, remaining);
                    System.arraycopy(buffer1, 0, buffer, length - remaining, read1);
                }
            }
        }
        return buffer;
    }

    @RequiresApi
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        try {
            if (reqCode == 2) {
                if (resCode == RESULT_OK) {
                    if (data != null)
                        attachImage(data.getData());
                }
            }  // if the result is capturing Image from camera
            else if (reqCode == 1) {
                if (resCode == RESULT_OK) {
                    // The new photo is registered with the media scanner before it is encoded.
                    CameraUtils.scanMediaFile(this, cameraImagePath);
                    processCapturedImage();
                } else if (resCode == RESULT_CANCELED) {
                    iv_attach.setVisibility(View.GONE);
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                }
            } else if (reqCode == 0 && resCode == RESULT_OK && data != null && data.hasExtra("selectedFile")) {
                FileModel file = data.getParcelableExtra("selectedFile");
                iv_attach.setVisibility(View.GONE);
                if (file != null) {
                    attachmentName = AppUtil.getFileNameFromPath(file.getFilePath());
                    tvAttachment.setText(attachmentName);
                    attachmentType = AppUtil.getMimeType(String.valueOf(file.getFilePath()));
                    File file1 = new File(file.getFilePath());
                   try {
                       // The size uses 1024-based units: a file of 5,242,880 bytes is exactly 5.0
                       // MB and is accepted, and one byte more is rejected.
                       double fileSizeInMB = file1.length() / 1024.0 / 1024.0;
                       System.out.println("File Size ==" + fileSizeInMB + "MB");
                       if (fileSizeInMB <= 5) {
                           byte[] fileBytes = readBytes(file1);
                           // The raw bytes are encoded with Commons Codec Base64 and kept as a
                           // String for the request.
                           byte[] encodeData = new Base64().encode(fileBytes);
                           attachmentData = new String(encodeData);
                       } else {
                           // A file over the limit is rejected: its name, type and data are
                           // cleared.
                           attachmentData = "";
                           attachmentName = "";
                           attachmentType = "";
                           tvAttachment.setText(attachmentName);
                           showToast("Selected file exceeds the maximum limit of 5 MB.");
                       }
                   }
                   catch (Exception e)
                   {
                       e.printStackTrace();
                   }
                }


            }


        } catch (Exception e) {
            // Any exception while handling a result is printed and dropped, leaving the attachment
            // fields as they were when it was thrown.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tvSelectDate)
    void onDateClick() {
        // Opens MyCalendar on tvSelectDate, whose text validateInput later reads as the date.
        new MyCalendar(this, tvSelectDate, false, 0);
    }

    @OnClick(R.id.btnSubmit)
    void onSubmitClick() {
        if (validateInput()) {
            AppUtil.showConfirmDialog(this, new Listeners.DialogListener() {
                @Override
                public void onPositiveClick(DialogInterface dialog) {
                    // Progress is shown before the task starts and is hidden by uploadNews'
                    // callbacks or by its no-connection branch.
                    showProgress(SchoolAddNewsCircularActivity.this);
                    new CreateNewsCircularTask().execute();
                    dialog.dismiss();
                }

                @Override
                public void onNegativeClick(DialogInterface dialog) {
                    dialog.dismiss();
                }
            }, type.equalsIgnoreCase("NEWS") ? "Do you want to save news?" : "Do you want to save circular?", true);
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Only a first element of exact class User sets academicYearId; other results are ignored.
        if (data.size() > 0 && data.get(0).getClass() == User.class) {
            academicYearId = ((User) data.get(0)).getAcademicYearId();
        }
    }

    @RequiresApi
    public class CreateNewsCircularTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            uploadNews();
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }
    }
}
