/*
 * Screens build on these helpers rather than handling dialogs and checks themselves: a request
 * usually goes isConnected or checkConnection, then a show call, then a Retrofit call whose
 * callback calls hideProgress and either uses the body or passes the Throwable to handleError.
 * progressDialog is the one piece of shared state, created once per screen and reused by every
 * show call. fetchSchoolImages and logout are the two paths out to other screens, one onward to
 * login or home and one back to the launcher.
 */
package com.belbevo.demotransport.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.widget.Toast;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.Login;
import com.belbevo.demotransport.domains.SchoolImages;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.services.SchoolService;
import com.belbevo.demotransport.utils.BadgeCounterAsync;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens: the toolbar (bound by BaseActivity_ViewBinding when the layout has
 * one), one progress dialog, toasts, failure handling and connectivity checks.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Package-private so subclasses can set it from their own layout before calling setupToolbar.
     */
    Toolbar toolbar;

    /**
     * Created with the context of the first show call and never replaced, so later contexts only
     * change its message.
     */
    private ProgressDialog progressDialog;

    public Toolbar getToolbar() {
        return toolbar;
    }

    /** Makes the layout's toolbar (bound, or found by its id) the action bar, with an up arrow. */
    protected void setupToolbar() {
        // A layout without a toolbar leaves the action bar untouched rather than failing.
        if (toolbar == null) toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * The up arrow closes the screen, as the screens that handle it themselves do; on a screen with
     * the navigation drawer (drawerLayout) it opens the drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Looked up on each tap, so the same handler serves screens with and without a drawer.
            DrawerLayout drawerLayout = findViewById(R.id.drawerLayout);
            if (drawerLayout != null) drawerLayout.openDrawer(GravityCompat.START);
            else finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void applyHeaderSettings() {
        setupToolbar();
    }

    /** Callable from any thread (some screens' AsyncTasks call it in the background): runs on the UI thread. */
    public void showToast(String message) {
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showProgress(Context context) {
        showProgressWithMessage(context, getString(R.string.please_wait));
    }

    /**
     * Shows the screen's one progress dialog, replacing its text when it is already shown; callable
     * from any thread, like showToast.
     */
    public void showProgressWithMessage(Context context, String message) {
        // Off the main thread the call posts itself to the UI thread and returns, so the dialog is
        // only touched there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showProgressWithMessage(context, message));
            return;
        }
        // A finishing screen gets no dialog, since showing one on a closing window can leak it.
        if (isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            // Not cancelable: it stays until hideProgress, so every show needs a matching hide on
            // each callback path.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    /**
     * The drawers' logout: every preference but the Firebase token and the local database are
     * cleared, then the launcher runs again.
     */
    protected void logout() {
        // Read before the clear and written back after it, so the Firebase token survives the
        // logout.
        String token = PreferenceService.getInstance().getString("FirebaseToken");
        PreferenceService.getInstance().clear();
        PreferenceService.getInstance().putString("FirebaseToken", token);
        DatabaseOperations.clearDatabase(getBaseContext());
        Intent intent = new Intent(getBaseContext(), SplashActivity.class);
        // These flags empty the task, so Back from the splash screen cannot return to a logged-in
        // screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public void hideProgress() {
        // Does nothing when no dialog was ever created or it is already hidden, so it may be
        // called more than once.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public void showProgressDialog(Context context) {
        showProgress(context);
    }

    public void hideProgressDialog() {
        hideProgress();
    }

    /** Logs a failed request and tells the user: a timeout or a general error. */
    public void handleError(Throwable t, Context context) {
        LogUtils.logError(context.getClass().getSimpleName(), "Request failed: " + t);
        // Either a SocketTimeoutException or any Throwable whose message is timeout, in any letter
        // case, counts as a timeout.
        boolean timeout = t instanceof SocketTimeoutException
                || (t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout"));
        // The toast is skipped only for a finishing Activity; any other context always gets one.
        if (!(context instanceof Activity) || !((Activity) context).isFinishing())
            Toast.makeText(context, timeout ? R.string.time_out : R.string.an_error_occurred, Toast.LENGTH_SHORT).show();
    }

    public void handleFailure(Throwable t, Context context) {
        handleError(t, context);
    }

    /** True when online; otherwise tells the user there is no connection. */
    public boolean checkConnection() {
        if (isConnected()) return true;
        showToast(getString(R.string.noInternet));
        return false;
    }

    public boolean isConnected() {
        NetworkInfo network = getActiveNetwork();
        return network != null && network.isConnected();
    }

    /** Connected over Wi-Fi or a mobile network of 3G speed or better. */
    public boolean isConnectionFast() {
        NetworkInfo network = getActiveNetwork();
        if (network == null || !network.isConnected()) return false;
        // Any connected network that is not mobile, such as Wi-Fi, counts as fast.
        if (network.getType() != ConnectivityManager.TYPE_MOBILE) return true;
        switch (network.getSubtype()) {
            // These 2G-class subtypes are the slow ones; unknown or newer subtypes fall to default
            // and count as fast.
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    private NetworkInfo getActiveNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager reads as offline.
        return manager != null ? manager.getActiveNetworkInfo() : null;
    }

    /**
     * Fetches the chosen school's images into the SchoolImagesList setting, then opens the next
     * screen: the home screen for a logged-in user, else the login screen (closing this one when
     * asked). The images are optional: a failed fetch still goes on.
     */
    public void fetchSchoolImages(boolean withProgress, final boolean closeThis, final boolean loggedIn) {
        if (withProgress) showProgress(this);
        SchoolService.getSchoolApi().getSchoolImages("android").enqueue(new Callback<SchoolImages>() {
            @Override
            public void onResponse(Call<SchoolImages> call, Response<SchoolImages> response) {
                // A null body keeps whatever images setting was stored before.
                if (response.body() != null)
                    PreferenceService.getInstance().putString("SchoolImagesList", new Gson().toJson(response.body()));
                openNextScreen();
            }

            @Override
            public void onFailure(Call<SchoolImages> call, Throwable t) {
                LogUtils.logError(getClass().getSimpleName(), "School images failed: " + t);
                // A failed fetch is only logged; navigation goes on as after a success.
                openNextScreen();
            }

            private void openNextScreen() {
                hideProgress();
                // The user may have left while the request ran; then nothing is opened.
                if (isFinishing()) return;
                // Example: a logged-in transport_incharge user goes to MainTransportActivity, any
                // other logged-in user to MainActivity, and a user not logged in to LoginActivity.
                String screen = !loggedIn ? "LoginActivity"
                        : "transport_incharge".equalsIgnoreCase(PreferenceService.getInstance().getString("UserType"))
                        ? "MainTransportActivity" : "MainActivity";
                // The class is named as a string under the app's package name plus .activities, so
                // a renamed screen fails only when startActivity runs, not when the code is
                // compiled.
                Intent intent = new Intent().setClassName(BaseActivity.this, getPackageName() + ".activities." + screen);
                // Only the home screens get the SPLASH type extra; the login screen gets none.
                if (loggedIn) intent.putExtra("type", "SPLASH");
                startActivity(intent);
                if (closeThis) finish();
            }
        });
    }

    /**
     * Counts the unseen circulars and inbox messages of a student's login answer, or the unseen
     * news of a teacher's, into the badge settings; the listener hears each count.
     */
    public void updateBadges(Context context, Login login, Listeners.CommonListener listener) {
        // Each list runs in its own BadgeCounterAsync with its own number: 0 with circulars, 2
        // with inbox messages, 1 with news; a null list starts no task.
        if (login instanceof StudentLogin) {
            StudentLogin student = (StudentLogin) login;
            if (student.getCirculars() != null)
                new BadgeCounterAsync(context, 0, listener).execute(new ArrayList<>(student.getCirculars()));
            if (student.getInboxMessages() != null)
                new BadgeCounterAsync(context, 2, listener).execute(new ArrayList<>(student.getInboxMessages()));
        } else if (login instanceof TeacherLogin && ((TeacherLogin) login).getNewsList() != null) {
            new BadgeCounterAsync(context, 1, listener).execute(new ArrayList<>(((TeacherLogin) login).getNewsList()));
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the activity's window.
        hideProgress();
        super.onDestroy();
    }
}
