/*
 * Shows a splash screen, loads the stored session from preferences, draws the splash image and,
 * after a delay, routes to the next screen. Two local database queries start with the session, and
 * onDataLoaded raises dataLoaded when either returns rows. navigateNext then sends a logged-in
 * user straight to a main screen or fetches the school domains again first. A "type" intent extra
 * can divert routing: "Transport Alert" fetches vehicle positions instead. Domain fetches save the
 * chosen domain to preferences and the database before calling fetchSchoolImages; when none can be
 * chosen, the session keys are cleared and the splash flow restarts.
 */
package com.belbevo.demotransport.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.SchoolImages;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.GlobalService;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own dialog listener, whose positive button ends the process, and as the
 * LocalDatabase receiver for the queries it runs. The CommonListener callbacks are left empty.
 */
public class SplashActivity extends BaseActivity implements Listeners.DialogListener, Listeners.CommonListener, DatabaseOperations.LocalDatabase {

    @BindView(R.id.ivSplash)
    ImageView ivSplash;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * isLoggedIn, schoolCodeOrGroupId, schoolImagesList and userType are cached from preferences
     * by loadSessionData and read when the delayed route fires; a restart of the flow reloads
     * them.
     */
    private boolean isLoggedIn;
    private String schoolCodeOrGroupId;
    private String schoolImagesList;
    private ServerData serverData;
    private Handler handler;
    /**
     * Raised by onDataLoaded when a user or dashboard query returns rows, and never lowered in
     * this class. If neither result has arrived when the route fires, a logged-in user's domains
     * are fetched again.
     */
    private boolean dataLoaded;
    private String userType;
    private boolean started=false;
    /**
     * Starts as "" so that routeByIntentType falls through to navigateNext when the intent carries
     * no "type" extra.
     */
    private String intentType = "";
    private String userId = "";

    /**
     * Delay before routing, in milliseconds. scheduleNavigation raises it to 9000 for app id 122,
     * and the raised value stays for later calls.
     */
    private int delayMillis = 3000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The handler must exist before scheduleNavigation posts on it and before onDestroy clears
        // it.
        handler = new Handler();

        PreferenceService.splashLaunched = true;

