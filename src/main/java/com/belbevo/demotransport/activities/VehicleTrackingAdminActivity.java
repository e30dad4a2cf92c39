/*
 * Shows an admin menu of three tappable labels: two open other screens directly, and the middle
 * one first fetches today's route details from the tracking service and passes them to the route
 * screen. onCreate must bind views through ButterKnife before applyTheme runs, because applyTheme
 * reads the bound labels' backgrounds. The route request runs asynchronously behind a progress
 * indicator, and both callbacks hide it.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.RouteDetailModel;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class VehicleTrackingAdminActivity extends BaseActivity {

    private static final String TAG = "VehicleTrackingAdminActivity";
    @BindView(R.id.tvVehicleLocation)
    TextView tvVehicleLocation;
    @BindView(R.id.tvRouteDetail)
    TextView tvRouteDetail;
    @BindView(R.id.tvBusStopLocation)
    TextView tvBusStopLocation;

    /**
     * Tints each label's background shape with the primary color and sets the specialized font.
     * The casts require the layout to give these labels GradientDrawable backgrounds; any other
     * drawable type throws ClassCastException here.
     */
    private void applyTheme(){

        GradientDrawable vehicleIndicator = (GradientDrawable) tvVehicleLocation.getBackground();
        GradientDrawable routeIndicator = (GradientDrawable) tvRouteDetail.getBackground();
        GradientDrawable stopIndicator = (GradientDrawable) tvBusStopLocation.getBackground();

        vehicleIndicator.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        routeIndicator.setColor(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));
        stopIndicator.setColor(ResourcesCompat.getColor(getResources(),R.color.colorPrimary,null));

        //apply font
        Typeface specializedFont = AppUtil.getSpecializedFont(VehicleTrackingAdminActivity.this);
        AppUtil.getMediumFont(VehicleTrackingAdminActivity.this);

        tvVehicleLocation.setTypeface(specializedFont);
        tvRouteDetail.setTypeface(specializedFont);
        tvBusStopLocation.setTypeface(specializedFont);
    }

    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_tracking_admin);
        ButterKnife.bind(this);
        setupToolbar();
        applyTheme();
    }

    @OnClick(R.id.tvVehicleLocation)
    public void openVehicleLocation() {
        Intent intent = new Intent(VehicleTrackingAdminActivity.this, VehicleLocationAdminActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tvRouteDetail)
    public void openRouteDetails() {
        // When offline, a tap only shows a toast, and neither a request nor navigation happens.
        if (isConnected()) {
            showProgress(VehicleTrackingAdminActivity.this);
            VehicleTrackingService.getInstance()
                    .getRouteDetails(AppUtil.getCurrentDate("dd-MM-yyyy"))
                    .enqueue(new retrofit2.Callback<RouteDetailModel>() {
                        @Override
                        public void onResponse(@NonNull Call<RouteDetailModel> call, @NonNull Response<RouteDetailModel> response) {
                            // The indicator is hidden first, so it goes away whatever the body
                            // holds.
                            hideProgress();
                            ArrayList<RouteDetailModel.RouteDetailData> routeDetails = null;
                            RouteDetailModel model = response.body();
                            // A null body, which Retrofit returns for an unsuccessful HTTP status,
                            // shows a no-data toast. A body with a null or empty route array shows
                            // nothing. In both cases the route screen still opens.
                            if (model != null) {
                                if (model.getRouteArray() != null && model.getRouteArray().size() > 0) {
                                    routeDetails = model.getRouteArray();
                                }
                            } else {
                                showToast(getString(R.string.no_data_available));
                            }
                            Intent routeDetailActivity = new Intent(VehicleTrackingAdminActivity.this, RouteDetailsActivity.class);
                            // The extra is attached only when at least one route exists, so
                            // RouteDetailsActivity has to handle the extra being absent.
                            if (routeDetails != null && routeDetails.size() > 0) {
                                routeDetailActivity.putParcelableArrayListExtra("ROUTE_DETAIL_DATA", routeDetails);
                            }
                            startActivity(routeDetailActivity);
                        }

                        @Override
                        public void onFailure(@NonNull Call<RouteDetailModel> call, @NonNull Throwable t) {
                            hideProgress();
                        }
                    });
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    @OnClick(R.id.tvBusStopLocation)
    public void openBusStopLocation() {
        Intent intent = new Intent(VehicleTrackingAdminActivity.this, BusStopLocationAdminActivity.class);
        startActivity(intent);
    }

}
