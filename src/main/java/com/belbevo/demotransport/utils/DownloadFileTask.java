/*
 * Runs one download. onPreExecute shows a cancelable dialog on the main thread, doInBackground
 * streams the response into the destination file and records any failure text in error, and
 * onPostExecute or onCancelled closes the dialog. Only normal completion reaches the listener.
 * Cancelling the dialog cancels the task, which stops the copy loop and removes the file. error is
 * written in the background and read in onPostExecute, which AsyncTask runs after doInBackground
 * returns.
 */
package com.belbevo.demotransport.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.belbevo.demotransport.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a file, showing its progress in a dialog over the activity. On success the
 * listener gets the destination path; on failure (an HTTP error, a network or file error) it gets
 * the reason. A cancelled download tells nobody. No part-written file is left behind.
 */
public class DownloadFileTask extends AsyncTask<Void, Integer, String> {
    private final Activity activity;
    private final String url;
    private final String destination;
    private final DownloadStatusListener listener;
    private ProgressDialog progressDialog;
    /**
     * Holds the reason for a failure. onPostExecute reads it when the returned path is null.
     */
    private String error;

    public interface DownloadStatusListener {
        void onDownloadSuccess(Object result);

        void onDownloadFailure(Object result);
    }

    public DownloadFileTask(Activity activity, String url, String destination, DownloadStatusListener listener) {
        this.activity = activity;
        this.url = url;
        this.destination = destination;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        // When the activity is gone or finishing, no dialog is shown. The download still runs, and
        // progress updates then do nothing.
        if (activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(activity.getString(R.string.downloading_file));
            progressDialog.setIndeterminate(true);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(true);
            // cancel(true) also interrupts the background thread, and the copy loop checks
            // isCancelled on each buffer.
            progressDialog.setOnCancelListener(dialog -> cancel(true));
            progressDialog.show();
        }
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        File file = new File(destination);
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(60000);
            int code = connection.getResponseCode();
            // Any non-2xx code, such as 404, fails before the file is opened, so an existing file
            // at destination is left as it was.
            if (code < 200 || code >= 300) {
                error = "HTTP " + code;
                return null;
            }
            File parent = file.getParentFile();
            // The result of mkdirs is not checked here. If it fails, the FileOutputStream below
            // throws, and the catch records the error.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // This is -1 when the server sends no length. In that case no progress is published
            // and the dialog stays indeterminate.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Percent done: for example, 4096 of 16384 bytes gives 25. The product
                        // done * 100 is computed as a long, so it holds for large files.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            // A cancel in the middle of the copy leaves a partial file. It is removed here, after
            // try-with-resources has already closed the stream.
            if (isCancelled()) {
                file.delete();
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            error = e.toString();
            file.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // progressDialog is null when no dialog was shown or it was already dismissed. The first
        // update switches the bar from indeterminate to a percentage.
        if (progressDialog != null) {
            progressDialog.setIndeterminate(false);
            progressDialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        dismissDialog();
        if (path != null) {
            listener.onDownloadSuccess(path);
        } else {
            listener.onDownloadFailure(error);
        }
    }

    @Override
    protected void onCancelled(String path) {
        dismissDialog();
        new File(destination).delete();
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the activity's window is already gone
            }
        }
        // Clearing the field makes later progress updates and a second dismiss do nothing.
        progressDialog = null;
    }
}
