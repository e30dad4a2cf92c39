/*
 * Shows today's staff attendance as a list, with the chart area hidden. onCreateView stamps the
 * date, binds an adapter to the staff list and starts loadStaff, whose callback refills that same
 * list and toggles the no-data text. The adapter and the callback share one list object, so new
 * rows reach the screen by clearing and refilling it and then calling notifyDataSetChanged.
 */
package com.belbevo.demotransport.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AttendanceDepartmentWiseAdapter;
import com.belbevo.demotransport.domains.AdminAttendanceModel;
import com.belbevo.demotransport.services.AttendanceService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The staff of the day with their in and out times, coloured by their attendance; an empty
 * department id asks for every department.
 */
public class AttendanceDepartmentWiseFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView tv_noData;
    private final List<AdminAttendanceModel.AdminAttendanceData> staff = new ArrayList<>();

    public static AttendanceDepartmentWiseFragment newInstance() {
        return new AttendanceDepartmentWiseFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_attendance, container, false);
        // The dd-MM-yyyy text both labels the screen and is sent to the server as the date, so the
        // two always agree.
        String date = AppUtil.formatCurrentDate("dd-MM-yyyy");
        ((TextView) view.findViewById(R.id.tv_date)).setText(date);
        // The layout is the same one the chart screen inflates; here only the list part is used.
        view.findViewById(R.id.fl_chart).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_noData = view.findViewById(R.id.tv_noData);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Both click callbacks are left empty, so tapping or long-pressing a row does nothing.
        recyclerView.setAdapter(new AttendanceDepartmentWiseAdapter(getActivity(), staff, new Listeners.ItemClickListener() {
            @Override
            public void onItemClick(Object o, Object o1) {
            }

            @Override
            public void onItemLongClick(Object o, Object o1) {
            }
        }));
        loadStaff(date);
        return view;
    }

    private void loadStaff(String date) {
        // Without a network the call is skipped, so the list stays empty and the no-data text
        // keeps its layout default.
        if (!AppUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.noInternet));
            return;
        }
        AttendanceService.createAttendanceApi().fetchEmployeeAttendance("", date).enqueue(new Callback<AdminAttendanceModel>() {
            @Override
            public void onResponse(@NonNull Call<AdminAttendanceModel> call, @NonNull Response<AdminAttendanceModel> response) {
                AdminAttendanceModel model = response.body();
                // The old rows are cleared before the null checks, so an empty body or missing
                // table data shows an empty list and the no-data text.
                staff.clear();
                if (model != null && model.getTableData() != null) {
                    staff.addAll(model.getTableData());
                }
                recyclerView.getAdapter().notifyDataSetChanged();
                tv_noData.setVisibility(staff.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<AdminAttendanceModel> call, @NonNull Throwable t) {
                // A failure keeps whatever rows were already shown and only shows a toast while
                // the fragment is still attached.
                if (isAdded()) showToast(getString(R.string.an_error_occurred));
            }
        });
    }
}
