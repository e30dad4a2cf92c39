/*
 * Builds the home screen for the signed-in user: a grid of feature tiles for students, parents,
 * teachers and admins, or a vehicle and route picker with a start-trip button for a
 * transport_incharge user. onCreateView binds the views and fills the grid from AppUtil's per-role
 * item lists. Local database queries and Retrofit calls then report back through onDataLoaded and
 * their callbacks, adjusting tiles, school links, tracking URLs and badge counts.
 * openDashboardItem maps a tile's app id to a screen, an external link or a chooser dialog. Most
 * methods share the userType string from PreferenceService and the Context saved in onAttach;
 * setupDashboardGrid sets userType first, so it runs first in onCreateView.
 */
package com.belbevo.demotransport.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AchievementActivity;
import com.belbevo.demotransport.activities.AdminAdmissionActivity;
import com.belbevo.demotransport.activities.AdminFeeActivity;
import com.belbevo.demotransport.activities.AdminLoginInfoActivity;
import com.belbevo.demotransport.activities.AdminStaffDetailsFormActivity;
import com.belbevo.demotransport.activities.AdminStudentAttendanceActivity;
import com.belbevo.demotransport.activities.AdminStudentDetailsActivity;
import com.belbevo.demotransport.activities.AdminTimeTableActivity;
import com.belbevo.demotransport.activities.AdminVisitorActivity;
import com.belbevo.demotransport.activities.AttendanceActivity;
import com.belbevo.demotransport.activities.AttenderActivity;
import com.belbevo.demotransport.activities.BaseNavigationActivity;
import com.belbevo.demotransport.activities.BaseNavigationTransportActivity;
import com.belbevo.demotransport.activities.BirthdayActivity;
import com.belbevo.demotransport.activities.BusAttendanceActivity;
import com.belbevo.demotransport.activities.CalendarActivity;
import com.belbevo.demotransport.activities.CircularActivity;
import com.belbevo.demotransport.activities.CommunicationInboxActivity;
import com.belbevo.demotransport.activities.DownloadsActivity;
import com.belbevo.demotransport.activities.FeedbackActivity;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.activities.HomeworkAdminActivity;
import com.belbevo.demotransport.activities.HostelManagementActivity;
import com.belbevo.demotransport.activities.ImageGalleryActivity;
import com.belbevo.demotransport.activities.InspectionActivity;
import com.belbevo.demotransport.activities.InspectionAdminActivity;
import com.belbevo.demotransport.activities.LibraryInfoActivity;
import com.belbevo.demotransport.activities.MealMenuActivity;
import com.belbevo.demotransport.activities.MeetingRemarkActivity;
import com.belbevo.demotransport.activities.MyAttendanceActivity;
import com.belbevo.demotransport.activities.MyDayActivity;
import com.belbevo.demotransport.activities.MyStudentActivity;
import com.belbevo.demotransport.activities.NewsActivity;
import com.belbevo.demotransport.activities.OnlineFeePaymentActivity;
import com.belbevo.demotransport.activities.OtherReportsActivity;
import com.belbevo.demotransport.activities.ProfileActivity;
import com.belbevo.demotransport.activities.RemarkActivity;
import com.belbevo.demotransport.activities.ResultActivity;
import com.belbevo.demotransport.activities.SalesItemActivity;
import com.belbevo.demotransport.activities.SchoolAddNewsCircularActivity;
import com.belbevo.demotransport.activities.SchoolImageAndAchievementActivity;
import com.belbevo.demotransport.activities.SchoolMailsActivity;
import com.belbevo.demotransport.activities.SendSmsActivity;
import com.belbevo.demotransport.activities.SpeechToTextActivity;
import com.belbevo.demotransport.activities.StudentFeeActivity;
import com.belbevo.demotransport.activities.StudentInfoActivity;
import com.belbevo.demotransport.activities.StudentLeaveActivity;
import com.belbevo.demotransport.activities.StudentTimeTableActivity;
import com.belbevo.demotransport.activities.SyllabusActivity;
import com.belbevo.demotransport.activities.TaskActivity;
import com.belbevo.demotransport.activities.TeacherAttendanceActivity;
import com.belbevo.demotransport.activities.TeacherLeaveActivity;
import com.belbevo.demotransport.activities.TeacherStudentLeaveActivity;
import com.belbevo.demotransport.activities.TeacherTimeTableActivity;
import com.belbevo.demotransport.activities.TransportDetailActivity;
import com.belbevo.demotransport.activities.VehicleTrackingActivity;
import com.belbevo.demotransport.activities.VehicleTrackingAdminActivity;
import com.belbevo.demotransport.activities.WebViewActivity;
import com.belbevo.demotransport.adapters.DashboardAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.SchoolDetail;
import com.belbevo.demotransport.domains.TranportVehicleRouteData;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.domains.tables.DashboardItem;
import com.belbevo.demotransport.domains.tables.Domain;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.domains.tables.Transport;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.gps.FusedLocationProviderNew;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.notifications.MyScheduledReceiver;
import com.belbevo.demotransport.services.CircularService;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.BadgeCounterAsync;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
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
 * Fragment that is both the local-database callback target (onDataLoaded) and the CommonListener
 * passed to BadgeCounterAsync. Its handlers tell incoming results apart only by the runtime class
 * of the first list element, so each query's result type must stay distinct.
 */
