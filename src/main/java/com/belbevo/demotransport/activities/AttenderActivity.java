/*
 * Lists the attenders (contacts) of a student and opens a detail screen when a row is tapped. With
 * TYPE "ADMIN_STUDENT_DETAILS" it fetches the passed student's contacts from the server; otherwise
 * it first shows rows already in the local database. Fetched contacts are handed to the database
 * and re-read after a short delay. Every database read comes back through onDataLoaded, which
 * fills the list and, while needsRefresh is true, fetches again for the stored student profile id.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.AttenderAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.StudentAttender;
import com.belbevo.demotransport.services.AttenderService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.RecyclerTouchListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttenderActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.attenderrecyclerview)
    RecyclerView attenderRecycler;
    @BindView(R.id.comp_logo)
    ImageView imageLogo;
    @BindView(R.id.tv_poweredby)
    TextView tv_poweredby;
    @BindView(R.id.noData)
    TextView noData;
    private ArrayList<StudentAttender.StudentAttenderData> attenders;
    private AttenderAdapter adapter;
    /**
     * Starts true so the first database load starts one server fetch; any response sets it false,
     * and a network failure sets it back to true.
     */
    private boolean needsRefresh = true;
    /**
     * Defaults to an empty string so the comparison in loadData has a value when no TYPE extra was
     * sent.
     */
    private String launchSource = "";
    private AdminStudentDetailsData studentDetails;

    /**
     * When offline, only a toast is shown and needsRefresh is left as it was.
     */
    private void fetchAttenders(String studentId) {
        if (isConnected()) {
            showProgressWithMessage(this, "Getting data");
            Call<StudentAttender> call = AttenderService.createAttenderApi().fetchStudentContact(studentId);
            call.enqueue(new Callback<StudentAttender>() {
                      @Override
                      public void onFailure(@NonNull Call<StudentAttender> call, @NonNull Throwable t) {
                          hideProgress();
                          needsRefresh = true;
                          handleError(t,AttenderActivity.this);
                      }

                      @Override
                      public void onResponse(@NonNull Call<StudentAttender> call,
                                       @NonNull Response<StudentAttender> response) {
                          hideProgress();
                          // Any HTTP response counts, even an error status; handleAttenderResponse
                          // then chooses between the list and the empty state.
                          needsRefresh = false;
                          handleAttenderResponse(response);
                      }
                  }
            );
        } else

            showToast(getString(R.string.noInternet));
    }

    private void handleAttenderResponse(Response<StudentAttender> response) {
        if (response != null) {
            StudentAttender attenderData = response.body();
            if (attenderData != null) {
                DatabaseOperations.saveList(attenderData.getContacts(), "DELETE_ALL");
                // Reload from the local database once the saved rows are in place
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The rows come back through onDataLoaded, and because needsRefresh is
                        // already false, that load starts no further fetch.
                        DatabaseOperations.runQuery(AttenderActivity.this, R.string.getAttenderData, "");
                    }
                }, 300);
                // Returning here keeps the empty state from being shown while the delayed reload
                // is pending.
                return;
            }
        }
        // Reached when the body is null, which Retrofit returns for a non-2xx status.
        noData.setVisibility(View.VISIBLE);
        attenderRecycler.setVisibility(View.GONE);
    }

    private void loadData() {
        if (launchSource.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // Sends an empty id when no DATA extra was provided.
            fetchAttenders(studentDetails != null ? studentDetails.getStudentProfileId() : "");
        } else {
            loadFromDatabase();
        }
    }

    private void onPrepare() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE"))
            launchSource = intent.getStringExtra("TYPE");
        if (intent.hasExtra("DATA"))
            studentDetails = intent.getParcelableExtra("DATA");
    }

    private void loadFromDatabase() {
        DatabaseOperations.runQuery(this, R.string.getAttenderData, "");
        AppUtil.stylePoweredBy(tv_poweredby, this);
    }

    private void refreshAttenders() {
        if (needsRefresh)
            fetchAttenders(String.valueOf(PreferenceService.getInstance().getInt("StudentProfileId")));
    }

    private void setupRecycler() {
        attenders = new ArrayList<>();
        adapter = new AttenderAdapter(this, attenders);
        attenderRecycler.setLayoutManager(new LinearLayoutManager(this));
        attenderRecycler.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<?> objects) {
        LogUtils.d(AttenderActivity.class.getSimpleName(), "))))AttenderActivity List: " + objects.size());
        // An empty result, or one whose first element has a different class, shows the empty state
        // instead of the list.
        if (objects.size() > 0 && objects.get(0).getClass() == StudentAttender.StudentAttenderData.class) {
            attenders.clear();
            attenders.addAll((List<StudentAttender.StudentAttenderData>) objects);
            adapter.notifyDataSetChanged();
            noData.setVisibility(View.GONE);
            attenderRecycler.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.VISIBLE);
            attenderRecycler.setVisibility(View.GONE);

        }
        // Called after every load whatever it held, so the needsRefresh flag is the only guard
        // against fetching on each reload.
        refreshAttenders();
    }

    @OnClick(R.id.comp_logo)
    public void hitUrl() {
        Uri uri = Uri.parse("http://www.vendor.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }


    public void setupClickListener() {
        // The position indexes attenders, the same list the adapter was given, so rows and data
        // stay aligned.
        attenderRecycler.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), attenderRecycler, new ClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                StudentAttender.StudentAttenderData assignment = attenders.get(position);
                Intent i = new Intent(AttenderActivity.this, AttenderDetails.class);
                // The tapped attender is sent as JSON under "attender_data", the key
                // AttenderDetails reads back.
                i.putExtra("attender_data", new Gson().toJson(assignment));
                startActivity(i);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attender);
        ButterKnife.bind(this);

        // onPrepare must run before loadData, which reads launchSource and studentDetails;
        // setupRecycler must run before any load, because onDataLoaded writes into attenders and
        // adapter.
        setupToolbar();
        onPrepare();
        setupRecycler();
        setupClickListener();
        loadData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Callback shape passed to RecyclerTouchListener for taps and long presses on a row.
     */
    public interface ClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
