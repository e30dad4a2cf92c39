/*
 * Shows one day's hostel attendance for a hostel, floor and frequency, with per-status totals.
 * newInstance stores the selection as a HostelBean argument. onCreateView reads it, styles the
 * headers, builds the list and requests the attendance from the server. Each returned row is
 * copied into `hostelData`, which the adapter shares, while countStatus sorts it into Present,
 * Absent, Leave or others using the host activity's code-to-name map. The totals are then written
 * as "P:", "AB:", "L:" and "O:" labels. The host context must be a
 * ViewAndModifyHostelAttendanceActivity, because countStatus casts to it.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewAndModifyHostelAttendanceActivity;
import com.belbevo.demotransport.adapters.ViewHostelAttendanceAdapter;
import com.belbevo.demotransport.domains.HostelBean;
import com.belbevo.demotransport.domains.ViewHostelBean;
import com.belbevo.demotransport.services.HostelAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ViewHostelAttendanceFragment extends BaseFragment {

    private Context context;

    //Bind Views
    @BindView(R.id.tvTotalPresent)
    TextView tvTotalPresent;

    @BindView(R.id.tvTotalAbsent)
    TextView tvTotalAbsent;

    @BindView(R.id.tvTotalLeave)
    TextView tvTotalLeave;

    @BindView(R.id.tvTotalOther)
    TextView tvTotalOther;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvNo)
    TextView tvNo;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    private ViewHostelAttendanceAdapter adapter;

    /**
     * This list is shared with the adapter and refilled in place, so the adapter always renders
     * the current rows.
     */
    private ArrayList<ViewHostelBean.ViewHostelData> hostelData = new ArrayList<>();
    /**
     * The empty-string defaults are sent unchanged in the request when no selection argument was
     * given.
     */
    private String hostelId = "", floorId = "", frequencyId = "", date = "";
    /**
     * statusCounts is keyed by category ("Present", "Absent", "Leave", "others"). rawStatusCounts
     * is keyed by the mapped status name itself.
     */
    private HashMap<String, Integer> statusCounts = new HashMap<>(), rawStatusCounts = new HashMap<>();

    public static ViewHostelAttendanceFragment newInstance(HostelBean hostelBean) {

        ViewHostelAttendanceFragment fragment = new ViewHostelAttendanceFragment();
        Bundle args = new Bundle();

        // This key must match the one checked in readArguments.
        args.putParcelable("SELECTED_DATA", hostelBean);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    @RequiresApi
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_hostel_attendance, container,false);

        ButterKnife.bind(this, view);

        // Arguments are read before loadAttendance, because the request is built from the fields
        // they set.
        readArguments();

        applyStyles();

        setupRecyclerView();

        loadAttendance();

        return view;
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        this.context = context;
    }

    @RequiresApi
    private void applyStyles() {

        AppUtil.setRegularFont(tvName, (Activity) context);
        AppUtil.setRegularFont(tvStatus, (Activity) context);
        AppUtil.setRegularFont(tvNo, (Activity) context);
        AppUtil.setRegularFont(tv_noData, (Activity) context);
        AppUtil.setRegularFont(tvTotalAbsent, (Activity) context);
        AppUtil.setRegularFont(tvTotalLeave, (Activity) context);
        AppUtil.setRegularFont(tvTotalOther, (Activity) context);
        AppUtil.setRegularFont(tvTotalPresent, (Activity) context);

        // Only the present, absent and leave totals get a colour. The other total keeps the
        // layout's colour.
        tvTotalPresent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.colorPrimary, null));
        tvTotalAbsent.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.red_400, null));
        tvTotalLeave.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.orange_a400, null));

    }

    private void readArguments() {

        Bundle args = getArguments();

        // Without the argument, or with a null bean, the four selection fields stay as empty
        // strings.
        if (args != null && args.containsKey("SELECTED_DATA")) {

            HostelBean hostelBean = (HostelBean) args.getParcelable("SELECTED_DATA");

            if (hostelBean != null) {
                hostelId = hostelBean.getHostelId();
                floorId = hostelBean.getFloorId();
                frequencyId = hostelBean.getFrequencyId();
                date = hostelBean.getDate();
            }
        }
    }

    private void setupRecyclerView() {

        adapter = new ViewHostelAttendanceAdapter(getActivity(), hostelData, "VIEW");

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL));
    }

    private void loadAttendance() {

        Map<String, Object> requestMap = new HashMap<>();

        requestMap.put("date", date);
        requestMap.put("hostelid", hostelId);
        requestMap.put("floorid", floorId);
        requestMap.put("frequencyid", frequencyId);
        requestMap.put("statusid", "");

        fetchAttendance(requestMap);
    }

    private void fetchAttendance(Map<String, Object> requestMap) {

        // When offline, nothing is requested and the not-marked message is shown together with a
        // no-internet toast.
        if (AppUtil.isNetworkConnected(context)) {

            showProgress(context, getString(R.string.getting_attendance_data));

            HostelAttendanceService.createHostelAttendanceApi().fetchHostelStudentView(requestMap).enqueue(new Callback<ViewHostelBean>() {
                @Override
                public void onResponse(@NonNull Call<ViewHostelBean> call, @NonNull Response<ViewHostelBean> response) {

                    // A non-2xx reply gives a null body, which takes the showNoData branch below.
                    ViewHostelBean hostelBean = response.body();

                    if (hostelBean != null) {

                        List<ViewHostelBean.ViewHostelData> viewDataArrayList = hostelBean.getData();

                        // An empty or null list keeps the previous rows and counts in memory but hides
                        // them behind the not-marked message.
                        if (viewDataArrayList != null && viewDataArrayList.size() > 0) {
                            hostelData.clear();
                            // All three are cleared together, so the totals always describe only
                            // this response's rows.
                            statusCounts.clear();
                            rawStatusCounts.clear();
                            for (int i = 0; i < viewDataArrayList.size(); i++) {
                                countStatus(i, viewDataArrayList.get(i));
                                hostelData.add(viewDataArrayList.get(i));
                            }

                            recyclerView.setVisibility(View.VISIBLE);
                            tv_noData.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();

                            String present, absent, leave, others;

                            //display data
                            if (statusCounts.size() > 0) {

                                // A category with no rows shows its prefix with no number. For
                                // example, 3 present and 1 absent give "P: 3", "AB: 1", "L: " and
                                // "O: ".
                                present = statusCounts.containsKey("Present") ? "P: " + statusCounts.get("Present"): "P: ";
                                absent = statusCounts.containsKey("Absent") ? "AB: " + statusCounts.get("Absent") : "AB: ";
                                leave = statusCounts.containsKey("Leave") ? "L: " + statusCounts.get("Leave") : "L: ";
                                others = statusCounts.containsKey("others") ? "O: " + statusCounts.get("others") : "O: ";

                                tvTotalPresent.setText(present);
                                tvTotalAbsent.setText(absent);
                                tvTotalLeave.setText(leave);
                                tvTotalOther.setText(others);
                            }

                        } else {
                            showNoData();

                            showToast(getString(R.string.attendanceNotMarked));
                        }
                    } else {
                        showNoData();
                    }
                    // This runs at the end of every onResponse branch, so the progress dialog
                    // closes whatever the body held.
                    hideProgress();
                }

                @Override
                public void onFailure(@NonNull Call<ViewHostelBean> call, @NonNull Throwable t) {
                    // On failure only the dialog is hidden. The list, totals and message are left
                    // unchanged, and nothing is shown to the user.
                    hideProgress();
                }
            });
        } else {

            showNoData();

            showToast(getString(R.string.noInternet));
        }
    }

    private void showNoData() {

        // The text is always the not-marked message, even when offline. The caller's toast tells
        // the two cases apart.
        tv_noData.setText(getString(R.string.attendanceNotMarked));
        recyclerView.setVisibility(View.GONE);
        tv_noData.setVisibility(View.VISIBLE);
    }

    private void countStatus(int position, ViewHostelBean.ViewHostelData viewData) {

        // Rows with a null status code are still listed but are not counted in any total.
        String studentStatusCode = viewData.getStatus(), studentStatus;

        if (studentStatusCode != null) {
            // The code is turned into a display name through the host activity's map.
            studentStatus = ((ViewAndModifyHostelAttendanceActivity) context).getCodeToNameMap().get(studentStatusCode);

            String statusCategory;
            // The match ignores case. For example, "PRESENT" counts as Present, while a name such
            // as "Half Day" falls into "others".
            if (studentStatus.toLowerCase().equalsIgnoreCase("present")) {
                statusCategory = "Present";
            } else if (studentStatus.toLowerCase().equalsIgnoreCase("absent")) {
                statusCategory = "Absent";
            } else if (studentStatus.toLowerCase().equalsIgnoreCase("leave")) {
                statusCategory = "Leave";
            } else {
                statusCategory = "others";
            }

            if (statusCounts.containsKey(statusCategory)) {

                // The count starts at 1 on a category's first row and rises by one for each later
                // row.
                statusCounts.put(statusCategory, statusCounts.get(statusCategory) + 1);
            } else {
                statusCounts.put(statusCategory, 1);
            }

            // The raw tally is keyed by display name, so two codes that map to the same name share
            // one count.
            if (rawStatusCounts.containsKey(studentStatus)) {
                rawStatusCounts.put(studentStatus, rawStatusCounts.get(studentStatus) + 1);

            } else {
                rawStatusCounts.put(studentStatus, 1);
            }
        }
    }
}