public class DashboardFragment extends BaseFragment implements DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    private static final String TAG = DashboardFragment.class.getSimpleName();
    /**
     * Static, so it is shared by every instance and survives the fragment being recreated.
     * onResume reads it to choose what to refresh and then resets it to an empty string, so each
     * value set before a resume triggers at most one refresh.
     */
    public static String lastActivityName = "";
    /**
     * Reused holder for the intent last built by the web tile, the fee-payment link and the SMS
     * dialog buttons; each path overwrites it before starting it.
     */
    Intent pendingIntent;
    @BindView(R.id.btn_startTrip)
    Button btn_startTrip;
    @BindView(R.id.radioDrop)
    RadioButton radioDrop;
    @BindView(R.id.radioPickup)
    RadioButton radioPickup;
    @BindView(R.id.spn_root_no)
    Spinner spn_root_no;
    @BindView(R.id.spn_vehicle_name)
    Spinner spn_vehicle_name;
    @BindView(R.id.tvVehicleName)
    TextView tvVehicleName;
    @BindView(R.id.tvRouteName)
    TextView tvRouteName;
    @BindView(R.id.tv_feePendingBlock)
    TextView tv_feePendingBlock;
    @BindView(R.id.rl_container_transport)
    RelativeLayout rl_container_transport;
    /**
     * Ids of the vehicle and route picked in the transport spinners, passed to
     * BusAttendanceActivity by startBusAttendance; they stay null until a spinner reports a
     * selection.
     */
    String selectedVehicleId, selectedRouteId;
    // "1" for pickup, "2" for drop
    String pickupDropType = "1";
    View rootView;
    /**
     * Current spinner selections, looked up by position in vehicleDetails and routeDetails.
     */
    TranportVehicleRouteData.RouteDetailData selectedVehicle, selectedRoute;
    /**
     * Route-service lists in server order; vehicleNames and routeNumbers are built in the same
     * order, so a spinner position indexes both the label array and this list.
     */
    ArrayList<TranportVehicleRouteData.RouteDetailData> vehicleDetails, routeDetails;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    /**
     * Kept in a field so loadCircularBadges can enqueue whichever circular request the user type
     * selected.
     */
    private Call<CircularModel> circularCall;
    /**
     * Filled from the cached User row in onDataLoaded, which user types set which ids is decided
     * there, and read by loadCircularBadges as request parameters.
     */
    private String classId, sectionId, academicYearId, teacherId;
    @BindView(R.id.rg_radioDestination)
    RadioGroup rg_radioDestination;
    private Domain selectedDomain;
    private DashboardAdapter dashboardAdapter;
    private Context context;
    private String userType;
    private List<DashboardItem> dashboardItems;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_userImage)
    ImageView iv_userImage;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    /**
     * Spinner labels built from vehicleDetails and routeDetails, index for index.
     */
    private String[] vehicleNames, routeNumbers;

    /**
     * School links and coordinates, first filled in onCreate from the saved domain JSON and
     * replaced whenever a Domain row arrives in onDataLoaded; openDashboardItem and
     * openRouteToSchool read them.
     */
    private String facebookUrl, instagramUrl, appPackageName, playStorePrefix, twitterUrl,
            webUrl, youtubeUrl, locationUrl, schoolLatitude, schoolLongitude;
    /**
     * Device coordinates from the latest accepted location fix, plus the drop tracking URL from
     * the Transport row; null until set.
     */
    private String latitude, longitude, dropUrl;
    /**
     * Starts as an empty string while dropUrl starts null; openTrackingScreen checks both for null
     * and empty, so either start value counts as no URL.
     */
    private String pickupUrl = "";
    /**
     * At most one provider is live: openDirectionsToSchool stops any previous one before creating
     * another, and stopLocationUpdates clears this field.
     */
    private FusedLocationProviderNew locationProvider;
    /**
     * Guards the location callback so only the first fix after a request is acted on, even if the
     * provider delivers more before it is stopped.
     */
    private boolean locationReceived = false;

    /**
     * Below Android M (API 23) permissions are granted at install, so the tracking screen opens
     * directly. From M on it opens only when AppUtil.checkLocationAndStoragePermission returns
     * true; otherwise nothing opens from this call.
     */
    private void openTrackingIfPermitted() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            openTrackingScreen();
            return;
        }
        if (AppUtil.checkLocationAndStoragePermission(context)) {
            openTrackingScreen();
        }
    }

    /**
     * Chooses how to show vehicle tracking. A configured package name wins: the installed app is
     * launched, or its store page is opened. Without one, admins get the admin tracking screen and
     * everyone else gets a URL or a server lookup.
     */
    private void openTrackingScreen() {

        if (appPackageName != null && !appPackageName.isEmpty()) {

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage
                    (appPackageName);

            // getLaunchIntentForPackage returns null when the package is not installed, so the
            // store URI is built by appending the package name to playStorePrefix.
            if (launchIntent == null) {

                Uri parsedUri = Uri.parse(playStorePrefix + appPackageName);
                Intent intent = new Intent(Intent.ACTION_VIEW, parsedUri);
                startActivity(intent);

            } else {

                startActivity(launchIntent);
            }
        } else {

            // Needs userType to be non-null; it is set in setupDashboardGrid before any tile can
            // be tapped.
            if (!userType.equalsIgnoreCase("admin")) {

                // With both URLs present the user picks one in a dialog; with only one present it
                // opens directly; with neither the student's vehicle locations are fetched from
                // the server.
                if (pickupUrl != null && dropUrl != null && !dropUrl.isEmpty() && !pickupUrl.isEmpty()) {
                    showSelectUrlDialog();
                } else {
                    // The drop URL is tried before the pickup URL, so if only one is available it
                    // opens without a dialog.
                    if (dropUrl != null && !dropUrl.isEmpty()) {
                        openVehicleTrackingUrl(dropUrl);
                    } else if (pickupUrl != null && !pickupUrl.isEmpty()) {
                        openVehicleTrackingUrl(pickupUrl);
                    } else {
                        loadStudentVehicleLocations();
                    }
                }

            } else {

                // Admin users skip the URL and server lookups entirely.
                Intent adminIntent = new Intent(getActivity(), VehicleTrackingAdminActivity.class);
                startActivity(adminIntent);
            }
        }
    }

    /**
     * Asks the tracking service for the vehicle positions of the student stored under
     * StudentProfileId, then opens VehicleTrackingActivity in lat-long mode with the returned list
     * as a parcelable extra. With no network it only shows a message and sends nothing.
     */
    private void loadStudentVehicleLocations() {

        if (AppUtil.isNetworkConnected(context)) {

            int studentProfileId = PreferenceService.getInstance().getInt("StudentProfileId");

            Map<String, Object> map = new HashMap<>();
            map.put("studentprofileid", studentProfileId);

            // The progress dialog is shown before enqueueing and hidden first thing in both
            // onResponse and onFailure, so it is closed whichever way the call ends.
            showProgressDialog(context);

            Call<VehicleTracking> vehicleTrackingCall =
                    VehicleTrackingService.createVehicleTrackingApi().getVehicleTracking(map);

            vehicleTrackingCall.enqueue(new Callback<VehicleTracking>() {
                @Override
                public void onResponse(Call<VehicleTracking> call, Response<VehicleTracking>
                        response) {

                    hideProgressDialog();

                    // A null body only hides the dialog; no message is shown in that case.
                    if (response != null && response.body() != null) {

                        ArrayList<VehicleTracking.VehicleTrackingData> vehicleTrackingData =
                                response.body().getData();

                        // An empty or null data list shows the no-data message instead of opening
                        // the map.
                        if (vehicleTrackingData != null && vehicleTrackingData.size() > 0) {

                            Intent vehicleTrackingIntent = new Intent(context,
                                    VehicleTrackingActivity.class);
                            vehicleTrackingIntent.putParcelableArrayListExtra(
                                    "LAT_LONG_DATA",
                                    vehicleTrackingData);
                            vehicleTrackingIntent.putExtra("ACTION_TYPE",
                                    "VEHICLE_ROUTE_BY_LAT_LANG");
                            startActivity(vehicleTrackingIntent);
                            ((Activity) context).overridePendingTransition(
                                    R.anim.push_left_in, 0);

                        } else {

                            showMessage(context, getString(R.string.no_data_available));
                        }
                    }
                }

                @Override
                public void onFailure(Call<VehicleTracking> call, Throwable
                        t) {

                    hideProgressDialog();

                    // A failure whose message equals "timeout" (any case) shows the time-out text;
                    // any other failure, including one with a null message, shows the generic
                    // error.
                    showMessage(getString(
                            t.getMessage() != null && t.getMessage()
                                    .equalsIgnoreCase("timeout")
                                    ? R.string.time_out
                                    : R.string.an_error_occurred));
                }
            });
        } else {

            showMessage(context, getString(R.string.noInternet));
        }
    }

    /**
     * Chooser between a class-wise and a personal timetable. Admins get AdminTimeTableActivity and
     * the second option reads as teacher-wise; other users get TeacherTimeTableActivity with the
     * my-class option. The chosen TYPE extra tells the target screen which view to build.
     */
    private void showTimeTableTypeDialog() {

        final Dialog d1 = new Dialog(context);
        d1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored; only the cancel icon or an
        // option closes it.
        d1.setCancelable(false);

        LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(700, LinearLayout
                .LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        assert inflater1 != null;
        View dialogView = inflater1.inflate(R.layout.dialog_timetabletype_chooser, null);
        d1.setContentView(dialogView);

        TextView tvClassWise = d1.findViewById(R.id.tvClassWise);
        TextView tvMyClass = d1.findViewById(R.id.tvMyClass);
        TextView tv_cancel = d1.findViewById(R.id.tvCancel);
        TextView tv_title = d1.findViewById(R.id.tvTitle);

        tv_cancel.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.select_an_option);
        tv_cancel.setTypeface(AppUtil.getSolidIconTypeface(context));
        tvClassWise.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tvMyClass.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tv_title.setTypeface(AppUtil.getBoldTypeface((Activity) context));

        tvClassWise.setText(getString(R.string.class_wise_time_table));

        // The same userType test appears here and in both click handlers, so the label shown and
        // the screen opened always match.
        if (userType.equalsIgnoreCase("admin")) {

            tvMyClass.setText(getString(R.string.teacher_wise_time_table));
        } else {

            tvMyClass.setText(getString(R.string.my_class_time_table));
        }

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d1.dismiss();
            }
        });

        // Admin gets TEACHER_WISE_TIME_TABLE; other users get MY_CLASS_TIME_TABLE. The dialog is
        // dismissed after the screen is started.
        tvMyClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userType.equalsIgnoreCase("admin")) {

                    startActivity(new Intent(getActivity(), AdminTimeTableActivity.class).putExtra("TYPE",
                            "TEACHER_WISE_TIME_TABLE"));
                } else {

                    startActivity(new Intent(getActivity(), TeacherTimeTableActivity.class).putExtra("TYPE",
                            "MY_CLASS_TIME_TABLE"));
                }

                d1.dismiss();
            }
        });

        // Both branches send CLASS_WISE_TIME_TABLE; only the target activity differs by user type.
        tvClassWise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (userType.equalsIgnoreCase("admin")) {

                    startActivity(new Intent(getActivity(), AdminTimeTableActivity.class).putExtra("TYPE",
                            "CLASS_WISE_TIME_TABLE"));
                } else {

                    startActivity(new Intent(getActivity(), TeacherTimeTableActivity.class).putExtra("TYPE",
                            "CLASS_WISE_TIME_TABLE"));
                }

                d1.dismiss();
            }
        });

        d1.show();
    }

    /**
     * Admin chooser for website content. News and circulars both open
     * SchoolAddNewsCircularActivity, and images and achievements both open
     * SchoolImageAndAchievementActivity, each with a TYPE extra naming the content kind. Like the
     * timetable chooser, it can only be closed through its cancel icon or an option.
     */
    private void showManageWebsiteDialog() {

        final Dialog d1 = new Dialog(context);
        d1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d1.setCancelable(false);

        LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater1 = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
        assert inflater1 != null;
        View dialogView = inflater1.inflate(R.layout.dialog_manage_website_chooser, null);
        // Passing the layout params here makes the dialog content fill the window width.
        d1.setContentView(dialogView, parms2);

        TextView tvCancel = d1.findViewById(R.id.tvCancel);
        TextView tvImage = d1.findViewById(R.id.tvImage);
        TextView tvAchivement = d1.findViewById(R.id.tvAchievement);
        TextView tvNews = d1.findViewById(R.id.tvNews);
        TextView tvCircular = d1.findViewById(R.id.tvCircular);
        TextView tv_title = d1.findViewById(R.id.tvTitle);

        tvCancel.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.select_an_option);
        tvCancel.setTypeface(AppUtil.getSolidIconTypeface(context));
        tvImage.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tvAchivement.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tvNews.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tvCircular.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tv_title.setTypeface(AppUtil.getBoldTypeface((Activity) context));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                d1.dismiss();
            }
        });

        tvNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SchoolAddNewsCircularActivity.class).putExtra("TYPE", "NEWS"));

                d1.dismiss();
            }
        });

        tvCircular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SchoolAddNewsCircularActivity.class).putExtra("TYPE",
                        "CIRCULARS"));

                d1.dismiss();
            }
        });

        tvAchivement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SchoolImageAndAchievementActivity.class)
                        .putExtra("TYPE", "ACHIEVEMENT"));
                d1.dismiss();
            }
        });

        tvImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(getActivity(), SchoolImageAndAchievementActivity.class)
                        .putExtra("TYPE", "IMAGE_UPLOAD"));
                d1.dismiss();
            }
        });

        d1.show();
    }

    /**
     * Shown only when both pickup and drop URLs exist. The dialog is cancelable, and each option
     * dismisses it before opening VehicleTrackingActivity with the chosen URL.
     */
    private void showSelectUrlDialog() {

        final Dialog d1 = new Dialog(context);
        d1.setCancelable(true);
        d1.setContentView(R.layout.dialog_select_url);

        TextView tvSelectType = d1.findViewById(R.id.tvSelectType);
        TextView tvPickUpUrl = d1.findViewById(R.id.tvPickUpUrl);
        TextView tvDropUrl = d1.findViewById(R.id.tvDropUrl);

        tvSelectType.setTypeface(AppUtil.getBoldTypeface((Activity) context));
        tvPickUpUrl.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tvDropUrl.setTypeface(AppUtil.getRegularTypeface((Activity) context));

        tvPickUpUrl.setOnClickListener(new View.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(View view) {

                d1.dismiss();
                openVehicleTrackingUrl(pickupUrl);
            }
        });

        tvDropUrl.setOnClickListener(new View.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(View view) {

                d1.dismiss();
                openVehicleTrackingUrl(dropUrl);
            }
        });

        d1.show();
    }

    public static DashboardFragment newInstance() {

        return new DashboardFragment();
    }

    /**
     * Refresh after returning from another screen, keyed on lastActivityName. Returning from the
     * inbox reloads messages so the badge can be recounted; returning from circulars or news only
     * redraws the grid. Any other value does nothing.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (lastActivityName
                .equalsIgnoreCase(CommunicationInboxActivity.class.getSimpleName())) {

            // The messages come back through onDataLoaded as MessageResponseModel.Message rows,
            // which go to BadgeCounterAsync with type 2.
            DatabaseOperations.runQuery(this, R.string.getMessages, "MESSAGE_INBOX");
        } else if (lastActivityName.equalsIgnoreCase(CircularActivity.class.getSimpleName())
                || lastActivityName.equalsIgnoreCase(NewsActivity.class.getSimpleName())) {

            if (dashboardAdapter != null)
                dashboardAdapter.notifyDataSetChanged();
        }

        // Cleared on every resume, so later resumes do not repeat the same refresh.
        lastActivityName = "";
    }

    /**
     * Opens VehicleTrackingActivity in by-URL mode. ACTION_TYPE tells that screen to read
     * URL_TO_USE rather than a coordinate list.
     */
    @RequiresApi
    private void openVehicleTrackingUrl(String url) {

        Intent vehicleTrackingIntent = new Intent(context,
                VehicleTrackingActivity.class);
        vehicleTrackingIntent.putExtra("URL_TO_USE", url);
        vehicleTrackingIntent.putExtra("ACTION_TYPE",
                "VEHICLE_ROUTE_BY_URL");
        startActivity(vehicleTrackingIntent);
        ((Activity) context).overridePendingTransition(R.anim.push_left_in, 0);
    }

    /**
     * Setup order matters: ButterKnife must bind before any view is touched, and
     * setupDashboardGrid sets userType and the adapter, which the profile, listener and fee-block
     * steps rely on.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(inflater.getContext()).inflate(R.layout
                .fragment_dashboard, container, false);

        ButterKnife.bind(this, rootView);
        setupDashboardGrid();
        setupUserProfile();
        // userType is already set by setupDashboardGrid when this runs, so the User branch of
        // onDataLoaded can read it even if a query answers at once.
        loadDashboardData();
        setupListeners();
        applyTypefaces();
        setupFeePendingBlock();
        return rootView;
    }

    /**
     * The context kept here is cast to Activity, BaseNavigationActivity or
     * BaseNavigationTransportActivity in several places, so the host must be such an activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    /**
     * Single-argument CommonListener callback; nothing here needs it.
     */
    @Override
    public void onResult(Object result) {

    }

    /**
     * Two-argument CommonListener callback. Both arguments are ignored; it only redraws the grid
     * so the adapter rebinds every tile.
     */
    @Override
    public void onResult(Object result, Object oldPassword) {

        if (dashboardAdapter != null)
            dashboardAdapter.notifyDataSetChanged();
    }

    /**
     * Single entry for all local query results. The runtime class of the first element picks the
     * branch: dashboard item overrides, school domain details, transport tracking URLs, the user
     * row, or inbox messages. An empty or null list is ignored.
     */
    @Override
    public void onDataLoaded(List<?> dataList) {

        if (dataList != null && dataList.size() > 0) {

            if (dataList.get(0).getClass() == DashboardItem.class) {

                // Each stored item is matched by app id, case-insensitively, against the role's
                // default tiles. A hidden item removes the match; any other match takes the stored
                // name. For example, a stored "fee" row with hidden true drops the "fee" tile.
                for (DashboardItem item : (ArrayList<DashboardItem>) dataList) {
                    for (DashboardItem listItem : dashboardItems)
                        if (listItem.getAppId().equalsIgnoreCase(item.getAppId())) {
                            if (item.isHidden()) {
                                dashboardItems.remove(listItem);
                                // Removing from dashboardItems inside its own for-each loop would
                                // throw ConcurrentModificationException on the next iteration, so
                                // the inner loop stops right after a removal.
                                break;
                            }
                            // Without a break here, every tile sharing the app id gets the stored
                            // name.
                            listItem.setApplicationName(item.getApplicationName());
                        }
                }

                if (dashboardAdapter != null) {
                    dashboardAdapter.notifyDataSetChanged();
                }
            } else if (dataList.get(0).getClass() == Domain.class) {
                // Replaces the school links set in onCreate with the values from the local Domain
                // row.
                LogUtils.log("", ":::: Domain Item ");
                Domain domain = ((ArrayList<Domain>) dataList).get(0);
                if (domain != null && domain.getSchoolDetail() != null) {

                    SchoolDetail schoolDetail = domain.getSchoolDetail();
                    facebookUrl = schoolDetail.getFacebookUrl();
                    instagramUrl = schoolDetail.getInstagramUrl();
                    appPackageName = schoolDetail.getPlaystorePackageName();
                    playStorePrefix = schoolDetail.getPlaystoreUrl();
                    twitterUrl = schoolDetail.getTwitterUrl();
                    webUrl = schoolDetail.getWebsite();
                    youtubeUrl = schoolDetail.getYoutubeUrl();
                    locationUrl = schoolDetail.getExtraInfo();
                    schoolLatitude = schoolDetail.getLatitude();
                    schoolLongitude = schoolDetail.getLongitude();
                }
            } else if (dataList.get(0).getClass() == Transport.class) {
                // Only non-null URLs overwrite the fields, so a missing value keeps what was there
                // before.
                Transport item = ((ArrayList<Transport>) dataList).get(0);
                if (item != null) {
                    if (item.getPickupTrackingUrl() != null) {

                        pickupUrl = item.getPickupTrackingUrl();
                    }
                    if (item.getDropTrackingUrl() != null) {

                        dropUrl = item.getDropTrackingUrl();
                    }

                }
            } else if (dataList.get(0).getClass() == User.class) {

                // Which ids are kept depends on the role: students and parents get class, section
                // and academic year; teachers get academic year and employee id; admins get only
                // the academic year.
                if (userType.equalsIgnoreCase("student")
                        || userType.equalsIgnoreCase("parent")) {

                    academicYearId = ((User) dataList.get(0)).getAcademicYearId();
                    sectionId = String.valueOf(((User) dataList.get(0)).getSectionId());
                    classId = String.valueOf(((User) dataList.get(0)).getClassId());
                } else if (userType.equalsIgnoreCase("admin")) {

                    academicYearId = ((User) dataList.get(0)).getAcademicYearId();
                } else if (userType.equalsIgnoreCase("teacher")) {

                    academicYearId = ((User) dataList.get(0)).getAcademicYearId();
                    teacherId = String.valueOf(((User) dataList.get(0)).getEmployeeId());
                }
                // getCurrentDate("-MM-dd") yields today's month and day with a leading dash, so
                // only month and day are compared and the birth year is ignored. A match sends a
                // broadcast to MyScheduledReceiver.
                String dob = ((User) dataList.get(0)).getDob();
                if (dob != null && dob.endsWith(AppUtil.getCurrentDate("-MM-dd")))
                    context.sendBroadcast(new Intent(context, MyScheduledReceiver.class));

                // Called only after the ids above are filled, because the circular request sends
                // them as parameters.
                loadCircularBadges();
            } else if (dataList.get(0).getClass() == MessageResponseModel.Message.class) {

                // Type 2 and this fragment as listener are passed along with the raw message list.
                new BadgeCounterAsync(context, 2, this).execute
                        ((ArrayList) dataList);
            }
        }
    }

    /**
     * Starts the local and remote loads for the current role. The user row is requested for every
     * role. Dashboard overrides are requested for staff and for students and parents, with a
     * different tag for each. A transport_incharge user loads vehicle routes from the server
     * instead. Transport URLs are requested for every non-null userType.
     */
    public void loadDashboardData() {

        DatabaseOperations.runQuery(this, R.string.getUser, "");

        userType = PreferenceService.getInstance().getString("UserType");

        String adminOrTeacher = PreferenceService.getInstance()
                .getString("Admin_Or_Teacher");

        if (userType != null) {

            if (!userType.equalsIgnoreCase("transport_incharge") && !userType.equalsIgnoreCase("student")
                    && !userType.equalsIgnoreCase("parent")) {
                // A staff user whose Admin_Or_Teacher preference is "teacher" gets
                // SWITCHED_TEACHER_DASHBOARD; anyone else in this branch gets DASHBOARD.
                DatabaseOperations.runQuery(this, R.string.getDashboardItems, (adminOrTeacher !=
                        null && adminOrTeacher.equalsIgnoreCase("teacher")
                        ? "SWITCHED_TEACHER_DASHBOARD" : "DASHBOARD"));
            } else if (userType.equalsIgnoreCase("student") || userType
                    .equalsIgnoreCase("parent")) {
                DatabaseOperations.runQuery(this, R.string.getDashboardItems, "");
            } else {
                loadTransportRoutes();
            }

            DatabaseOperations.runQuery(this, R.string.getTransport, "");
        }
    }

    /**
     * Creates an empty tile list first, so a transport_incharge user, for whom setupDashboardGrid
     * assigns no list, still hands the adapter a non-null list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dashboardItems = new ArrayList<>();

        // The saved domain is a JSON string parsed with Gson, so school links are available before
        // any database result arrives.
        String domain = PreferenceService.getInstance().getString("SelectedDomain");
        if (domain != null) {
            selectedDomain = new Gson().fromJson(domain, Domain.class);

            if (selectedDomain != null) {
                SchoolDetail schoolDetail = selectedDomain.getSchoolDetail();
                facebookUrl = schoolDetail.getFacebookUrl();
                instagramUrl = schoolDetail.getInstagramUrl();
                appPackageName = schoolDetail.getPlaystorePackageName();
                playStorePrefix = schoolDetail.getPlaystoreUrl();
                twitterUrl = schoolDetail.getTwitterUrl();
                webUrl = schoolDetail.getWebsite();
                youtubeUrl = schoolDetail.getYoutubeUrl();
                locationUrl = schoolDetail.getExtraInfo();
                schoolLatitude = schoolDetail.getLatitude();
                schoolLongitude = schoolDetail.getLongitude();
            }
        }
    }

    /**
     * Maps a tile's app id to what it opens. Most ids set an intent that is started at the end;
     * ids shared by student, teacher and admin variants open the same screen. Social links,
     * tracking, location and chooser-dialog ids start their own intent or dialog and leave intent
     * null or return early. Unknown ids do nothing.
     */
    @TargetApi(23)
    @RequiresApi
    public void openDashboardItem(String appId) {

        Intent intent = null;

        // Intents here are built with getActivity(), so nothing opens while the fragment is
        // detached.
        if (getActivity() == null)
            return;

        switch (appId) {

            case "circulars":
            case "teacher_circulars":
            case "admin_circular":
                intent = new Intent(getActivity(), CircularActivity.class);
                break;

            case "attendance":
            case "teacherself_attendance":
            case "adminself_attendance":
                intent = new Intent(getActivity(), MyAttendanceActivity.class);
                break;

            case "library":
            case "teacher_library":
            case "admin_libary":
                intent = new Intent(getActivity(), LibraryInfoActivity.class);
                break;

            case "my_profile":
            case "teachr_profile":
                intent = new Intent(getActivity(), ProfileActivity.class);
                break;

            case "image_gallary":
            case "teacher_image_gallary":
            case "admin_image_gallary":
                intent = new Intent(getActivity(), ImageGalleryActivity.class);
                break;

            case "attender":
                intent = new Intent(getActivity(), AttenderActivity.class);
                break;

            case "fee":
                intent = new Intent(getActivity(), StudentFeeActivity.class);
                break;

            case "admin_fee":
                intent = new Intent(getActivity(), AdminFeeActivity.class);
                break;

            case "remarks":
            case "teacher_remarks":
            case "admin_remarks":
                intent = new Intent(getActivity(), RemarkActivity.class);
                break;

            case "homework":
            case "teacher_homework":
                intent = new Intent(getActivity(), HomeworkActivity.class);
                break;

            case "admin_homeworks":
                intent = new Intent(getActivity(), HomeworkAdminActivity.class);
                break;

            case "communication":
            case "teacher_communicate":
            case "admin_communication":
                intent = new Intent(getActivity(), CommunicationInboxActivity.class);
                break;

            case "transport":
                intent = new Intent(getActivity(), TransportDetailActivity.class);
                break;

            case "tch_mystudent":
                intent = new Intent(getActivity(), MyStudentActivity.class);
                break;

            case "event_calender":
            case "teacher_calendar":
            case "admin_calendar":
                intent = new Intent(getActivity(), CalendarActivity.class);
                break;

            case "syllabus":
                intent = new Intent(getActivity(), SyllabusActivity.class);
                break;

            case "downloads":
            case "teacher_downloads":
                intent = new Intent(getActivity(), DownloadsActivity.class);
                break;

            case "student_leaves":
                intent = new Intent(getActivity(), StudentLeaveActivity.class);
                break;

            case "teacherself_leaves":
                intent = new Intent(getActivity(), TeacherLeaveActivity.class);
                break;

            case "school_news":
            case "teacher_news":
            case "admin_school_news":
                intent = new Intent(getActivity(), NewsActivity.class);
                break;

            case "achievements":
                intent = new Intent(getActivity(), AchievementActivity.class);
                break;

            case "results":
                intent = new Intent(getActivity(), ResultActivity.class);
                break;

            // TextUtils.isEmpty also treats null as empty, so a missing Twitter URL shows the
            // not-found toast.
            case "twitter":

                if (twitterUrl != null && !TextUtils.isEmpty(twitterUrl)) {

                    Uri webpage = Uri.parse(twitterUrl);
                    Intent twittWebIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(twittWebIntent);
                } else {

                    Toast.makeText(getActivity(), R.string.twitter_not_found, Toast.LENGTH_LONG).show();
                }

                break;

            case "teacher_birthday":
            case "admin_birthday":
                intent = new Intent(getActivity(), BirthdayActivity.class).putExtra("TYPE_OF_BIRTHDAY",
                        "BIRTHDAY");
                break;

            case "teacher_staff_birthday":
            case "admin_staff_birthday":
                intent = new Intent(getActivity(), BirthdayActivity.class).putExtra("TYPE_OF_BIRTHDAY",
                        "STAFF_BIRTHDAY");
                break;

            case "teacher_leaves":
                intent = new Intent(getActivity(), TeacherStudentLeaveActivity.class);
                break;

            case "teacher_meeting_remark":
            case "admin_meeting_remark":
                intent = new Intent(getActivity(), MeetingRemarkActivity.class);
                break;

            // Tracking handles permission and chooses its own target screen, so it returns without
            // reaching the generic start.
            case "bustraking1":
            case "lattitude_langtitude":
                openTrackingIfPermitted();
                return;

            case "facebook":

                // A null Facebook URL shows the message through AppUtil.showToast, while an empty
                // one uses a plain Toast and returns; both only inform the user.
                if (facebookUrl != null) {

                    if (TextUtils.isEmpty(facebookUrl)) {

                        Toast.makeText(getActivity(), R.string.fbPage_notAvail, Toast.LENGTH_LONG).show();
                        return;
                    }

                    Uri webpage = Uri.parse(facebookUrl);
                    Intent fbWebPageIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(fbWebPageIntent);
                } else {

                    AppUtil.showToast(context, getString(R.string.fbPage_notAvail));
                }
                break;

            case "instagram":

                if (instagramUrl != null) {

                    if (TextUtils.isEmpty(instagramUrl)) {

                        Toast.makeText(getActivity(), R.string.Insta_not_avail, Toast.LENGTH_LONG).show();
                        return;
                    }

                    Uri webpage = Uri.parse(instagramUrl);
                    Intent fbInstagramIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(fbInstagramIntent);
                } else {

                    AppUtil.showToast(context, getString(R.string.Insta_not_avail));
                }
                break;

            case "youtube_url":

                // A null or empty channel URL falls back to a fixed video link; otherwise the
                // school's own URL is opened.
                if (TextUtils.isEmpty(youtubeUrl)) {

                    Uri webpage = Uri.parse("https://www.youtube.com/watch?v=apqQHv5Zz1s");
                    Intent ytDefaultIntent = new Intent(Intent.ACTION_VIEW, webpage);
                    startActivity(ytDefaultIntent);
                } else {

                    Uri youtubeLink = Uri.parse(youtubeUrl);
                    Intent ytappIntent = new Intent(Intent.ACTION_VIEW, youtubeLink);
                    startActivity(ytappIntent);
                }
                break;

            case "web":

                // The URL is passed under WebViewActivity.dataExtraKey and may be null if no
                // website is configured.
                pendingIntent = new Intent(getActivity(), WebViewActivity.class);
                pendingIntent.putExtra(WebViewActivity.dataExtraKey, webUrl);
                intent = pendingIntent;
                break;

            case "location":

                // With no location URL, directions are built from the device's GPS fix, but only
                // once location permission is held. With a URL, it is viewed directly and the
                // method returns so the intent is not started twice.
                if (TextUtils.isEmpty(locationUrl)) {

                    if (AppUtil.checkLocationPermission(context)) {
                        openDirectionsToSchool();
                    }
                } else {

                    Uri srcUri = Uri.parse(locationUrl);
                    intent = new Intent(Intent.ACTION_VIEW, srcUri);
                    startActivity(intent);
                }

                return;

            case "teacher_timetable":
            case "admin_timetable":
                showTimeTableTypeDialog();
                return;

            case "timetable":
                intent = new Intent(getActivity(), StudentTimeTableActivity.class);
                break;

            case "meal_menu":
                intent = new Intent(getActivity(), MealMenuActivity.class);
                break;

            case "teacher_mytask":
            case "admin_mytask":
                intent = new Intent(getActivity(), TaskActivity.class).putExtra("task_type", "MY_TASK");
                break;

            case "teacher_assignedtask":
            case "admin_assignedtask":
                intent = new Intent(getActivity(), TaskActivity.class).putExtra("task_type", "ASSIGN_TASK");
                break;

            case "start_my_day":
                intent = new Intent(getActivity(), MyDayActivity.class);
                break;

            case "inspection":
                intent = new Intent(getActivity(), InspectionActivity.class);
                break;

            case "admin_inspection":
                intent = new Intent(getActivity(), InspectionAdminActivity.class);
                break;

            case "teacher_attendance":
                intent = new Intent(getActivity(), TeacherAttendanceActivity.class);
                break;

            case "admin_attendance":
                intent = new Intent(getActivity(), AttendanceActivity.class);
                break;

            case "admin_student_att_detail":
                intent = new Intent(getActivity(), AdminStudentAttendanceActivity.class);
                break;

            case "admin_hostel_attendance":
                intent = new Intent(getActivity(), HostelManagementActivity.class);
                break;

            case "admin_smsportal":
                showSendSmsDialog();
                return;

            case "admin_studentsdetail":
                intent = new Intent(getActivity(), AdminStudentDetailsActivity.class);
                break;

            case "admin_schoolmailbox":
                intent = new Intent(getActivity(), SchoolMailsActivity.class);
                break;

            case "admin_admission":
                intent = new Intent(getActivity(), AdminAdmissionActivity.class);
                break;

            case "onlinereport":
                intent = new Intent(getActivity(), OtherReportsActivity.class);
                break;

            case "admin_staff":
                intent = new Intent(getActivity(), AdminStaffDetailsFormActivity.class);
                break;

            case "admin_studentinfo":
                intent = new Intent(getActivity(), StudentInfoActivity.class);
                break;

            case "admin_visitors":
                intent = new Intent(getActivity(), AdminVisitorActivity.class);
                break;

            case "admin_userlogininfo":
                intent = new Intent(getActivity(), AdminLoginInfoActivity.class);
                break;

            case "admin_manage_website":
                showManageWebsiteDialog();
                return;

            case "student_feedback":
                intent = new Intent(getActivity(), FeedbackActivity.class);
                break;

            case "student_salesItem":
                intent = new Intent(getActivity(), SalesItemActivity.class);
                break;
        }

        // Reached by every case that breaks, including the social-link cases that started their
        // own intent and left this null.
        if (intent != null)
            startActivity(intent);
    }

    /**
     * Opens bus attendance for the chosen vehicle, route and pickup/drop type. The stored
     * transportBusStopData preference is cleared first so that screen does not reuse stop data
     * from an earlier trip. The ids may be null if a spinner never reported a selection.
     */
    public void startBusAttendance() {

        PreferenceService.getInstance().put("transportBusStopData", null);
        Intent intent = new Intent(getActivity(), BusAttendanceActivity.class);
        intent.putExtra("vehicleid", selectedVehicleId);
        intent.putExtra("routeid", selectedRouteId);
        intent.putExtra("pickupDropVal", pickupDropType);
        startActivity(intent);
    }

    /**
     * Fetches circulars for the user's class or academic year and hands the list to
     * BadgeCounterAsync with type 0. Students and parents use the student endpoint with class,
     * section and year; teachers and admins use the teacher endpoint with year only. Failures are
     * ignored without a message.
     */
    private void loadCircularBadges() {

        if (isInternetAvailable(context)) {

            Map<String, Object> map = new HashMap<>();

            switch (userType) {

                case "student":
                case "parent":
                    map.put("classid", classId);
                    // The parameter keys, including the spelling academciyearid, are sent exactly
                    // as written; renaming them changes the request.
                    map.put("academciyearid", academicYearId);
                    map.put("sectionid", sectionId);

                    circularCall = CircularService.createCircularApi()
                            .fetchStudentCirculars(map);
                    break;

                case "teacher":
                case "admin":

                    map.put("academicyearid", academicYearId);

                    circularCall = CircularService.createCircularApi()
                            .fetchTeacherCirculars(map);
                    break;
            }

            if (circularCall != null) {

                circularCall.enqueue(new Callback<CircularModel>() {
                    @Override
                    public void onResponse(Call<CircularModel> call, Response<CircularModel>
                            response) {

                        if (response != null && response.body() != null) {

                            CircularModel circularModel = response.body();

                            assert circularModel != null;
                            List<CircularModel.Circular> circularList =
                                    circularModel.getStudentCircular();

                            // Both endpoints' responses are read through getStudentCircular.
                            new BadgeCounterAsync(context, 0, DashboardFragment.this).execute((ArrayList) circularList);
                        }
                    }

                    @Override
                    public void onFailure(Call<CircularModel> call, Throwable t) {

                    }
                });
            }

        } else {

            showMessage(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * Blocks the tile grid for students whose pendingFee preference is "true" in any case, showing
     * the fee notice instead. Parents and staff never hit this check. The clickable payment link
     * is added for every user type.
     */
    private void setupFeePendingBlock() {

        if (userType != null && userType.equalsIgnoreCase("student")) {
            String pendingFees = PreferenceService.getInstance().getString("pendingFee");
            if (pendingFees != null && pendingFees.equalsIgnoreCase("true")) {
                recyclerView.setVisibility(View.GONE);
                tv_feePendingBlock.setVisibility(View.VISIBLE);
            } else {

                recyclerView.setVisibility(View.VISIBLE);
                tv_feePendingBlock.setVisibility(View.GONE);
            }
        }

        // Makes the payment link inside the fee notice clickable
        SpannableStringBuilder biggerText = new SpannableStringBuilder(tv_feePendingBlock
                .getText().toString());
        // The link covers characters 127 (inclusive) to 137 (exclusive) of the notice's current
        // text, ten characters in all; setSpan throws IndexOutOfBoundsException if the text is
        // shorter than 137 characters.
        biggerText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                pendingIntent = new Intent(context, OnlineFeePaymentActivity.class);
                startActivity(pendingIntent);
            }
        }, 127, 137, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_feePendingBlock.setText(biggerText);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        tv_feePendingBlock.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Loads the vehicles and routes assigned to the employee id in preferences and fills the two
     * transport spinners with their names. The progress dialog is hidden in both callbacks.
     */
    private void loadTransportRoutes() {

        if (AppUtil.isNetworkConnected(context)) {

            int employeeId = PreferenceService.getInstance().getInt("EmployeeId");

            showProgressDialog(context, "Getting your bus route");

            Call<TranportVehicleRouteData> callyyyy =
                    VehicleTrackingService.createVehicleTrackingApi().getVehicleRoutes(employeeId);

            callyyyy.enqueue(new Callback<TranportVehicleRouteData>() {
                @Override
                public void onResponse(Call<TranportVehicleRouteData> call, Response<TranportVehicleRouteData>
                        response) {

                    hideProgressDialog();

                    if (response != null && response.body() != null) {

                        TranportVehicleRouteData dataResponse = response.body();

                        vehicleDetails = dataResponse.getVehicles();

                        routeDetails = dataResponse.getRoutes();

                        // Labels are filled index for index from the lists, which the spinner
                        // listeners in setupListeners rely on. For example, picking position 1 in
                        // the vehicle spinner selects vehicleDetails.get(1).
                        if (vehicleDetails != null) {
                            vehicleNames = new String[vehicleDetails.size()];

                            for (int i = 0; i < vehicleDetails.size(); i++) {
                                vehicleNames[i] = vehicleDetails.get(i).getVehicleName();

                            }

                            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((Activity) context, vehicleNames);
                            spn_vehicle_name.setAdapter(adapter);
                        }
                        if (routeDetails != null) {

                            routeNumbers = new String[routeDetails.size()];

                            for (int i = 0; i < routeDetails.size(); i++) {

                                routeNumbers[i] = routeDetails.get(i).getRouteName();
                            }

                            CustomSpinnerAdapter adapter = new CustomSpinnerAdapter((Activity) context, routeNumbers);
                            spn_root_no.setAdapter(adapter);
                        }

                    }
                }

                @Override
                public void onFailure(Call<TranportVehicleRouteData> call, Throwable t) {

                    hideProgressDialog();
                    // A failure with a null message hides the dialog but shows nothing.
                    if (t.getMessage() != null) {

                        showMessage(getString(
                                t.getMessage() != null && t.getMessage()
                                        .equalsIgnoreCase("timeout")
                                        ? R.string.time_out
                                        : R.string.an_error_occurred));
                    }
                }
            });

        } else {

            showMessage(context, getString(R.string.noInternet));
        }
    }

    /**
     * Shows the stored name in title case and loads the profile picture with Glide. Memory and
     * disk caching are disabled for the remote image, so a changed picture at the same address is
     * fetched again. Without an image, the placeholder drawable itself is loaded with a circle
     * crop.
     */
    private void setupUserProfile() {

        String name = PreferenceService.getInstance().getString("Name");
        String profileImage = PreferenceService.getInstance().getString("profile_image");

        tv_userName.setText(AppUtil.toTitleCase(name));

        int placeHolderImageId = R.drawable.user;

        // For app id 158 the placeholder is desktop_icon instead of the generic user image.
        if (ServerData.getAppId() == 158) {
            placeHolderImageId = R.drawable.desktop_icon;
        }

        RequestBuilder<Drawable> RB;

        if (profileImage != null && profileImage.length() > 0) {
            iv_userImage.setVisibility(View.VISIBLE);
            // A bare key is turned into a server URL. For example, "abc.jpg" becomes
            // "/file?key=abc.jpg" and is then passed to AppUtil.buildServerUrl. Values already
            // holding "/file?key=" or starting with "http" are loaded as they are.
            if (!profileImage.contains("/file?key=")) {
                if (!profileImage.startsWith("http")) {
                    profileImage = "/file?key=" + profileImage;
                    profileImage = AppUtil.buildServerUrl(context, profileImage);
                }
            }

            RequestOptions RQstOPTs = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(ResourcesCompat.getDrawable(getResources(), placeHolderImageId, null));
            RB = Glide.with(this).applyDefaultRequestOptions(RQstOPTs).load(profileImage);
        } else {
            // In this chain the later diskCacheStrategy(ALL) replaces the earlier NONE;
            // RequestOptions keeps the last value set.
            RequestOptions RQstOPTs = new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(placeHolderImageId).error(placeHolderImageId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH);
            RB = Glide.with(this).setDefaultRequestOptions(RQstOPTs)
                    .load(ResourcesCompat.getDrawable(getResources(), placeHolderImageId, null));
        }

        RB.into(iv_userImage);
    }

    /**
     * Transport picker labels, the trip button and the user name use the bold face; the fee notice
     * uses the regular one.
     */
    private void applyTypefaces() {

        Typeface tfBold = AppUtil.getBoldTypeface((Activity) context);
        Typeface tfRegular = AppUtil.getRegularTypeface((Activity) context);

        tvVehicleName.setTypeface(tfBold);
        tvRouteName.setTypeface(tfBold);
        radioPickup.setTypeface(tfBold);
        radioDrop.setTypeface(tfBold);
        btn_startTrip.setTypeface(tfBold);
        tv_userName.setTypeface(tfBold);

        tv_feePendingBlock.setTypeface(tfRegular);
    }

    /**
     * Pull-to-refresh is wired for everyone; the rest depends on role. Non-transport users get a
     * long-press action on the profile picture, while transport_incharge users (or a null
     * userType) get the spinner and pickup/drop listeners.
     */
    private void setupListeners() {

        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // A null userType falls to the transport branch. Other users refresh through
                // BaseNavigationActivity: switchWard when IS_WARD_SWITCHED is set, otherwise a
                // fresh login with the REFRESH action.
                if (userType != null && !userType.equalsIgnoreCase("transport_incharge"))
                    if (PreferenceService.getInstance().getBoolean("IS_WARD_SWITCHED"))
                        ((BaseNavigationActivity) context).switchWard(null, "REFRESH");
                    else
                        ((BaseNavigationActivity) context).setActionAndLogin("", "REFRESH");
                else
                    ((BaseNavigationTransportActivity) context).refreshWithAction("", "REFRESH");

                // The spinner is stopped at once; it does not wait for the refresh started above
                // to finish.
                swipe_refresh.setRefreshing(false);
            }
        });

        if (userType != null && !userType.equalsIgnoreCase("transport_incharge"))
            iv_userImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    String schoolCode = PreferenceService.getInstance().getString("SchoolCodeOrGroupId");
                    if (userType.equalsIgnoreCase("teacher")) {

                        // Speech-to-text opens only for a teacher when the app id is 1, the school
                        // code is "15001" and storage and audio permission are held; a teacher
                        // failing any check gets no feedback.
                        if (ServerData.getAppId() == 1 && schoolCode != null && schoolCode.equalsIgnoreCase("15001")
                                && AppUtil.checkStorageAndAudioPermission(context)) {
                            startActivity(new Intent(context, SpeechToTextActivity.class));
                        }
                    } else {

                        Toast.makeText(context, "You are not eligible for this feature.", Toast.LENGTH_SHORT).show();
                    }
                    // Returning false leaves the long click unconsumed, as
                    // View.OnLongClickListener defines.
                    return false;
                }
            });
        else {

            spn_vehicle_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Looks up the list by spinner position, so the adapter must have been built
                    // from this same list.
                    selectedVehicle = vehicleDetails.get(position);
                    selectedVehicleId = selectedVehicle.getId();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spn_root_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    selectedRoute = routeDetails.get(position);
                    selectedRouteId = selectedRoute.getId();

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }

            });
            rg_radioDestination.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // checkedId is -1 when the group is cleared, which the check skips.
                    RadioButton rb = (RadioButton) rootView.findViewById(checkedId);
                    if (null != rb && checkedId > -1) {
                        // Maps the button text to the type code ("1" pickup, "2" drop), so the
                        // label texts must read exactly "Pickup" and "Drop".
                        if (rb.getText().equals("Pickup")) {
                            pickupDropType = "1";
                        }
                        if (rb.getText().equals("Drop")) {
                            pickupDropType = "2";
                        }
                    }

                }
            });
        }
    }

    /**
     * Reads userType and picks the role's default tile list from AppUtil. For transport_incharge
     * the grid is hidden, the transport panel shown, and the list left as the empty one from
     * onCreate. The adapter is attached to a three-column grid in view mode 0 either way.
     */
    private void setupDashboardGrid() {

        userType = PreferenceService.getInstance().getString("UserType");

        switch (userType) {

            case "student":
            case "parent":
                dashboardItems = AppUtil.getStudentDashboardItems(getActivity());
                break;
            case "admin":
                dashboardItems = AppUtil.getAdminDashboardItems(getActivity());
                break;
            case "transport_incharge":
                recyclerView.setVisibility(View.INVISIBLE);
                rl_container_transport.setVisibility(View.VISIBLE);
                break;
            case "teacher":
                dashboardItems = AppUtil.getTeacherDashboardItems(getActivity());
                break;
        }

        // Logs the chosen tile list serialised to JSON with Gson.
        LogUtils.log(TAG, "}} Dashboard Array: " + new Gson().toJson(dashboardItems));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);

        // The fragment itself is passed to the adapter along with the tile list and context.
        dashboardAdapter = new DashboardAdapter(this, dashboardItems, context);
        dashboardAdapter.setViewMode(0);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(dashboardAdapter);
    }

    /**
     * Admin SMS chooser; the two buttons open SendSmsActivity with CHECK_VALUE set to STUDENT_SMS
     * or STAFF_SMS, and every option cancels the dialog.
     */
    private void showSendSmsDialog() {

        final Dialog d1 = new Dialog(context);
        d1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d1.setContentView(R.layout.custom_dialog_layout_send_sms);

        Button stuSms = d1.findViewById(R.id.btn_stuSms);
        Button staffSms = d1.findViewById(R.id.btn_staffSms);
        TextView tv_back = d1.findViewById(R.id.tvBack);
        TextView tv_title = d1.findViewById(R.id.tvTitle);
        TextView tv_close = d1.findViewById(R.id.tvCancel);
        tv_close.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_title.setText(R.string.send_sms);
        tv_back.setVisibility(View.INVISIBLE);
        tv_close.setVisibility(View.VISIBLE);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d1.cancel();
            }
        });

        stuSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingIntent = new Intent(getActivity(), SendSmsActivity.class);
                pendingIntent.putExtra("CHECK_VALUE", "STUDENT_SMS");
                startActivity(pendingIntent);
                d1.cancel();
            }
        });

        staffSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                pendingIntent = new Intent(getActivity(), SendSmsActivity.class);
                pendingIntent.putExtra("CHECK_VALUE", "STAFF_SMS");
                startActivity(pendingIntent);
                d1.cancel();
            }
        });

        d1.show();
    }

    /**
     * Gets one GPS fix and opens map directions from it to the school. If GPS is off, the settings
     * alert is shown instead. Any provider from an earlier request is stopped and the received
     * flag reset before a new provider is created.
     */
    private void openDirectionsToSchool() {

        if (AppUtil.isGpsEnabled(context)) {
            locationReceived = false;
            stopLocationUpdates();

            locationProvider = new FusedLocationProviderNew((Activity) context
                    , new FusedLocationProviderNew.NotifyCallback() {
                @Override
                public void onNotify(Object response) {
                    Location location = (Location) response;
                    // The first fix sets the flag and is handled; later fixes that arrive before
                    // updates stop are ignored.
                    if (!locationReceived) {
                        locationReceived = true;
                        final String latitude = String.valueOf(location.getLatitude());
                        final String longitude = String.valueOf(location.getLongitude());
                        // An accuracy above 50 metres asks the user first. Only "Continue" stores
                        // the new coordinates and opens the route from them.
                        if (location.getAccuracy() > 50) {

                            AppUtil.showCustomConfirmDialog(context,
                                    new Listeners.DialogListener() {
                                        @Override
                                        public void onPositiveClick(DialogInterface dialog) {

                                            DashboardFragment.this.longitude = longitude;
                                            DashboardFragment.this.latitude = latitude;
                                            openRouteToSchool();
                                        }

                                        @Override
                                        public void onNegativeClick(DialogInterface dialog) {

                                        }
                                    }, getString(R.string.gps_alert_of_50_meter), true, "Continue", "Try Again.");
                        } else {
                            DashboardFragment.this.longitude = longitude;
                            DashboardFragment.this.latitude = latitude;
                            openRouteToSchool();
                        }

                        // Runs right after the first fix, even while the accuracy dialog is still
                        // open, so "Try Again." does nothing further from this callback.
                        stopLocationUpdates();
                    }
                }
            });
        } else {
            GPSTracker.showSettingsAlert(context);
        }
    }

    /**
     * Builds a map directions URI: saddr carries the device fix as latitude,longitude and daddr
     * the school coordinates. For example, latitude "12.5" and longitude "77.25" give
     * "saddr=12.5,77.25".
     */
    private void openRouteToSchool() {
        String strUri = "http://maps.google.com/?" +
                "saddr=" + DashboardFragment.this.latitude + ","
                + DashboardFragment.this.longitude
                + "&daddr=" + schoolLatitude + "," + schoolLongitude;

        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(strUri));
        startActivity(intent);
    }

    /**
     * Clearing the field makes repeated calls do nothing.
     */
    private void stopLocationUpdates() {
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates();
            locationProvider = null;
        }
    }

    /**
     * Start-trip button handler. Without location permission nothing happens.
     */
    @OnClick(R.id.btn_startTrip)
    public void startTrip() {
        if (AppUtil.checkLocationPermission(context)) {
            showProgressDialog(context);
            if (AppUtil.isGpsEnabled(context)) {
                // The 3000 ms wait keeps the progress dialog up before the bus attendance screen
                // opens. When GPS is off, the dialog shown above is hidden before the settings alert.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        startBusAttendance();
                    }
                }, 3000);
            } else {
                hideProgressDialog();
                GPSTracker.showSettingsAlert(context);
            }
        }
    }

    /**
     * Switches the tile list between a three-column grid (0) and a single-column list (1),
     * matching the adapter's view mode to the layout. Other values are ignored. Without an adapter
     * it only shows the generic error.
     */
    public void setDashboardLayout(int actionType) {

        if (this.dashboardAdapter != null) {

            switch (actionType) {

                case 0:
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
                    recyclerView.setLayoutManager(gridLayoutManager);
                    dashboardAdapter.setViewMode(0);
                    dashboardAdapter.notifyDataSetChanged();
                    break;

                case 1:
                    recyclerView.setLayoutManager(new LinearLayoutManager(context));
                    // The list case also sets the adapter on the RecyclerView again, which the
                    // grid case does not.
                    recyclerView.setAdapter(dashboardAdapter);
                    dashboardAdapter.setViewMode(1);
                    dashboardAdapter.notifyDataSetChanged();
                    break;
            }
        } else {

            AppUtil.showToast(context, getString(R.string.an_error_occurred));
        }
    }
}
