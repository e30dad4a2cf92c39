/*
 * Collects up to five images, one per slot, and uploads them with the class, student, year, date
 * and title chosen on the previous screen. Tapping a slot records selectedSlot and offers camera
 * or gallery; the result returns through onActivityResult, is decoded, size-checked on some
 * servers and encoded into a string that showImage stores in imagesBySlot and displays. Submit
 * runs an internet check, then saveImageTask calls uploadImages to send all five slot strings. A
 * "Data Saved" reply flags the gallery for reload and closes the screen.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.BaseResponse;
import com.belbevo.demotransport.services.ImageGalleryService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.InternetCheck;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.ServerData;

import java.io.File;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadPictureActivity extends BaseActivity implements InternetCheck.InternetStatus {
    private static final String TAG = "UploadPictureActivity";
    @BindView(R.id.item_image1)
    ImageView item_image1;
    @BindView(R.id.item_image2)
    ImageView item_image2;
    @BindView(R.id.item_image3)
    ImageView item_image3;
    @BindView(R.id.item_image4)
    ImageView item_image4;
    @BindView(R.id.item_image5)
    ImageView item_image5;
    @BindView(R.id.submitImage)
    Button submitImage;
    /**
     * Values passed by the previous screen; they are sent unchanged with the upload.
     */
    private String sectionId, titleText, imageDate, studentId;
    private int academicYearId;
    /**
     * State of the image being picked: selectedSlot is the slot key "1" to "5", imageData the
     * encoded form of the last decoded image, and cameraImagePath the file the camera writes to.
     */
    private String cameraImagePath, selectedSlot, imageFileName, imageData, imageType;
    /**
     * Slot key to encoded image string; every slot starts as an empty string.
     */
    private HashMap<String, String> imagesBySlot;

    /**
     * Stores the current imageData under selectedSlot and shows the bitmap in that slot's view;
     * any slot value other than "1" to "5" does nothing. imageData must already hold this image's
     * encoding.
     */
    private void showImage(Bitmap mbmpImage) {
        switch (selectedSlot) {
            case "1":
                item_image1.setImageBitmap(mbmpImage);
                imagesBySlot.put("1", imageData);
                break;
            case "2":
                item_image2.setImageBitmap(mbmpImage);
                imagesBySlot.put("2", imageData);
                break;
            case "3":
                item_image3.setImageBitmap(mbmpImage);
                imagesBySlot.put("3", imageData);
                break;
            case "4":
                item_image4.setImageBitmap(mbmpImage);
                imagesBySlot.put("4", imageData);
                break;
            case "5":
                item_image5.setImageBitmap(mbmpImage);
                imagesBySlot.put("5", imageData);
                break;
        }
    }


    /**
     * Handles a gallery pick: resolves the file path, decodes and rotates the image, re-saves it
     * to get a new URI, encodes it and shows it in the selected slot. A null URI falls back to a
     * path built from imageFileName.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleGalleryResult(Uri selectedImage) {

        String selectedImagePath;
        if (selectedImage != null) {
            selectedImagePath = AppUtil.getRealPath(UploadPictureActivity.this, selectedImage);
        } else {
            selectedImagePath = "/" + imageFileName;
        }
        Bitmap rotatedBitmap;
        Uri selImages;
        switch (ServerData.getServerId()) {
            // These servers only accept files of up to 5 MB
            case 64:
            case 65:
            case 66:

                long fileSize = AppUtil.getFileSizeInMb(selectedImagePath);
                // A size of -1 and any size above 5 are rejected; for example 3 passes and 6 shows
                // the limit message. Every failure returns before showImage, leaving the slot
                // unchanged.
                if (fileSize > -1 && fileSize <= 5) {
                    rotatedBitmap = AppUtil.getRotatedBitmap(selectedImagePath);
                    selImages = AppUtil.getImageUri(UploadPictureActivity.this, rotatedBitmap);
                    imageData = AppUtil.encodeImage(selectedImagePath, rotatedBitmap);
                    if (imageData == null || imageData.isEmpty()) {
                        showToast("Unable to fetch file.");
                        return;
                    } else {

                        // Each case ends in break or return, so servers 64 to 66 never fall
                        // through into the default decoding.
                        break;
                    }
                } else {
                    showToast("Selected file exceeds the maximum limit of 5 MB.");
                    return;
                }

            default:
                rotatedBitmap = AppUtil.getRotatedBitmap(selectedImagePath);
                selImages = AppUtil.getImageUri(UploadPictureActivity.this, rotatedBitmap);
                imageData = AppUtil.encodeImage(selectedImagePath, rotatedBitmap);
                if (imageData == null || imageData.isEmpty()) {
                    showToast("Unable to fetch file.");
                    return;
                } else {

                    break;
                }
        }

        // The type comes from the original file path, but the stored name comes from the path
        // behind the re-saved URI from getImageUri, replacing any earlier imageFileName.
        imageType = AppUtil.getFileType(String.valueOf(selectedImagePath));
        String realpath = AppUtil.getRealPath(UploadPictureActivity.this, selImages);
        imageFileName = realpath.substring(realpath.lastIndexOf("/") + 1);
        showImage(rotatedBitmap);


    }

    /**
     * Reads the keys set by UploadImageGalleryActivity; academicyearid is an int and reads as 0 if
     * absent, and without any extras the fields stay null and 0.
     */
    private void readIntentExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sectionId = extras.getString("sectionid");
            titleText = extras.getString("titletext");
            imageDate = extras.getString("imagedate");
            academicYearId = extras.getInt("academicyearid");
            studentId = extras.getString("studentid");
        }
        LogUtils.log(TAG, sectionId + "- " + titleText + "-" + imageDate + "-" + academicYearId + "-" + studentId);
    }

    private void initViews() {
        // Pre-filling all five slots means uploadImages sends an empty string, not null, for any
        // slot left unfilled.
        imagesBySlot = new HashMap<>();
        for (int i = 1; i <= 5; i++) {
            imagesBySlot.put(String.valueOf(i), "");
        }
        getSupportActionBar().setTitle("Upload Image");
        AppUtil.setFont(submitImage, this);
    }

    /**
     * Handles a finished camera capture from cameraImagePath, which must still point at the file
     * given to the camera. The same size limit applies for servers 64 to 66 and every failure
     * returns before showImage; unlike the gallery path, imageFileName is not changed.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void handleCapturedImage() {
        imageType = AppUtil.getFileType(cameraImagePath);

        Bitmap rotatedBitmap;
        switch (ServerData.getServerId()) {
            // These servers only accept files of up to 5 MB
            case 65:
            case 66:
            case 64:
                long fileSize = AppUtil.getFileSizeInMb(cameraImagePath);
                if (fileSize > -1 && fileSize <= 5) {
                    rotatedBitmap = CameraUtils.decodeSampledBitmap(8, cameraImagePath);
                    imageData = AppUtil.encodeImage(cameraImagePath, rotatedBitmap);
                    if (imageData == null || imageData.isEmpty()) {
                        showToast("Unable to fetch file.");
                        return;
                    } else {
                        break;
                    }
                } else {
                    showToast("Selected file exceeds the maximum limit of 5 MB.");
                    return;
                }
            default:
                rotatedBitmap = CameraUtils.decodeSampledBitmap(8, cameraImagePath);
                imageData = AppUtil.encodeImage(cameraImagePath, rotatedBitmap);
                if (imageData == null || imageData.isEmpty()) {
                    showToast("Unable to fetch file.");
                    return;
                } else {

                    break;
                }
        }
        showImage(rotatedBitmap);
    }


    /**
     * Result of the InternetCheck started by submitImage; when connected the upload runs through
     * saveImageTask.
     */
    @Override
    public void onInternetStatus(Boolean isConnectedOrConnecting, String extra) {
        if (isConnectedOrConnecting) {
            new saveImageTask().execute();
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }

    }

    /**
     * Records the slot the next image belongs to before showing the source dialog; an unknown key
     * is added with an empty value, though showImage and uploadImages only use keys "1" to "5".
     */
    public void selectSlot(String slot) {
        selectedSlot = slot;
        if (!imagesBySlot.containsKey(selectedSlot)) imagesBySlot.put(selectedSlot, "");
        pickImage();


    }

    /**
     * Each image view click selects its own slot key.
     */
    @OnClick(R.id.item_image1)
    public void getImage1() {
        selectSlot("1");
    }

    @OnClick(R.id.item_image2)
    public void getImage2() {
        selectSlot("2");
    }

    @OnClick(R.id.item_image3)
    public void getImage3() {
        selectSlot("3");
    }

    @OnClick(R.id.item_image4)
    public void getImage4() {
        selectSlot("4");
    }

    @OnClick(R.id.item_image5)
    public void getImage5() {
        selectSlot("5");
    }

    @TargetApi(23)
    public void pickImage() {
        showImageSourceDialog();
    }

    /**
     * The choice is matched by its text, so the labels in options and the comparisons below must
     * change together.
     */
    public void showImageSourceDialog() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Take Photo")) {
                    // The media file's URI is passed as EXTRA_OUTPUT so the camera writes the
                    // photo to cameraImagePath, which handleCapturedImage later reads; request
                    // code 1 routes the result back. If no file is created, cameraImagePath keeps
                    // its previous value.
                    if (CameraUtils.checkStoragePermission(UploadPictureActivity.this)) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        File myFile = CameraUtils.createMediaFile(1);

                        if (myFile != null) {
                            cameraImagePath = myFile.getAbsolutePath();
                        }
                        imageFileName = CameraUtils.imageFolderName + ".jpg";
                        Uri fileUri = CameraUtils.getFileUri(UploadPictureActivity.this, myFile);
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                        startActivityForResult(takePictureIntent, 1);
                    } else {
                        // No capture starts here without permission; when permission is granted
                        // later, onRequestPermissionsResult shows this dialog again.
                        CameraUtils.prepareCapture(UploadPictureActivity.this);
                    }
                } else if (options[item].equals("Choose from Gallery")) {
                    // Request code 2 routes the pick to handleGalleryResult; without permission
                    // nothing is started here.
                    Boolean status = AppUtil.checkStoragePermission(UploadPictureActivity.this);
                    if (status) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, 2);
                    }


                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends all five slots in one call. Each name is built from its own currentTimeMillis call, so
     * the names may carry different timestamps; slot values are encoded strings or empty strings,
     * and the type is always sent as image/png.
     */
    public void uploadImages() {
        showProgressWithMessage(this, "Uploading Image..");


        Call<BaseResponse> call = ImageGalleryService
                .getImageGalleryApiAlt()
                .updateImageGallery("Img1_edu" + System.currentTimeMillis(),
                        "Img2_edu" + System.currentTimeMillis(),
                        "Img3_edu" + System.currentTimeMillis(),
                        "Img4_edu" + System.currentTimeMillis(),
                        "Img5_edu" + System.currentTimeMillis(),
                        imagesBySlot.get("1"),
                        imagesBySlot.get("2"),
                        imagesBySlot.get("3"),
                        imagesBySlot.get("4"),
                        imagesBySlot.get("5"),
                        "image/png",
                        titleText,
                        String.valueOf(academicYearId),
                        String.valueOf(sectionId),
                        imageDate,
                        studentId

                );


        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                hideProgress();
                BaseResponse body = response.body();
                if (body != null) {

                    // Only the exact message "Data Saved" counts as success: it sets the static
                    // reloadRequired flag on ImageGalleryActivity and closes this screen. Any
                    // other message, or an empty body, only shows a toast and keeps the images for
                    // another try.
                    if (body.getMessage().equals("Data Saved")) {
                        ImageGalleryActivity.reloadRequired = true;
                        finish();
                    } else showToast("Data not saved.");
                } else showToast(getString(R.string.an_error_occurred));

            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                hideProgress();
                // A failure whose message is "timeout" in any letter case gets the time-out text;
                // every other failure, including one with no message, gets the generic error.
                showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
            }
        });


    }


    /**
     * Request code 2 is the gallery pick and 1 the camera, matching the codes used in
     * showImageSourceDialog; NewApi is suppressed because both handlers are marked as needing API
     * 23.
     */
    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2) {
            // A cancelled or empty pick leaves the slot as it was.
            if (resultCode == RESULT_OK && data != null) {
                Uri selectedImage = data.getData();
                handleGalleryResult(selectedImage);
            }


        } else if (requestCode == 1) {
            // if the result is capturing Image
            if (resultCode == RESULT_OK) {
                // image was successfully captured
                CameraUtils.scanMediaFile(this, cameraImagePath);
                handleCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                // User cancelled the image capture
                Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * initViews rebuilds imagesBySlot with five empty entries, so after recreation only the slot
     * and camera path come back from savedInstanceState, not images picked earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_picture);
        ButterKnife.bind(this);
        readIntentExtras();
        setupToolbar();
        initViews();
        // Recreated while the camera was open: the slot and file that its photo is for.
        if (savedInstanceState != null) {
            selectedSlot = savedInstanceState.getString("selectedSlot");
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
        }
    }

    /**
     * The keys written here must match the ones read back in onCreate.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("selectedSlot", selectedSlot);
        outState.putString("cameraImagePath", cameraImagePath);
    }

    /**
     * Only the first grant result is checked; when granted, the source dialog opens again so the
     * user need not tap the slot again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Check if the only required permission has been granted
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showImageSourceDialog();
        } else {
            Toast.makeText(this, "Please provide permission to access files.", Toast.LENGTH_LONG).show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public class saveImageTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            // uploadImages shows the screen's one progress dialog again, from this thread too.
            uploadImages();
            return "success";
        }

        /**
         * Runs on the main thread before doInBackground, so the progress dialog is up before the
         * upload starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressWithMessage(UploadPictureActivity.this, "Uploading Image..");
        }


    }


    /**
     * The upload starts only from onInternetStatus once the check reports a connection.
     */
    @OnClick(R.id.submitImage)
    public void submitImage() {
        new InternetCheck(this);
    }


}
