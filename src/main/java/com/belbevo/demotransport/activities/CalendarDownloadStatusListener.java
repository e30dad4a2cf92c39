/*
 * Reports a file download's outcome with a short toast, a success message or a generic error. The
 * activity field must be set before either callback runs, since both use it as the context.
 */
package com.belbevo.demotransport.activities;

import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.DownloadFileTask;

class CalendarDownloadStatusListener implements DownloadFileTask.DownloadStatusListener {
    CalendarActivity activity;

    @Override
    public void onDownloadSuccess(Object result) {
        Toast.makeText(activity, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDownloadFailure(Object error) {
        Toast.makeText(activity, activity.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
    }
}
