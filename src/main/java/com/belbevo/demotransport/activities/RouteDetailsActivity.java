/*
 * Lets the user pick a date, load that day's routes from VehicleTrackingService, choose a route
 * and one of its pick-up/drop stops, and open VehicleTrackingActivity with that stop's tracking
 * points. Route and stop names live in plain lists wrapped by two ArrayAdapters, so each change is
 * a list edit followed by notifyDataSetChanged. onCreate's order matters: initViews creates the
 * lists, setupAdapters wraps them, and only then can readIntentData or fetchRouteDetails fill
 * them. The spinner listeners and syncSelectedIds keep selectedPickUpDropId and selectedRouteId on
 * the shown stop, and onSubmit sends them only when both are non-empty.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.RouteDetailModel;
import com.belbevo.demotransport.domains.RouteDetailSubData;
import com.belbevo.demotransport.domains.VehicleTracking;
import com.belbevo.demotransport.services.VehicleTrackingService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RouteDetailsActivity extends BaseActivity {
	
	@BindView(R.id.tv_date)
	TextView tv_date;
	@BindView(R.id.tvSelectRoute)
	TextView tvSelectRoute;
	@BindView(R.id.tvPickUpDrop)
	TextView tvPickUpDrop;
	@BindView(R.id.btn_go)
	Button btn_go;
	@BindView(R.id.sp_SelectRoute)
	Spinner sp_SelectRoute;
	@BindView(R.id.sp_PickUpDrop)
	Spinner sp_PickUpDrop;
	@BindView(R.id.btn_submit)
	Button btn_submit;
	@BindView(R.id.tv_calender)
	TextView tv_calender;
	/**
	 * Holds pickUpDropNames itself rather than a copy, so the spinner shows what that list holds
	 * after the next notifyDataSetChanged.
	 */
	private ArrayAdapter<String> pickUpDropAdapter;
	private String selectedRouteName;
	private String selectedPickUpDropId = "";
	private String selectedRouteId = "";
	private List<String> pickUpDropNames;
	private ArrayAdapter<String> routeAdapter;
	private List<String> routeNames;
	/**
	 * Route name to its stops; when names repeat, only the first route with that name is kept.
	 */
	private HashMap<String, List<RouteDetailSubData>> routeDetailsMap;
	/**
	 * Stops of the current route, in the same order as pickUpDropNames, so one spinner position
	 * indexes both.
	 */
	private List<RouteDetailSubData> routeSubDataList;
	
	/**
	 * Refills the stop names for the route at this position in routeNames and points
	 * routeSubDataList at that route's list from the map. When the map is empty or the route has
	 * no stops, a single "no data" row is shown instead.
	 */
	private void loadPickUpDropOptions(int position) {
		
		pickUpDropNames.clear();
		if (routeDetailsMap.size() > 0) {
			routeSubDataList = this.routeDetailsMap.get(routeNames.get(position));
			for (RouteDetailSubData pickUpDrop :
					routeSubDataList) {
				pickUpDropNames.add(pickUpDrop.getPickUpDropName());
			}
		}
		if (pickUpDropNames.size() == 0) {
			pickUpDropNames.add(getString(R.string.no_data_available));
		}
		pickUpDropAdapter.notifyDataSetChanged();
	}
	
	/**
	 * The calendar icon and the date text both open the same picker on tv_date; routes are fetched
	 * again only when Go is pressed.
	 */
	@OnClick(R.id.tv_calender)
	public void selectDate() {
		new MyCalendar(this, tv_date, true, 1);
	}
	
	@OnClick(R.id.tv_date)
	public void selectTextDate() {
		new MyCalendar(this, tv_date, true, 1);
	}
	
	/**
	 * A null list leaves everything as it is. Ids are cleared first, so a stop from an earlier
	 * date cannot be submitted. Names keep duplicates while the map keeps one entry per name:
	 * routes A, B, A give names [A, B, A] and map {A: the first A's stops, B: B's stops}.
	 */
	private void populateRoutes(ArrayList<RouteDetailModel.RouteDetailData> routeDetailsList) {
		
		if (routeDetailsList != null) {
			this.selectedPickUpDropId = "";
			this.selectedRouteId = "";
			this.routeDetailsMap.clear();
			this.routeNames.clear();
			for (RouteDetailModel.RouteDetailData routeData :
					routeDetailsList) {
				if (!this.routeDetailsMap.containsKey(routeData.getRouteName())) {
					this.routeDetailsMap.put(routeData.getRouteName(), routeData.getRouteDetails());
				}
				this.routeNames.add(routeData.getRouteName());
			}
			if (this.routeNames.size() > 0) {
				loadPickUpDropOptions(0);
				syncSelectedIds();
			} else {
				// With no routes, both spinners show "no data" and the ids stay empty, so submit
				// is refused.
				this.routeNames.add(getString(R.string.no_data_available));
				this.pickUpDropNames.add(getString(R.string.no_data_available));
			}
			this.routeAdapter.notifyDataSetChanged();
			this.pickUpDropAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Must run before setupAdapters, which wraps these list objects. The date starts as today in
	 * dd-MM-yyyy, and fetchRouteDetails sends that text as it stands.
	 */
	private void initViews() {
		
		this.routeDetailsMap = new HashMap<>();
		this.routeNames = new ArrayList<>();
		this.pickUpDropNames = new ArrayList<>();
		this.routeSubDataList = new ArrayList<>();
		
		String currentDay = AppUtil.formatCurrentDate("dd-MM-yyyy");
		tv_date.setText(currentDay);
		
		Typeface solidIconTypeface = AppUtil.getSolidIconTypeface(this);
		tv_calender.setTypeface(solidIconTypeface);
		
		Typeface semiBoldTypeface = AppUtil.getBoldTypeface(this);
		Typeface regularTypeface = AppUtil.getRegularTypeface(this);
		tvSelectRoute.setTypeface(regularTypeface);
		tvPickUpDrop.setTypeface(regularTypeface);
		btn_go.setTypeface(semiBoldTypeface);
		btn_submit.setTypeface(semiBoldTypeface);
	}
	
	/**
	 * Routes passed under ROUTE_DETAIL_DATA are shown at once; without them the spinners show "no
	 * data" until the fetch started in onCreate answers.
	 */
	private void readIntentData() {
		
		Intent intentData = getIntent();
		if (intentData != null && intentData.hasExtra("ROUTE_DETAIL_DATA")) {
			ArrayList<RouteDetailModel.RouteDetailData> routeDetails = intentData.getParcelableArrayListExtra(
					"ROUTE_DETAIL_DATA");
			populateRoutes(routeDetails);
		} else {
			resetRouteData();
		}
	}
	
	private void setupAdapters() {
		
		this.routeAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_textview, this.routeNames);
		this.pickUpDropAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner_textview, this.pickUpDropNames);
		
		this.sp_SelectRoute.setAdapter(this.routeAdapter);
		this.sp_PickUpDrop.setAdapter(this.pickUpDropAdapter);
	}
	
	private void setupListeners() {
		
		this.sp_SelectRoute.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// While only the "no data" row is shown the map is empty, so selecting that row
				// changes nothing.
				if (routeDetailsMap.size() > 0 && routeNames.size() > 0) {
					selectedRouteName = routeNames.get(position);
					loadPickUpDropOptions(position);
					syncSelectedIds();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				//Do nothing
			}
		});
		
		this.sp_PickUpDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The size check skips the "no data" row, which has no entry in routeSubDataList.
				if (routeSubDataList.size() > 0) {
					selectedPickUpDropId = routeSubDataList.get(position).getPickUpDropId();
					selectedRouteId = routeSubDataList.get(position).getRouteId();
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				//Do nothing
			}
		});
		
	}
	
	/**
	 * On a response with a body, opens VehicleTrackingActivity with the tracking points,
	 * ACTION_TYPE ROUTE_DETAILS_ADMIN and both ids. A failure or an empty body only hides the
	 * progress.
	 */
	private void trackVehicle() {
		
		if (isConnected()) {
			showProgress(this);
			VehicleTrackingService.createVehicleTrackingApi().getVehicleTracking(this.selectedPickUpDropId, this.selectedRouteId)
					.enqueue(new Callback<VehicleTracking>() {
						@Override
						public void onFailure(@NonNull Call<VehicleTracking> call, @NonNull Throwable t) {
							
							hideProgress();
						}
						
						@Override
						public void onResponse(@NonNull Call<VehicleTracking> call,
						                       @NonNull Response<VehicleTracking> response) {
							
							hideProgress();
							VehicleTracking vehicleTracking = response.body();
							if (vehicleTracking != null) {
								ArrayList<VehicleTracking.VehicleTrackingData> latLngData = vehicleTracking.getTrackingDataList();
								Intent intent = new Intent(RouteDetailsActivity.this, VehicleTrackingActivity.class);
								intent.putParcelableArrayListExtra("LAT_LONG_DATA", latLngData);
								intent.putExtra("ACTION_TYPE", "ROUTE_DETAILS_ADMIN");
								intent.putExtra("SELECTED_PICKUP_DROP_ID",
										selectedPickUpDropId);
								intent.putExtra("SELECTED_ROUTE_ID", selectedRouteId);
								startActivity(intent);
								overridePendingTransition(R.anim.push_left_in, 0);
							}
						}
					});
		} else {
			showToast(getString(R.string.noInternet));
		}
	}
	
	/**
	 * Loads routes for the text in tv_date. A response with no routes shows a toast and resets the
	 * spinners. A failed call only hides the progress, so the routes already shown stay.
	 */
	private void fetchRouteDetails() {
		
		if (isConnected()) {
			showProgress(this);
			String date = tv_date.getText().toString().trim();
			VehicleTrackingService.createVehicleTrackingApi().getRouteDetails(date).enqueue(new Callback<RouteDetailModel>() {
				@Override
				public void onFailure(@NonNull Call<RouteDetailModel> call, @NonNull Throwable t) {
					
					hideProgress();
				}
				
				@Override
				public void onResponse(@NonNull Call<RouteDetailModel> call,
				                       @NonNull Response<RouteDetailModel> response) {
					
					hideProgress();
					RouteDetailModel routeDetails = response.body();
					if (routeDetails != null && routeDetails.getRouteArray() != null
							&& routeDetails.getRouteArray().size() > 0) {
						ArrayList<RouteDetailModel.RouteDetailData> routeDetailsList = routeDetails.getRouteArray();
						populateRoutes(routeDetailsList);
					} else {
						showToast(getString(R.string.no_data_available));
						resetRouteData();
					}
				}
			});
		} else {
			showToast(getString(R.string.noInternet));
		}
		
	}
	
	/**
	 * Also clears selectedPickUpDropId and selectedRouteId, so submit stays blocked until a stop of
	 * new data is picked.
	 */
	private void resetRouteData() {
		
		this.selectedPickUpDropId = "";
		this.selectedRouteId = "";
		this.routeNames.clear();
		this.pickUpDropNames.clear();
		this.routeDetailsMap.clear();
		this.routeSubDataList.clear();
		this.routeNames.add(getString(R.string.no_data_available));
		this.pickUpDropNames.add(getString(R.string.no_data_available));
		this.routeAdapter.notifyDataSetChanged();
		this.pickUpDropAdapter.notifyDataSetChanged();
	}
	
	/**
	 * A Spinner fires onItemSelected only when its position changes. After a route switch at the
	 * same position, the ids would still belong to the old route, so they are read again here. A
	 * position out of range clears both: with the spinner at 4 and a new route of 3 stops, 4 >= 3,
	 * and submit is refused.
	 */
	private void syncSelectedIds() {
		
		int position = sp_PickUpDrop.getSelectedItemPosition();
		if (position >= 0 && position < routeSubDataList.size()) {
			selectedPickUpDropId = routeSubDataList.get(position).getPickUpDropId();
			selectedRouteId = routeSubDataList.get(position).getRouteId();
		} else {
			selectedPickUpDropId = "";
			selectedRouteId = "";
		}
	}
	
	@RequiresApi
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_route_details);
		//Binding views
		ButterKnife.bind(this);
		
		//Initiating views
		setupToolbar();
		initViews();
		setupAdapters();
		readIntentData();
		setupListeners();
		
		//Make Network call
		fetchRouteDetails();
	}
	
	@OnClick(R.id.btn_go)
	public void getRouteData() {
		
		fetchRouteDetails();
	}
	
	@OnClick(R.id.btn_submit)
	public void onSubmit() {
		
		// Both ids start empty and are set from the stop shown on real data, by the pick-up/drop
		// listener and when routes load or the route changes.
		if (this.selectedPickUpDropId.length() > 0 && this.selectedRouteId.length() > 0) {
			trackVehicle();
		} else {
			showToast("Please select any route.");
		}
	}
}
