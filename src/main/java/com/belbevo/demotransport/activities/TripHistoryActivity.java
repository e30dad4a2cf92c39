/*
 * Screen for picking a date, a route and a Pickup or Drop stop, then fetching that stop's trip
 * history and opening VehicleTrackingActivity with the returned points. On create it shows today's
 * date, wires the spinner and radio listeners, and loads the routes for that date. Choosing a
 * route fills subRoutes and recomputes which radios show and which stopCode and routeCode are
 * current. Changing the radio recomputes the codes for that type, and picking a new date reloads
 * the routes. The history button sends the current stopCode and routeCode, which may still be
 * null, to fetchTripHistory.
 */
package com.belbevo.demotransport.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.RouteDetailModel;
import com.belbevo.demotransport.domains.RouteDetailSubData;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.CustomSpinnerAdapter;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Trip History screen activity.<br/>
 *
 * This activity have UI to filter trip history based on,<br/>
 * - route and destination type(Pickup/Drop)<br/>
 * - Date<br/>
 */
public class TripHistoryActivity extends BaseActivity {

    // region UTILITIES
    private Context context;
    private final static String TAG = DashboardFragment.class.getSimpleName();
    // endregion

    // region UI
    @BindView(R.id.spn_vehicle_name)
    Spinner spn_vehicle_name;

    /**
     * Lists route names; its positions match the indexes of routeList because the adapter is built
     * from that list in the same order.
     */
    @BindView(R.id.spn_root_no)
    Spinner spn_root_no;

    @BindView(R.id.rg_radioDestination)
    RadioGroup rg_radioDestination;

    @BindView(R.id.radioPickup)
    RadioButton radioPickup;

    @BindView(R.id.radioDrop)
    RadioButton radioDrop;

    @BindView(R.id.tvRouteName)
    TextView tvRouteName;

    @BindView(R.id.tvVehicleName)
    TextView tvVehicleName;

