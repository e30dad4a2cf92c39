/*
 * Lets the user pick a hostel, one or more of its floors, a frequency and a date, then opens
 * ViewAndModifyHostelAttendanceActivity with that selection. onCreate prepares the views, lists,
 * adapters and listeners before fetching, because the fetch callback refills the lists and
 * notifies the adapters. Picking a hostel clears floorIds and reloads the floor multi-spinner with
 * that hostel's floors. Floor picks come back through onItemsSelected as a comma-joined id string.
 * Submit checks every selection, then passes them as a HostelBean together with the whole response
 * as JSON.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.domains.HostelBean;
import com.belbevo.demotransport.domains.HostelManagementBean;
import com.belbevo.demotransport.services.HostelAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.belbevo.demotransport.utils.calender.MyCalendar;
import com.ftinc.scoop.Scoop;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HostelManagementActivity extends BaseActivity implements MultiSelectionSpinner.OnMultipleItemsSelectedListener {
    private static final String TAG = "HostelManagementActivity";
    /**
     * Last response body received; it stays null until a fetch succeeds with a body and is
     * forwarded as JSON on submit.
     */
    HostelManagementBean hostelResponse;
    @BindView(R.id.sp_frequency)
    Spinner sp_frequency;
    @BindView(R.id.sp_hostel)
    Spinner sp_hostel;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.multiSpinnerFloor)
    MultiSelectionSpinner multiSpinnerFloor;
    @BindView(R.id.tv_hostel)
    TextView tv_hostel;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.tv_frequency)
    TextView tv_frequency;
    @BindView(R.id.tv_dateHeader)
    TextView tv_dateHeader;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Created once in initLists and refilled in place, so the adapters that wrap these same
     * instances see each change.
     */
    private List<HostelManagementBean.HostelManagementData> hostelList, floorList, pendingList, frequencyList;
    private List<String> hostelNames, floorNames, frequencyNames, floorLabels;
    private ArrayAdapter<String> hostelAdapter, floorAdapter, frequencyAdapter;
    private final String floorSpinnerTag = "HOSTLE_FLOOR_SPINNER";
    /**
     * An empty string means "not chosen"; validateSelection tests each value for this.
     */
    private String hostelId = "", floorIds = "", frequencyId = "";

    // Private Methods

    private String joinIds(List<?> multipleItemsList) {
        String ids = "";
        if (multipleItemsList != null && multipleItemsList.size() > 0) {
            for (CommonMultiSpinnerBean item : (List<CommonMultiSpinnerBean>) multipleItemsList) {
                // The first id is written alone, and each later id gets a leading comma.
                if (!TextUtils.isEmpty(ids))
                    ids = ids + "," + item.getId();
                else
                    ids = String.valueOf(item.getId());
            }
        }

        return ids;
    }

    /**
     * Clears and refills the hostel, floor and frequency data from the response. A null response
     * or a missing section leaves that list empty.
     */
    private void populateLists(HostelManagementBean hostelResponse) {
        hostelList.clear();
        hostelNames.clear();
        floorList.clear();
        frequencyList.clear();
        frequencyNames.clear();

        if (hostelResponse != null) {
            if (hostelResponse.getHostels() != null && hostelResponse.getHostels().size() > 0) {
                hostelList.addAll(hostelResponse.getHostels());
                for (HostelManagementBean.HostelManagementData data : hostelList)
                    hostelNames.add(data.getName());
            }

            if (hostelResponse.getFloors() != null && hostelResponse.getFloors().size() > 0)
                floorList.addAll(hostelResponse.getFloors());

            if (hostelResponse.getFrequencies() != null && hostelResponse.getFrequencies().size() > 0) {
                frequencyList.addAll(hostelResponse.getFrequencies());
                for (HostelManagementBean.HostelManagementData data : frequencyList)
                    frequencyNames.add(data.getName());
            }
        }

        // Notifying the adapters makes the spinners redraw with the new names.
        floorAdapter.notifyDataSetChanged();
        hostelAdapter.notifyDataSetChanged();
        frequencyAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps only the floors whose hostel id matches, ignoring case. floorLabels and the ids are
     * filled together, so a label and its id share the same position. An empty floorList shows the
     * single label "Floors not available." with no ids instead.
     */
    private void loadFloorsForHostel(String hostelId) {
        floorLabels = new ArrayList<>();
        // This local list hides the floorIds field, and the field is not changed here.
        List<String> floorIds = new ArrayList<>();

        if (floorList.size() > 0) {
            multiSpinnerFloor.setClickable(true);
            for (HostelManagementBean.HostelManagementData data : floorList) {
                if (data.getHostelId().equalsIgnoreCase(hostelId)) {
                    floorLabels.add(data.getName());
                    floorIds.add(String.valueOf(data.getId()));
                }
            }

            multiSpinnerFloor.setItems(floorLabels.toArray(new String[0]), floorIds.toArray(new String[0]), true, TAG);
            // The floor tag is passed so that selection callbacks carry it.
            multiSpinnerFloor.setListener(this, true, floorSpinnerTag);
        } else {
            floorLabels = new ArrayList<>();
            floorLabels.add("Floors not available.");
            multiSpinnerFloor.setItems(floorLabels.toArray(new String[0]), null, false, TAG);
        }
    }

    private void initLists() {
        hostelList = new ArrayList<>();
        floorList = new ArrayList<>();
        frequencyList = new ArrayList<>();
        hostelNames = new ArrayList<>();
        floorNames = new ArrayList<>();
        frequencyNames = new ArrayList<>();
        pendingList = new ArrayList<>();
    }

    /**
     * Without a network it only shows an alert. The progress dialog is hidden on both success and
     * failure, and a null body leaves the lists empty.
     */
    private void fetchHostelData() {
        if (AppUtil.isNetworkAvailable(this)) {
            showProgressWithMessage(this, "Getting Hostel Data");
            HostelAttendanceService
                    .createHostelAttendanceApi()
                    .fetchHostelDetail()
                    .enqueue(new Callback<HostelManagementBean>() {
                        @Override
                        public void onResponse(@NonNull Call<HostelManagementBean> call,
                                      @NonNull Response<HostelManagementBean> response) {
                            hostelResponse = response.body();
                            if (hostelResponse != null)
                                populateLists(hostelResponse);

                            hideProgress();
                        }

                        @Override
                        public void onFailure(@NonNull Call<HostelManagementBean> call,
                                      @NonNull Throwable t) {
                            hideProgress();
                        }
                    });
        } else
            AppUtil.showAlert(this, getString(R.string.noInternet));
    }

    private void setListeners() {
        // The position indexes hostelList because hostelNames was built from it in the same order.
        sp_hostel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection can fire before the data arrives, so an empty list is skipped and
                // hostelId stays "".
                if (hostelList.size() > 0) {
                    hostelId = hostelList.get(position).getId();
                    // Clears floors picked under the previous hostel so they are not submitted
                    // with the new one.
                    floorIds = "";
                    loadFloorsForHostel(hostelId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        sp_frequency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (frequencyList.size() > 0)
                    frequencyId = frequencyList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_date is passed to MyCalendar, and submit later reads its text as the date.
                new MyCalendar(HostelManagementActivity.this, tv_date, false, 2);
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateSelection()) {
                    HostelBean hostelBean = new HostelBean();
                    hostelBean.setHostelId(hostelId);
                    hostelBean.setFloorId(floorIds);
                    hostelBean.setFrequencyId(frequencyId);
                    hostelBean.setDate(tv_date.getText().toString());

                    Intent intent = new Intent(HostelManagementActivity.this, ViewAndModifyHostelAttendanceActivity.class);
                    intent.putExtra("SELECTED_DATA", hostelBean);
                    // The whole response goes on as a JSON string under "DataList", alongside the
                    // chosen ids under "SELECTED_DATA".
                    intent.putExtra("DataList", new Gson().toJson(hostelResponse));
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks hostel, floor, frequency and date in that order and shows a toast only for the first
     * missing one. For example, with a hostel chosen but no floor, it shows "Please select floor."
     * and returns false.
     */
    private boolean validateSelection() {
        String error= "";
        if (hostelId.length() == 0)
            error= "Please select hostel.";
        else if (floorIds.length() == 0)
            error= "Please select floor.";
        else if (frequencyId.length() == 0)
            error= "Please select frequency.";
        else if (tv_date.getText().toString().trim().length() == 0)
            error = "Please select date.";
        else
            return true;

        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        return false;
    }

    /**
     * The adapters wrap the lists made by initLists, so initLists must run first or the adapters
     * would get null lists.
     */
    private void setupAdapters() {
        hostelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, hostelNames);
        floorAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, floorNames);
        frequencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, frequencyNames);

        sp_hostel.setAdapter(hostelAdapter);
        sp_frequency.setAdapter(frequencyAdapter);
    }

    private void initViews() {
        // The date defaults to AppUtil.getCurrentDate, so submit works without opening the picker.
        tv_date.setText(AppUtil.getCurrentDate());

        AppUtil.setTextTypeface(tv_hostel, this);
        AppUtil.setTextTypeface(tv_dateHeader, this);
        AppUtil.setTextTypeface(tv_floor, this);
        AppUtil.setTextTypeface(tv_frequency, this);
    }

    @Override
    public void onIndicesSelected(List<Integer> indexList, String tag) {

    }

    @Override
    public void onItemsSelected(List<?> multipleItemsList, String tag) {
        // Each selection change replaces floorIds with the full new set rather than adding to it.
        floorIds = joinIds(multipleItemsList);
    }

    /**
     * Order matters: the views must be bound before initViews and setListeners, the lists and
     * adapters must exist before fetchHostelData, and the fetch comes last because its callback
     * uses all of them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Scoop.getInstance().apply(this);
        setContentView(R.layout.activity_hostel_management);
        ButterKnife.bind(this);
        setupToolbar();
        initViews();
        initLists();
        setupAdapters();
        setListeners();
        fetchHostelData();
    }
}
