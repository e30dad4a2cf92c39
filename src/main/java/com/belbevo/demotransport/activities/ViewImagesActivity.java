/*
 * Pages through images passed in the intent and offers two download paths. The floating button,
 * after a confirmation dialog, downloads the current page's image and reports the outcome in
 * toasts. The adapter's share event downloads a given URL with this activity as listener;
 * onDownloadSuccess then shares the file through a chooser, and onActivityResult deletes it when
 * the chooser returns OK. Both paths use the single downloadTask field, so starting one cancels
 * any download still running.
 */
package com.belbevo.demotransport.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.ViewImagesPagerAdapter;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;

public class ViewImagesActivity extends BaseActivity implements ViewImagesPagerAdapter.PagerEventListener, DownloadFileTask.DownloadStatusListener {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    int selectedPosition;
    private ArrayList<ImageViewPagerModel> images;
    private ViewImagesPagerAdapter pagerAdapter;
    private DownloadFileTask downloadTask;
    private String downloadUrl;
    /**
     * Path of the last file downloaded for sharing, read back in onActivityResult to delete the
     * file.
     */
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_images);
        ButterKnife.bind(this);
        initImageList();
        initPager();
    }

    private void initImageList() {
        // Starts as an empty list so the adapter has data when no images were passed; the extra
        // replaces it otherwise.
        images = new ArrayList<>();
        Intent currentIntent = getIntent();
        if (currentIntent.hasExtra("IMAGES_TO_SHOW")) {
            images = currentIntent.getParcelableArrayListExtra("IMAGES_TO_SHOW");
            // Without SELECTED_POSITION the value is -1, which initPager treats as no selection.
            // Without IMAGES_TO_SHOW it stays at the int default of 0.
            selectedPosition = currentIntent.getIntExtra("SELECTED_POSITION", -1);
        }
    }

    private void initPager() {
        pagerAdapter = new ViewImagesPagerAdapter(this, images);
        viewpager.setAdapter(pagerAdapter);
        if (this.selectedPosition != -1) {
            viewpager.setCurrentItem(this.selectedPosition);
        }
        pagerAdapter.setPagerEventListener(this);
    }

    @RequiresApi
    @OnClick(R.id.fabDownload)
    public void onDownload() {
        AppUtil.showConfirmationDialog(ViewImagesActivity.this, new Listeners.DialogListener() {
            @Override
            public void onPositiveClick(DialogInterface alertDialog) {
                // Network and storage permission are checked only after the user confirms, and the
                // dialog is dismissed on every branch.
                if (AppUtil.isNetworkAvailable(ViewImagesActivity.this)) {
                    if (AppUtil.checkStoragePermission(ViewImagesActivity.this)) {
                        downloadCurrentImage();
                    }
                } else {
                    showToast(getString(R.string.noInternet));
                }
                alertDialog.dismiss();
            }

            @Override
            public void onNegativeClick(DialogInterface alertDialog) {
                alertDialog.dismiss();
            }
        }, getString(R.string.download_alert_message), true);
    }


    private void downloadCurrentImage() {
        // The pager position indexes images directly, so the adapter must show the same list in
        // the same order.
        int currentPosition = viewpager.getCurrentItem();
        ImageViewPagerModel currentModel = images.get(currentPosition);
        if (currentModel != null) {
            String currentImageUrl = "";
            // A remote URL takes precedence and is resolved through AppUtil.getImageUrl. The local
            // path is used only when the remote URL is null or empty. If neither is set, the URL
            // stays empty and the error toast below is shown.
            if (currentModel.getRemoteUrl() != null && !TextUtils.isEmpty(currentModel.getRemoteUrl())) {
                currentImageUrl = AppUtil.getImageUrl(ViewImagesActivity.this, currentModel.getRemoteUrl());
            } else {
                if (currentModel.getLocalPath() != null && !TextUtils.isEmpty(currentModel.getLocalPath())) {
                    currentImageUrl = currentModel.getLocalPath();
                }
            }
            LogUtils.logInfo("", ":::::: Image Url/Path: " + currentImageUrl);
            String destination = AppUtil.getDownloadDestination(ViewImagesActivity.this, currentImageUrl, false);
            // A task starts only when both the destination and the source are non-empty; if either
            // is empty, the generic error toast is shown.
            if (destination.length() > 0 && currentImageUrl.length() > 0) {
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                    downloadTask = null;
                }

                // This task has its own anonymous listener rather than the activity. A finished
                // download is therefore announced and passed to AppUtil.notifyFileDownloaded
                // instead of being shared.
                downloadTask = new DownloadFileTask(ViewImagesActivity.this, currentImageUrl, destination, new DownloadFileTask.DownloadStatusListener() {
                    @Override
                    public void onDownloadSuccess(Object response) {
                        String filePath = response.toString();
                        // The name is everything after the last slash, so /storage/x/photo.jpg
                        // gives photo.jpg. With no slash, lastIndexOf returns -1 and the whole
                        // path is kept.
                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                        File downloadedFile = new File(filePath);
                        if (downloadedFile.exists()) {
                            Toast.makeText(ViewImagesActivity.this, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
                            AppUtil.notifyFileDownloaded(ViewImagesActivity.this, fileName, filePath);
                        } else {
                            Toast.makeText(ViewImagesActivity.this, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onDownloadFailure(Object error) {
                        Toast.makeText(ViewImagesActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                    }
                });
                downloadTask.execute();
            } else {
                Toast.makeText(ViewImagesActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // The downloaded file is shared once the download started from onShare finishes
    @Override
    public void onDownloadSuccess(Object object) {
        // The cast requires the task to report the downloaded file's path as a String. The path is
        // kept for deletion in onActivityResult.
        filePath = (String) object;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        File originalImage = new File(filePath);
        shareIntent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", originalImage));

        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Request code 123 links the chooser's result to the cleanup in onActivityResult.
        startActivityForResult(Intent.createChooser(shareIntent, "Share"), 123);
    }

    /**
     * Called from onShare. The task reports to this activity's own onDownloadSuccess and
     * onDownloadFailure, so a finished download leads to sharing.
     */
    public void startDownload(String url, String downloladDestination) {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }

        downloadTask = new DownloadFileTask(ViewImagesActivity.this, url, downloladDestination, this);
        downloadTask.execute();
    }

    @Override
    public void onDownloadFailure(Object o) {
        String errorMessage = (String) o;
        Toast.makeText(ViewImagesActivity.this, "An error occurred during downloading. Please try again later.", Toast.LENGTH_SHORT).show();
    }

    @Override
    @RequiresApi
    public void onShare(Object object) {
        // The event object is cast to String and used as the URL. When offline or when the
        // destination is empty, a toast is shown and no download starts.
        downloadUrl = (String) object;
        if (isConnected()) {
            if (AppUtil.checkStoragePermission(ViewImagesActivity.this)) {
                String destination = AppUtil.getDownloadDestination(ViewImagesActivity.this, downloadUrl, false);
                if (destination.length() > 0) {
                    startDownload(downloadUrl, destination);
                } else {
                    Toast.makeText(ViewImagesActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            showToast(getResources().getString(R.string.noInternet));
        }
    }

    @Override
    public void onClose(Object object) {
        ViewImagesActivity.this.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a chooser result of RESULT_OK deletes the shared file; a cancelled chooser leaves
        // the file on disk.
        if (requestCode == 123) {
            if (resultCode == RESULT_OK) {
                File imageFile = new File(filePath);
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
    }

    /**
     * Carries one image's remote URL, local path and file name between activities. The Parcel
     * constructor reads the strings in the order writeToParcel writes them, and the two orders
     * must stay in step.
     */
    public static class ImageViewPagerModel implements Parcelable {
        public static final Creator<ImageViewPagerModel> CREATOR = new Creator<ImageViewPagerModel>() {
            @Override
            public ImageViewPagerModel createFromParcel(Parcel in) {
                return new ImageViewPagerModel(in);
            }

            @Override
            public ImageViewPagerModel[] newArray(int size) {
                return new ImageViewPagerModel[size];
            }
        };
        private String remoteUrl;
        private String localPath;
        private String fileName;

        public ImageViewPagerModel() {

        }

        protected ImageViewPagerModel(Parcel in) {
            remoteUrl = in.readString();
            localPath = in.readString();
            fileName = in.readString();
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getLocalPath() {
            return localPath;
        }

        public void setLocalPath(String localPath) {
            this.localPath = localPath;
        }

        public String getRemoteUrl() {
            return remoteUrl;
        }

        public void setRemoteUrl(String remoteUrl) {
            this.remoteUrl = remoteUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(remoteUrl);
            dest.writeString(localPath);
            dest.writeString(fileName);
        }
    }
}
