/*
 * Reacts to the end of a download by showing a toast through the activity field. When the reported
 * path exists on disk, it also opens the file.
 */
package com.belbevo.demotransport.activities;

import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;

import java.io.File;

class FeeReceiptDownloadListener implements DownloadFileTask.DownloadStatusListener {
    FeeReceiptActivity activity;

    @Override
    public void onDownloadSuccess(Object data) {
        String path = data.toString();
        // The name is the text after the last slash, e.g. /files/r1.pdf gives r1.pdf; a path with
        // no slash is used whole, because lastIndexOf returns -1.
        String filename = path.substring(path.lastIndexOf("/") + 1);
        if (new File(path).exists()) {
            Toast.makeText(activity, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
            AppUtil.openFileWithIntent(activity, filename, path);
        } else {
            Toast.makeText(activity, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDownloadFailure(Object data) {
        Toast.makeText(activity, activity.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
