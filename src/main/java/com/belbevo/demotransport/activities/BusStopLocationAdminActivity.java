/*
 * Lets an admin pick a bus stop and record its coordinates. On create it fetches all stops from
 * the server and shows the first one with its stored latitude and longitude. It keeps the full
 * list plus a filtered copy for a searchable picker dialog. Picking a stop replaces the shown id
 * and coordinates, while the GPS button replaces only the coordinates with the first device fix,
 * which is accepted outright when accuracy is within 50 meters. Save reads busId and the two
 * coordinate text views, checks them and sends them to the server; the text views hold the
 * submitted values, with "N/A" marking a missing one.
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.VehicleLocationModel;
import com.belbevo.demotransport.gps.FusedLocationProviderNew;
import com.belbevo.demotransport.gps.GPSTracker;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusStopLocationAdminActivity extends BaseActivity implements FusedLocationProviderNew.NotifyCallback{

    @BindView(R.id.tvSelectBusStop)
    TextView tvSelectBusStop;
    @BindView(R.id.tvSelectBusStopText)
    TextView tvSelectBusStopText;
    @BindView(R.id.tvLatitude)
    TextView tvLatitude;
    @BindView(R.id.tvLatitudeData)
    TextView tvLatitudeData;
    @BindView(R.id.tvLongitude)
    TextView tvLongitude;
    @BindView(R.id.tvLongitudeData)
    TextView tvLongitudeData;
    @BindView(R.id.btnGetData)
    Button btnGetData;
    @BindView(R.id.btnSave)
    Button btnSave;

    /**
     * Every stop from the last successful server load; the picker restores the filtered list from
     * it after a search or a pick.
     */
    private List<VehicleLocationModel.VehicleLocationData> allBusStops;
    /**
     * Stops the picker shows; this same list object is handed to the adapter, so it is cleared and
     * refilled in place and never reassigned.
     */
    private List<VehicleLocationModel.VehicleLocationData> filteredBusStops;
    private VehicleLocationModel.VehicleLocationData selectedBusStop;
    private BusStopAdapter busStopAdapter;
    /**
     * Set only when the last load returned at least one stop; openBusRoute opens the picker only
     * while it is true.
     */
    private boolean hasBusStops;
    private Dialog searchDialog;
    /**
     * Id of the stop that save will send; an empty value makes validateInputs reject the save.
     */
    private String busId = "";
    private FusedLocationProviderNew locationProvider;
    private String latitude, longitude;
    /**
     * Makes onNotify act only on the first fix after each GPS button press.
     */
    private boolean locationReceived;

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_stop_location);
        ButterKnife.bind(this);
        setupToolbar();
        initViews();
        // Runs after initViews because setBusStops clears and fills the lists created there.
        loadBusStops();
    }

    private void loadBusStops() {
        if(isConnected()) {
            showProgress(this);
            // Retrofit delivers this callback on the main thread, so views are updated directly. A
            // null body shows no-data text, N/A coordinates and toasts, and leaves both lists as
            // they were.
            VehicleTrackingService.getApiService().getBusStops().enqueue(new Callback<VehicleLocationModel>() {
                @Override
                public void onResponse(Call<VehicleLocationModel> call, Response<VehicleLocationModel> response) {
                    VehicleLocationModel vehicleLocationModel = response.body();
                    hideProgress();
                    if (vehicleLocationModel != null) {
                        ArrayList<VehicleLocationModel.VehicleLocationData> vehicleLocationData = vehicleLocationModel.getData();
                        setBusStops(vehicleLocationData);
                    } else {
                        tvSelectBusStopText.setText(getString(R.string.noData));
                        hasBusStops = false;
                        showToast(getString(R.string.no_data_available));
                        tvLatitudeData.setText("N/A");
                        tvLongitudeData.setText("N/A");
                        showToast(getString(R.string.an_error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<VehicleLocationModel> call, Throwable t) {
                    hideProgress();
                    // A failure whose message is "timeout" in any letter case gets the timeout
                    // text; any other message, or none, gets the generic error.
                    showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                            R.string.time_out : R.string.an_error_occurred));
                }
            });
        }else{
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Replaces both lists with the server data and preselects the first stop: its id goes to busId
     * and its name to the selector. Coordinates are shown only when both are non-empty; otherwise
     * control falls through to the N/A lines, as with an empty list. For example, a first stop
     * with latitude "12.97" and an empty longitude shows its name and sets busId, but shows N/A
     * for both coordinates. An empty list leaves busId unchanged.
     */
    private void setBusStops(ArrayList<VehicleLocationModel.VehicleLocationData> vehicleLocationData) {
        filteredBusStops.clear();
        allBusStops.clear();
        if (vehicleLocationData.size() > 0) {
            filteredBusStops.addAll(vehicleLocationData);
            allBusStops.addAll(vehicleLocationData);
            hasBusStops = true;
            busId = filteredBusStops.get(0).getId();
            String busName = filteredBusStops.get(0).getName();
            String latitude = filteredBusStops.get(0).getLatitude();
            String longitude = filteredBusStops.get(0).getLongitude();
            tvSelectBusStopText.setText(busName);
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                tvLatitudeData.setText(latitude);
                tvLongitudeData.setText(longitude);
                // Returns early so the N/A lines at the end are skipped.
                return;
            }
        } else {
            tvSelectBusStopText.setText(getString(R.string.noData));
            hasBusStops = false;
            showToast(getString(R.string.no_data_available));
        }
        tvLatitudeData.setText("N/A");
        tvLongitudeData.setText("N/A");
    }

    /**
     * Creates the lists before any load or dialog uses them, then gives the labels the regular
     * font and the two buttons the bold one.
     */
    private void initViews() {
        allBusStops = new ArrayList<>();
        filteredBusStops = new ArrayList<>();
        Typeface helveticaBold = AppUtil.getBoldTypeface(this);
        Typeface helveticaRegular = AppUtil.getRegularTypeface(this);
        tvSelectBusStop.setTypeface(helveticaRegular);
        tvLatitude.setTypeface(helveticaRegular);
        tvLatitudeData.setTypeface(helveticaRegular);
        tvLongitude.setTypeface(helveticaRegular);
        tvLongitudeData.setTypeface(helveticaRegular);
        tvSelectBusStopText.setTypeface(helveticaRegular);
        btnGetData.setTypeface(helveticaBold);
        btnSave.setTypeface(helveticaBold);
    }

    @OnClick(R.id.tvSelectBusStopText)
    public void openBusRoute() {
        if(hasBusStops)
            showBusRouteDialog();
    }

    /**
     * Validation runs first, then connectivity; the request is sent only when both pass.
     */
    @OnClick(R.id.btnSave)
    public void onSubmit(){
        if(validateInputs()) {
            if(isConnected()){
                submitLocation();
            }else{
                showToast(getString(R.string.noInternet));
            }
        }
    }

    /**
     * Sends whatever the coordinate views currently display, so server values, a picked stop and a
     * GPS fix are all submitted the same way.
     */
    private void submitLocation() {
        showProgress(this);
        String longitude = tvLongitudeData.getText().toString().trim(), latitude = tvLatitudeData.getText().toString().trim();
        VehicleTrackingService.getStringApiService().updateBusStopLocation(busId, latitude, longitude).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                hideProgress();
                String body = response.body();
                // A success code is reported as updated; the body is not inspected.
                if (response.isSuccessful())
                    showToast("Location Updated.");
                else
                    showToast(getString(R.string.an_error_occurred));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                hideProgress();
                showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                        R.string.time_out : R.string.an_error_occurred));
            }
        });
    }

    /**
     * Coordinates are checked before the id, so at most one toast is shown. A value that is empty
     * after trimming, or equals "N/A" in any letter case, counts as missing.
     */
    private boolean validateInputs() {
        boolean isValid = true;
        String longitude = tvLongitudeData.getText().toString().trim(), latitude = tvLatitudeData.getText().toString().trim();
        if(latitude.length() == 0 || latitude.equalsIgnoreCase("N/A") || longitude.length() == 0 || longitude.equalsIgnoreCase("N/A")){
            isValid = false;
            showToast("No location found");
        } else if(busId.length() == 0){
            isValid = false;
            showToast("No bus id found");
        }
        return isValid;
    }

    /**
     * Builds a new non-cancelable dialog on each open, so it closes only through Cancel or by
     * picking a row, and both paths restore the filtered list to the full list. The adapter is
     * created only when the filtered list has entries, and it wraps that list, so the search box's
     * changes show after notifyDataSetChanged.
     */
    private void showBusRouteDialog() {
        searchDialog = new Dialog(BusStopLocationAdminActivity.this);
        searchDialog.setCancelable(false);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_search, null);
        searchDialog.addContentView(dialogView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        EditText etSearch = dialogView.findViewById(R.id.etSearch);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        TextView tvNoData = dialogView.findViewById(R.id.tv_noData), tvCancel = dialogView.findViewById(R.id.tvCancel),
                tvToolbarText = dialogView.findViewById(R.id.tvToolbarText), tvSearch = dialogView.findViewById(R.id.tvSearch);
        tvSearch.setTypeface(AppUtil.getRegularTypeface(this));
        tvToolbarText.setTypeface(AppUtil.getBoldTypeface(this));
        tvCancel.setTypeface(AppUtil.getRegularTypeface(this));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filteredBusStops.clear();
                filteredBusStops.addAll(allBusStops);
                searchDialog.dismiss();
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text filters; clearing the box refills the full list and redraws.
                String text = s.toString();
                if (text.length() > 0)
                    filterBusStops(text);
                else {
                    filteredBusStops.clear();
                    filteredBusStops.addAll(allBusStops);
                    busStopAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        if (filteredBusStops.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            busStopAdapter = new BusStopAdapter(filteredBusStops);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(busStopAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL));
        }
        searchDialog.show();
    }

    /**
     * Keeps the stops whose name contains the text, case-sensitively: with text "Gate", "North
     * Gate" stays and "north gate" is dropped. The list is refilled in place so the adapter sees
     * the result.
     */
    private void filterBusStops(String text) {
        filteredBusStops.clear();
        for (VehicleLocationModel.VehicleLocationData vehicleLoc : allBusStops) {
            if (vehicleLoc.getName().contains(text))
                filteredBusStops.add(vehicleLoc);
        }
        busStopAdapter.notifyDataSetChanged();
    }

    /**
     * Shows one row per stop in the list it is given; a tap makes that stop the current selection
     * and closes the dialog.
     */
    public class BusStopAdapter extends RecyclerView.Adapter<BusStopAdapter.ViewHolder> {

        private List<VehicleLocationModel.VehicleLocationData> busStops;

        public BusStopAdapter(List<VehicleLocationModel.VehicleLocationData> busStops) {
            this.busStops = busStops;
        }

        @Override
        public int getItemCount() {
            return (busStops.size());
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_textview_with_underline_only, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
            VehicleLocationModel.VehicleLocationData data = busStops.get(position);
            if (data != null) {
                String busName = data.getName();
                // A null or empty name is shown as "NA".
                holder.tvText.setText(busName != null && busName.length() > 0 ? busName : "NA");
            }
            holder.tvText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time because filtering can move rows after they
                    // were bound.
                    final int currentPositon = holder.getAdapterPosition();
                    selectedBusStop = busStops.get(currentPositon);
                    tvSelectBusStopText.setText(selectedBusStop.getName());
                    busId = selectedBusStop.getId();
                    String latitude = selectedBusStop.getLatitude();
                    String longitude = selectedBusStop.getLongitude();
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        tvLatitudeData.setText(latitude);
                        tvLongitudeData.setText(longitude);
                    } else {
                        tvLongitudeData.setText("N/A");
                        tvLatitudeData.setText("N/A");
                    }
                    // Restores the full list before dismissing so the next open starts unfiltered.
                    filteredBusStops.clear();
                    filteredBusStops.addAll(allBusStops);
                    searchDialog.dismiss();
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvText)
            TextView tvText;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Does nothing without location access, and shows the settings prompt when GPS is off.
     * Otherwise it clears locationReceived and stops any earlier provider before creating a new
     * one with this activity as its callback, so only the new request's first fix is used.
     */
    @RequiresApi
    @OnClick(R.id.btnGetData)
    public void getMyLocation() {
        if (!AppUtil.canAccessLocation(this))
            return;
        if (AppUtil.isGpsEnabled(this)) {
            locationReceived = false;
            stopLocationUpdates();
            locationProvider = new FusedLocationProviderNew(this);
        } else {
            GPSTracker.showSettingsAlert(this);
        }
    }

    /**
     * Takes only the first fix; later calls return at once until the next button press. An
     * accuracy of up to 50 meters shows the coordinates at once: 35.0 shows them, while 80.0 shows
     * N/A and asks for confirmation, whose positive choice then shows the stored values. Updates
     * are stopped after that first fix in both cases.
     */
    @Override
    public void onNotify(Object location2) {
        Location location = (Location) location2;
        if(!locationReceived) {
            locationReceived = true;
            // Kept in fields so the dialog's positive click can still show them after this method
            // returns.
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());

            if (location.getAccuracy() <= 50.0f) {
                tvLongitudeData.setText(longitude);
                tvLatitudeData.setText(latitude);

            } else {
                tvLongitudeData.setText("N/A");
                tvLatitudeData.setText("N/A");
                AppUtil.showConfirmationDialog(BusStopLocationAdminActivity.this,
                        new Listeners.DialogListener() {
                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                tvLongitudeData.setText(longitude);
                                tvLatitudeData.setText(latitude);
                            }

                            @Override
                            public void onNegativeClick(DialogInterface dialog) {

                            }
                        }, getString(R.string.gps_alert_of_50_meter), true, "Continue", "Try Again.");
            }
            stopLocationUpdates();
        }
    }

    /**
     * Clearing the field makes a repeated call do nothing.
     */
    private void stopLocationUpdates() {
        if (locationProvider != null) {
            locationProvider.removeLocationUpdates();
            locationProvider = null;
        }
    }
}
