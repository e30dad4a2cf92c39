/*
 * Lets an employee start a day entry as either a meeting or a travel, then reports the start to
 * the server and begins periodic location logging. The spinner choice sets goingToType ("1"
 * meeting, "2" travel, "0" neither) and shows the matching form. Typing two or more characters
 * into either autocomplete box sends a lead search whose reply feeds the suggestion list, and
 * picking a suggestion sets selectedLeadId. The start button validates the chosen form, reads a
 * GPS fix and calls submitStartDay, whose success reply carries a travel id that
 * startPeriodicUpdates uses to log a location every minute until the activity is destroyed.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.LeadNameMyday;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.services.MyDayService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class StartMyDayActivity extends BaseActivity {

    @BindView(R.id.tv_goingTo)
    TextView tv_goingTo;
    @BindView(R.id.sp_goingTo)
    Spinner sp_goingTo;
    @BindView(R.id.tv_spinner_dropdown_goingTo)
    TextView tv_spinner_dropdown_goingTo;

    @BindView(R.id.rl_meeting)
    RelativeLayout rl_meeting;
    @BindView(R.id.tv_schoolName)
    TextView tv_schoolName;
    @BindView(R.id.act_schoolName)
    AutoCompleteTextView act_schoolName;
    @BindView(R.id.tv_personName)
    TextView tv_personName;
    @BindView(R.id.et_personName)
    EditText et_personName;
    @BindView(R.id.tv_mobileNo)
    TextView tv_mobileNo;
    @BindView(R.id.et_mobileNo)
    EditText et_mobileNo;
    @BindView(R.id.tv_purpose)
    TextView tv_purpose;
    @BindView(R.id.et_purpose)
    EditText et_purpose;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;

    @BindView(R.id.rl_travel)
    RelativeLayout rl_travel;
    @BindView(R.id.tv_leadName)
    TextView tv_leadName;
    @BindView(R.id.act_leadName)
    AutoCompleteTextView act_leadName;
    @BindView(R.id.tv_destination)
    TextView tv_destination;
    @BindView(R.id.et_destination)
    EditText et_destination;

    @BindView(R.id.btn_start)
    Button btn_start;

    /**
     * Spinner positions index this array directly: position 0 is the placeholder and leads to
     * goingToType "0", position 1 to "1" (meeting) and position 2 to "2" (travel).
     */
    String[] goingToOptions = {"---- Select Type ----", "Meeting", "Travel"};

    /**
     * goingToType stays null until the spinner reports its first selection; searchText holds the
     * last text typed into whichever autocomplete box changed most recently, and submitStartDay
     * also sends it.
     */
    String goingTo = "", goingToType, searchText;
    /**
     * Set by fetchCurrentLocation: null before any fix, empty after a fix judged invalid,
     * otherwise the last coordinates read.
     */
    String latitude, longitude;
    /**
     * Filled by validateMeetingFields (address also by validateTravelFields) and sent unchanged by
     * submitStartDay.
     */
    private String personName,mobileNo,purpose, address;

    CustomSpinnerAdapter spinnerAdapter;

    /**
     * Holds the display names in the same order as leadNameResults, so one suggestion position
     * indexes both lists.
     */
    private List<String> leadNameList;
    /**
     * The search request in flight; kept so that a newer search or a suggestion pick can cancel it
     * before a late reply overwrites the suggestions.
     */
    private Call<LeadNameMyday> leadNameCall;
    private List<LeadNameMyday.leadNameData> leadNameResults = null;
    /**
     * An empty string means no suggestion has been picked since the last text change; both
     * validators reject that state.
     */
    String selectedLeadId = "";

    // Polling Timer
    Timer pollTimer;

    /**
     * The layout must be set before ButterKnife.bind, and binding must come before the font,
     * adapter and listener setup because each of those touches bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_my_day);
        ButterKnife.bind(this);

        setupToolbar();
        applyFonts();
        setupAdapters();
        setupListeners();
    }

    /**
     * Cancelling here stops the minute-by-minute tracking task, which would otherwise keep posting
     * work to this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Both lists are created once and later cleared and refilled in place by search replies, so
     * every adapter built afterwards wraps the same list objects.
     */
    private void setupAdapters() {
        leadNameList = new ArrayList<>();
        leadNameResults = new ArrayList<>();

        // Going To Adapter
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, goingToOptions);
        sp_goingTo.setAdapter(arrayAdapter);

        // School/Lead Adapter
        updateAutoCompleteAdapter();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // Spinner
        sp_goingTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any position other than the two named choices, in practice the placeholder at 0,
                // hides both forms and the start button, so start can't be pressed without a type.
                goingTo = goingToOptions[position];
                if (goingTo.equalsIgnoreCase("meeting")) {
                    rl_meeting.setVisibility(View.VISIBLE);
                    rl_travel.setVisibility(View.GONE);
                    btn_start.setVisibility(View.VISIBLE);
                    goingToType = "1";
                } else if (goingTo.equalsIgnoreCase("travel")) {
                    rl_meeting.setVisibility(View.GONE);
                    rl_travel.setVisibility(View.VISIBLE);
                    btn_start.setVisibility(View.VISIBLE);
                    goingToType = "2";
                } else {
                    rl_travel.setVisibility(View.GONE);
                    rl_meeting.setVisibility(View.GONE);
                    btn_start.setVisibility(View.GONE);
                    goingToType = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Read once when the listeners are set up and captured by both search watchers;
        // submitStartDay reads it again on its own.
        int employeeId = PreferenceService.getInstance().getInt("EmployeeId");

        //Search LeadName
        act_schoolName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A search is sent only from two characters up: "ab" sends a request, "a" does
                // not.
                if (act_schoolName.getText().length() > 1) {
                    searchText = act_schoolName.getText().toString().trim();
                    if (isConnected())
                        try {
                            searchLeads(searchText, String.valueOf(employeeId));
                        } catch (Exception e) {
                            System.out.print(e);
                        }
                    else
                        Toast.makeText(StartMyDayActivity.this, R.string.internet_unreachable, Toast.LENGTH_LONG).show();
                }
                // Any edit, including shortening or clearing the text, drops the earlier pick, so
                // the form fails validation until a suggestion is chosen again.
                selectedLeadId = "";
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Clear click
        act_schoolName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger lift, a touch at or to the right of the point where the right compound
                // drawable begins counts as a tap on that drawable and empties the box; the empty
                // text then runs the watcher, which sends no search and clears selectedLeadId.
                if (event.getAction() == MotionEvent.ACTION_UP)
                    if (event.getRawX() >= (act_schoolName.getRight() - act_schoolName.getCompoundDrawables()[2].getBounds().width()))
                        act_schoolName.setText("");
                // Returning false lets the view go on handling the touch normally, so focus and
                // cursor placement still work.
                return false;
            }
        });

        //Search select
        act_schoolName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int indexPosition, long len) {
                // The clicked position indexes leadNameResults directly, which holds only while
                // the suggestion list keeps the order of the search reply.
                LeadNameMyday.leadNameData leadNameData = leadNameResults.get(indexPosition);
                selectedLeadId = leadNameData.getId();
                // Cancelling the pending search keeps a late reply from replacing the suggestions
                // after the choice is made.
                leadNameCall.cancel();
            }
        });

        //Search LeadName
        act_leadName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (act_leadName.getText().length() > 1) {
                    searchText = act_leadName.getText().toString().trim();

                    if (isConnected())
                        try {
                            searchLeads(searchText, String.valueOf(employeeId));
                        } catch (Exception e) {
                            System.out.print(e);
                        }
                    else
                        Toast.makeText(StartMyDayActivity.this, R.string.internet_unreachable, Toast.LENGTH_LONG).show();

                }
                selectedLeadId = "";
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //Clear click
        act_leadName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP)
                    if (event.getRawX() >= (act_leadName.getRight() - act_leadName.getCompoundDrawables()[2].getBounds().width()))
                        act_leadName.setText("");
                return false;
            }
        });

        //Search select
        act_leadName.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentAdapter, View view, int indexPosition, long len) {
                LeadNameMyday.leadNameData leadNameData = leadNameResults.get(indexPosition);
                selectedLeadId = leadNameData.getId();
                leadNameCall.cancel();
            }
        });

        //Start
        btn_start.setOnClickListener(new View.OnClickListener() {
            @RequiresApi
            @Override
            public void onClick(View view) {
                // The meeting path checks location permission before reading GPS and submits only
                // when online with location on; the travel path checks connectivity first. Neither
                // path submits without both permission and enabled location.
                if (goingToType.equalsIgnoreCase("1")) {
                    if (!validateMeetingFields()) {
                        return;
                    } else if (AppUtil.hasLocationPermission(StartMyDayActivity.this)) {
                        // fetchCurrentLocation stores its result in the fields before returning,
                        // so submitStartDay sends the values read here, or the previous ones if no
                        // fix was available.
                        fetchCurrentLocation();
                        if (isConnected() && AppUtil.isLocationEnabled(StartMyDayActivity.this)) {
                            submitStartDay();
                        }
                    } else {
                        showToast(getString(R.string.noInternet));
                    }
                } else {
                    if (!validateTravelFields()) {
                        return;
                    } else if (isConnected()) {
                        if (AppUtil.hasLocationPermission(StartMyDayActivity.this)
                                && AppUtil.isLocationEnabled(StartMyDayActivity.this)) {
                            fetchCurrentLocation();
                            submitStartDay();
                        }
                    } else {
                        showToast(getString(R.string.noInternet));
                    }
                }
            }
        });
    }

    /**
     * Only the newest search may update the suggestions: any earlier call is cancelled first, so a
     * slow reply for "ab" cannot overwrite the results for "abc".
     */
    private void searchLeads(String strEntered, String employeeId) {
        if (leadNameCall != null) {
            leadNameCall.cancel();
            leadNameCall = null;
        }
        leadNameCall = MyDayService.getMyDayApi().searchLeads(strEntered, employeeId);
        leadNameCall.enqueue(new Callback<LeadNameMyday>() {
            @Override
            public void onFailure(@NonNull Call<LeadNameMyday> call, @NonNull Throwable t) {
                // A cancelled Retrofit call also ends in onFailure, so hideProgress runs for every
                // superseded search as well.
                hideProgress();
            }

            @Override
            public void onResponse(@NonNull Call<LeadNameMyday> callRT, @NonNull Response<LeadNameMyday> response) {
                // A null body, such as from an error response, or a null data list leaves the
                // previous suggestions in place.
                LeadNameMyday studentResult = response.body();
                if (studentResult != null && studentResult.getData() != null) {
                    List<LeadNameMyday.leadNameData> usersList = studentResult.getData();
                    // Clearing both lists before refilling them keeps them the same length and
                    // order, which the click handlers rely on.
                    leadNameResults.clear();
                    leadNameList.clear();
                    leadNameResults.addAll(usersList);

                    for (int i = 0; i < usersList.size(); i++) {
                        leadNameList.add(usersList.get(i).getName());
                    }

                    // A fresh adapter is built over the refilled name list and attached to the box
                    // of the active form.
                    updateAutoCompleteAdapter();
                }
            }
        });
    }

    /**
     * Attaches the adapter to the school box for goingToType "1" and to the lead box for "2". For
     * null or "0" the adapter is built but attached nowhere, which is what happens when
     * setupAdapters calls this during onCreate, before any spinner selection.
     */
    private void updateAutoCompleteAdapter() {
        spinnerAdapter = new CustomSpinnerAdapter(this, leadNameList);
        if (goingToType != null) {
            if (goingToType.equalsIgnoreCase("1")) {
                act_schoolName.setAdapter(spinnerAdapter);
            } else if (goingToType.equalsIgnoreCase("2")) {
                act_leadName.setAdapter(spinnerAdapter);
            }
        }
    }

    /**
     * Labels use setFont, the button uses setButtonFont, and the spinner dropdown text gets the
     * typeface directly; act_leadName and et_destination are not restyled here.
     */
    private void applyFonts() {
        AppUtil.setFont(tv_goingTo, this);
        AppUtil.setFont(tv_schoolName, this);
        AppUtil.setFont(tv_personName, this);
        AppUtil.setFont(tv_purpose, this);
        AppUtil.setFont(tv_address, this);
        AppUtil.setFont(tv_mobileNo, this);
        AppUtil.setFont(tv_leadName, this);
        AppUtil.setFont(tv_destination, this);

        AppUtil.setFont(act_schoolName, this);
        AppUtil.setFont(et_personName, this);
        AppUtil.setFont(et_mobileNo, this);
        AppUtil.setFont(et_purpose, this);
        AppUtil.setFont(et_address, this);
        AppUtil.setButtonFont(btn_start, this);
        tv_spinner_dropdown_goingTo.setTypeface(AppUtil.getTypeface(this));
    }

    /**
     * The Timer fires on its own thread, but each tick is posted through a Handler made on the
     * calling thread. Retrofit on Android runs its callbacks on the main thread, so the GPS reads
     * and toasts happen there. Any earlier timer is cancelled before it is replaced.
     */
    public void startPeriodicUpdates(String travelId) {
        final Handler handler1 = new Handler();
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = new Timer();
        final TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler1.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any exception from a tick is caught and dropped, so one failing tick
                        // does not stop the ticks that follow.
                        try {
                            if (isConnected()) {
                                fetchCurrentLocation();
                                sendTrackingUpdate(travelId);
                            } else {
                                showToast(getString(R.string.noInternet));
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        };
        // The first run comes after 1 ms, then every 60000 ms, which is one minute. A new Timer is
        // created on each call, replacing any earlier one.
        pollTimer.schedule(doAsynchronousTask, 1, 60000);
    }

    /**
     * Copies the four meeting inputs into the shared fields first, then checks them in order: a
     * picked school, person name, mobile number, purpose and address. The first failure shows its
     * toast and returns false. Only emptiness is checked, so a single space passes.
     */
    public boolean validateMeetingFields() {
        personName = et_personName.getText().toString();
        mobileNo = et_mobileNo.getText().toString();
        purpose = et_purpose.getText().toString();
        address = et_address.getText().toString();
        if (!TextUtils.isEmpty(selectedLeadId)) {
            if (TextUtils.isEmpty(personName)) {
                showToast("Please enter person name");
                return false;
            }
            if (TextUtils.isEmpty(mobileNo)) {
                showToast("Please enter mobile no.");
                return false;
            }
            if (TextUtils.isEmpty(purpose)) {
                showToast("Please enter purpose");
                return false;
            }
            if (TextUtils.isEmpty(address)) {
                showToast("Please enter address");
                return false;
            }
        } else {
            showToast("Please select currect school information");
            return false;
        }
        return true;
    }

    /**
     * Stores the destination in address, the same field the meeting form fills, and leaves
     * personName, mobileNo and purpose as they were; submitStartDay then sends those unchanged.
     * The lead pick is checked before the destination.
     */
    public boolean validateTravelFields() {
        address = et_destination.getText().toString();
        if (TextUtils.isEmpty(selectedLeadId)) {
            showToast("Please select currect lead details");
            return false;
        }
        if (TextUtils.isEmpty(address)) {
            showToast("Please enter destination");
            return false;
        }
        return true;
    }

    /**
     * A new GPSTracker is made on every call. If it cannot get a location, the settings alert is
     * shown and latitude and longitude keep their previous values.
     */
    public void fetchCurrentLocation() {
        GPSTracker gpsTracker = new GPSTracker(StartMyDayActivity.this);
        if (gpsTracker.canGetLocation) {
            latitude = String.valueOf(gpsTracker.latitude);
            longitude = String.valueOf(gpsTracker.longitude);
            // A longitude string of three characters or fewer is treated as no fix: 0.0 gives
            // "0.0" (3 characters) and clears both values, while 77.59 is kept.
            if (longitude.length() <= 3) {
                latitude = "";
                longitude = "";
            }
        } else {
            GPSTracker.showSettingsAlert(StartMyDayActivity.this);
        }
        System.out.println("latitude==" + latitude);
        System.out.println("longitude==" + longitude);
    }

    /**
     * Sends the start entry with the shared fields. The reply is JSON text whose status is
     * compared with the success string resource, ignoring case.
     */
    private void submitStartDay() {
        int employeeId = PreferenceService.getInstance().getInt("EmployeeId");
        MyDayService.getMyDayApiAlt().addLeadTravel(searchText, String.valueOf(employeeId), selectedLeadId, goingToType, mobileNo, personName, purpose, address, latitude, longitude).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                showToast(getString(R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String ss = response.body();
                if (ss != null) {
                    try {
                        JSONObject jObject = new JSONObject(ss);
                        String status = jObject.optString("status");
                        hideProgress();
                        if (status != null && status.equalsIgnoreCase(getString(R.string.successfully))) {
                            showToast(getString(R.string.leadupdate));
                            // optString returns an empty string when travel_id is missing, and
                            // polling then starts with that empty id. Polling begins before
                            // MyDayActivity opens and keeps running while this activity stays
                            // alive beneath it.
                            String travelId = jObject.optString("travel_id");
                            startPeriodicUpdates(travelId);
                            Intent intent = new Intent(StartMyDayActivity.this, MyDayActivity.class);
                            startActivity(intent);
                        } else {
                            showToast(getString(R.string.an_error_occurred));
                            return;
                        }
                    } catch (JSONException e) {
                        // A malformed reply is only printed: no toast is shown and hideProgress is
                        // skipped, because it runs only after parsing succeeds.
                        e.printStackTrace();
                    }
                } else {
                    showToast(getString(R.string.an_error_occurred));
                }
            }
        });
    }

    /**
     * Logs one location point for the travel id, using the current time from AppUtil and the
     * latitude and longitude that fetchCurrentLocation has just set.
     */
    private void sendTrackingUpdate(String travelId) {
        if (isConnected()) {
            final String timeStamp = AppUtil.getCurrentDateTime();
            MyDayService.getMyDayApiAlt().logTravel(travelId, timeStamp, latitude, longitude).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    showToast(getString(R.string.an_error_occurred));
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Nothing from the reply is used: a JSON parse error is printed, and
                    // hideProgress runs for every response.
                    String ss = response.body();
                    try {
                        if (ss != null) {
                            new JSONObject(ss);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    hideProgress();
                    return;
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }
}
