/*
 * Shows the user's sent messages. onCreate hides the compose and SMS buttons and wires up the list
 * and swipe-to-refresh. fetchMessages then picks the outbox call for the stored UserType, or falls
 * back at once to the local copy. Every path ends in a MESSAGE_OUTBOX query whose rows reach
 * onDataLoaded. That method refills the one messages list that both the adapter and onItemClick
 * read. A server reply is only saved; what the screen shows always comes from the delayed
 * read-back of the stored rows.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CommonMessageAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.fab.FloatingActionButton;
import com.belbevo.demotransport.utils.fab.FloatingActionMenu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The inbox's twin for sent messages: fetched from the outbox endpoint of the user's role, saved
 * under the MESSAGE_OUTBOX tag and always shown from the local copy.
 */
public class CommunicationOutboxActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * replaced; onItemClick indexes into it by adapter position.
     */
    private ArrayList<MessageResponseModel.Message> messages;
    private CommonMessageAdapter messageAdapter;
    RecyclerView recyclerView;
    TextView tv_noData;
    SwipeRefreshLayout srl_swipeToRefresh;
    FloatingActionMenu fab_menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        setupToolbar();
        recyclerView = findViewById(R.id.recyclerView);
        tv_noData = findViewById(R.id.tv_noData);
        srl_swipeToRefresh = findViewById(R.id.srl_swipeToRefresh);
        fab_menu = findViewById(R.id.fab_menu);
        // Only the way back to the inbox is offered here.
        findViewById(R.id.fab_compose).setVisibility(View.GONE);
        findViewById(R.id.fab_sms_history).setVisibility(View.GONE);
        FloatingActionButton fab_inbox_outbox = findViewById(R.id.fab_inbox_outbox);
        fab_inbox_outbox.setLabelText("Inbox");
        fab_inbox_outbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing this screen returns to whatever started it; no new activity is opened.
                finish();
            }
        });
        messages = new ArrayList<>();
        messageAdapter = new CommonMessageAdapter(this, messages);
        messageAdapter.setMessageType(1);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        srl_swipeToRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull re-reads only the stored rows and never calls the server, so the spinner
                // is stopped in onDataLoaded.
                DatabaseOperations.runQuery(CommunicationOutboxActivity.this, R.string.getMessages, "MESSAGE_OUTBOX");
            }
        });
        fetchMessages();
    }

    private void fetchMessages() {
        PreferenceService preferences = PreferenceService.getInstance();
        String userType = preferences.getString("UserType");
        CommunicationService.CommunicationApi api = CommunicationService.createCommunicationApi();
        Call<MessageResponseModel> call = null;
        // call stays null when offline, when UserType is absent, or when the role matches no case
        // below; all three take the local-only path.
        if (isConnected() && userType != null) {
            switch (userType) {
                case "parent":
                case "student":
                    // Students and parents are looked up by the stored int StudentId, sent as
                    // text.
                    call = api.fetchStudentOutbox(String.valueOf(preferences.getInt("StudentId")));
                    break;
                case "teacher":
                case "admin":
                    // Teachers and admins are looked up by EmployeeId instead.
                    call = api.fetchTeacherOutbox(String.valueOf(preferences.getInt("EmployeeId")));
                    break;
            }
        }
        if (call == null) {
            showToast(getString(R.string.noInternet));
            DatabaseOperations.runQuery(this, R.string.getMessages, "MESSAGE_OUTBOX");
            // No progress was shown on this path, so nothing waits on the network.
            return;
        }
        // Hidden again either in onDataLoaded after the read-back or in onFailure.
        showProgress(this);
        call.enqueue(new Callback<MessageResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<MessageResponseModel> call, @NonNull Response<MessageResponseModel> response) {
                MessageResponseModel responseModel = response.body();
                // A null body, as from a non-2xx reply, saves nothing, but the read-back still
                // runs and so shows the previously stored messages.
                if (responseModel != null) {
                    // Each message is tagged MESSAGE_OUTBOX before saving, the same tag every
                    // query here reads by.
                    DatabaseOperations.saveList(DatabaseOperations.tagList(responseModel.getMessages(), "MESSAGE_OUTBOX"), "MESSAGE_OUTBOX");
                }
                // Read back once the save has had time to finish, as the inbox does.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseOperations.runQuery(CommunicationOutboxActivity.this, R.string.getMessages, "MESSAGE_OUTBOX");
                    }
                }, 200);
            }

            @Override
            public void onFailure(@NonNull Call<MessageResponseModel> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, CommunicationOutboxActivity.this);
                // On failure the stored copy is still shown, so an offline or failed request
                // leaves the last saved outbox on screen.
                DatabaseOperations.runQuery(CommunicationOutboxActivity.this, R.string.getMessages, "MESSAGE_OUTBOX");
            }
        });
    }

    @Override
    public void onItemClick(Object data, Object actionType) {
        // data is the tapped adapter position as an Integer; actionType is not used.
        MessageResponseModel.Message message = messages.get((int) data);
        Intent details = new Intent(this, CommunicationMessageDetailsActivity.class);
        // The message travels to the details screen as Gson JSON, with ACTION_TYPE "Outbox"
        // marking its source.
        details.putExtra("MESSAGE_DATA", new Gson().toJson(message));
        details.putExtra("ACTION_TYPE", "Outbox");
        startActivity(details);
    }

    @Override
    public void onItemLongClick(Object data, Object actionType) {

    }

    @Override
    public void onDataLoaded(List<?> data) {
        // An empty or null result leaves the current list and views untouched, so this method
        // never shows tv_noData.
        if (data != null && data.size() > 0) {
            messages.clear();
            messages.addAll((List<MessageResponseModel.Message>) data);
            messageAdapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The swipe spinner stops whether or not rows came back.
        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
        // Ends the progress started in fetchMessages; on the local-only path it is hidden without
        // having been shown.
        hideProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the floating menu, animated, so it is not left open when the user comes back.
        fab_menu.close(true);
    }
}
