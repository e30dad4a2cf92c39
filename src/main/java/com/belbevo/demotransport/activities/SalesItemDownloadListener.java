/*
 * Handles the end of a file download: on success it checks that the file exists on disk, shows a
 * toast and opens the file with an intent; on failure it only shows an error toast.
 */
package com.belbevo.demotransport.activities;

import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;

import java.io.File;

class SalesItemDownloadListener implements DownloadFileTask.DownloadStatusListener {
    /**
     * Must be set before either callback runs, because both toasts and the open call use it as
     * their context.
     */
    SalesItemActivity activity;

    @Override
    public void onDownloadSuccess(Object path) {
        String download_image_url = path.toString();
        // The name is the text after the last slash, so "/sdcard/x/report.pdf" gives "report.pdf";
        // with no slash, lastIndexOf returns -1 and the whole path is used.
        String fileName = download_image_url.substring(download_image_url.lastIndexOf("/") + 1);
        File file = new File(download_image_url);
        if (file.exists()) {
            Toast.makeText(activity, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
            AppUtil.openFileWithIntent(activity, fileName, download_image_url);
        } else
            Toast.makeText(activity, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailure(Object message) {
        Toast.makeText(activity, activity.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
