/*
 * Runs a bus trip's attendance screen. Once a first location fix arrives, it fetches the route's
 * stops and students from the tracking API, or loads the last cached route when offline. The
 * attendant then marks students boarded by RFID tags read into a text field that ignores touches,
 * and views them per stop and per tab. The student lists are shared ArrayLists that the adapters
 * hold by reference, so they are changed in place and then redrawn with notifyDataSetChanged. A
 * timer posts a task every 15 seconds that, once the route has loaded, sends the bus location and
 * resends the recorded attendance updates. Ending the trip from back or toolbar navigation asks
 * for confirmation, posts the end-trip request and opens a summary screen with the counts.
 */
package com.belbevo.demotransport.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.BusStopStudentAdapter;
import com.belbevo.demotransport.adapters.BusStopsAdapter;
import com.belbevo.demotransport.domains.BusStopData;
import com.belbevo.demotransport.domains.StudentStatusUpdateModel;
import com.belbevo.demotransport.gps.FusedLocationProviderNew;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListenerBusStop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusAttendanceActivity extends BaseActivity {

    /**
     * Coordinates of the latest fix, as strings. Both stay null until the location callback first
     * fires, and while they are null loadBusRoute does nothing when online.
     */
    String latitude, longitude;

    @BindView(R.id.ll_busAllStop)
    LinearLayout ll_busAllStop;
    @BindView(R.id.tvBoardedUser)
    TextView tvBoardedUser;
    @BindView(R.id.tvUnBoardedUser)
    TextView tvUnBoardedUser;

    @BindView(R.id.txtViewAllStop)
    TextView txtViewAllStop;

    @BindView(R.id.rv_busStopRecycler)
    RecyclerView rv_busStopRecycler;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_noDataForStd)
    TextView tv_noDataForStd;
    @BindView(R.id.rv_studentData)
    RecyclerView rv_studentData;
    @BindView(R.id.tv_allStopTxt)
    TextView tv_allStopTxt;
    @BindView(R.id.etRFID)
    EditText etRFID;

    /**
     * The Timer runs on its own thread, so each tick posts locationPollTask to the Handler below.
     * That Handler is created in onCreate on the main thread, so the task runs on the UI thread.
     */
    private Timer timer;
    private Handler handler;
    /**
     * Latest fix from the location provider. It is null before the first fix, and then
     * getSpeedText reports zero.
     */
    private Location location;
    /**
     * Read from the launching Intent in readIntentExtras; a missing extra leaves the field null.
     */
    private String vehicleId, routeId;
    /**
     * Trip id returned with the route, or taken from the cached route. It is sent with each
     * location update and as the id of the end-trip request.
     */
    private String tripId;
    private String routeName;
    private String pickupDropType;

    /**
     * Both adapters are built over lists below and keep those same references. The lists must be
     * cleared and refilled in place, never reassigned, for notifyDataSetChanged to show the
     * change.
     */
    private BusStopsAdapter busStopsAdapter;
    private BusStopStudentAdapter studentAdapter;

    private ArrayList<BusStopData.BusStopDataDetails> busStops;
    /**
     * Students matched by a scan; refreshStudentLists does not clear this list.
     */
    private ArrayList<BusStopData.BusStopDataDetails.StudentDetails> boardedStudents;
    /**
     * Students not yet matched. Scans search only this list and remove each match from it.
     */
    private ArrayList<BusStopData.BusStopDataDetails.StudentDetails> unboardedStudents;
    /**
     * List backing studentAdapter, rebuilt by the two show methods for the current tab and stop.
     */
    private ArrayList<BusStopData.BusStopDataDetails.StudentDetails> displayedStudents;
    /**
     * Every student of every stop, used for the totals.
     */
    private ArrayList<BusStopData.BusStopDataDetails.StudentDetails> allStudents;
    /**
     * One entry per scanned student, keyed by student route attendance id. It is serialised into
     * attendanceArray for the attendance and end-trip requests.
     */
    private ArrayList<StudentStatusUpdateModel.StudentStatusUpdateDetails> statusUpdates;

    private FusedLocationProviderNew locationProvider;

    /**
     * True until a route request is started. While it is true, the location callback reloads the
     * route and the poll task sends nothing. A response without a body sets it back to true, so
     * the next fix retries.
     */
    private boolean routeLoadPending = true;

    private int totalCount = 0;
    private int boardedCount = 0;
    private int unboardedCount = 0;
    private int absentCount = 0;

    /**
     * Stop-name filter for the student list. The value "All", compared ignoring case, shows every
     * stop.
     */
    private String selectedStop = "All";

    /**
     * Counts shown in the two tab labels, recomputed by the show methods for the current stop
     * filter.
     */
    private int unboardedShown = 0;
    private int boardedShown = 0;
    /**
     * Which tab is current; it decides which show method runs after a scan or a stop change.
     */
    private boolean boardedTabSelected;

    /**
     * Rebuilt from statusUpdates by buildAttendanceArray before each send.
     */
    private JSONArray attendanceArray;
    /**
     * Kept so that a new route request can cancel one still in flight.
     */
    private Call<BusStopData> busStopCall;
    private String[] phoneNumbers = {"0006846234", "0006672279", "0006670157", "0006847062", "0006850148", "0006567505", "0006554596"};

    Runnable locationPollTask = new Runnable() {
        @Override
        public void run() {
            // The route must already have loaded before anything is sent. Any exception thrown
            // inside is caught here, so it never reaches the main looper, and later ticks still
            // run.
            try {
                if (isConnectionFast()) {
                    if (!routeLoadPending) {
                        if (AppUtil.isLocationEnabled(BusAttendanceActivity.this)) {
                            sendLocationUpdate();//this method is called to send Location Information (lat and long) to live user tracking.
                            submitAttendance(false);
                        } else {
                            GPSTracker.showSettingsAlert(BusAttendanceActivity.this);
                        }
                    }
                } else {
                    showToast(getString(R.string.slow_internet_or_no_internet_alert));
                }
            } catch (Exception e) {

            }

        }
    };

    /**
     * Posts the trip id, current coordinates, speed text and vehicle id to the location endpoint.
     * A successful reply is only logged. A failure hides any progress dialog and shows a toast.
     * Without a network, nothing is sent.
     */
    private void sendLocationUpdate() {
        if (AppUtil.isNetworkAvailable(this)) {
            String speedVal = getSpeedText();
            Map<String, Object> attendanceParams = new HashMap<>();
            attendanceParams.put("vehicle_travel_id", tripId);
            attendanceParams.put("latitude", latitude);
            attendanceParams.put("longitude", longitude);
            attendanceParams.put("speed_in_km", speedVal);
            attendanceParams.put("vehicleid", vehicleId);

            Call<String> result = VehicleTrackingService.getStringApiService().updateVehicleLocation(attendanceParams);

            result.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    if (response != null && response.body() != null) {
                        LogUtils.debug("UpdateBusRouteDetail+++++++", response.toString());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    if (t.getMessage() != null) {
                        // A message equal to "timeout", ignoring case, picks the timeout text; any
                        // other message picks the generic error.
                        showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                    }
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Fetches the route online, or loads the last cached route when offline. Online, it does
     * nothing until a fix has set both coordinates. It clears routeLoadPending before the request
     * so that later fixes don't start duplicate requests.
     */
    private void loadBusRoute() {

        if (AppUtil.isNetworkAvailable(this)) {
            if (latitude != null && longitude != null) {
                routeLoadPending = false;

                Map<String, Object> data = new HashMap<>();
                int employeeId = PreferenceService.getInstance().getInt("EmployeeId");
                data.put("routeid", routeId);
                data.put("vehicleid", vehicleId);
                data.put("employeeid", employeeId);
                data.put("pickup_drop", pickupDropType);
                data.put("latitude", latitude);
                data.put("longitude", longitude);

                showProgressWithMessage(this, "Getting your bus route....");

                // Cancels any request still in flight, so only the newest response fills the
                // lists.
                if (busStopCall != null) {
                    busStopCall.cancel();
                    busStopCall = null;
                }

                busStopCall = VehicleTrackingService.getApiService().getBusRoute(data);

                busStopCall.enqueue(new Callback<BusStopData>() {
                    @Override
                    public void onResponse(Call<BusStopData> call, Response<BusStopData> response) {
                        hideProgress();
                        if (response != null && response.body() != null) {
                            routeLoadPending = false;
                            BusStopData result = response.body();
                            assert result != null;

                            tripId = result.getVehicleTravelId();
                            routeName = result.getRouteName();

                            // Refilled in place because busStopsAdapter holds this same list.
                            busStops.clear();
                            busStops.addAll(result.getBusStops());

                            // Caches the whole response as JSON; the offline branch below reads
                            // this key back.
                            PreferenceService.getInstance().putString("transportBusStopData", new Gson().toJson(result));

                            if (busStops != null) {
                                // Rebuilds the student lists from the new stops before the stop
                                // row is redrawn.
                                refreshStudentLists();
                                busStopsAdapter.notifyDataSetChanged();
                                tv_noData.setVisibility(View.INVISIBLE);
                                rv_busStopRecycler.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // No body, so the load is marked pending again and the next location
                            // fix retries it.
                            routeLoadPending = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<BusStopData> call, Throwable t) {
                        hideProgress();
                        // Only a failure that has a message closes the screen. One with a null
                        // message leaves it open, with routeLoadPending already false.
                        if (t.getMessage() != null) {
                            showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                            finish();
                        }
                    }
                });
            }
        } else {
            // Offline, the route counts as loaded and comes from the cache, so later fixes do not
            // start a request.
            routeLoadPending = false;
            showToast(getString(R.string.noInternet));

            String xData = PreferenceService.getInstance().getString("transportBusStopData");

            // A route cached by an earlier online load is restored with its trip id and stops. If
            // the lookup gives null, the screen closes.
            if (xData != null) {
                BusStopData busStopData = new Gson().fromJson(xData, BusStopData.class);

                tripId = busStopData.getVehicleTravelId();
                routeName = busStopData.getRouteName();

                busStops.clear();
                busStops.addAll(busStopData.getBusStops());
                busStopsAdapter.notifyDataSetChanged();
                // Shows the empty text instead of the stop row when the cached route has no stops.
                tv_noData.setVisibility(busStops.size() > 0 ? View.GONE : View.VISIBLE);
                rv_busStopRecycler.setVisibility(busStops.size() > 0 ? View.VISIBLE : View.GONE);

                refreshStudentLists();

                LogUtils.debug("", "::::: Bus Stop List:" + busStops.size());
            } else {
                finish();
            }
        }
    }

    /**
     * Creates every list once; the adapters keep these references for the life of the screen. This
     * must run before any route load, because that load fills busStops and notifies the adapters.
     */
    private void setupAdapters() {
        boardedStudents = new ArrayList<>();
        unboardedStudents = new ArrayList<>();
        displayedStudents = new ArrayList<>();
        allStudents = new ArrayList<>();
        busStops = new ArrayList<>();
        statusUpdates = new ArrayList<>();

        busStopsAdapter = new BusStopsAdapter(this, busStops);
        rv_busStopRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_busStopRecycler.setAdapter(busStopsAdapter);

        studentAdapter = new BusStopStudentAdapter(this, displayedStudents);
        rv_studentData.setLayoutManager(new LinearLayoutManager(this));
        rv_studentData.setAdapter(studentAdapter);
    }

    /**
     * Clears the selected flag on every stop, so at most one stop is highlighted after a click.
     * The adapter is told to redraw even when there are no stops.
     */
    private void clearStopHighlights() {
        if (busStops.size() > 0) {
            for (BusStopData.BusStopDataDetails busStopDataDetails : busStops) {
                busStopDataDetails.setSelected(false);
            }
        }
        busStopsAdapter.notifyDataSetChanged();
    }

    /**
     * Asks whether to end the trip. Yes with a connection starts the end-trip request and then a
     * final attendance upload. Both are asynchronous, so their replies may arrive in either order.
     * Without a connection the dialog closes and the trip stays open; No only closes the dialog.
     */
    private void showEndTripDialog() {
        AlertDialog.Builder endTripDialog = new AlertDialog.Builder(this);
        endTripDialog.setIcon(0);
        endTripDialog.setTitle(getString(R.string.end_trip_bus));
        endTripDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (isConnected()) {
                    endTrip();
                    submitAttendance(true);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    showToast(getString(R.string.noInternet));
                }
            }
        });

        endTripDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        AlertDialog alertDialog = endTripDialog.create();
        alertDialog.show();
    }

    /**
     * Replaces attendanceArray with one object per status update, in list order, each holding the
     * route attendance id, status and pickup/drop type. Example: two scanned students give an
     * array of two objects, each with status "1". An empty list gives an empty array.
     */
    private void buildAttendanceArray() {
        attendanceArray = new JSONArray();

        try {
            for (int i = 0; i < statusUpdates.size(); i++) {

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("student_route_att_id", statusUpdates.get(i).getStudentRouteAttId());
                jsonObject.put("statusid", statusUpdates.get(i).getStatusId());
                jsonObject.put("pickup_drop", statusUpdates.get(i).getPickupDrop());
                System.out.println("statusResult== " + statusUpdates.get(i).getStatusId());
                attendanceArray.put(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the trip id and current coordinates to the end-trip endpoint. On a success status it
     * computes the counts and passes them to EndTripActivity before closing this screen. A
     * transport failure also closes the screen. An empty or missing body leaves it open, with the
     * progress dialog hidden.
     */
    private void endTrip() {
        Map<String, Object> data = new HashMap<>();
        data.put("id", tripId);
        data.put("latitude", latitude);
        data.put("longitude", longitude);

        buildAttendanceArray();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("attendance_array", attendanceArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (isConnected()) {
            showProgressWithMessage(this, getString(R.string.trip_ending));

            Call<String> result = VehicleTrackingService.getStringApiService().endTrip(data);
            result.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String result = response.body();
                    hideProgress();

                    if (result != null && !TextUtils.isEmpty(result)) {
                        JSONObject resultJSON = null;
                        try {
                            resultJSON = new JSONObject(result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A body that is not valid JSON leaves resultJSON null here and counts as
                        // an error. Only a status equal to the "successfully" string resource,
                        // ignoring case, opens the summary screen.
                        if (resultJSON != null && resultJSON.optString("status").equalsIgnoreCase(getResources().getString(R.string.successfully))) {
                            showToast(getString(R.string.end_trip_successfully));
                            computeTripCounts();
                            Intent intent = new Intent(BusAttendanceActivity.this, EndTripActivity.class);
                            intent.putExtra(EndTripActivity.EXTRA_PRESENT, boardedCount);
                            intent.putExtra(EndTripActivity.EXTRA_ABSENT, unboardedCount);
                            intent.putExtra(EndTripActivity.EXTRA_OTHERS, absentCount);
                            intent.putExtra(EndTripActivity.EXTRA_TOTAL, totalCount);
                            startActivity(intent);
                            finish();

                        } else {
                            showToast(getString(R.string.an_error_occurred));
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    hideProgress();
                    showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                    finish();
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Derives the summary counts from the list sizes. Example: 12 students with 9 boarded give
     * present 9, yet to board 3 and total 12. absentCount is not changed here, so it keeps its
     * earlier value.
     */
    private void computeTripCounts() {
        boardedCount = boardedStudents.size();
        unboardedCount = allStudents.size() - boardedStudents.size();
        totalCount = allStudents.size();
    }

    /**
     * Reads the vehicle id, route id and pickup/drop type used by the route, location and
     * attendance requests. A missing extra stays null and is sent as such.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("vehicleid")) {
            vehicleId = intent.getStringExtra("vehicleid");
        }

        if (intent.hasExtra("routeid")) {
            routeId = intent.getStringExtra("routeid");
        }

        if (intent.hasExtra("pickupDropVal")) {
            pickupDropType = intent.getStringExtra("pickupDropVal");
        }

    }

    /**
     * Back does not close the screen directly; it first asks whether to end the trip.
     */
    @Override
    public void onBackPressed() {
        this.showEndTripDialog();
    }

    /**
     * Converts the last fix's speed from metres per second to km/h (factor 3.6) and formats it
     * with Locale.US, so the decimal separator is always a dot. The result is padded to a width of
     * 5 with one decimal. Example: a speed of 10 gives " 36.0". With no fix yet, it gives "  0.0".
     */
    private String getSpeedText() {
        float speedMetresPerSecond = location != null ? location.getSpeed() : 0f;
        float speedKmPerHour = (float) (speedMetresPerSecond * 3.6D);
        return String.format(Locale.US, "%5.1f", speedKmPerHour);
    }

    /**
     * Splits the field text on newlines, so each line is one scanned tag, and compares each tag
     * with unboarded students' RFID, ignoring case. A match gets status "1", is added to the
     * displayed and boarded lists, is recorded through markStudentBoarded and is removed from the
     * unboarded list. Example: text "A\nB" checks tag "A", then tag "B". With no unboarded
     * students, nothing is matched. Afterwards the counts are refreshed and the current tab is
     * redrawn.
     */
    private void markBoardedFromScan(String scanData) {
        String[] splitData = scanData.split("\n");

        if (unboardedStudents.size() > 0) {

            if (splitData.length > 0) {
                for (String aSplitData : splitData) {
                    for (int j = 0; j < unboardedStudents.size(); j++)
                        if ((unboardedStudents.get(j).getRfid() != null) && unboardedStudents.get(j).getRfid().equalsIgnoreCase(aSplitData)) {
                            unboardedStudents.get(j).setStatus("1");

                            displayedStudents.add(unboardedStudents.get(j));
                            boardedStudents.add(unboardedStudents.get(j));

                            markStudentBoarded(unboardedStudents.get(j));

                            unboardedStudents.remove(j);
                        }
                }
                unboardedShown = unboardedStudents.size();
                boardedShown = boardedStudents.size();

                if (boardedTabSelected) {
                    showBoardedStudents();
                } else {
                    showUnboardedStudents();
                }
            }
        }
    }

    /**
     * Uploads every recorded status update for this vehicle as an attendance_array JSON body.
     * Nothing is sent until at least one student has been scanned. statusUpdates is not cleared
     * here, so each call resends all updates recorded so far. The reply body is not examined.
     */
    private void submitAttendance(boolean isEndTrip) {

        if (statusUpdates.size() > 0) {
            buildAttendanceArray();

            JSONObject jsonBody = new JSONObject();
            try {
                jsonBody.put("attendance_array", attendanceArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (isConnected()) {
                Call<String> result = VehicleTrackingService.getStringApiService().updateStudentAttendance(jsonBody.toString(), vehicleId);
                result.enqueue(new Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String result = response.body();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        hideProgress();
                        showToast(getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                    }
                });
            } else {
                showToast(getString(R.string.noInternet));
            }
        }
    }

    /**
     * Tab-label clicks switch the current tab and redraw the list for the current stop.
     */
    @OnClick(R.id.tvBoardedUser)
    void onBoardedUserClick() {
        boardedTabSelected = true;
        showBoardedStudents();
    }

    @OnClick(R.id.tvUnBoardedUser)
    void onUnBoardedUserClick() {
        boardedTabSelected = false;
        showUnboardedStudents();
    }

    /**
     * Regular face for the tab labels and empty texts, bold face for the All stop label.
     */
    private void applyTypefaces() {
        Typeface tf = AppUtil.getRegularTypeface(this);
        Typeface tfBold = AppUtil.getBoldTypeface(this);
        AppUtil.applyTypeface(tvUnBoardedUser, this);
        AppUtil.applyTypeface(tvBoardedUser, this);
        tv_noDataForStd.setTypeface(tf);
        tv_allStopTxt.setTypeface(tf);
        tv_noData.setTypeface(tf);
        txtViewAllStop.setTypeface(tfBold);
    }

    /**
     * Rebuilds the student lists from the loaded bus stops.
     * Every student is tagged with its stop name and reset to status "0".
     */
    private void refreshStudentLists() {

        LogUtils.debug("", ":::::: PRESENT LIST: " + displayedStudents.size());
        LogUtils.debug("", ":::::: All PRESENT LIST: " + boardedStudents.size());

        // boardedStudents is not cleared here, so students scanned before a reload stay in it.
        unboardedStudents.clear();
        displayedStudents.clear();
        allStudents.clear();

        if (busStops != null && busStops.size() > 0) {

            for (BusStopData.BusStopDataDetails busStop : busStops) {

                String busStopName = busStop.getStopName();
                ArrayList<BusStopData.BusStopDataDetails.StudentDetails> stdList = busStop.getStudents();
                if (stdList != null && stdList.size() > 0) {

                    for (BusStopData.BusStopDataDetails.StudentDetails std : stdList) {
                        // Each student records its stop name, which the per-stop filters compare
                        // against.
                        std.setStopName(busStopName);
                        std.setStatus("0");
                    }

                    // Every student starts in the yet-to-board list.
                    unboardedStudents.addAll(stdList);
                    allStudents.addAll(stdList);

                }

            }
        }

        // displayedStudents was cleared above, so right after a load the empty text shows until a
        // tab or stop is chosen or a scan matches.
        tv_noDataForStd.setVisibility(displayedStudents.size() > 0 ? View.GONE : View.VISIBLE);
        rv_studentData.setVisibility(displayedStudents.size() > 0 ? View.VISIBLE : View.GONE);
        studentAdapter.notifyDataSetChanged();

        if (allStudents.size() > 0) {
            // The yet-to-board label shows the total, while the boarded label shows whatever
            // boardedShown already holds.
            unboardedShown = allStudents.size();

            String boardedTxt = "Boarded Students (" + boardedShown + ")";
            tvBoardedUser.setText(boardedTxt);
            String unboardedTxt = "Yet To Board (" + unboardedShown + ")";
            tvUnBoardedUser.setText(unboardedTxt);

            if (AppUtil.isNetworkAvailable(this)) {
                showToast("Students fetched successfully.");
            }

            // Text scanned into the field before the load is matched against the fresh list.
            String scanData = etRFID.getText().toString();
            if (scanData.length() > 0) {
                markBoardedFromScan(scanData);
            }
        }

        LogUtils.debug(BusAttendanceActivity.class.getSimpleName(), "::: StudentList: " + new Gson().toJson(allStudents));

    }

    /**
     * Fills displayedStudents with yet-to-board students for the selected stop and recomputes both
     * label counts. With "All", the boarded count is the total minus those shown; for example, 10
     * students with 3 unboarded show 3 and label 7 as boarded. For one stop, it keeps students
     * whose stop name equals the selection (ignoring case) and counts that stop's boarded students
     * directly. It then colours this tab as selected.
     */
    private void showUnboardedStudents() {

        displayedStudents.clear();

        if (selectedStop.equalsIgnoreCase("All")) {
            if (unboardedStudents.size() > 0) {
                displayedStudents.addAll(unboardedStudents);
                boardedShown = allStudents.size() - displayedStudents.size();
            } else {
                boardedShown = allStudents.size();
            }
        } else {
            if (unboardedStudents.size() > 0) {
                for (int i = 0; i < unboardedStudents.size(); i++) {
                    if (unboardedStudents.get(i).getStopName() != null && unboardedStudents.get(i).getStopName().equalsIgnoreCase(selectedStop)) {
                        displayedStudents.add(unboardedStudents.get(i));
                    }
                }
            }

            boardedShown = 0;
            for (int i = 0; i < boardedStudents.size(); i++) {
                if (boardedStudents.get(i).getStopName() != null && boardedStudents.get(i).getStopName().equalsIgnoreCase(selectedStop)) {
                    boardedShown++;
                }
            }

        }
        unboardedShown = displayedStudents.size();

        String unboardedTxt = "Yet To Board (" + unboardedShown + ")";
        tvUnBoardedUser.setText(unboardedTxt);
        String boardedTxt = "Boarded Students (" + boardedShown + ")";
        tvBoardedUser.setText(boardedTxt);

        tvBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        tvUnBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tvUnBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

        tv_noDataForStd.setVisibility(displayedStudents.size() > 0 ? View.GONE : View.VISIBLE);
        rv_studentData.setVisibility(displayedStudents.size() > 0 ? View.VISIBLE : View.GONE);
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of showUnboardedStudents for the boarded tab. It lists boarded students for the
     * selected stop and counts that stop's unboarded students, or, with "All", takes the total
     * minus those boarded.
     */
    private void showBoardedStudents() {

        displayedStudents.clear();

        if (selectedStop.equalsIgnoreCase("All")) {
            if (boardedStudents.size() > 0) {
                displayedStudents.addAll(boardedStudents);
                // Example: 10 students with 7 boarded show 7 and label 3 as yet to board.
                unboardedShown = allStudents.size() - boardedStudents.size();
            } else {
                unboardedShown = allStudents.size();
            }
        } else {

            if (boardedStudents.size() > 0) {
                for (int i = 0; i < boardedStudents.size(); i++) {
                    if (boardedStudents.get(i).getStopName() != null && boardedStudents.get(i).getStopName().equalsIgnoreCase(selectedStop)) {
                        displayedStudents.add(boardedStudents.get(i));
                    }
                }
            }

            unboardedShown = 0;
            for (int i = 0; i < unboardedStudents.size(); i++) {
                if (unboardedStudents.get(i).getStopName() != null && unboardedStudents.get(i).getStopName().equalsIgnoreCase(selectedStop)) {
                    unboardedShown++;
                }
            }

        }
        boardedShown = displayedStudents.size();

        String boardedTxt = "Boarded Students (" + boardedShown + ")";
        tvBoardedUser.setText(boardedTxt);
        String unboardedTxt = "Yet To Board (" + unboardedShown + ")";
        tvUnBoardedUser.setText(unboardedTxt);

        tvBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tvBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvUnBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvUnBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));

        tv_noDataForStd.setVisibility(displayedStudents.size() > 0 ? View.GONE : View.VISIBLE);
        rv_studentData.setVisibility(displayedStudents.size() > 0 ? View.VISIBLE : View.GONE);
        studentAdapter.notifyDataSetChanged();
    }

    /**
     * Starts location updates only if location is enabled; otherwise it shows the settings prompt.
     * Each fix stores the location and both coordinates and, while a route load is pending, calls
     * loadBusRoute. So the first fix triggers the route request.
     */
    private void setupLocationProvider() {
        if (AppUtil.isLocationEnabled(this)) {
            locationProvider = new FusedLocationProviderNew(this, new FusedLocationProviderNew.NotifyCallback() {
                @Override
                public void onNotify(Object loc) {
                    location = (Location) loc;
                    latitude = String.valueOf(location.getLatitude());
                    longitude = String.valueOf(location.getLongitude());
                    if (routeLoadPending) {
                        loadBusRoute();
                    }
                }
            });
        } else {
            GPSTracker.showSettingsAlert(BusAttendanceActivity.this);
        }
    }

    /**
     * Records a boarding for the attendance uploads, keyed by student route attendance id and
     * compared ignoring case. An existing entry has its status set to "1". Otherwise a new entry
     * with status "1" and this trip's pickup/drop type is added, so repeated scans of one student
     * still leave one entry.
     */
    public void markStudentBoarded(BusStopData.BusStopDataDetails.StudentDetails student) {

        String id = student.getStudentRouteAttId();
        // Mark student boarded in master student list
        for (BusStopData.BusStopDataDetails.StudentDetails allstudentList : allStudents) {
            if (allstudentList.getStudentRouteAttId().equalsIgnoreCase(student.getStudentId())) {
                allstudentList.setStatus("1");
                break;
            }
        }

        boolean statusFound = false;

        if (statusUpdates.size() > 0) {

            for (StudentStatusUpdateModel.StudentStatusUpdateDetails status : statusUpdates) {
                if (status.getStudentRouteAttId().equalsIgnoreCase(id)) {
                    status.setStatusId("1");
                    statusFound = true;
                    break;
                }
            }
        }

        if ((statusUpdates.size() == 0) || (!statusFound)) {

            StudentStatusUpdateModel.StudentStatusUpdateDetails statusDetail = new StudentStatusUpdateModel.StudentStatusUpdateDetails();

            statusDetail.setStatusId("1");
            statusDetail.setStudentRouteAttId(student.getStudentRouteAttId());
            statusDetail.setPickupDrop(pickupDropType);

            statusUpdates.add(statusDetail);
        }
    }

    /**
     * Wires the stop row, the All button, toolbar navigation and the RFID field. It must run after
     * ButterKnife binding and setupAdapters.
     */
    public void setupListeners() {
        rv_busStopRecycler.addOnItemTouchListener(new RecyclerTouchListenerBusStop(getApplicationContext(), rv_busStopRecycler, new ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clearStopHighlights();
                // Highlights only the tapped stop and makes its name the filter. This local
                // variable shadows the field, so the field is set through
                // BusAttendanceActivity.this.
                BusStopData.BusStopDataDetails selectedStop = busStops.get(position);
                selectedStop.setSelected(true);

                BusAttendanceActivity.this.selectedStop = selectedStop.getStopName();

                // Removes the All button's highlight now that one stop is chosen.
                ll_busAllStop.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                txtViewAllStop.setTextColor(ResourcesCompat.getColor(getResources(), R.color.primaryText, null));

                if (boardedTabSelected) {
                    showBoardedStudents();
                } else {
                    showUnboardedStudents();
                }
                busStopsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
        ll_busAllStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All clears every stop highlight, highlights itself and removes the stop filter.
                clearStopHighlights();
                ll_busAllStop.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
                txtViewAllStop.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

                selectedStop = "All";
                if (boardedTabSelected) {
                    showBoardedStudents();
                } else {
                    showUnboardedStudents();
                }
            }
        });

        assert toolbar != null;
        // The toolbar's navigation icon leads to the same end-trip prompt as back.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEndTripDialog();
            }
        });

        etRFID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                AppUtil.hideKeyboard(BusAttendanceActivity.this);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change passes the whole field text, so earlier tags are checked again.
                // Students they matched are no longer in the unboarded list, so they are not
                // counted twice.
                String scanData = s.toString();
                AppUtil.hideKeyboard(BusAttendanceActivity.this);

                if (scanData.length() > 0) {
                    LogUtils.debug("StudentUpdate+++++++", "**** FROM TEEXT CHANGE");
                    markBoardedFromScan(scanData);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Returning true consumes every touch, so taps never reach the field's own touch handling.
        etRFID.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Schedules a task with no delay and then every 15000 ms. Each run on the Timer thread only
     * posts locationPollTask to the main-thread Handler.
     */
    public void startLocationTimer() {
        handler = new Handler();
        timer = new Timer();
        TimerTask doAsyncTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(locationPollTask);
            }
        };
        timer.schedule(doAsyncTask, 0, 15000);
    }

    /**
     * Order matters here. Views are bound before any is used, and the lists and adapters exist
     * before the first location fix can load the route. The intent extras are read before that
     * route request is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_attendance);
        ButterKnife.bind(this);

        setupToolbar();
        applyTypefaces();
        highlightBoardedTab();
        setupAdapters();
        readIntentExtras();
        setupLocationProvider();
        startLocationTimer();
        setupListeners();
    }

    /**
     * Stops location updates and the timer, and drops any poll task already posted, so none of
     * these callbacks runs after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates();
        }
        if (timer != null) {
            timer.cancel();
            handler.removeCallbacks(locationPollTask);
        }
    }

    /**
     * Sets the initial state: the Boarded tab is selected and the All stop is highlighted. The
     * student list itself is drawn later.
     */
    private void highlightBoardedTab() {
        AppUtil.hideKeyboard(this);
        boardedTabSelected = true;
        tvBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        tvBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvUnBoardedUser.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        tvUnBoardedUser.setTextColor(ResourcesCompat.getColor(getResources(), R.color.black, null));
        ll_busAllStop.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        txtViewAllStop.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
    }

    /**
     * Callbacks that the bus stop touch listener calls with the tapped item's position; long
     * clicks are ignored here.
     */
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
