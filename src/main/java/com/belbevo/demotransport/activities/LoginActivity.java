/*
 * Drives the sign-in screen. onCreate binds the views, reads the group id and school code, styles
 * the screen for that group, loads cached school images and the domain list, and asks the guest
 * service whether guest access exists. A login tap first validates the input. attemptLogin then
 * makes a first call that only returns the account type, and that type picks a second,
 * role-specific call (student, teacher or admin) that also carries device details; on success the
 * session is stored and navigateToHome opens the matching home screen. The school links and the
 * directions feature use URLs and coordinates that arrive through onDataLoaded, and directions
 * take a single GPS fix before opening maps.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminLogin;
import com.belbevo.demotransport.domains.Employee;
import com.belbevo.demotransport.domains.GuestData;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.SchoolDetail;
import com.belbevo.demotransport.domains.SchoolImages;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.UserType;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.GuestUser;
import com.belbevo.demotransport.gps.FusedLocationProviderNew;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.services.GuestService;
import com.belbevo.demotransport.services.LoginService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ServerData;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;


/**
 * Implements LocalDatabase so that rows from DatabaseOperations.runQuery come back through
 * onDataLoaded, which fills the link fields used by onClick.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, DatabaseOperations.LocalDatabase {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Static, so the show/hide state of the password field is shared by every LoginActivity
     * instance and outlives a single one.
     */
    private static boolean passwordVisible = false;

    @BindView(R.id.textName)
    TextView textName;
    @BindView(R.id.textPassword)
    TextView textPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.forgotPassword)
    TextView forgotPassword;
    @BindView(R.id.guestUser)
    TextView guestUser;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.schoolLogo)
    ImageView schoolLogo;
    @BindView(R.id.tv_changeBranch)
    TextView changeBranch;
    @BindView(R.id.changeSchoolCode)
    TextView changeSchoolCode;
    @BindView(R.id.locationIcon)
    ImageView locationIcon;
    @BindView(R.id.internetIcon)
    ImageView internetIcon;
    @BindView(R.id.fbIcon)
    ImageView fbIcon;
    @BindView(R.id.userName)
    EditText userName;
    @BindView(R.id.userPassword)
    EditText userPassword;
    @BindView(R.id.socialMediaLayout)
    RelativeLayout socialMediaLayout;
    @BindView(R.id.locationIconManthan)
    ImageView locationIconManthan;
    @BindView(R.id.instaIconManthan)
    ImageView instaIconManthan;
    @BindView(R.id.twitterIconManthan)
    ImageView twitterIconManthan;
    @BindView(R.id.fbIconManthan)
    ImageView fbIconManthan;
    @BindView(R.id.infoIconManthan)
    ImageView infoIconManthan;

    /**
     * Starts empty rather than null and is replaced in onCreate from ServerData; setupViews skips
     * all group-based styling while it is empty.
     */
    private String groupId = "";
    /**
     * Copied from the "UserType" preference after the first login call succeeds; loginTeacher and
     * navigateToHome read it to single out transport_incharge accounts.
     */
    String userType;
    /**
     * These URLs and the destination coordinates below are filled only by onDataLoaded from the
     * first domain's SchoolDetail; until then they are null, and the icon visibility and link
     * handlers treat them as absent.
     */
    private String instagramUrl;
    private String twitterUrl;
    private String facebookUrl;
    private String infoUrl;
    private String locationUrl;
    private String destinationLatitude;
    private String destinationLongitude;
    /**
     * Records which permission-driven step to resume. onClick sets it to READ_PHONE_STATE before a
     * login or to LOCATION_STATE before a directions request, and onRequestPermissionsResult
     * retries only the login.
     */
    private String pendingPermission = "";
    private String currentLongitude;
    private String currentLatitude;
    /**
     * Lets only the first location update act: the first fix sets it, and any later fix delivered
     * before the provider is removed is ignored.
     */
    private boolean locationFetched;
    /**
     * Non-null only between a fetchLocation call and the first fix; stopLocationUpdates removes
     * its updates and clears it.
     */
    private FusedLocationProviderNew locationProvider;
    private String schoolCode;
    private StudentLogin studentLogin;
    /**
     * Holds the status of whichever login response arrived last; it is compared case-insensitively
     * with R.string.success.
     */
    String status = "";
    /**
     * First Domain from the domain query; the Facebook handler reads its SchoolDetail directly
     * instead of the copied URL fields.
     */
    private Domain domain;

    @BindView(R.id.socialLayoutManthan)
    LinearLayout socialLayoutManthan;
    @Nullable
    @BindView(R.id.layout)
    View layout;

    /**
     * Needs GPS switched on; otherwise it shows the settings prompt and stops. Any earlier
     * provider is stopped first so only one listener is live, and locationFetched is reset so that
     * the next fix is accepted.
     */
    private void fetchLocation() {
        if (AppUtil.isGpsEnabled(this)) {
            locationFetched = false;
            stopLocationUpdates();
            locationProvider = new FusedLocationProviderNew(this, value -> {
                Location location = (Location) value;
                if (!locationFetched) {
                    locationFetched = true;

                    String latitude = String.valueOf(location.getLatitude());
                    String longitude = String.valueOf(location.getLongitude());

                    // Accuracy is the estimated error in meters. Above 50, for example 80.0, the
                    // user is asked whether to go on with this fix, and only Continue opens
                    // directions. At 50.0 or below, for example 12.0, directions open at once.
                    if (location.getAccuracy() > 50.0) {
                        AppUtil.showCustomConfirmDialog(this, new Listeners.DialogListener() {
                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                currentLongitude = longitude;
                                currentLatitude = latitude;

                                // The Google Maps directions URI uses the fix as the start (saddr)
                                // and the school coordinates as the destination (daddr), each
                                // written as latitude,longitude.
                                String uri = "http://maps.google.com/?saddr=" + currentLatitude +
                                        "," + currentLongitude + "&daddr=" + destinationLatitude +
                                        "," + destinationLongitude;
                                Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                                startActivity(mapIntent);
                            }

                            @Override
                            public void onNegativeClick(DialogInterface dialog) {
                            }
                        }, getString(R.string.gps_alert_of_50_meter),
                                true, "Continue", "Try Again.");
                    } else {
                        currentLongitude = longitude;
                        currentLatitude = latitude;
                        String uri = "http://maps.google.com/?saddr=" + currentLatitude +
                                "," + currentLongitude + "&daddr=" + destinationLatitude +
                                "," + destinationLongitude;
                        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                        startActivity(mapIntent);
                    }
                    // Runs right after the dialog is shown or maps is launched, so updates stop
                    // after the first fix whichever branch was taken; the dialog answer is handled
                    // later with the coordinates captured above.
                    stopLocationUpdates();
                }
            });
        } else {
            GPSTracker.showSettingsAlert(this);
        }
    }

    /**
     * Nulls the field, so repeat calls, including the one at the start of fetchLocation, do
     * nothing when no provider is active.
     */
    private void stopLocationUpdates() {
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates();
            locationProvider = null;
        }
    }

    /**
     * MainTransportActivity is chosen only when userType is transport_incharge (any case),
     * otherwise MainActivity. finish drops the login screen so that back from home does not return
     * here.
     */
    private void navigateToHome() {
        Intent intent = userType != null && userType.equalsIgnoreCase("transport_incharge")
                ? new Intent(LoginActivity.this, MainTransportActivity.class)
                : new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Acts only for the group ids in R.string.manthan_group_id and manthan5_group_id; for other
     * groups setupViews hides this icon row and it is left as it is.
     */
    private void updateSocialIcons() {
        if (groupId != null && groupId.equalsIgnoreCase(getString(R.string.manthan_group_id)) ||
                groupId.equalsIgnoreCase(getString(R.string.manthan5_group_id))) {
            // The location icon shows when a location URL exists, or, failing that, when both
            // latitude and longitude are non-empty, because onClick can then build directions from
            // the coordinates; a latitude without a longitude keeps it hidden.
            if (locationUrl == null || TextUtils.isEmpty(locationUrl)) {
                if (destinationLatitude == null || TextUtils.isEmpty(destinationLatitude)) {
                    locationIconManthan.setVisibility(View.GONE);
                } else if (destinationLongitude == null || TextUtils.isEmpty(destinationLongitude)) {
                    locationIconManthan.setVisibility(View.GONE);
                } else {
                    locationIconManthan.setVisibility(View.VISIBLE);
                }
            } else {
                locationIconManthan.setVisibility(View.VISIBLE);
            }
            // Each remaining icon shows only when its own URL is non-empty, so only icons with a
            // link are offered.
            if (instagramUrl == null || TextUtils.isEmpty(instagramUrl)) {
                instaIconManthan.setVisibility(View.GONE);
            } else {
                instaIconManthan.setVisibility(View.VISIBLE);
            }
            if (twitterUrl == null || TextUtils.isEmpty(twitterUrl)) {
                twitterIconManthan.setVisibility(View.GONE);
            } else {
                twitterIconManthan.setVisibility(View.VISIBLE);
            }
            if (facebookUrl == null || TextUtils.isEmpty(facebookUrl)) {
                fbIconManthan.setVisibility(View.GONE);
            } else {
                fbIconManthan.setVisibility(View.VISIBLE);
            }
            if (infoUrl == null || TextUtils.isEmpty(infoUrl)) {
                infoIconManthan.setVisibility(View.GONE);
            } else {
                infoIconManthan.setVisibility(View.VISIBLE);
            }
        }
    }


    private void applySchoolImages(SchoolImages schoolImages) {
        // A missing or empty logo URL falls back to the bundled login_logo drawable.
        String imageUrl = schoolImages.getSchoolLogo();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(this).load(imageUrl).into(schoolLogo);
        } else {
            schoolLogo.setImageDrawable(getResources().getDrawable(R.drawable.login_logo));
        }
        if (layout != null) {
            String background = schoolImages.getBackgroundImage();
            if (background != null && !background.isEmpty()) {
                // The background is loaded into a SimpleTarget rather than an ImageView because it
                // is applied with setBackground on the container; with no URL, the default
                // background set in setupViews stays.
                Glide.with(this).load(background).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // View.setBackground exists only from API 16, so on older versions the
                        // downloaded image is dropped.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            layout.setBackground(resource);
                        }
                    }
                });
            }
        }
    }

    /**
     * Second-phase call for student and parent accounts. A success status marks IsLoggedIn, saves
     * the StudentLogin, updates badges and opens home. Any other status means bad credentials, and
     * a null body shows the resultNull toast.
     */
    private void loginStudent(HashMap<String, Object> loginStudentDetailsMap) {
        showProgressWithMessage(this, getString(R.string.getting_data));
        Call<StudentLogin> loginStudentCall = LoginService.getLoginApi().loginStudent(loginStudentDetailsMap);
        loginStudentCall.enqueue(new Callback<StudentLogin>() {
            @Override
            public void onResponse(Call<StudentLogin> loginCall, Response<StudentLogin> response) {
                hideProgress();
                studentLogin = response.body();
                if (studentLogin != null) {
                    status = studentLogin.getStatus();
                    if (status != null && status.equalsIgnoreCase(getString(R.string.success))) {
                        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
                        DatabaseOperations.saveLogin(studentLogin);
                        updateBadges(LoginActivity.this, studentLogin, null);
                        navigateToHome();
                    } else {
                        showToast(getString(R.string.invalid_id_password));
                    }
                } else {
                    showToast(getString(R.string.resultNull));
                }
            }

            @Override
            public void onFailure(Call<StudentLogin> loginCall, Throwable t) {
                handleError(t, LoginActivity.this);
                // Failures whose message is exactly timeout (any case) get the time-out text;
                // every other failure, including one with a null message, gets the generic error
                // text.
                showToast(getString((t.getMessage() != null) && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
            }
        });
    }

    /**
     * Second-phase call shared by teacher and transport_incharge accounts; the branch inside
     * depends on the userType field set in attemptLogin.
     */
    private void loginTeacher(HashMap<String, Object> loginStaffDetailsMap) {
        showProgressWithMessage(this, getString(R.string.getting_data));
        Call<TeacherLogin> loginStaffCall = LoginService.getLoginApi().loginTeacher(loginStaffDetailsMap);
        loginStaffCall.enqueue(new Callback<TeacherLogin>() {
            @Override
            public void onResponse(Call<TeacherLogin> loginCall, Response<TeacherLogin> response) {
                hideProgress();
                TeacherLogin staffLogin = response.body();
                if (staffLogin != null) {
                    status = staffLogin.getStatus();
                    if (status != null && status.equalsIgnoreCase(getString(R.string.success))) {
                        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
                        // Transport in-charge accounts store user id, employee id, name and image
                        // in preferences and save the Employee record. They skip the saveLogin and
                        // updateBadges steps that ordinary teachers get.
                        if (userType != null && userType.equalsIgnoreCase("transport_incharge")) {
                            PreferenceService.getInstance().putString("UserId", String.valueOf(staffLogin.getEmployee().getUserId()));
                            PreferenceService.getInstance().put("EmployeeId", staffLogin.getEmployee().getEmployeeId());
                            PreferenceService.getInstance().putString("Name", staffLogin.getEmployee().getEmployeeName());
                            PreferenceService.getInstance().putString("profile_image", staffLogin.getEmployee().getEmployeeImage());
                            Employee employee = staffLogin.getEmployee();
                            if (employee != null) {
                                // School id and name are copied from schoolInfo onto the employee
                                // so that the saved object carries them.
                                employee.setSchoolId(staffLogin.getSchoolInfo().getSchoolId());
                                employee.setSchoolName(staffLogin.getSchoolInfo().getSchoolName());
                            }
                            DatabaseOperations.saveObject(employee, "");

                        } else {
                            DatabaseOperations.saveLogin(staffLogin);
                            updateBadges(LoginActivity.this, staffLogin, null);
                        }
                        navigateToHome();
                    } else {
                        showToast(getString(R.string.invalid_id_password));
                    }
                } else {
                    showToast(getString(R.string.resultNull));
                }
            }

            @Override
            public void onFailure(Call<TeacherLogin> loginCall, Throwable t) {
                handleError(t, LoginActivity.this);
                showToast(getString((t.getMessage() != null) && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
            }
        });
    }

    /**
     * Same success, failure and null handling as the student path, except that badges are updated
     * before the login is saved.
     */
    private void loginAdmin(HashMap<String, Object> loginAdminDetailsMap) {
        showProgressWithMessage(this, getString(R.string.getting_data));
        Call<AdminLogin> loginAdminCall = LoginService.getLoginApi().loginAdmin(loginAdminDetailsMap);
        loginAdminCall.enqueue(new Callback<AdminLogin>() {
            @Override
            public void onResponse(Call<AdminLogin> loginCall, Response<AdminLogin> response) {
                hideProgress();
                AdminLogin result = response.body();
                if (result != null) {
                    status = result.getStatus();
                    if (status != null && status.equalsIgnoreCase(getString(R.string.success))) {
                        PreferenceService.getInstance().putBoolean("IsLoggedIn", true);
                        updateBadges(LoginActivity.this, result, null);
                        DatabaseOperations.saveLogin(result);
                        navigateToHome();
                    } else {
                        showToast(getString(R.string.invalid_id_password));
                    }
                } else {
                    showToast(getString(R.string.resultNull));
                }
            }

            @Override
            public void onFailure(Call<AdminLogin> loginCall, Throwable t) {
                handleError(t, LoginActivity.this);
                showToast(getString((t.getMessage() != null) && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
            }
        });
    }

    /**
     * Bold for the labels, the button and the version text; regular for the two input fields. The
     * password toggle calls this again.
     */
    private void applyTypefaces() {
        Typeface boldTypeFace = AppUtil.getBoldTypeface(this);
        Typeface regularTypeFace = AppUtil.getRegularTypeface(this);
        textName.setTypeface(boldTypeFace);
        textPassword.setTypeface(boldTypeFace);
        btnLogin.setTypeface(boldTypeFace);
        forgotPassword.setTypeface(boldTypeFace);
        guestUser.setTypeface(boldTypeFace);
        version.setTypeface(boldTypeFace);
        userName.setTypeface(regularTypeFace);
        userPassword.setTypeface(regularTypeFace);
    }

    private void loadSchoolData() {
        // Cached school images are stored as JSON under SchoolImagesList and applied only when
        // that string is non-empty.
        String schoolImagesList = PreferenceService.getInstance().getString("SchoolImagesList");
        if (schoolImagesList != null && !TextUtils.isEmpty(schoolImagesList)) {
            Gson gson = new Gson();
            SchoolImages schoolImages = gson.fromJson(schoolImagesList, SchoolImages.class);
            applySchoolImages(schoolImages);
        }
        // Starts the getDomains query; its rows come back through onDataLoaded, which fills the
        // link fields and refreshes the icons.
        DatabaseOperations.runQuery(this, R.string.getDomains, "");
        String DomainListData = PreferenceService.getInstance().getString("CompleteDomainList");
        if (DomainListData != null && !TextUtils.isEmpty(DomainListData)) {
            // CompleteDomainList holds MultipleDomain JSON. With two or more domains, for example
            // two branches, the change-branch link appears; with one or none it is hidden.
            MultipleDomain multipleDomainList = new Gson().fromJson(DomainListData, MultipleDomain.class);
            if (multipleDomainList.getDomainList().size() > 1) {
                changeBranch.setVisibility(View.VISIBLE);
            } else {
                changeBranch.setVisibility(View.GONE);
            }
            LogUtils.debug(LibraryInfoActivity.class.getSimpleName(), "))))domain List Size: " + multipleDomainList.getDomainList().size());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setListeners() {
        // Every tap target routes to onClick, which switches on the view id.
        guestUser.setOnClickListener(this);
        forgotPassword.setOnClickListener(this);
        changeBranch.setOnClickListener(this);
        changeSchoolCode.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        locationIcon.setOnClickListener(this);
        fbIcon.setOnClickListener(this);
        internetIcon.setOnClickListener(this);

        infoIconManthan.setOnClickListener(this);
        locationIconManthan.setOnClickListener(this);
        fbIconManthan.setOnClickListener(this);
        twitterIconManthan.setOnClickListener(this);
        instaIconManthan.setOnClickListener(this);

        // A tap on the trailing drawable toggles password visibility
        userPassword.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right-hand drawable. A release counts as
                // a toggle tap when its x lies within that drawable's width of the right edge:
                // with right 1000 and an icon 60 wide, an x of 940 or more toggles.
                if (motionEvent.getRawX() >= (userPassword.getRight() - userPassword.getCompoundDrawables()[2].getBounds().width())) {
                    if (passwordVisible) {
                        passwordVisible = false;
                        userPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                        userPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.hide_pass, 0);
                        userPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    } else {
                        passwordVisible = true;
                        userPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        userPassword.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.show_pass, 0);
                        userPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    }
                    // Keeps the cursor after the last character once the input type and
                    // transformation have changed.
                    userPassword.setSelection(userPassword.getText() != null ? userPassword.length() : 0);
                    // setInputType can replace the field's typeface, so the custom fonts are
                    // applied again.
                    applyTypefaces();
                }
            }
            // Returning false lets the EditText still handle the same event itself, for example
            // focus and cursor placement.
            return false;
        });
    }

    /**
     * Asks the guest service for guest data. The guest link stays only when the response holds at
     * least one item; in that case the items and a GuestUser carrying the guest id are saved.
     */
    private void loadGuestUser() {
        showProgress(this);
        Call<GuestData> call = GuestService.createGuestApi().fetchGuestUserInfo();
        call.enqueue(new Callback<GuestData>() {
            @Override
            public void onResponse(@NonNull Call<GuestData> call, @NonNull Response<GuestData> response) {
                hideProgress();
                guestUser.setVisibility(View.VISIBLE);
                GuestData result = response.body();
                if (result != null && result.getItems() != null && result.getItems().size() != 0) {
                    DatabaseOperations.saveList(result.getItems(), "");
                    // This local GuestUser shadows the guestUser view field for the rest of this
                    // block.
                    GuestUser guestUser = new GuestUser();
                    guestUser.setGuestId(result.getGuestId());
                    DatabaseOperations.saveObject(guestUser, "");
                } else {
                    guestUser.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GuestData> call, @NonNull Throwable t) {
                // This message is the parse error for an empty response body, which is taken as no
                // guest access: progress is hidden and the link removed. All other failures go to
                // handleError.
                if (t.getMessage() != null && t.getMessage().equalsIgnoreCase("End of input at line 1 column 1 path $")) {
                    hideProgress();
                    guestUser.setVisibility(View.GONE);
                } else {
                    handleError(t, LoginActivity.this);
                }
            }
        });
    }

    private void setupViews() {
        if (groupId != null && !TextUtils.isEmpty(groupId)) {
            // Only the "demo" group is offered the change-school-code link.
            if (groupId.equalsIgnoreCase("demo")) {
                changeSchoolCode.setVisibility(View.VISIBLE);
            } else {
                changeSchoolCode.setVisibility(View.GONE);
            }
            if (layout != null) {
                // The two manthan group ids get the alternate icon row, a plain center_blue
                // background and campus wording; every other group gets the standard row, the
                // background_login drawable and branch wording.
                if (groupId.equalsIgnoreCase(getString(R.string.manthan_group_id))
                        || groupId.equalsIgnoreCase(getString(R.string.manthan5_group_id))) {
                    socialMediaLayout.setVisibility(View.GONE);
                    socialLayoutManthan.setVisibility(View.VISIBLE);
                    changeBranch.setText(R.string.change_your_campus);
                    layout.setBackgroundColor(ResourcesCompat.getColor(getResources(),
                            R.color.center_blue, null));
                } else {
                    changeBranch.setText(R.string.change_your_branch);
                    layout.setBackground(ResourcesCompat.getDrawable(getResources(),
                            R.drawable.background_login, null));
                    socialMediaLayout.setVisibility(View.VISIBLE);
                    socialLayoutManthan.setVisibility(View.GONE);
                }
            }
            // The Facebook icon is hidden for the five group ids listed here and shown for all
            // others.
            if (groupId.equalsIgnoreCase(getString(R.string.dpsCoimbatore_group_id)) ||
                    groupId.equalsIgnoreCase(getString(R.string.dpsLudhiana_group_id)) ||
                    groupId.equalsIgnoreCase(getString(R.string.dpsPatna_group_id)) ||
                    groupId.equalsIgnoreCase(getString(R.string.dpsPune_group_id)) ||
                    groupId.equalsIgnoreCase(getString(R.string.bbsb_group_id))) {
                fbIcon.setVisibility(View.GONE);
            } else {
                fbIcon.setVisibility(View.VISIBLE);
            }
        }
        try {
            // Shows "Ver " followed by the installed versionName; if the app's own package cannot
            // be looked up, the label is left blank.
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            version.setText("Ver " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version.setText("");
        }
    }

    /**
     * Both fields are trimmed, so whitespace-only input counts as empty. The user name is checked
     * first, so with both fields empty only its message appears. Returns true only when both are
     * non-empty.
     */
    private boolean validateInput() {
        String userName = this.userName.getText().toString().trim();
        String password = this.userPassword.getText().toString().trim();
        String toastMessage;
        if (TextUtils.isEmpty(userName)) {
            toastMessage = "Please enter user name";
        } else if (TextUtils.isEmpty(password)) {
            toastMessage = "Please enter password";
        } else {
            return true;
        }
        showToast(toastMessage);
        return false;
    }

    /**
     * Receives the getDomains result. Only the first row is used, cast to Domain, and null or
     * empty results leave every link field unchanged. The forgot-password link follows
     * isForgetPwdHide, and updateSocialIcons runs last so that the icons reflect the new URLs.
     */
    @Override
    public void onDataLoaded(List<?> results) {
        if (results != null && results.size() > 0) {
            domain = (Domain) results.get(0);
            SchoolDetail schoolDetail = domain.getSchoolDetail();
            if (schoolDetail != null) {
                instagramUrl = schoolDetail.getInstagramUrl();
                twitterUrl = schoolDetail.getTwitterUrl();
                facebookUrl = schoolDetail.getFacebookUrl();
                infoUrl = schoolDetail.getAboutUs();
                locationUrl = schoolDetail.getExtraInfo();
                destinationLatitude = schoolDetail.getLatitude();
                destinationLongitude = schoolDetail.getLongitude();
            }
            boolean forgetPwdHide = domain.isForgetPwdHide();
            forgotPassword.setVisibility(forgetPwdHide ? View.GONE : View.VISIBLE);
            updateSocialIcons();
        }
    }

    /**
     * Without a connection only the noInternet toast shows. Otherwise the typed credentials are
     * stored in preferences and sent to the login endpoint, whose response only identifies the
     * account type.
     */
    public void attemptLogin() {
        if (isConnected()) {
            showProgress(this);
            String enteredUserName = userName.getText().toString();
            String enteredPassword = userPassword.getText().toString();
            PreferenceService.getInstance().putString("username", enteredUserName);
            PreferenceService.getInstance().putString("userPass", enteredPassword);

            HashMap<String, Object> loginDetailsMap = new HashMap<>();
            loginDetailsMap.put("username", enteredUserName);
            loginDetailsMap.put("password", enteredPassword);
            Call<UserType> loginCall = LoginService.getLoginApi().login(loginDetailsMap);
            loginCall.enqueue(new Callback<UserType>() {
                @SuppressLint("HardwareIds")
                @Override
                public void onResponse(Call<UserType> call, Response<UserType> response) {
                    hideProgress();
                    UserType userTypeObject = response.body();
                    String fcmToken = PreferenceService.getInstance().getString("FirebaseToken");
                    if (userTypeObject != null) {
                        if (userTypeObject.getStatus().equalsIgnoreCase(getString(R.string.success))) {

                            HashMap<String, Object> map = new HashMap<>();
                            // Credentials are read from the fields again at response time, not
                            // taken from the values sent in the first call.
                            map.put("username", userName.getText().toString());
                            map.put("password", userPassword.getText().toString());
                            // A missing Firebase token is sent as an empty regid.
                            if (fcmToken == null) {
                                fcmToken = "";
                            }
                            map.put("regid", fcmToken);
                            // deviceid is a new random UUID on every login attempt.
                            map.put("deviceid", UUID.randomUUID().toString());
                            map.put("androidOSVersion", AppUtil.getAndroidVersion());
                            map.put("manufacturerName", AppUtil.getDeviceManufacturer());
                            map.put("appversioncode", AppUtil.getAppVersionName(getBaseContext()));
                            map.put("deviceModelName", AppUtil.getDeviceModel().trim());
                            map.put("is_new_version", "1");

                            PreferenceService.getInstance().putString("UserType", userTypeObject.getData().getUserType());
                            // Sets the userType field through the preference so that
                            // navigateToHome and loginTeacher see it; the local variable below
                            // shadows it for the switch.
                            userType = PreferenceService.getInstance().getString("UserType");

                            String userType = userTypeObject.getData().getUserType();

                            // Student and parent go to loginStudent; admin goes to loginAdmin with
                            // a type of R.string.management; teacher goes to loginTeacher;
                            // transport_incharge goes to loginTeacher without is_new_version. Any
                            // other type matches no case, so no second call is made, and progress
                            // is already hidden.
                            switch (userType) {
                                case "student":
                                case "parent":
                                    loginStudent(map);
                                    break;
                                case "admin":
                                    map.put("type", getString(R.string.management));
                                    loginAdmin(map);
                                    break;
                                case "teacher":
                                    loginTeacher(map);
                                    break;
                                case "transport_incharge":
                                    map.remove("is_new_version");
                                    loginTeacher(map);
                                    break;
                            }
                        } else {
                            showToast(getString(R.string.incorrect_login_credentials));
                        }
                    } else {
                        showToast(getString(R.string.resultNull));
                    }
                }

                @Override
                public void onFailure(Call<UserType> call, Throwable t) {
                    handleError(t, LoginActivity.this);
                    showToast(getString((t.getMessage() != null) && t.getMessage().equalsIgnoreCase("timeout") ? R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    @Override
    public void onBackPressed() {
        // Ends the whole process instead of returning to an earlier screen.
        System.exit(0);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btnLogin:
                // Login runs only after local validation passes. pendingPermission is set so that
                // a later grant for request 120 can retry attemptLogin.
                if (validateInput()) {
                    pendingPermission = "READ_PHONE_STATE";
                    attemptLogin();
                }
                break;
            case R.id.changeSchoolCode:
                intent = new Intent(LoginActivity.this, SchoolCodeActivity.class);
                startActivity(intent);
                // finish removes this screen, so going back from the school-code or domain screen
                // does not return here.
                finish();
                break;
            case R.id.forgotPassword:
                intent = new Intent(LoginActivity.this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_changeBranch:
                Intent changeDomain = new Intent(LoginActivity.this, SelectDomainActivity.class);
                // Passes the school code read from preferences in onCreate.
                changeDomain.putExtra("CurrentSchoolCode", schoolCode);
                startActivity(changeDomain);
                finish();
                break;
            case R.id.guestUser:
                intent = new Intent(LoginActivity.this, GuestUserLoginActivity.class);
                startActivity(intent);
                break;
            case R.id.infoIconManthan:
            case R.id.internetIcon:
                // The info and internet icons share infoUrl; a link that no installed app can open
                // is only logged.
                if (infoUrl != null && !TextUtils.isEmpty(infoUrl)) {
                    Uri uri = Uri.parse(infoUrl);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.debug("", ">>>>>  No app for link (Login): " + uri);
                    }
                } else {
                    showToast(getString(R.string.page_not_available));
                }
                break;
            case R.id.locationIcon:
            case R.id.locationIconManthan:
                // A direct location URL is preferred. Without one, nothing happens if either
                // coordinate is missing; otherwise LOCATION_STATE is marked and a fix is fetched
                // only when checkLocationPermission returns true.
                if (!TextUtils.isEmpty(locationUrl)) {
                    Uri uri = Uri.parse(locationUrl);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.debug("", ">>>>>  No app for link (Login): " + uri);
                    }
                } else if ((destinationLatitude == null || TextUtils.isEmpty(destinationLatitude)) || (destinationLongitude == null || TextUtils.isEmpty(destinationLongitude))) {
                } else {
                    pendingPermission = "LOCATION_STATE";
                    if (AppUtil.checkLocationPermission(this))
                        fetchLocation();
                }
                break;
            case R.id.fbIcon:
            case R.id.fbIconManthan:
                // The break inside skips the toast, so page_not_available shows only when the
                // domain or its SchoolDetail is missing.
                if (domain != null) {
                    SchoolDetail schoolDetail = domain.getSchoolDetail();
                    if (schoolDetail != null) {
                        Uri uri = Uri.parse(schoolDetail.getFacebookUrl());
                        intent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            LogUtils.debug("", ">>>>>  No app for link (Login): " + uri);
                        }
                        break;
                    }
                }
                showToast(getString(R.string.page_not_available));
                break;
            case R.id.twitterIconManthan:
                // Twitter and Instagram taps do nothing when their URL is empty.
                if (twitterUrl != null && !TextUtils.isEmpty(twitterUrl)) {
                    Uri uri = Uri.parse(twitterUrl);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.debug("", ">>>>>  No app for link (Login): " + uri);
                    }
                }
                break;
            case R.id.instaIconManthan:
                if (instagramUrl != null && !TextUtils.isEmpty(instagramUrl)) {
                    Uri uri = Uri.parse(instagramUrl);
                    intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtils.debug("", ">>>>>  No app for link (Login): " + uri);
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife must bind before any view is touched. groupId is read before setupViews
        // because all group styling depends on it, and setupViews runs before loadSchoolData so
        // the default background is in place before any cached background image is applied.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        groupId = ServerData.getInstance().getGroupId(this);
        schoolCode = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
        setListeners();
        applyTypefaces();
        setupViews();
        loadSchoolData();
        loadGuestUser();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Acts only when the first result is a grant; a denial or an empty result does nothing.
        // Only request code 120 is handled.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // phone state permission request issued before login
                case 120:
                    // Login is retried only when READ_PHONE_STATE is the pending step, so a stale
                    // LOCATION_STATE never triggers a login.
                    if (pendingPermission.equalsIgnoreCase("READ_PHONE_STATE")) {
                        attemptLogin();
                    }
                    break;
            }
        }
    }
}
