/*
 * Shows an inbox of communication messages for the signed-in user, or for one student when opened
 * from an admin student screen. Messages are fetched over Retrofit, written to the local database
 * under the "MESSAGE_INBOX" tag, then read back through a query whose result returns through
 * onDataLoaded, which refills the list in the RecyclerView. On a failed request or a null call,
 * the cached rows are read instead. Tapping a row marks it read on the server, opens the details
 * screen and sets the static needsRefresh flag, so onResume fetches again. Floating buttons open
 * the composer, the outbox and SMS history.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CommonMessageAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.AppUtil;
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

public class CommunicationInboxActivity extends BaseActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {
    /**
     * Empty unless the intent carries "TYPE"; only "ADMIN_STUDENT_DETAILS", in any case, changes
     * behaviour.
     */
    private String screenType = "";
    private AdminStudentDetailsData studentDetails;
    /**
     * Filled in place by onDataLoaded, and item clicks index into it by position.
     */
    private ArrayList<MessageResponseModel.Message> messages;
    private CommonMessageAdapter messageAdapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_compose)
    FloatingActionButton fab_compose;
    @BindView(R.id.fab_inbox_outbox)
    FloatingActionButton fab_inbox_outbox;
    @BindView(R.id.fab_sms_history)
    FloatingActionButton fab_sms_history;

    @BindView(R.id.fab_menu)
    FloatingActionMenu fab_menu;

    @BindView(R.id.tv_noData)
    TextView tv_noData;
    @BindView(R.id.tv_powered)
    TextView tv_powered;

    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    private PreferenceService preferences;
    /**
     * Stays null until loadData or fetchMessages builds a request; a null value sends loadMessages
     * to its offline branch.
     */
    private Call<MessageResponseModel> messagesCall;
    String userType;
    /**
     * Static, so it outlives a single instance of this screen. It is set before opening message
     * details and cleared by onResume as it triggers a reload.
     */
    public static boolean needsRefresh;

    /**
     * The local status changes only after the server answers, and onResponse runs for any HTTP
     * answer, error codes included. A network failure leaves the row as it was and shows a toast.
     */
    private void markAsRead(MessageResponseModel.Message message, int position) {
        String communicationId = String.valueOf(message.getCommunicationId());
        String studentId = message.getStudentId();
        Call<String> call = CommunicationService.createScalarCommunicationApi().updateCommunicationStatus(studentId, communicationId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure whose message equals "timeout" in any case gets the time-out text;
                // every other failure, including one with no message, gets the generic error.
                showToast(getString(t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout") ?
                        R.string.time_out : R.string.an_error_occurred));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                message.setStatus(2);
                // Redraws only the clicked row, so position must still match the list when the
                // answer arrives.
                messageAdapter.notifyItemChanged(position);
            }
        });
    }

    @OnClick(R.id.fab_compose)
    public void openMessageComposer() {
        Intent compose = new Intent(this, CommunicationComposeActivity.class);
        startActivity(compose);
    }

    @OnClick(R.id.fab_inbox_outbox)
    public void openOutbox() {
        Intent outbox = new Intent(this, CommunicationOutboxActivity.class);
        startActivity(outbox);
    }

    @OnClick(R.id.fab_sms_history)
    public void openSmsHistory() {
        Intent outbox = new Intent(this, SMSHistoryActivity.class);
        startActivity(outbox);
    }

    /**
     * On success, on failure and for a null call, the rows shown come from a local database query
     * rather than straight from the response. If saving throws inside onResponse, only the spinner
     * is hidden.
     */
    private void loadMessages(Call<MessageResponseModel> call) {
        if (call != null) {
            showProgress(this);
            call.enqueue(new Callback<MessageResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<MessageResponseModel> call, @NonNull Response<MessageResponseModel> response) {
                    try {
                        MessageResponseModel responseModel = response.body();
                        if (responseModel != null) {
                            // Rows are tagged and saved under the same "MESSAGE_INBOX" key that
                            // the later query reads.
                            DatabaseOperations.saveList(DatabaseOperations.tagList(responseModel.getMessages(), "MESSAGE_INBOX"), "MESSAGE_INBOX");
                        }
                        // The query starts 200 ms after the save call. Its rows arrive in
                        // onDataLoaded, which is also where the spinner is hidden on this path.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                DatabaseOperations.runQuery(CommunicationInboxActivity.this, R.string.getMessages, "MESSAGE_INBOX");
                            }
                        }, 200);
                    } catch (Exception e) {
                        hideProgress();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<MessageResponseModel> call, @NonNull Throwable t) {
                    hideProgress();
                    handleError(t, CommunicationInboxActivity.this);
                    // Cached messages are still shown after a failed request.
                    DatabaseOperations.runQuery(CommunicationInboxActivity.this, R.string.getMessages, "MESSAGE_INBOX");
                }
            });
        } else {
            // A null call is treated as offline: a toast, then the cached rows.
            showToast(getResources().getString(R.string.noInternet));
            DatabaseOperations.runQuery(this, R.string.getMessages, "MESSAGE_INBOX");
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Both extras are optional. Without "DATA", studentDetails stays null and loadData falls
        // back to an empty student id.
        if (intent.hasExtra("TYPE")) {
            screenType = intent.getStringExtra("TYPE");
        }

        if (intent.hasExtra("DATA")) {
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    private void loadData() {
        // In the admin view of one student, compose and SMS history are hidden and that student's
        // inbox is fetched. Otherwise the signed-in user's role decides which inbox is loaded.
        if (screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            String studentId = studentDetails != null ? studentDetails.getStudentId() : "";
            fab_sms_history.setVisibility(View.GONE);
            fab_compose.setVisibility(View.GONE);
            messagesCall = CommunicationService.createCommunicationApi().fetchStudentInbox(studentId);
            loadMessages(messagesCall);
        } else {
            setupUserViews();
            fetchMessages();
        }
    }

    private void setupSwipeRefresh() {
        srl_swipeToRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
        // Pull to refresh only re-reads the local database and does not call the server; the
        // spinner is stopped in onDataLoaded once rows come back.
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DatabaseOperations.runQuery(CommunicationInboxActivity.this, R.string.getMessages, "MESSAGE_INBOX");
            }
        });
    }

    private void setupRecyclerView() {
        messages = new ArrayList<>();
        messageAdapter = new CommonMessageAdapter(this, messages);
        messageAdapter.setMessageType(1);
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    private void setupUserViews() {
        AppUtil.applySecondaryFont(tv_powered, this);
        AppUtil.applySecondaryFont(tv_noData, this);
        preferences = PreferenceService.getInstance();
        userType = preferences.getString("UserType");
        // When this preference is set, the whole floating menu is hidden, taking compose, outbox
        // and SMS history with it.
        if (PreferenceService.getInstance().getBoolean("hide_reply_in_comm_to_parent"))
            fab_menu.setVisibility(View.GONE);
        // SMS history is offered only to students and parents, matched ignoring case.
        if (userType != null && (userType.equalsIgnoreCase("student")
                || userType.equalsIgnoreCase("parent"))) {
            fab_sms_history.setVisibility(View.VISIBLE);
        } else {
            fab_sms_history.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when offline, neither fetching nor reading the cache. The switch matches exact
     * lowercase values, so a role in another case, or another role, leaves messagesCall unchanged
     * (null on first load), and loadMessages then takes its offline branch.
     */
    private void fetchMessages() {
        fab_inbox_outbox.setLabelText("Outbox");
        CommunicationService.CommunicationApi api = CommunicationService.createCommunicationApi();
        if (isConnected()) {
            switch (userType) {
                case "parent":
                case "student":
                    // Parents and students both use the stored StudentId, which is stored as an
                    // int and sent as a string.
                    String studentId = String.valueOf(preferences.getInt("StudentId"));
                    messagesCall = api.fetchStudentInbox(studentId);
                    break;
                case "teacher":
                case "admin":
                    String employeeId = String.valueOf(preferences.getInt("EmployeeId"));
                    messagesCall = api.fetchTeacherInbox(employeeId);
                    break;
            }
            loadMessages(messagesCall);
        }
    }

    @Override
    public void onItemClick(Object data, Object actionType) {
        // The listener passes the row position as data; actionType is not read here.
        int position = (int) data;
        MessageResponseModel.Message message = messages.get(position);
        markAsRead(message, position);
        // Set before leaving, so that onResume reloads when the user comes back.
        needsRefresh = true;
        Intent communicationMessageDetails = new Intent(this, CommunicationMessageDetailsActivity.class);
        // The whole message is passed to the details screen as Gson JSON under "MESSAGE_DATA".
        String messageData = new Gson().toJson(message);
        communicationMessageDetails.putExtra("MESSAGE_DATA", messageData);
        communicationMessageDetails.putExtra("ACTION_TYPE", screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS") ?
                "ADMIN_STUDENT_DETAILS" : "Inbox");
        startActivity(communicationMessageDetails);
    }

    @Override
    public void onItemLongClick(Object data, Object actionType) {

    }

    @Override
    public void onDataLoaded(List<?> data) {
        // A null or empty result leaves the current list, the no-data text and any swipe spinner
        // as they were; only the progress dialog is closed.
        if (data != null && data.size() > 0) {
            messages.clear();
            messages.addAll((ArrayList<MessageResponseModel.Message>) data);
            messageAdapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            stopRefreshing();
        }
        hideProgress();
    }

    public void stopRefreshing() {
        if (srl_swipeToRefresh.isRefreshing()) {
            srl_swipeToRefresh.setRefreshing(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication);
        ButterKnife.bind(this);
        // Records this screen's simple class name in the dashboard's static field.
        DashboardFragment.lastActivityName = CommunicationInboxActivity.class.getSimpleName();
        setupToolbar();
        readIntentExtras();
        // The list and adapter must exist before loadData, because database results are written
        // into them.
        setupRecyclerView();
        setupSwipeRefresh();
        loadData();
        fab_menu.setIconAnimated(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the floating menu with animation when the screen is paused.
        fab_menu.close(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so one return from details gives one reload. The
        // admin view rebuilds its student request through loadData; otherwise only fetchMessages
        // runs, because the user views were set up in onCreate.
        if (needsRefresh) {
            needsRefresh = false;
            if (screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                loadData();
            } else {
                fetchMessages();
            }
        }
    }
}
