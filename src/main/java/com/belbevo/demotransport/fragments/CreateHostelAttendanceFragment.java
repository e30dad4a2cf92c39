/*
 * Reads the chosen hostel from the arguments and fetches the students for its date, hostel, floor
 * and frequency. They are shown through an adapter in CREATE mode. The adapter reports a tapped
 * row's position, and chooseStatus offers the host activity's status names, then writes the picked
 * code into that row in memory. Submit turns every row's student id and status, with the hostel,
 * frequency and date, into one JSON string and shows the server's verdict as a toast. The edits
 * live only in the students list.
 */
package com.belbevo.demotransport.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewAndModifyHostelAttendanceActivity;
import com.belbevo.demotransport.adapters.ViewHostelAttendanceAdapter;
import com.belbevo.demotransport.domains.HostelBean;
import com.belbevo.demotransport.domains.ViewHostelBean;
import com.belbevo.demotransport.services.HostelAttendanceService;
import com.belbevo.demotransport.utils.AppUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Marks or updates the hostel attendance of the chosen hostel, floors, frequency and date: the
 * students come with their stored status (status 1 where none is stored yet), a tap on a status
 * picks another one, and submit sends the whole set.
 */
public class CreateHostelAttendanceFragment extends BaseFragment {
    /**
     * The adapter shares this list by reference: loads refill it in place, chooseStatus edits its
     * elements, and submit sends exactly these elements.
     */
    private final ArrayList<ViewHostelBean.ViewHostelData> students = new ArrayList<>();
    private ViewHostelAttendanceAdapter adapter;
    private RecyclerView recyclerView;
    private TextView tv_noData;
    private Button btn_submit;
    /**
     * Never null after onCreateView: missing arguments give an empty HostelBean, whose getters
     * then supply the request values.
     */
    private HostelBean hostel;

    public static CreateHostelAttendanceFragment newInstance(HostelBean hostelBean) {
        CreateHostelAttendanceFragment fragment = new CreateHostelAttendanceFragment();
        Bundle args = new Bundle();
        args.putParcelable("SELECTED_DATA", hostelBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_hostel_attendance, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        tv_noData = view.findViewById(R.id.tv_noData);
        btn_submit = view.findViewById(R.id.btn_submit);
        hostel = getArguments() != null ? (HostelBean) getArguments().getParcelable("SELECTED_DATA") : null;
        if (hostel == null) {
            hostel = new HostelBean();
        }
        adapter = new ViewHostelAttendanceAdapter(getActivity(), students, "CREATE");
        adapter.setStatusListener(new ViewHostelAttendanceAdapter.ChangeStatusListener() {
            @Override
            public void onStatusChanged(Object o) {
                // The adapter passes the row position as an Object; the cast needs it to be an
                // Integer.
                chooseStatus((int) o);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitAttendance();
            }
        });
        loadStudents();
        return view;
    }

    private void loadStudents() {
        if (!AppUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.noInternet));
            return;
        }
        Map<String, Object> query = new HashMap<>();
        query.put("date", hostel.getDate());
        query.put("hostelid", hostel.getHostelId());
        // The floor id is used only for loading; submit does not send it.
        query.put("floorid", hostel.getFloorId());
        query.put("frequencyid", hostel.getFrequencyId());
        HostelAttendanceService.createHostelAttendanceApi().fetchHostelStudentsByStatus(query).enqueue(new Callback<ViewHostelBean>() {
            @Override
            public void onResponse(@NonNull Call<ViewHostelBean> call, @NonNull Response<ViewHostelBean> response) {
                ViewHostelBean bean = response.body();
                // Cleared before the null check, so a reply without a body empties the list and
                // hides both the list and the submit button.
                students.clear();
                if (bean != null && bean.getData() != null) {
                    students.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                boolean empty = students.isEmpty();
                tv_noData.setVisibility(empty ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                // With no students, submit is hidden together with the list, so the button cannot
                // send an empty attendance array.
                btn_submit.setVisibility(empty ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<ViewHostelBean> call, @NonNull Throwable t) {
                // On failure the list and button visibility stay as they were.
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }

    /**
     * Offers the status names the hostel knows and writes the picked status code into the row.
     */
    private void chooseStatus(final int position) {
        // The cast needs the host to be ViewAndModifyHostelAttendanceActivity; any other host
        // throws ClassCastException here.
        final HashMap<String, String> codeToName = ((ViewAndModifyHostelAttendanceActivity) getActivity()).getCodeToNameMap();
        // HashMap key order is unspecified, but codes and names come from the same array, so index
        // which in names always matches codes[which].
        final String[] codes = codeToName.keySet().toArray(new String[0]);
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = codeToName.get(codes[i]);
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.choose_status)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the code rather than the name, then redraws just that row.
                        students.get(position).setStatus(codes[which]);
                        adapter.notifyItemChanged(position);
                    }
                })
                .show();
    }

    private void submitAttendance() {
        JSONObject request = new JSONObject();
        try {
            // Each student becomes one object {studentid, status}; for example, two students give
            // an attendancearray of two objects next to hostelid, frequencyid and date.
            JSONArray array = new JSONArray();
            for (ViewHostelBean.ViewHostelData student : students) {
                JSONObject row = new JSONObject();
                row.put("studentid", student.getStudentId());
                row.put("status", student.getStatus());
                array.put(row);
            }
            request.put("attendancearray", array);
            request.put("hostelid", hostel.getHostelId());
            request.put("frequencyid", hostel.getFrequencyId());
            request.put("date", hostel.getDate());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Connectivity is checked after the body is built, and nothing is sent when offline.
        if (!AppUtil.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.noInternet));
            return;
        }
        showProgress(getActivity(), getString(R.string.updating_attendance));
        // This API sends the body as one string and hands back the raw reply text, which is parsed
        // by hand below.
        HostelAttendanceService.createScalarHostelAttendanceApi().updateHostelStudentAttendance(request.toString(), "1").enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                hideProgress();
                // The generic error stays only for an empty body or unparsable JSON. A parsed
                // reply shows the success text when valid equals the yes string in any case.
                // Otherwise it shows the server's message, which optString turns into an empty
                // string when missing.
                String message = getString(R.string.an_error_occurred);
                if (!TextUtils.isEmpty(response.body())) {
                    try {
                        JSONObject reply = new JSONObject(response.body());
                        message = reply.optString("valid").equalsIgnoreCase(getString(R.string.yes))
                                ? getString(R.string.attendanceUpdate) : reply.optString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                showToast(message);
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                // The edits stay in the list after a failure, so pressing submit again resends
                // them.
                hideProgress();
                showToast(getString(R.string.an_error_occurred));
            }
        });
    }
}
