/*
 * Loads today's admin attendance when the view is created, stores the whole response as JSON in
 * one row keyed by the date, and lets a child chart fragment draw it from that row. onCreateView
 * must set date and chartFragment before loadAttendance runs, because the callback uses both. The
 * same response also fills the list below the chart, which shares one list object with its
 * adapter.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AttendanceTableViewAbsentAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.domains.tables.AdminAttendance;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The admin's staff attendance of the day: fetches it, keeps it in the local AdminAttendance table
 * under the date, has the chart page draw it from there and lists the absent staff below.
 */
public class AttendanceFragment extends BaseFragment {
    /**
     * Child fragment placed in fl_chart; the response callback calls its loadAttendance with the
     * date.
     */
    private AttendanceChartViewFragment chartFragment;
    private RecyclerView rvAbsent;
    private TextView tv_noData;
    private final List<AdminAttendanceModel.AdminAttendanceData> absentStaff = new ArrayList<>();
    /**
     * The day in dd-MM-yyyy, used for the request, the stored row and the chart lookup.
     */
    private String date;

    public static AttendanceFragment newInstance() {
        return new AttendanceFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        TextView tvDate = view.findViewById(R.id.tv_date);
        rvAbsent = view.findViewById(R.id.recyclerView);
        tv_noData = view.findViewById(R.id.tv_noData);
        date = AppUtil.formatCurrentDate("dd-MM-yyyy");
        tvDate.setText(date);
        rvAbsent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAbsent.setAdapter(new AttendanceTableViewAbsentAdapter(getActivity(), absentStaff));
        chartFragment = AttendanceChartViewFragment.newInstance();
        // commit is asynchronous, so the chart fragment may attach after loadAttendance has
        // started; the request does not wait for it.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_chart, chartFragment).commit();
        loadAttendance();
        return view;
    }

    private void loadAttendance() {
        if (!AppUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.noInternet));
            return;
        }
        // The progress is hidden first in both callbacks, so it closes whatever the outcome; with
        // no network it is never shown.
        showProgress(getActivity(), getString(R.string.getting_attendance_data));
        AttendanceService.createAttendanceApi().fetchAdminAttendance(date).enqueue(new Callback<AdminAttendanceModel>() {
            @Override
            public void onResponse(@NonNull Call<AdminAttendanceModel> call, @NonNull Response<AdminAttendanceModel> response) {
                hideProgress();
                AdminAttendanceModel model = response.body();
                // An empty body or a detached fragment leaves both the list and the stored row as
                // they were.
                if (model == null || getActivity() == null) {
                    return;
                }
                AdminAttendance row = new AdminAttendance();
                row.setDate(date);
                // The whole model, not only its table data, is stored as one JSON string.
                row.setAttendanceData(new Gson().toJson(model));
                List<AdminAttendance> rows = new ArrayList<>();
                rows.add(row);
                // The date as tag replaces the day's earlier row; the chart reads it back once
                // the save has run.
                DatabaseOperations.saveList(rows, date);
                // The chart is asked to load after a fixed 300 ms delay on a Handler bound to this
                // thread's looper, not when the save reports that it is done.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        chartFragment.loadAttendance(date);
                    }
                }, 300);
                // Because the list is cleared before the null check, a body without table data
                // empties the list and shows the no-data text.
                absentStaff.clear();
                if (model.getTableData() != null) {
                    absentStaff.addAll(model.getTableData());
                }
                rvAbsent.getAdapter().notifyDataSetChanged();
                tv_noData.setVisibility(absentStaff.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<AdminAttendanceModel> call, @NonNull Throwable t) {
                hideProgress();
                // On failure nothing is stored and the chart is never asked to load.
                if (isAdded()) showToast(getString(R.string.an_error_occurred));
            }
        });
    }
}
