/*
 * Form screen that creates either a school achievement or an image gallery entry; a "TYPE" extra
 * equal to "ACHIEVEMENT" (case ignored) chooses achievement, and any other value chooses gallery.
 * The user enters title, sequence, description and date, and may attach a file from the camera,
 * the gallery or a file picker. Each source fills the shared fields attachmentName, mimeType and
 * base64Image, which submitToServer sends. Submitting validates, asks for confirmation, shows
 * progress and runs an AsyncTask that enqueues the upload. On the exact success text the screen
 * closes; otherwise a toast is shown.
 */
package com.belbevo.demotransport.activities;

import android.app.Activity;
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
import android.view.Window;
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
import com.belbevo.demotransport.services.ManageWebsiteService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.utils.filepicker.FilePickActivity;
import com.ftinc.scoop.Scoop;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.commons.codec.binary.Base64;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolImageAndAchievementActivity extends BaseActivity {

  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvSequence)
  TextView tvSequence;
  @BindView(R.id.tvDescription)
  TextView tvDescription;
  @BindView(R.id.tvDate)
  TextView tvDate;
  @BindView(R.id.tvAttachment)
  TextView tvAttachment;
  @BindView(R.id.iv_attach)
  ImageView iv_attach;
  @BindView(R.id.etTitle)
  EditText etTitle;
  @BindView(R.id.etSequence)
  EditText etSequence;
  @BindView(R.id.etDescription)
  EditText etDescription;
  @BindView(R.id.tvSelectDate)
  TextView tvSelectDate;
  @BindView(R.id.btnSubmit)
  Button btnSubmit;
  /**
   * These fields are shared between the picker results and the upload; the empty defaults mean an
   * entry with no attachment sends an empty name, type and payload. contentType has no default and
   * is set only by readContentType.
   */
  private String capturedFilePath, title = "", sequence = "", description = "", date = "", attachmentName = "", base64Image = "", mimeType = "", contentType;

  @RequiresApi
  private void showCapturedImage() {

    // This handles a camera result: it reads the file the camera wrote at capturedFilePath, shows
    // the decoded bitmap, and keeps its base64. attachmentName was already set when the capture
    // started.
    mimeType = AppUtil.getMimeType(capturedFilePath);
    Bitmap bitmap = CameraUtils.decodeSampledBitmap(8, capturedFilePath);
    base64Image = AppUtil.getBase64OfFile(capturedFilePath, bitmap);
    iv_attach.setVisibility(View.VISIBLE);
    iv_attach.setImageBitmap(bitmap);
    tvAttachment.setText(attachmentName);

  }

  @RequiresApi
  private void showSelectedImage(Uri selectedImageUri) {
    String strPath;
    // If the URI is null, the code falls back to "/" plus the current attachmentName.
    if (selectedImageUri != null)
      strPath = AppUtil.getPathFromUri(this, selectedImageUri);
    else
      strPath = "/" + attachmentName;

    Bitmap bitmap = AppUtil.getBitmapFromPath(strPath);
    // The bitmap is written again through getImageUri. The base64 and the MIME type come from the
    // original path, but the shown name comes from this copy.
    Uri tempUri = AppUtil.getImageUri(this, bitmap);
    base64Image = AppUtil.getBase64OfFile(strPath, bitmap);
    mimeType = AppUtil.getMimeType(String.valueOf(strPath));

    strPath = AppUtil.getPathFromUri(this, tempUri);
    // The name is the part after the last slash, so "/a/b/c.jpg" gives "c.jpg".
    attachmentName = strPath.substring(strPath.lastIndexOf("/") + 1);

    Glide.with(this).load(tempUri).into(iv_attach);
    tvAttachment.setText(attachmentName);
  }

  private void readContentType() {
    Intent intent = getIntent();
    // Without the extra, contentType stays null.
    if (intent.hasExtra("TYPE")) {
      contentType = intent.getStringExtra("TYPE");
    }
  }


  /**
   * Sets the toolbar title by content type, so it must run after readContentType.
   */
  private void setupToolbar6() {
    toolbar = getToolbar();
    if (toolbar != null)
      if (contentType.equalsIgnoreCase("ACHIEVEMENT"))
        toolbar.setTitle("School Achievement");
      else
        toolbar.setTitle("School Image Gallery");
  }

  private void setTodayDate() {
    tvSelectDate.setText(AppUtil.getCurrentDate("dd-MM-yyyy"));
  }


  private void setDefaultDate() {
    tvSelectDate.setText(AppUtil.getCurrentDate("dd-MM-yyyy"));
  }

  /**
   * Runs on the AsyncTask's background thread but only enqueues the call; Retrofit delivers the
   * callbacks later on the main thread. Every branch hides the progress indicator that
   * onSubmitClick showed.
   */
  private void submitToServer() {
    if (isConnected()) {

      Call<String> call;
      if (contentType.equalsIgnoreCase("ACHIEVEMENT"))
        call = ManageWebsiteService.getManageWebsiteApi().updateSchoolImageAchievement(date, sequence, description, title, "0", mimeType, attachmentName, base64Image);
      else
        call = ManageWebsiteService.getManageWebsiteApi().updateSchoolImageGallery(date, sequence, description, title, "0", mimeType, attachmentName, base64Image);

      call.enqueue(new Callback<String>() {
        @Override
        public void onResponse(Call<String> call, Response<String> response) {
          hideProgress();
          String res = response.body();
          LogUtils.debug("", ":::: Response: " + res);
          // Success needs this exact text, with case ignored; any other body, null included, gives
          // the generic error and leaves the form open.
          if (res != null && res.equalsIgnoreCase("Sucessfully Saved.")) {
            if (contentType.equalsIgnoreCase("ACHIEVEMENT"))
              showToast(getString(R.string.achievement_created_successfully));
            else
              showToast(getString(R.string.image_gallery_created_successfully));
            finish();
          } else showToast(getString(R.string.an_error_occurred));
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
          hideProgress();
          handleError(t, SchoolImageAndAchievementActivity.this);
          // The time-out message is chosen only when the throwable's message equals "timeout",
          // ignoring case; any other failure gets the generic error.
          showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
        }
      });

    } else {
      hideProgress();
      showToast(getString(R.string.noInternet));
    }
  }

  /**
   * All four inputs are copied into the fields before checking, even when validation fails. Only
   * title and sequence are required, so an empty description or date passes.
   */
  private boolean validateForm() {
    title = etTitle.getText().toString().trim();
    sequence = etSequence.getText().toString().trim();
    date = tvSelectDate.getText().toString().trim();
    description = etDescription.getText().toString().trim();

    if (TextUtils.isEmpty(title)) {
      showToast("Please enter title.");
      return false;
    } else if (TextUtils.isEmpty(sequence)) {
      showToast("Please enter sequence.");
      return false;
    }
    return true;
  }

  private void bindClickListeners() {
    AppUtil.styleValueView(this.tvSelectDate, this);
    AppUtil.styleValueView(this.etDescription, this);
    AppUtil.styleValueView(this.tvAttachment, this);
    AppUtil.styleValueView(this.etTitle, this);
    AppUtil.styleValueView(this.etSequence, this);

    AppUtil.styleLabelView(this.tvSequence, this);
    AppUtil.styleLabelView(this.tvDate, this);
    AppUtil.styleLabelView(this.tvDescription, this);
    AppUtil.styleLabelView(this.btnSubmit, this);
    AppUtil.styleLabelView(this.tvTitle, this);
  }

  private void showImageSourceDialog() {
    // Options are matched by their text in onClick, so a change to a label must be made in both
    // places.
    final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Choose from Library", "Cancel"};
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Add Photo!");
    builder.setItems(options, new DialogInterface.OnClickListener() {
      @Override
      @RequiresApi
      public void onClick(DialogInterface dialog, int item) {
        if (options[item].equals("Take Photo")) {
          // Without storage permission, prepareCapture is called instead of opening the camera.
          if (CameraUtils.checkStoragePermission(SchoolImageAndAchievementActivity.this)) {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = CameraUtils.createMediaFile(1);
            if (file != null) {
              capturedFilePath = file.getAbsolutePath();
            }
            // The file name comes from CameraUtils.imageFolderName, a name fixed when CameraUtils loads.
            attachmentName = CameraUtils.imageFolderName + ".jpg";
            Uri fileUri = CameraUtils.getFileUri(SchoolImageAndAchievementActivity.this, file);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            // The request codes are 1 for camera, 2 for gallery and 0 for the file picker, and
            // onActivityResult branches on them.
            startActivityForResult(takePictureIntent, 1);
          } else {
            CameraUtils.prepareCapture(SchoolImageAndAchievementActivity.this);
          }
        } else if (options[item].equals("Choose from Gallery")) {
          Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
          startActivityForResult(intent, 2);
        } else if (options[item].equals("Choose from Library")) {
          Intent intent = new Intent(SchoolImageAndAchievementActivity.this, FilePickActivity.class);
          // Passes CameraUtils.allowedExtensions to the picker under the "Suffix" key.
          intent.putExtra("Suffix", CameraUtils.allowedExtensions);
          startActivityForResult(intent, 0);
        } else if (options[item].equals("Cancel")) {
          dialog.dismiss();
        }
      }
    });
    builder.show();
  }

  /**
   * Reads the whole file into an array sized from file.length(). If the first read returns fewer
   * bytes, the loop reads the rest into tmpBuff and copies each chunk at offset size - remain. For
   * a 10-byte file whose first read returns 6, remain is 4, and the next 4 bytes land at offset 6.
   */
  @RequiresApi
  byte[] readFileBytes(File file) throws IOException {
    int size = (int) file.length();
    byte[] bytes = new byte[size];
    byte[] tmpBuff = new byte[size];

    try (FileInputStream fis = new FileInputStream(file)) {
      int read = fis.read(bytes, 0, size);
      if (read < size) {
        int remain = size - read;
        while (remain > 0) {
          read = fis.read(tmpBuff, 0, remain);
          System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
          remain -= read;
        }
      }
    }
    return bytes;
  }

  @Override
  @RequiresApi
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Gallery result: the picked URI goes to showSelectedImage; any exception is only printed.
    if (requestCode == 2) {
      if (resultCode == RESULT_OK && data != null) {
        try {
          Uri selectedImageUri = data.getData();
          showSelectedImage(selectedImageUri);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else if (requestCode == 1) {
      try {
        if (resultCode == Activity.RESULT_OK) {
          // The captured file is passed to CameraUtils.scanMediaFile before it is decoded and
          // shown.
          CameraUtils.scanMediaFile(SchoolImageAndAchievementActivity.this, capturedFilePath);
          showCapturedImage();
        } else if (resultCode == Activity.RESULT_CANCELED) {
          // User cancelled the capture
          iv_attach.setVisibility(View.GONE);
          Toast.makeText(SchoolImageAndAchievementActivity.this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (requestCode == 0) {
      try {
        if (resultCode == RESULT_OK && data != null && data.hasExtra("selectedFile")) {
          FileModel fileModel = data.getParcelableExtra("selectedFile");
          // The preview is hidden for picker files, images included. It stays hidden when the
          // returned model is null.
          iv_attach.setVisibility(View.GONE);
          if (fileModel == null) return;

          attachmentName = AppUtil.getFileName(fileModel.getFilePath());
          tvAttachment.setText(attachmentName);
          mimeType = AppUtil.getMimeType(String.valueOf(fileModel.getFilePath()));
          File f = new File(fileModel.getFilePath());
          long file_size = f.length();
          double fileSizeInMB = file_size / 1024.0 / 1024.0;
          try {
            System.out.println("File Size ==" + fileSizeInMB + "MB");
            // The limit is inclusive: 5 MB is 5,242,880 bytes, which passes, while 6,000,000 bytes
            // is about 5.72 MB and is rejected. Accepted files are base64-encoded whole in memory
            // with commons-codec.
            if (fileSizeInMB <= 5) {
              base64Image = new String(new Base64().encode(readFileBytes(f)));
            } else {
              // A file over 5 MB is rejected: its name, MIME type and payload are cleared.
              base64Image = "";
              attachmentName = "";
              mimeType = "";
              tvAttachment.setText(attachmentName);
              showToast("Selected file exceeds the maximum limit of 5 MB.");
            }
          } catch (Exception e) {
            e.printStackTrace();

          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @OnClick(R.id.tvAttachment)
  void onAttachmentClick() {
    // The source dialog opens only when AppUtil.hasPermissions returns true; otherwise the tap
    // does nothing here.
    if (AppUtil.hasPermissions(this))
      showImageSourceDialog();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Scoop.getInstance().apply(this);
    // requestWindowFeature must come before setContentView, and readContentType must come before
    // setupToolbar6, which reads contentType.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_school_image_upload);
    ButterKnife.bind(this);
    readContentType();
    setupToolbar6();
    setupToolbar();
    setTodayDate();
    bindClickListeners();
    setDefaultDate();

  }

  @OnClick(R.id.tvSelectDate)
  void onDateClick() {
    // The picker gets tvSelectDate; validateForm later reads the chosen date back from that view's
    // text.
    new MyCalendar(this, tvSelectDate, false, 0);
  }

  @OnClick(R.id.btnSubmit)
  void onSubmitClick() {
    // The confirmation dialog appears only after validation passes, and its question depends on
    // contentType.
    if (validateForm())
      AppUtil.showConfirmationDialog(this, new Listeners.DialogListener() {
        @Override
        public void onPositiveClick(DialogInterface dialog) {
          showProgress(SchoolImageAndAchievementActivity.this);
          // Progress is shown before the task starts and is hidden later in submitToServer's
          // branches.
          new CreateImage_AchievementTask().execute();
          dialog.dismiss();
        }

        @Override
        public void onNegativeClick(DialogInterface dialog) {
          dialog.dismiss();
        }
      }, contentType.equalsIgnoreCase("ACHIEVEMENT") ? "Do you want to save achievement?" :
              "Do you want to save image gallery?", true);
  }

  /**
   * doInBackground only calls submitToServer, which returns once the call is enqueued. The
   * returned "success" does not reflect the upload result, which the Retrofit callbacks handle.
   */
  @RequiresApi
  public class CreateImage_AchievementTask extends AsyncTask<String, String, String> {
    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    protected String doInBackground(String... urls) {
      submitToServer();
      return "success";
    }

    @Override
    protected void onPostExecute(String response) {
      super.onPostExecute(response);
    }
  }

}
