/*
 * Lets an admin browse observations by date. The screen starts on today's date in dd/MM/yyyy and
 * fetches that day's observations at once. The Go button fetches again for whatever date the date
 * text shows, and tapping either the date text or the calendar icon opens a calendar tied to that
 * text view. Each response with rows replaces inspectionList and builds a new adapter, and a tap
 * on a row opens a dialog with that row's details, read from inspectionList by position.
 */
package com.belbevo.demotransport.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.InspectionAdminAdapter;
import com.belbevo.demotransport.domains.tables.Inspection;
import com.belbevo.demotransport.services.InspectionService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.belbevo.demotransport.utils.calender.MyCalendar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class InspectionAdminActivity extends BaseActivity
{
    /**
     * Starts as today's date from initDate; after a Go tap it holds the text of tv_date.
     */
    private String selectedDate = "";
    //views
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    /**
     * Reassigned on every row tap, so these always hold the views of the most recently opened
     * dialog.
     */
    TextView dialogTitleView;
    TextView dialogTeacherNameView, dialogDateView, dialogTypeView, dialogObservedByView, dialogRemarkView;
    Button dialogButton;
    //variables
    private List<Inspection.InspectionData> inspectionList = null;


/*************************************************************************************************************************
 Get Data
 *************************************************************************************************************************/


    private void loadInspectionsByDate(String date)
    {
        // When offline, no request is sent and only a toast is shown; the list keeps its current
        // state.
        if (AppUtil.isNetworkConnected(this))
        {
            showProgressWithMessage(this, getString(R.string.getting_observation));
            Call<Inspection> inspection = InspectionService.getInspectionApi().getTeacherObservationByDate(date);
            inspection.enqueue(new retrofit2.Callback<Inspection>()
            {
                @Override
                public void onFailure(@NonNull Call<Inspection> call,
                              @NonNull Throwable t) {
                    // A failure hides the progress indicator and the list, and shows a message in
                    // the no-data view.
                    hideProgress();
                    tv_noData.setText(getString(R.string.an_error_occurred));
                    tv_noData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                @Override
                public void onResponse(@NonNull Call<Inspection> call,
                              @NonNull Response<Inspection> response) {
                    Inspection inspectionData = response.body();
                    List<Inspection.InspectionData> inspectionDataList;
                    // Short-circuits on a null body, null data or an empty list, and stores the
                    // data list in the same test. All three cases take the no-data branch.
                    if (inspectionData != null && (inspectionDataList = inspectionData.getData()) != null && inspectionDataList.size() > 0) {
                        // A fresh list on each success means the adapter built in
                        // setupInspectionList never shares rows with an earlier one.
                        inspectionList = new ArrayList<>();
                        inspectionList.clear();
                        inspectionList.addAll(inspectionDataList);
                        tv_noData.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        setupInspectionList();
                    } else {
                        tv_noData.setText(getString(R.string.no_observation_detail_yet));
                        tv_noData.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    // Runs after both branches, so the progress dialog closes whether or not rows
                    // were found.
                    hideProgress();
                }
            });
        } else
        {
            AppUtil.showToast(this, getString(R.string.noInternet));
        }
    }


/*************************************************************************************************************************
 Setup UI
 *************************************************************************************************************************/


    private void applyFonts()
    {
        tv_date.setTypeface(AppUtil.getRegularTypeface(this));
        tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
    }

    private void setupInspectionList()
    {

        // Builds a new adapter over the current inspectionList every time a response with rows
        // arrives.
        InspectionAdminAdapter inspectionAdapter = new InspectionAdminAdapter(InspectionAdminActivity.this, inspectionList);
        recyclerView.setAdapter(inspectionAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    private void setupItemClicks()
    {
        // Registered once in onCreate. When there is no data the list is hidden, so taps only come
        // in while inspectionList is filled.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(InspectionAdminActivity.this, recyclerView, new AttenderActivity.ClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                Inspection.InspectionData currentInspectionData = inspectionList.get(position);

                final Dialog dialog = new Dialog(InspectionAdminActivity.this);
                dialog.setContentView(R.layout.dialog_inspection);
                dialogTitleView = dialog.findViewById(R.id.tv_titleMain);
                dialogTeacherNameView = dialog.findViewById(R.id.tv_teacherName);
                dialogDateView = dialog.findViewById(R.id.tv_observDate);
                dialogTypeView = dialog.findViewById(R.id.tv_type);
                dialogRemarkView = dialog.findViewById(R.id.tv_remark);
                dialogObservedByView = dialog.findViewById(R.id.tv_observeby);
                dialogButton =  dialog.findViewById(R.id.btn_dialogButton);

                AppUtil.setBoldFont(dialogTitleView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogTeacherNameView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogDateView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogTypeView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogObservedByView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogRemarkView, InspectionAdminActivity.this);
                AppUtil.setRegularFontFromAssets(dialogButton, InspectionAdminActivity.this);

                // Each dialog line is a label string, then " : ", then the row's value.
                String staffName = getString(R.string.staff_name) + " : " + currentInspectionData.getTeacherName();
                String observerDate = getString(R.string.date) + " : " + currentInspectionData.getInspectionDate();
                String inspectionType = getString(R.string.inspection_type) + " : " + currentInspectionData.getInspectionType();
                String inspectionBy = getString(R.string.inspection_by) + " : " + currentInspectionData.getInspectionBy();
                String remark = getString(R.string.remark) + " : " + currentInspectionData.getRemark();

                dialogTeacherNameView.setText(staffName);
                dialogDateView.setText(observerDate);
                dialogTypeView.setText(inspectionType);
                dialogObservedByView.setText(inspectionBy);
                dialogRemarkView.setText(remark);

                dialogButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        dialog.cancel();
                    }
                });

                // The dialog can't be dismissed with back or an outside tap; only its button
                // closes it.
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void onItemLongClick(View view, int position)
            {
            }
        }));
    }

    private void initDate()
    {
        // The date is formatted as dd/MM/yyyy, and the same string is both shown and sent on the
        // first request.
        selectedDate = AppUtil.formatCurrentDate("dd/MM/yyyy");
        // The no-data view stays shown until the first response brings rows.
        tv_noData.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        tv_calender.setTypeface(AppUtil.getSolidIconTypeface(this));
        AppUtil.setBoldFont(tv_powered, this);
        tv_date.setText(selectedDate);
    }


    @Override
    @RequiresApi
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_admin);
        ButterKnife.bind(this);
        setupToolbar();
        initDate();
        applyFonts();
        // Runs before the tap handler is set up, but because the call is asynchronous, the rows
        // always arrive after the handler exists.
        loadInspectionsByDate(selectedDate);
        setupItemClicks();
    }

    @OnClick(R.id.btn_go)
    public void getInspection()
    {
        // Reads the date from the text view, so a date picked in the calendar is used without any
        // other step.
        selectedDate = tv_date.getText().toString();
        loadInspectionsByDate(selectedDate);
    }

    @OnClick(R.id.btn_search)
    public void searchEmployee()
    {
        startActivity(new Intent(InspectionAdminActivity.this, AdminInspectionSearchActivity.class));
    }

    @OnClick(R.id.tv_calender)
    public void selectDate()
    {
        // The calendar icon and the date text both open the same picker on tv_date.
        new MyCalendar(this, tv_date, false, 2);
    }

    @OnClick(R.id.tv_date)
    public void selectTextDate()
    {
        new MyCalendar(this, tv_date, false, 2);
    }
}