    @BindView(R.id.tv_calender)
    TextView tv_calender;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.ll_dateLayout)
    LinearLayout ll_dateLayout;

    @BindView(R.id.ll_routeName)
    LinearLayout ll_routeName;

    @BindView(R.id.llVehicleName)
    LinearLayout llVehicleName;

    @BindView(R.id.btn_go)
    Button btn_go;

    @BindView(R.id.btn_startTrip)
    Button btn_startTrip;
    // endregion

    // region APP DATA
    ArrayList<RouteDetailModel.RouteDetailData> routeList;
    /**
     * Parallel to routeList: routeNames[i] is the name of routeList.get(i).
     */
    private String[] routeNames;
    private RouteDetailModel.RouteDetailData selectedRoute;
    /**
     * Stops of the current route, read by both updateDestinationRadios and applyStopByType.
     */
    private List<RouteDetailSubData> subRoutes;

    /**
     * Codes sent with the history request; null until a stop of the matching type is found.
     */
    String stopCode, routeCode;

    // Destination type(pickup/drop) - default is 1(pickup)
    String destinationType = "1";
    // endregion

    @Override
    protected void onCreate(Bundle sInstance) {
        super.onCreate(sInstance);
        setContentView(R.layout.activity_trip_history);
        // Binding must come before setupViews, which uses the bound fields.
        ButterKnife.bind(this);
        context = this;
        setupToolbar();
        // setupViews puts today's date into tv_date, which loadRouteDetails then reads, so this
        // order must hold.
        setupViews();
        setupListeners();
        loadRouteDetails();

    }

    private void setupViews() {
        // Starts non-null and empty, so spinner events before the first response are ignored by
        // the listener's size check.
        routeList = new ArrayList<>();
        Typeface boldTypeface = AppUtil.getBoldTypeface(this);
        tvVehicleName.setTypeface(boldTypeface);
        tvRouteName.setTypeface(boldTypeface);

        radioPickup.setTypeface(boldTypeface);
        radioDrop.setTypeface(boldTypeface);
        btn_startTrip.setTypeface(boldTypeface);
        tv_date.setTypeface(boldTypeface);
        // The calendar view shows an icon glyph, so it uses the icon typeface instead of the bold
        // one.
        tv_calender.setTypeface(AppUtil.getSolidIconTypeface(this));

        // Hide unwanted controls
        btn_startTrip.setText(R.string.history);
        // The date row is shown while the vehicle row and the go button are hidden; only the route
        // and the date drive this screen.
        ll_dateLayout.setVisibility(View.VISIBLE);
        btn_go.setVisibility(View.GONE);
        tvVehicleName.setVisibility(View.GONE);
        llVehicleName.setVisibility(View.GONE);

        // Produces two-digit day and month and a four-digit year joined by dashes; the text is
        // later sent unchanged as the request date.
        String currentDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        tv_date.setText(currentDate);
    }

    /** Bind the listeners */
    private void setupListeners() {

        spn_root_no.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Skips selections that arrive while no routes are loaded; otherwise position
                // indexes routeList directly.
                if (routeList != null && routeList.size() > 0) {
                    selectedRoute = routeList.get(position);
                    subRoutes = selectedRoute.getRouteDetails();
                    // Clears the codes and radio visibility carried over from the previous route
                    // before applying the new one.
                    updateDestinationRadios();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        //Setting on Check Change Listener
        rg_radioDestination
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    // Decides by the checked button's visible text, so destinationType and the
                    // codes change only when the label reads exactly Pickup or Drop.
                    public void onCheckedChanged(RadioGroup rg_radioDestination,
                                                 int checkedId) {

                        RadioButton rb = (RadioButton) rg_radioDestination
                                .findViewById(checkedId);
                        // checkedId is -1 when the group is cleared, and then nothing changes.
                        if (rb != null && checkedId > -1) {
                            if (rb.getText().equals("Pickup")) {
                                // Type code 1 stands for Pickup and 2 for Drop; it is only stored
                                // here.
                                destinationType = "1";
                                applyStopByType("Pickup");
                            }
                            if (rb.getText().equals("Drop")) {
                                destinationType = "2";
                                applyStopByType("Drop");
                            }
                        }
                    }
                });
    }



    /** Loads the routes from server */
    private void loadRouteDetails() {
        // Offline, no request is made and only a toast is shown.
        if (AppUtil.isNetworkConnected(context)) {
            showProgressWithMessage(context, getString(R.string.getting_data));

            // The request date is whatever tv_date shows, either today's date or the last pick
            // from the calendar.
            String selectedDate = tv_date.getText().toString();

            VehicleTrackingService
                    .getInstance()
                    .getRouteDetails(selectedDate)
                    .enqueue(new Callback<RouteDetailModel>() {
                        @Override
                        public void onResponse(Call<RouteDetailModel> call, Response<RouteDetailModel> response) {
                            hideProgress();
                            // A failed HTTP status gives a null body and goes to the else branch,
                            // which hides the route controls and clears the codes.
                            if (response != null && response.body() != null) {
                                final RouteDetailModel routeDetailModel = response.body();
                                if (routeDetailModel != null) {
                                    rg_radioDestination.setVisibility(View.VISIBLE);
                                    btn_startTrip.setVisibility(View.VISIBLE);
                                    tvRouteName.setVisibility(View.VISIBLE);
                                    ll_routeName.setVisibility(View.VISIBLE);

                                    // Empties the previous list object before the field is pointed
                                    // at the new one.
                                    if (routeList != null) {
                                        routeList.clear();
                                    }

                                    // populate received data to list
                                    routeList = routeDetailModel.getRouteArray();
                                    // If the response has no route array, routeList becomes null
                                    // while the spinner keeps its old adapter, and later spinner
                                    // events are then ignored by the listener guard.
                                    if (routeList != null) {
                                        // convert to array to work with spinner
                                        routeNames = new String[routeList.size()];
                                        for (int i = 0; i < routeList.size(); i++) {
                                            routeNames[i] = routeList.get(i).getRouteName();
                                        }

                                        // bind to route
                                        CustomSpinnerAdapter routeAdaptor = new CustomSpinnerAdapter(TripHistoryActivity.this, routeNames);
                                        spn_root_no.setAdapter(routeAdaptor);
                                        // subRoutes is set directly just below instead of relying
                                        // on a selection callback from this call.
                                        spn_root_no.setSelection(0);

                                        // pick first route for operation and apply default route
                                        // Pickup or Drop stop setup (none on a date without routes)
                                        subRoutes = routeList.isEmpty() ? null : routeList.get(0).getRouteDetails();
                                        updateDestinationRadios();
                                    }
                                }
                            } else {
                                showToast(getString(R.string.an_error_occurred));

                                // route details not found, default setups
                                rg_radioDestination.setVisibility(View.GONE);
                                btn_startTrip.setVisibility(View.GONE);
                                tvRouteName.setVisibility(View.GONE);
                                ll_routeName.setVisibility(View.GONE);

                                // clear stop & route code
                                stopCode = null;
                                routeCode = null;

                                // place empty route data
                                routeNames = new String[0];
                                // An empty adapter leaves the spinner with nothing to select.
                                CustomSpinnerAdapter routeAdaptor = new CustomSpinnerAdapter(TripHistoryActivity.this, routeNames);
                                spn_root_no.setAdapter(routeAdaptor);
                            }
                        }

                        @Override
                        public void onFailure(Call<RouteDetailModel> call, Throwable t) {
                            hideProgress();
                            // A failure with no message hides the progress and shows nothing; a
                            // message equal to timeout in any letter case picks the time-out text.
                            if (t.getMessage() != null) {
                                int errorMessageId = (t.getMessage() != null
                                        && t.getMessage().equalsIgnoreCase("timeout"))
                                        ? R.string.time_out
                                        : R.string.an_error_occurred;
                                showToast(getString(errorMessageId));
                            }
                        }
                    });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /** Apply Pickup or Drop stops and codes based on the request type */
    private void applyStopByType(String type) {
        // iterate and place pickup or drop
        if (subRoutes != null && subRoutes.size() > 0) {
            // The loop does not stop at a match, so the last stop of the requested type wins; if
            // none matches, the codes keep their previous values.
            for (RouteDetailSubData r : subRoutes) {
                if (r != null && r.getType().equalsIgnoreCase(type)) {
                    stopCode = r.getStopCode();
                    routeCode = r.getRouteCode();
                }
            }
        }
    }

    /** Updates the destination Pickup and Drop radio buttons */
    private void updateDestinationRadios() {
        // Resets the codes so nothing from the previously selected route reaches the history
        // request.
        stopCode = null;
        routeCode = null;
        // Hide radios and assign
        radioPickup.setVisibility(View.GONE);
        radioDrop.setVisibility(View.GONE);

        // iterate and place pickup or drop; a Pickup stop takes precedence over a Drop stop
        if (subRoutes != null && subRoutes.size() > 0) {
            // Every Pickup sets the codes, while a Drop sets them only if no Pickup has been seen
            // yet. For Drop D then Pickup P, D's codes are replaced by P's; for Pickup P then Drop
            // D, P's codes stay.
            for (RouteDetailSubData r : subRoutes) {
                if (r != null && r.getType().equalsIgnoreCase("Pickup")) {
                    radioPickup.setVisibility(View.VISIBLE);
                    stopCode = r.getStopCode();
                    routeCode = r.getRouteCode();
                    continue;
                }
                if (r != null && r.getType().equalsIgnoreCase("Drop")) {
                    radioDrop.setVisibility(View.VISIBLE);
                    // The Pickup radio's visibility, set earlier in this same loop, serves as the
                    // marker that a Pickup stop was seen.
                    if (radioPickup.getVisibility() != View.VISIBLE) {
                        stopCode = r.getStopCode();
                        routeCode = r.getRouteCode();
                    }
                }
            }
        }
        // A Drop that is already checked keeps its own stop's codes for the new route.
        if (radioDrop.isChecked()) applyStopByType("Drop");
    }

    /** Prompt calendar picker dialog and apply result on selection */
    @OnClick(R.id.tv_date)
    public void selectedDate(){
        // Tapping the date text opens the same picker as the calendar icon.
        selectDate();
    }

    @OnClick(R.id.tv_calender)
    public void selectDate() {
        // tv_date is passed to the picker; only the two-argument result reloads the routes, which
        // reads the date back from tv_date, while the one-argument result does nothing.
        new MyCalendar(this, tv_date, false, 2).setListener(new Listeners.CommonListener() {
            @Override
            public void onResult(Object position) {
            }

            @Override
            public void onResult(Object m, Object p) {
                loadRouteDetails();
            }
        });
    }

    /** Navigates to the history map screen */
    @OnClick(R.id.btn_startTrip)
    public void getHistory() {
        // The start-trip button is labelled as history in setupViews, and a tap fetches the
        // history for the current codes.
        loadTripHistory();
    }
    /** Loads the Trip History from server */
    private void loadTripHistory() {
        if (AppUtil.isNetworkConnected(this)) {
            showProgressWithMessage(this, getString(R.string.getting_trip_history));
            // The codes go out as they stand, so a route with no matching stop sends null values.
            VehicleTrackingService
                    .getInstance()
                    .fetchTripHistory(stopCode, routeCode)
                    .enqueue(new Callback<VehicleTracking>() {
                        @Override
                        public void onResponse(Call<VehicleTracking> call, Response<VehicleTracking> response) {
                            hideProgress();
                            // A null body hides the progress and shows no message.
                            if (response != null && response.body() != null) {
                                ArrayList<VehicleTracking.VehicleTrackingData> data = response.body().getTrackingData();
                                if (data != null && data.size() > 0) {
                                    Intent intent = new Intent(TripHistoryActivity.this, VehicleTrackingActivity.class);
                                    // The points go under LAT_LONG_DATA, and the action type tells
                                    // the tracking screen to show trip history.
                                    intent.putParcelableArrayListExtra("LAT_LONG_DATA", data);
                                    intent.putExtra("ACTION_TYPE", "TRANSPORT_TRIP_HISTORY");
                                    startActivity(intent);
                                    // The new screen slides in from the right, and no exit
                                    // animation is set for this screen.
                                    overridePendingTransition(R.anim.push_left_in, 0);

                                } else {
                                    // An empty or missing point list stays on this screen and
                                    // shows a message instead.
                                    showToast(getString(R.string.no_data_available));
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<VehicleTracking> call, Throwable t) {
                            hideProgress();
                            // Same handling as the route request: nothing is shown for a null
                            // message, and a timeout message gets the time-out text.
                            if (t.getMessage() != null) {
                                int errorMessageId = (t.getMessage() != null
                                        && t.getMessage().equalsIgnoreCase("timeout"))
                                        ? R.string.time_out
                                        : R.string.an_error_occurred;
                                showToast(getString(errorMessageId));
                            }
                        }
                    });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }
}
