/*
 * Most public methods are aliases that fall through to three bodies: showProgressDialog,
 * showToast(Context, String) and isNetworkAvailable. Each of these returns quietly when the
 * context is null. The single dialog is created on first show and reused. onDestroyView dismisses
 * it, so tearing down the view never leaves it on screen. handleFailure logs the throwable and
 * picks the timeout or the generic message.
 */
package com.belbevo.demotransport.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.LogUtils;

import java.net.SocketTimeoutException;

/**
 * Base of the app's fragments: one progress dialog, messages, failure handling and a
 * connectivity check.
 */
public class BaseFragment extends Fragment {

    /**
     * Built with the context of its first show; later calls with another context still reuse this
     * same dialog.
     */
    private ProgressDialog progressDialog;

    public void showProgressDialog(Context context) {
        showProgressDialog(context, getString(R.string.please_wait));
    }

    /** Shows the fragment's one progress dialog, replacing its text when it is already shown. */
    public void showProgressDialog(Context context, String message) {
        if (context == null) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            // Not cancelable, so only hideProgressDialog or onDestroyView takes it down; a path
            // that skips hideProgress leaves it showing until then.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showProgress(Context context) {
        showProgressDialog(context);
    }

    public void showProgress(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void showProgressWithMessage(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void showProgressMessage(Context context, String message) {
        showProgressDialog(context, message);
    }

    public void hideProgress() {
        hideProgressDialog();
    }

    public void showToast(Context context, String message) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        // getContext is null before attach and after detach, so a late callback's toast is dropped
        // rather than throwing.
        showToast(getContext(), message);
    }

    public void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public void showMessage(String message) {
        showToast(getContext(), message);
    }

    public void showErrorMessage(String message) {
        showToast(getContext(), message);
    }

    public boolean isNetworkAvailable(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives a null NetworkInfo, which counts as not connected, as does a
        // missing ConnectivityManager.
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        return network != null && network.isConnected();
    }

    public boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    /** Logs a failed request and tells the user: a timeout or a general error. */
    public void handleFailure(Throwable t) {
        LogUtils.logError(getClass().getSimpleName(), "Request failed: " + t);
        // A message equal to "timeout", in any case, also counts, so a timeout wrapped in another
        // exception type with that message still gets the timeout text.
        boolean timeout = t instanceof SocketTimeoutException
                || (t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"));
        // isAdded guards getString, which throws when the fragment is detached; the log line above
        // still runs either way.
        if (isAdded()) showToast(getString(timeout ? R.string.time_out : R.string.an_error_occurred));
    }

    public void handleApiError(Throwable t) {
        handleFailure(t);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before super, so the dialog, which belongs to the activity window, is not left
        // showing once the view is gone.
        hideProgressDialog();
        super.onDestroyView();
    }
}