        // Session data loads first because loadSplashImage reads schoolImagesList and the delayed
        // route reads the other cached fields.
        loadSessionData();
        loadSplashImage();
        scheduleNavigation();
    }

    @Override
    protected void onDestroy() {
        // A splash left before its delay (back, or replaced on rotation) routes no more.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Re-fetches the domains for the stored school code or group id, then picks one. A single
     * result is taken as is, and several are resolved through the saved SelectedDomainPosition. No
     * result or a null body only shows a toast and leaves the splash on screen. With no stored
     * code, the session is cleared and the splash flow restarts.
     */
    private void loadSchoolDomains() {
        Call<MultipleDomain> call;

        if (schoolCodeOrGroupId != null && schoolCodeOrGroupId.length() > 0) {
            // The cached name and profile image are cleared before the request, whatever its
            // outcome.
            PreferenceService.getInstance().putString("Name", null);
            PreferenceService.getInstance().putString("profile_image", null);
            // App id 1 sends the stored value in the school-code argument; any other app id sends
            // it as the group id.
            boolean isWithSchoolCode = ServerData.getAppId() == 1;
            if (isWithSchoolCode) {
                call = GlobalService.createGlobalApi().fetchSchoolInfo(schoolCodeOrGroupId, null, "1");
            } else {
                call = GlobalService.createGlobalApi().fetchSchoolInfo(null, schoolCodeOrGroupId, "1");
            }

            call.enqueue(new Callback<MultipleDomain>() {
                @Override
                public void onFailure(Call<MultipleDomain> call, Throwable t) {
                    handleError(t, SplashActivity.this);
                    // Only a throwable whose message equals "timeout", ignoring case, gets the
                    // time_out text; any other or null message gets the generic error. For
                    // example, "Timeout" gives time_out, while "Connection reset" gives
                    // an_error_occurred.
                    int message = (t.getMessage()!=null && t.getMessage().equalsIgnoreCase("timeout"))?R.string.time_out : R.string.an_error_occurred;
                    showToast(getString(message));
                }

                @Override
                public void onResponse(Call<MultipleDomain> call, Response<MultipleDomain> response) {
                    MultipleDomain multipleDomain = response.body();
                    if (multipleDomain != null) {
                        if (multipleDomain.getCount() == 1) {
                            PreferenceService.getInstance().putString("CompleteDomainList", new Gson().toJson(multipleDomain));
                            Domain domain = multipleDomain.getDomainList().get(0);
                            DatabaseOperations.saveObject(domain, "DELETE_ALL");

                            PreferenceService.getInstance().putString("SelectedDomain", new Gson().toJson(domain));

                            String feeTemplate = domain.getSchoolDetail().getFeeTemplate();
                            // A null or empty fee template is stored as null, so readers never see
                            // "".
                            PreferenceService.getInstance().putString("FeeTemplateForPayment", feeTemplate == null || TextUtils.isEmpty(feeTemplate) ? null : feeTemplate);

                            serverData.setDomainUrl(domain.getDomain());
                            PreferenceService.getInstance().putString("SchoolName", domain.getSchoolDetail().getSchoolName());

                            // Hands over to fetchSchoolImages once the domain URL and school name
                            // are stored. The multi-domain path below passes true as the first
                            // argument instead of false.
                            fetchSchoolImages(false, true, true);

                        } else if (multipleDomain.getCount() == 0) {

                            showToast(getString(R.string.noData));

                        } else {

                            PreferenceService.getInstance().putString("CompleteDomainList", new Gson().toJson(multipleDomain));
                            List<Domain> domainList = new ArrayList<>();
                            if (multipleDomain.getDomainList() != null && multipleDomain.getDomainList().size() > 0)
                                domainList.addAll(multipleDomain.getDomainList());

                            LogUtils.info(LibraryInfoActivity.class.getSimpleName(), ")))) Refilled domain List Size: " + multipleDomain.getDomainList().size());
                            // The saved position indexes the refreshed list; one past a list that
                            // shrank since the last selection counts as none selected. A value that
                            // is not numeric throws NumberFormatException.
                            if (PreferenceService.getInstance().getString("SelectedDomainPosition") != null
                                    && Integer.parseInt(PreferenceService.getInstance().getString("SelectedDomainPosition")) < domainList.size()) {

                                // The same stored position is parsed again: a saved "2" against a
                                // refreshed list of 3 picks the third domain.
                                Domain domain = domainList.get(Integer.parseInt(PreferenceService.getInstance().getString("SelectedDomainPosition")));
                                DatabaseOperations.saveObject(domain, "DELETE_ALL");

                                PreferenceService.getInstance().putString("SelectedDomain", new Gson().toJson(domain));

                                String feeTemplate = domain.getSchoolDetail().getFeeTemplate();
                                PreferenceService.getInstance().putString("FeeTemplateForPayment", feeTemplate == null || TextUtils.isEmpty(feeTemplate) ? null : feeTemplate);

                                ServerData.getInstance().setDomainUrl(domain.getDomain());
                                PreferenceService.getInstance().putString("SchoolName", domain.getSchoolDetail().getSchoolName());

                                fetchSchoolImages(true, true, true);

                            } else {

                                // No selected domain: clear the session and restart the splash flow
                                PreferenceService.getInstance().putBoolean("IsLoggedIn", false);
                                PreferenceService.getInstance().putString("UserId", null);
                                PreferenceService.getInstance().putString("SchoolCodeOrGroupId", null);
                                PreferenceService.getInstance().putString("SchoolImagesList", null);

                                // Reloading the cleared preferences makes the next scheduled route
                                // treat the user as logged out, and loadSessionData starts the
                                // database queries again.
                                loadSessionData();
                                loadSplashImage();
                                scheduleNavigation();
                            }
                        }
                    } else {
                        showToast(getString(R.string.resultNull));
                    }
                }
            });
        } else {
            // No school code or group id: clear the session and restart the splash flow
            PreferenceService.getInstance().putBoolean("IsLoggedIn", false);
            PreferenceService.getInstance().putString("UserId", null);
            PreferenceService.getInstance().putString("SchoolCodeOrGroupId", null);
            PreferenceService.getInstance().putString("SchoolImagesList", null);

            loadSessionData();
            loadSplashImage();
            scheduleNavigation();
        }
    }

    /**
     * Looks up domains using the id ServerData reports, sent as the group id. It runs when nobody
     * is logged in, no school code is stored and the app id is not 1. One domain is saved and its
     * id promoted to the stored SchoolCodeOrGroupId before fetchSchoolImages. Several domains open
     * SelectDomainActivity with the full list and close the splash. No domains, a null body or a
     * failure only show a toast and leave the splash showing.
     */
    private void fetchDomainsByToken() {

        GlobalService.createGlobalApi().fetchSchoolInfo(null, serverData.getSchoolCodeOrGroupId(SplashActivity.this), "1").enqueue(new Callback<MultipleDomain>() {
            @Override
            public void onFailure(Call<MultipleDomain> call, Throwable t) {
                handleError(t, SplashActivity.this);
                int message = (t.getMessage()!=null && t.getMessage().equalsIgnoreCase("timeout"))?R.string.time_out : R.string.an_error_occurred;
                showToast(getString(message));

            }

            @Override
            public void onResponse(Call<MultipleDomain> call, Response<MultipleDomain> response) {
                MultipleDomain multipleDomain = response.body();
                if (multipleDomain != null) {
                    if (multipleDomain.getCount() == 1) {
                        PreferenceService.getInstance().putString("CompleteDomainList", new Gson().toJson(multipleDomain));
                        Domain domain = multipleDomain.getDomainList().get(0);
                        DatabaseOperations.saveObject(domain, "DELETE_ALL");

                        PreferenceService.getInstance().putString("SelectedDomain", new Gson().toJson(domain));

                        String feeTemplate = domain.getSchoolDetail().getFeeTemplate();
                        PreferenceService.getInstance().putString("FeeTemplateForPayment", feeTemplate == null || TextUtils.isEmpty(feeTemplate) ? null : feeTemplate);

                        serverData.setDomainUrl(domain.getDomain());
                        // The id is now kept as the stored code and the temporary key is cleared,
                        // so a later launch before login takes the logged-out branch to
                        // LoginActivity.
                        PreferenceService.getInstance().putString("SchoolCodeOrGroupId", serverData.getSchoolCodeOrGroupId(SplashActivity.this));
                        PreferenceService.getInstance().putString("TemporarySchoolCodeOrGroupId", null);

                        PreferenceService.getInstance().putString("SchoolName", domain.getSchoolDetail().getSchoolName());

                        fetchSchoolImages(false, true, false);

                    } else if (multipleDomain.getCount() == 0) {
                        showToast(getString(R.string.noData));
                    } else {

                        // Both id keys are cleared before the stored list is handed to
                        // SelectDomainActivity; finishing keeps back from returning to the splash.
                        PreferenceService.getInstance().putString("SchoolCodeOrGroupId", null);
                        PreferenceService.getInstance().putString("TemporarySchoolCodeOrGroupId", null);
                        PreferenceService.getInstance().putString("CompleteDomainList", new Gson().toJson(multipleDomain));
                        startActivity(new Intent(getBaseContext(), SelectDomainActivity.class));
                        finish();
                    }
                } else {
                    showToast(getString(R.string.resultNull));
                }
            }
        });
    }

    /**
     * Posts the route on the activity handler so onDestroy can cancel it. When it fires, the
     * "type" extra is read first and routing follows it.
     */
    private void scheduleNavigation() {
        if(ServerData.getAppId() == 122){
            delayMillis = 9000;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                readIntentType();
                routeByIntentType();

            }
        }, delayMillis);
    }


    /**
     * App id 122 shows a bundled GIF with the progress bar hidden. Otherwise the bar is shown and
     * the splash URL comes from the SchoolImagesList JSON. With no stored list, the method returns
     * and the layout's own image stays; a list without a splash URL falls back to
     * R.drawable.splash.
     */
    private void loadSplashImage() {

        RequestBuilder<Drawable> requestBuilder;
        if(ServerData.getAppId() == 122){
            progressBar.setVisibility(View.GONE);
            requestBuilder = Glide.with(this).load("file:///android_asset/sanskriti_splash.gif");
        }else {
            progressBar.setVisibility(View.VISIBLE);
            if (schoolImagesList == null) return;
            if (TextUtils.isEmpty(schoolImagesList)) return;

            SchoolImages schoolImages = new Gson().fromJson(schoolImagesList, SchoolImages.class);
            String imageUrl = schoolImages.getSplashImage();
            if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
                ivSplash.setImageResource(R.drawable.splash);
                return;
            }
            requestBuilder = Glide.with(this).load(AppUtil.getImageUrl(this,imageUrl));
        }
        // Only the two branches that built a request reach this load into ivSplash.
        requestBuilder.into(ivSplash);
    }

    /**
     * Copies the session from preferences into fields and starts the local user query. Results
     * come back through onDataLoaded, since this activity is the LocalDatabase receiver.
     */
    private void loadSessionData() {
        serverData = ServerData.getInstance();
        isLoggedIn = PreferenceService.getInstance().getBoolean("IsLoggedIn");
        userId = PreferenceService.getInstance().getString("UserId");
        schoolCodeOrGroupId = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
        schoolImagesList = PreferenceService.getInstance().getString("SchoolImagesList");

        userType = PreferenceService.getInstance().getString("UserType");

        DatabaseOperations.runQuery(this, R.string.getUser, "");

        // This is a separate Handler, not the field, so onDestroy does not cancel this dashboard
        // query delayed by 200 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String adminOrTeacher = PreferenceService.getInstance().getString("Admin_Or_Teacher");
                String applySwitch = "DASHBOARD";
                // A stored "teacher", in any letter case, picks the switched teacher dashboard
                // items; null or any other value keeps DASHBOARD.
                if (adminOrTeacher != null && adminOrTeacher.equalsIgnoreCase("teacher"))
                    applySwitch = "SWITCHED_TEACHER_DASHBOARD";
                DatabaseOperations.runQuery(SplashActivity.this, R.string.getDashboardItems, applySwitch);
            }
        }, 200);
    }

    /**
     * Leaves intentType untouched when the intent has no "type" extra.
     */
    private void readIntentType() {
        final Intent intent = getIntent();
        if (intent.hasExtra("type"))
            intentType = intent.getStringExtra("type");
    }

    private void routeByIntentType() {
        switch (intentType){
            case "Transport Alert":
                checkPermissionAndTrack();
                break;
            // Type UpdateStudentApp starts no screen, so the splash stays open.
            case "UpdateStudentApp":
                break;
            default:
                navigateNext();
        }
    }

    /**
     * On API 23 and above a missing location permission is asked for, and a grant tracks through
     * onRequestPermissionsResult; with location off tracking is skipped silently. Below 23 it
     * always runs.
     */
    @RequiresApi
    private void checkPermissionAndTrack() {
        // On API 23 and above, both the permission check and the location-enabled check must pass,
        // or this method does nothing further.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || (AppUtil.hasLocationPermission(this) && AppUtil.isLocationEnabled(this))) {
            fetchVehicleTracking();
        }
    }

    /**
     * Asks the tracking service for the stored student's vehicle positions and, when any come
     * back, opens VehicleTrackingActivity with them; the splash itself is not finished. Without a
     * network, only a toast shows and no request is made.
     */
    private void fetchVehicleTracking()
    {
        if(AppUtil.isNetworkAvailable(SplashActivity.this))
        {
            // The stored StudentProfileId is sent under the key "studentprofileid".
            int studentId = PreferenceService.getInstance().getInt("StudentProfileId");
            Map<String, Object> options = new HashMap<>();
            options.put("studentprofileid",studentId);
            showProgress(SplashActivity.this);

            VehicleTrackingService.getInstance().getVehicleTracking(options).enqueue(new Callback<VehicleTracking>() {
                @Override
                public void onResponse(Call<VehicleTracking> call, Response<VehicleTracking> response) {
                    hideProgress();
                    // A null body ends silently after progress is hidden, while an empty or null
                    // list shows no_data_available.
                    if(response!=null && response.body()!=null)
                    {
                        ArrayList<VehicleTracking.VehicleTrackingData> vehicleTrackingData = response.body().getData();
                        if(vehicleTrackingData!=null && vehicleTrackingData.size()>0)
                        {
                            Intent intent = new Intent(SplashActivity.this, VehicleTrackingActivity.class);
                            intent.putParcelableArrayListExtra("LAT_LONG_DATA",vehicleTrackingData);
                            intent.putExtra("ACTION_TYPE","VEHICLE_ROUTE_BY_LAT_LANG");
                            SplashActivity.this.startActivity(intent);
                            // Pushes the tracking screen in with push_left_in and no exit
                            // animation for the splash.
                            SplashActivity.this.overridePendingTransition(R.anim.push_left_in, 0);
                        }
                        else{
                            showToast(getString(R.string.no_data_available));
                        }

                    }

                }

                @Override
                public void onFailure(Call<VehicleTracking> call, Throwable t) {
                    hideProgress();
                    int message = (t.getMessage()!=null && t.getMessage().equalsIgnoreCase("timeout"))?R.string.time_out : R.string.an_error_occurred;
                    showToast(getString(message));
                }
            });
        }
        else
        {
            showToast(getString(R.string.noInternet));
        }

    }

    /**
     * Picks the next screen from the cached session. Logged in with no user id goes to
     * GuestUserMainActivity. Logged in with a user id goes to a main screen once local data has
     * loaded, and otherwise refetches domains. Logged out with no school code goes to
     * SchoolCodeActivity for app id 1, and otherwise fetches domains by token. Logged out with a
     * code goes to LoginActivity. The two fetch branches return without finishing.
     */
    private void navigateNext() {
        Intent intent = null;
        if (isLoggedIn) {

            if (userId == null || TextUtils.isEmpty(userId)) {
                intent = new Intent(getBaseContext(), GuestUserMainActivity.class);
            } else {
                if (!dataLoaded) {
                    loadSchoolDomains();
                    return;
                }
                // The comparison ignores case, so "Transport_Incharge" also opens
                // MainTransportActivity; any other type opens MainActivity. Both intents are
                // tagged with type SPLASH.
                intent = userType.equalsIgnoreCase("transport_incharge") ? new Intent(getBaseContext(), MainTransportActivity.class) : new Intent(getBaseContext(), MainActivity.class);
                intent.putExtra("type","SPLASH");
            }
        } else {
            if (schoolCodeOrGroupId == null || TextUtils.isEmpty(schoolCodeOrGroupId)) {
                LogUtils.debug("", "::::: Schoolcode or groupid: " + schoolCodeOrGroupId);
                ServerData.setDomainSelected(false);
                if (ServerData.getAppId() == 1) {
                    intent = new Intent(getBaseContext(), SchoolCodeActivity.class);
                }
                else {
                    fetchDomainsByToken();
                    return;
                }

            } else {
                intent = new Intent(getBaseContext(), LoginActivity.class);
            }
        }

        startActivity(intent);
        // Finishing removes the splash so back does not return to it.
        finish();
    }

    /**
     * Dismisses the dialog, then ends the whole process with exit status 1.
     */
    @Override
    public void onPositiveClick(DialogInterface dialog) {
        dialog.dismiss();
        System.exit(1);
    }

    @Override
    public void onNegativeClick(DialogInterface dialog) { }

    /**
     * Only the exact class of the first element counts, so a subclass of DashboardItem or User, or
     * any other type, leaves the flag as it is; null or empty lists are ignored.
     */
    @Override
    public void onDataLoaded(List<?> objects) {
        if (objects == null || objects.size() <= 0) return;

        // Has data
        if (objects.get(0).getClass() == DashboardItem.class)
            dataLoaded = true;
        else if (objects.get(0).getClass() == User.class)
            dataLoaded = true;
    }

    @Override
    public void onResult(Object current, Object other) {

    }

    @Override
    public void onResult(Object item) {

    }

    /**
     * Only request code 122 is handled. A first grant result of PERMISSION_GRANTED starts the
     * tracking fetch, and a denial or an empty result does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode){
            case 122: {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fetchVehicleTracking();
                }
            }
            break;
        }
    }
}
