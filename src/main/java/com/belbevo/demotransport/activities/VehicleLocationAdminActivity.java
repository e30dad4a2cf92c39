package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.SelectedVehicleRouteModel;
import com.belbevo.demotransport.domains.VehicleLocationModel;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Admin screen: it loads all vehicles into a multi-select spinner, then fetches the routes of the
 * chosen vehicles and opens the tracking screen with them.
 */
public class VehicleLocationAdminActivity extends BaseActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {

    private static final String TAG = VehicleLocationAdminActivity.class.getSimpleName();
    private String[] vehicleNames;
    private String[] vehicleIds;
    @BindView(R.id.tvSelectVehicle)
    TextView tvSelectVehicle;

    @BindView(R.id.tvFindLocation)
    TextView tvFindLocation;

    @BindView(R.id.spVehicle)
    MultiSelectionSpinner spVehicle;
    /**
     * Holds the comma-joined ids of the current selection. It starts empty, so findLocation
     * refuses to search until something is picked.
     */
    private String selectedVehicleIds = "";

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_location_admin);
        ButterKnife.bind(this);
        setupToolbar();
        applyFonts();
        // The vehicle list is requested as soon as the screen opens, so the spinner is filled as
        // soon as the response arrives.
        loadVehicleLocations();
    }

    private void loadVehicleLocations() {
        if (isConnected()) {
            showProgress(this);
            VehicleTrackingService.getInstance().getVehicleLocations().enqueue(new retrofit2.Callback<VehicleLocationModel>() {
                @Override
                public void onResponse(Call<VehicleLocationModel> call, Response<VehicleLocationModel> response) {
                    VehicleLocationModel responseBody = response.body();
                    // The progress dialog is hidden before the body is checked, so it closes on
                    // both the success and error branches.
                    hideProgress();
                    if (responseBody != null) {
                        ArrayList<VehicleLocationModel.VehicleLocationData> dataArray = responseBody.getVehicleArray();
                        // An empty list leaves the spinner untouched, because the populate method
                        // is only reached when the list has entries.
                        if (dataArray.size() > 0) {
                            populateVehicleSpinner(dataArray);
                        }
                    } else {
                        showToast(getString(R.string.an_error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<VehicleLocationModel> call, Throwable t) {
                    hideProgress();
                    // A failure whose message is exactly "timeout", ignoring case, gets the
                    // timeout text. Every other failure gets the generic error.
                    showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                            R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    private void populateVehicleSpinner(ArrayList<VehicleLocationModel.VehicleLocationData> dataArray) {
        // The index keeps names and ids in step, so position i in both arrays refers to the same
        // vehicle.
        int index = 0;
        if (dataArray.size() > 0) {
            vehicleNames = new String[dataArray.size()];
            vehicleIds = new String[dataArray.size()];
            spVehicle.setClickable(true);
            for (VehicleLocationModel.VehicleLocationData data : dataArray) {
                vehicleNames[index] = data.getVehicleName();
                vehicleIds[index] = data.getVehicleId();
                index++;
            }
            spVehicle.setItems(vehicleNames, vehicleIds, true, TAG);
            spVehicle.setListener(this,true,"");
        } else {
            vehicleNames = new String[]{"Vehicles not available."};
            spVehicle.setItems(vehicleNames, null, false, TAG);
        }
    }

    private void applyFonts() {
        // Assumes the view's background is a GradientDrawable; any other drawable throws a
        // ClassCastException here.
        GradientDrawable shape = (GradientDrawable) tvFindLocation.getBackground();
        shape.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        Typeface boldFont = AppUtil.getBoldTypeface(this);
        Typeface regularFont = AppUtil.getRegularTypeface(this);

        tvSelectVehicle.setTypeface(regularFont);
        tvFindLocation.setTypeface(boldFont);
    }

    @OnClick(R.id.tvFindLocation)
    public void findLocation() {
        if (selectedVehicleIds.length() > 0) {
            loadSelectedVehicleRoute();
        } else {
            showToast("Please select vehicle.");
        }
    }

    private void loadSelectedVehicleRoute() {
        if (isConnected()) {
            showProgress(this);
            // The server receives the joined id string, for example "12,15" for two selected
            // vehicles.
            VehicleTrackingService.getInstance().getSelectedVehicleRoute(selectedVehicleIds).enqueue(new retrofit2.Callback<SelectedVehicleRouteModel>() {
                @Override
                public void onResponse(Call<SelectedVehicleRouteModel> call, Response<SelectedVehicleRouteModel> response) {
                    SelectedVehicleRouteModel responseBody = response.body();
                    hideProgress();
                    if (responseBody != null) {
                        ArrayList<SelectedVehicleRouteModel.SelectedVehicleRouteData> dataArray = responseBody.getVehicleArray();
                        if (dataArray.size() > 0) {
                            Intent vehicleLocation = new Intent(VehicleLocationAdminActivity.this, VehicleTrackingActivity.class);
                            // The route list goes through the intent, so its elements must be
                            // serializable or parcelable.
                            vehicleLocation.putExtra("VEHICLES_LOCATION_LIST", dataArray);
                            // The action type tells the tracking screen which mode it was opened
                            // from.
                            vehicleLocation.putExtra("ACTION_TYPE", "VEHICLE_LOCATION_ADMIN");
                            startActivity(vehicleLocation);
                            overridePendingTransition(R.anim.push_left_in, 0);
                        } else {
                            showToast(getString(R.string.no_data_for_selected_vehicle));
                        }
                    } else {
                        showToast(getString(R.string.an_error_occurred));
                    }
                }

                @Override
                public void onFailure(Call<SelectedVehicleRouteModel> call, Throwable t) {
                    hideProgress();
                    showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                            R.string.time_out : R.string.an_error_occurred));
                }
            });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    // Joins the ids of the selected items into a comma-separated string.
    private String buildSelectionString(List<?> selectedItemsList) {
        String selection = "";
        if (selectedItemsList != null && selectedItemsList.size() > 0) {
            // The unchecked cast assumes the spinner reports CommonMultiSpinnerBean items. Ids 3,
            // 7 and 9 produce "3,7,9".
            for (CommonMultiSpinnerBean itemInList : (List<CommonMultiSpinnerBean>) selectedItemsList) {
                if (!TextUtils.isEmpty(selection)) {
                    selection = selection + "," + itemInList.getId();
                } else {
                    selection = String.valueOf(itemInList.getId());
                }
            }
        }
        return selection;
    }

    /**
     * Only the item-based callback is used; index selections are ignored.
     */
    @Override
    public void onIndicesSelected(List<Integer> selectedIndices, String tag) {
        // do nothing
    }

    @Override
    public void onItemsSelected(List<?> selectedItems, String t) {
        // Each selection change replaces the stored ids, so clearing the selection resets them to
        // an empty string.
        selectedVehicleIds = buildSelectionString(selectedItems);
    }
}
