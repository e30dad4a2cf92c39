/*
 * Lists visitor meeting remarks from the local database, refreshes them from the server and
 * filters them with a search box. A normal launch starts with a local query; the first
 * onDataLoaded then fetches the employee's visitors, stores them with saveList and queries again
 * 400 ms later. When the FROM extra names the messaging service or VisitorMeetingActivity, the
 * activity instead cancels a notification and posts the STATUS value for the ID visitor, and only
 * a success message leads to the fetch. Leaving from those entry points by key code 4 or the
 * toolbar navigation opens MainActivity with type MEETING_REMARK.
 */
package com.belbevo.demotransport.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.MeetingRemarkAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.domains.tables.MeetingRemark.MeetingRemarkData;
import com.belbevo.demotransport.notifications.MyFirebaseMessagingService;
import com.belbevo.demotransport.services.MeetingRemarkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MeetingRemarkActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    /**
     * Shared with the adapter, which is built on this same instance; onDataLoaded refills it in
     * place.
     */
    private ArrayList<MeetingRemarkData> remarks;
    private MeetingRemarkAdapter remarkAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Lets only the first onDataLoaded call start a server fetch; the fetch itself ends in another
     * local query, so without this flag every result would fetch again.
     */
    private boolean firstLoad = true;

    /**
     * fromScreen and visitorId default to empty so the FROM comparisons work without extras;
     * statusId stays null when STATUS is absent and is then sent as a null statusid.
     */
    private String fromScreen = "", visitorId = "", statusId;

    private void fetchVisitorData(String employeeId) {
        showProgressWithMessage(this, "Getting Visitor data");
        MeetingRemarkService.getMeetingRemarkApi().getVisitorMeetingRemarks(employeeId).enqueue(new Callback<MeetingRemark>() {
            @Override
            public void onResponse(@NonNull Call<MeetingRemark> call, @NonNull Response<MeetingRemark> response) {
                hideProgress();
                LogUtils.d("", "::::: Geeting visitor data");
                handleVisitorResponse(response);
            }

            // A failed call only hides the dialog; the list keeps whatever it showed and no
            // message appears.
            @Override
            public void onFailure(@NonNull Call<MeetingRemark> call, @NonNull Throwable t) {
                hideProgress();
            }
        });
    }

    private void handleVisitorResponse(Response<MeetingRemark> response) {
        // A null body does nothing. A non-empty list is saved with the DELETE_ALL mode and then
        // read back through the database so the screen shows the stored rows; an empty list only
        // shows a toast and keeps the rows already on screen.
        if (response != null && response.body() != null) {
            MeetingRemark mData = response.body();
            List<MeetingRemarkData> allMeetings = mData.getMeetingRemarkData();
            if (allMeetings.size() > 0) {
                LogUtils.d("", "::::: meeting list size: " + allMeetings.size());
                DatabaseOperations.saveList(allMeetings, "DELETE_ALL");

                // The re-query runs on this thread's Handler 400 ms after saveList is called, and
                // its result arrives in onDataLoaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(MeetingRemarkActivity.this, R.string.getMeetingRemark, "");
                    }
                }, 400);

            } else {
                showToast(getResources().getString(R.string.no_visitor_available));
            }
        }
    }

    private void updateStatus(String vId) {
        // Posts statusid and id through the alternate API, which answers with a raw string that is
        // parsed here as JSON.
        if (isConnected()) {
            showProgressWithMessage(this, "Updating Status..");
            Map<String, Object> map = new HashMap<>();
            map.put("statusid", statusId);
            map.put("id", vId);

            MeetingRemarkService.getMeetingRemarkApiAlt().updateVisitorMeetingStatus(map).enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    hideProgress();
                    if (response.body() != null) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // get throws JSONException when message is missing, which the catch
                            // below only logs. Only the text "Successfully data saved", ignoring
                            // case, refreshes the list.
                            String message = (String) jsonObject.get("message");
                            if (message != null && message.equalsIgnoreCase("Successfully data saved")) {
                                System.out.println("::::: Status uPDATED ");
                                loadEmployeeVisitors();
                            }
                        } catch (JSONException e) {
                            System.out.println("::::: Status ERROR: " + e.toString());
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    // A failed update is only logged; the list is not refreshed.
                    hideProgress();
                    System.out.println("::::: Status THROWABLE: " + t.toString());
                }
            });

        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Each extra is read only if present, so missing ones keep their defaults.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("FROM")) {
            fromScreen = intent.getStringExtra("FROM");
        }
        if (intent.hasExtra("ID")) {
            visitorId = intent.getStringExtra("ID");
        }
        if (intent.hasExtra("STATUS")) {
            statusId = intent.getStringExtra("STATUS");
        }
    }

    private void initData() {
        AppUtil.setRegularFontFromAssets(et_search, this);

        // Entry from a notification or VisitorMeetingActivity skips the local query here; the list
        // then fills only after the status update succeeds and the fetch's re-query returns.
        if (fromScreen.equalsIgnoreCase(MyFirebaseMessagingService.class.getSimpleName())
                || fromScreen.equalsIgnoreCase(VisitorMeetingActivity.class.getSimpleName())) {
            cancelNotification();
            updateStatus(visitorId);
        } else {
            DatabaseOperations.runQuery(this, R.string.getMeetingRemark, "");
        }
    }


    private void loadEmployeeVisitors() {
        if (isConnected()) {
            // Fetches with the employee id stored in preferences under EmployeeId.
            fetchVisitorData(String.valueOf(PreferenceService.getInstance().getValue("EmployeeId")));
        } else {
            showToast(getString(R.string.noInternet));
        }
    }

    private void setupListeners() {
        assert toolbar != null;
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From a notification or VisitorMeetingActivity, going back first starts
                // MainActivity with CLEAR_TOP and type MEETING_REMARK; every path then finishes
                // this activity.
                if (fromScreen.equalsIgnoreCase(MyFirebaseMessagingService.class.getSimpleName())
                        || fromScreen.equalsIgnoreCase(VisitorMeetingActivity.class.getSimpleName())) {
                    Intent intent = new Intent(MeetingRemarkActivity.this, MainActivity.class);
                    intent.putExtra("type", "MEETING_REMARK");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                finish();
            }
        });

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new AttenderActivity.ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes remarks, the adapter's own list, which its filter refills with
                // the matching rows.
                MeetingRemarkData data = remarks.get(position);
                Intent intent = new Intent(MeetingRemarkActivity.this, VisitorDetailsActivity.class);
                // The tapped row is passed whole, serialised to JSON with Gson, under
                // visitor_array.
                intent.putExtra("visitor_array", new Gson().toJson(data));
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));

        // Captured once, so setupRecycler must already have created the adapter when this runs.
        final MeetingRemarkAdapter adapter = this.remarkAdapter;
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                // The query is lower-cased with the default locale before it reaches the adapter's
                // filter; an empty box passes an empty string.
                String text = et_search.getText().toString().toLowerCase(Locale.getDefault());
                adapter.filter(text);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {
            }
        });
    }

    private void cancelNotification() {
        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        assert nMgr != null;
        // Removes only the notification posted under id 122.
        nMgr.cancel(122);
    }

    private void setupRecycler() {
        remarks = new ArrayList<>();
        remarkAdapter = new MeetingRemarkAdapter(this, remarks);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(remarkAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_remark);
        ButterKnife.bind(this);
        setupToolbar();
        // Extras must be read before initData, which branches on fromScreen, and setupRecycler
        // must precede setupListeners, which captures the adapter.
        readIntentExtras();
        initData();
        setupRecycler();
        setupListeners();
    }

    @Override
    public void onDataLoaded(List<?> result) {
        LogUtils.i(MeetingRemarkActivity.class.getSimpleName(), "))))Meetingdata List: " + result.size());
        // Only a non-empty result whose first element is a MeetingRemarkData replaces the list;
        // anything else shows the no-data message and leaves remarks as it was.
        if (result.size() > 0 && result.get(0).getClass() == MeetingRemarkData.class) {
            remarks.clear();
            remarks.addAll((Collection<? extends MeetingRemarkData>) result);

            remarkAdapter.setAllItems(remarks);
            remarkAdapter.notifyDataSetChanged();

            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        if (firstLoad) {
            firstLoad = false;
            loadEmployeeVisitors();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4 the entry-point check from the toolbar handler is repeated and the
        // activity finishes, yet the event is still passed to the superclass.
        if (keyCode == 4) {
            if (fromScreen.equalsIgnoreCase(MyFirebaseMessagingService.class.getSimpleName())
                    || fromScreen.equalsIgnoreCase(VisitorMeetingActivity.class.getSimpleName())) {
                Intent intent = new Intent(MeetingRemarkActivity.this, MainActivity.class);
                intent.putExtra("type", "MEETING_REMARK");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item only finishes, without the MainActivity hand-off done in the toolbar and
        // key handlers.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.comp_logo)
    public void hitUrl() {
        // Opens a fixed web address in whatever app handles ACTION_VIEW for it.
        Uri uri = Uri.parse("http://www.school-portal.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public interface ClickListener {
    }

}
