/*
 * Picks one of three displays from the ACTION_TYPE extra. With VEHICLE_ROUTE_BY_URL the web view
 * shows the given page with JavaScript on and the map area is hidden. With VEHICLE_LOCATION_ADMIN
 * a spinner of vehicles shows the chosen one's latest coordinates. Any other value writes every
 * point of LAT_LONG_DATA as a line of text. Views are bound by ButterKnife.
 */
package com.belbevo.demotransport.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.SelectedVehicleRouteModel;
import com.belbevo.demotransport.domains.VehicleTracking;

import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Shows where a school vehicle is: ACTION_TYPE VEHICLE_ROUTE_BY_URL loads URL_TO_USE in the web
 * view; the others list the positions handed in LAT_LONG_DATA in the map area (no map library is
 * on the class path).
 */
public class VehicleTrackingActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @BindView(R.id.spn_vehicle)
    Spinner spn_vehicle;
    @BindView(R.id.btnGoogle)
    Button btnGoogle;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_tracking);
        ButterKnife.bind(this);
        setupToolbar();
        // Hidden in every mode; only the admin view shows the spinner again.
        spn_vehicle.setVisibility(View.GONE);
        btnGoogle.setVisibility(View.GONE);
        if ("VEHICLE_ROUTE_BY_URL".equals(getIntent().getStringExtra("ACTION_TYPE"))) {
            rlMap.setVisibility(View.GONE);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(getIntent().getStringExtra("URL_TO_USE"));
            // Returning keeps the web view mode from also building the text below.
            return;
        }
        // The remaining modes use the map area, so the web view is hidden.
        webView.setVisibility(View.GONE);
        if ("VEHICLE_LOCATION_ADMIN".equals(getIntent().getStringExtra("ACTION_TYPE"))) {
            showVehicles(getIntent().<SelectedVehicleRouteModel.SelectedVehicleRouteData>getParcelableArrayListExtra("VEHICLES_LOCATION_LIST"));
            return;
        }
        ArrayList<VehicleTracking.VehicleTrackingData> points = getIntent().getParcelableArrayListExtra("LAT_LONG_DATA");
        // One line per point, as location: latitude, longitude (time); a missing location or time
        // drops its part, so Gate, 12.9, 77.6 and 08:10 give Gate: 12.9, 77.6 (08:10).
        StringBuilder text = new StringBuilder();
        if (points != null) {
            for (VehicleTracking.VehicleTrackingData point : points) {
                text.append(point.getLocation() == null ? "" : point.getLocation() + ": ")
                        .append(point.getLatitude()).append(", ").append(point.getLongitude())
                        .append(point.getTime() == null ? "" : " (" + point.getTime() + ")").append('\n');
            }
        }
        TextView positions = new TextView(this);
        // trim removes the newline after the last point; with no points the text is empty.
        positions.setText(text.toString().trim());
        rlMap.addView(positions);
    }

    /** The admin's chosen vehicles: the spinner picks one, whose last position is shown. */
    private void showVehicles(final ArrayList<SelectedVehicleRouteModel.SelectedVehicleRouteData> vehicles) {
        final TextView position = new TextView(this);
        // The view is added before the empty check, so the map area holds a blank text view when
        // there are no vehicles.
        rlMap.addView(position);
        if (vehicles == null || vehicles.isEmpty()) return;
        ArrayList<String> names = new ArrayList<>();
        for (SelectedVehicleRouteModel.SelectedVehicleRouteData vehicle : vehicles) {
            // A vehicle with no name is listed by its record id.
            names.add(vehicle.getVehicleName() != null ? vehicle.getVehicleName() : vehicle.getRecordId());
        }
        spn_vehicle.setVisibility(View.VISIBLE);
        spn_vehicle.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        spn_vehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
                // The index matches vehicles because names was built in the same order.
                SelectedVehicleRouteModel.SelectedVehicleRouteData vehicle = vehicles.get(index);
                position.setText(vehicle.getCurrentLatitude() + ", " + vehicle.getCurrentLongitude());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
