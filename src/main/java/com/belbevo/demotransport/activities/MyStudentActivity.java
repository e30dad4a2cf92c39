/*
 * Lists the students of the user's section and academic year and lets a row's photo be replaced.
 * Local queries for the user row and the student rows both answer through onDataLoaded, which
 * tells them apart by the first element's class. A user row supplies the section and year for
 * refreshStudents, whose server result is saved and read back. For a photo, startPhotoSelection
 * records the row, the picker launches the camera or the gallery, onActivityResult resolves a file
 * path, PrepareBase64Async encodes it, and its uploadImage callback sends it. imagePath,
 * imageFileName, imageMimeType and selectedPosition carry the state between these steps.
 */
package com.belbevo.demotransport.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MyStudentAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MyStudent;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.MyStudentService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CameraUtils;
import com.belbevo.demotransport.utils.PrepareBase64Async;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyStudentActivity extends BaseActivity implements
        DatabaseOperations.LocalDatabase, PrepareBase64Async.PrepareBase64Callback {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Filled from the first User row in onDataLoaded and sent as the academicyearid and sectionid
     * values; sectionId stays 0 until then.
     */
    public String academicYearId;
    public int sectionId;

    private ArrayList<MyStudent.MyStudentData> students;
    private MyStudentAdapter studentAdapter;
    private boolean isFirstLoad = true;

    /**
     * Set when the camera file is created or when a gallery result is resolved; the capture branch
     * relies on the value set before the camera was launched.
     */
    private String imagePath;
    /**
     * Request codes matched in onActivityResult to tell a camera result from a gallery result.
     */
    private final int requestCodeCamera = 1;
    private final int requestCodeGallery = 2;
    /**
     * Both values are reset and recomputed from imagePath before each encoding, and then read in
     * uploadImage.
     */
    private String imageMimeType = "";
    private String imageFileName = "";

    private String studentName;

    /**
     * Index into students, chosen in startPhotoSelection and read again when the picker returns
     * and when uploading, so it must still name the same row by then.
     */
    private int selectedPosition;


    @RequiresApi
    private void handleImageUri(Uri dataUri, String rPath) {
        imageMimeType = "";
        imageFileName = "";
        imagePath = dataUri != null ? AppUtil.getRealPathFromUri(this, dataUri) : (rPath + "/" + imageFileName);
        // The encoded image comes later through uploadImage.
        imageMimeType = AppUtil.getMimeType(String.valueOf(imagePath));
        imageFileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        students.get(selectedPosition).setImagePath(imagePath);
        new PrepareBase64Async(this).execute(imagePath);
    }

    /**
     * refreshStudents has already shown the progress dialog; both callbacks hide it and stop the
     * swipe spinner.
     */
    private void fetchStudents(Map<String,Object> dataMap) {
        Call<MyStudent> studentsCall = MyStudentService.getMyStudentApi().getStudentRecords(dataMap);
        studentsCall.enqueue(new Callback<MyStudent>() {
            @Override
            public void onResponse(Call<MyStudent> call, Response<MyStudent> response) {
                hideProgress();
                stopRefreshing();
                processStudentResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<MyStudent> call, @NonNull Throwable t) {
                hideProgress();
                stopRefreshing();
                handleError(t, MyStudentActivity.this);
            }
        });
    }

    /**
     * A null response or body returns without any message. The read-back query delivers the saved
     * rows to onDataLoaded under the MyStudentData branch.
     */
    private void processStudentResponse(Response<MyStudent> response) {
        if (response != null) {
            MyStudent studentDomain = response.body();
            if (studentDomain != null) {
                List<MyStudent.MyStudentData> data = studentDomain.getData();
                // A null data list is treated as no data. The reload runs right
                // after the save, with no delay.
                if (data != null && data.size() > 0) {
                    DatabaseOperations.saveList(data, "DELETE_ALL");
                    DatabaseOperations.runQuery(MyStudentActivity.this,
                            R.string.getMyStudent, "");
                } else
                    showToast(getResources().getString(R.string.no_data_available));
            }
        }
    }


    /**
     * A swipe re-arms isFirstLoad, so the next onDataLoaded also queries the user row again.
     */
    private void setupRefresh() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isFirstLoad = true;
                refreshStudents();
            }
        });
    }

    /**
     * Options are matched by their label text, so the labels in the array and in the comparisons
     * must stay identical. Cancel only dismisses the dialog; the other two choices return through
     * onActivityResult with their request code.
     */
    private void showImagePicker() {
        final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(MyStudentActivity.this);
        builder.setTitle("Add Photo!");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            @RequiresApi
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("Take Photo")) {

                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes its picture to this file's URI, and imagePath keeps the
                    // file's path for the capture branch of onActivityResult.
                    File file = CameraUtils.createMediaFile(1);
                    if (file != null)
                        imagePath = file.getAbsolutePath();
                    // processCapturedImage replaces this with the last path segment of imagePath
                    // before it is used.
                    imageFileName = CameraUtils.imageFolderName + ".jpg";
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getFileUri(MyStudentActivity.this, file));
                    startActivityForResult(intent, requestCodeCamera);
                } else if (options[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, requestCodeGallery);
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @RequiresApi
    public void startPhotoSelection(int position, String studentName) {
        this.selectedPosition = position;
        this.studentName = studentName;
        if (AppUtil.checkCameraAndStoragePermission(this)) {
            showImagePicker();
        }
    }

    @RequiresApi
    private void processCapturedImage() {
        imageMimeType = "";
        imageFileName = "";
        imageMimeType = AppUtil.getMimeType(imagePath);
        imageFileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);
        students.get(selectedPosition).setImagePath(imagePath);
        new PrepareBase64Async(this).execute(imagePath);
    }

    @Override
    public void uploadImage(Object base64Code) {
        String imageCode = (String) base64Code;
        showProgressWithMessage(MyStudentActivity.this, "Uploading...");
        Call<String> uploadCall = MyStudentService.getMyStudentApiAlt()
                .updateStudentImage(students.get(selectedPosition).getStudentProfileId(), imageFileName, imageCode, imageMimeType);
        uploadCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String message = response.body();
                hideProgress();
                if (message != null && message.equalsIgnoreCase(getString(R.string.data_saved))) {
                    showToast(getString(R.string.image_updated));
                    studentAdapter.notifyDataSetChanged();
                } else
                    showToast(getString(R.string.an_error_occurred));
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                hideProgress();
                AppUtil.showToast(MyStudentActivity.this, getString(R.string.an_error_occurred));
            }
        });
    }

    @Override
    public void onOperationDone(Object opName) {

    }


    /**
     * Both queries answer through onDataLoaded: the user row leads to a server refresh and the
     * student rows fill the list.
     */
    private void loadLocalData() {
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        DatabaseOperations.runQuery(this, R.string.getMyStudent, "");
        AppUtil.setBoldFont(tv_noData, MyStudentActivity.this);
    }

    @Override
    public void onDataLoaded(List<?> objects) {
        if (objects != null && objects.size() > 0) {
            if (objects.get(0).getClass() == User.class) {
                // Only the first User row is read.
                List<User> stList = (ArrayList<User>) objects;
                academicYearId = stList.get(0).getCurrentAcademicYearId();
                sectionId = stList.get(0).getSectionId();
                refreshStudents();
            } else if (objects.get(0).getClass() == MyStudent.MyStudentData.class) {
                students.clear();
                students.addAll((Collection<? extends MyStudent.MyStudentData>) objects);
                studentAdapter.notifyDataSetChanged();
                tv_noData.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                tv_noData.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        if (isFirstLoad) {
            isFirstLoad = false;
            DatabaseOperations.runQuery(this, R.string.getUser, "");
        }
    }


    private void setupRecyclerView() {
        students = new ArrayList<>();
        studentAdapter = new MyStudentAdapter(this, students);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(studentAdapter);
    }

    private void refreshStudents() {
        // isConnectionFast decides the path; when it returns false, the progress and the spinner
        // are cleared and a no-internet toast is shown.
        if (isConnectionFast()) {
            showProgress(this);
            Map<String, Object> dataMap = new HashMap<>();
            // The values are whatever onDataLoaded last stored from the user row.
            dataMap.put("sectionid", sectionId);
            dataMap.put("academicyearid", academicYearId);
            fetchStudents(dataMap);
        } else {
            hideProgress();
            stopRefreshing();
            showToast(getResources().getString(R.string.noInternet));
        }
    }

    private void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    @RequiresApi
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == requestCodeGallery) {
                if (resultCode == RESULT_OK && data != null) {
                    Uri chosenImageUri = data.getData();
                    handleImageUri(chosenImageUri, "");
                }
            } else if (requestCode == requestCodeCamera) {
                if (resultCode == RESULT_OK) {
                    // successfully captured the image
                    CameraUtils.scanMediaFile(this, imagePath);
                    processCapturedImage();

                } else if (resultCode == RESULT_CANCELED) {
                    // user cancelled Image capture
                    Toast.makeText(this, "User cancelled image capture", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_student);
        ButterKnife.bind(this);
        setupToolbar();
        loadLocalData();
        setupRecyclerView();
        setupRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


}
