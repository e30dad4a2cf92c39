/*
 * Shows the school inbox as a list that is filled only through onDataLoaded. On creation it binds
 * the views and builds the adapter over a shared message list. When the network is up, it fetches
 * the mailbox, saves the result and then queries the stored copy. Offline, or after a failed
 * request, it queries the stored copy straight away. Tapping a row opens the detail screen with
 * that message serialized as JSON.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.belbevo.demotransport.activities.CommunicationMessageDetailsActivity;
import com.belbevo.demotransport.adapters.CommonMessageAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolInboxFragment extends BaseFragment implements DatabaseOperations.LocalDatabase,
        Listeners.ItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * The same list instance is handed to the adapter, and onDataLoaded refills it in place, so
     * notifyDataSetChanged is enough to redraw.
     */
    private ArrayList<MessageResponseModel.Message> messages;
    private CommonMessageAdapter adapter;
    /**
     * Set in onAttach, which runs before onCreateView, so the setup and load steps there can use
     * it.
     */
    private Context context;

    private void setupRecyclerView(){
        messages = new ArrayList<>();
        adapter = new CommonMessageAdapter(context, messages, this);
        adapter.setMessageType(1);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Holds the last request built by loadMessages, or null when the device was offline.
     */
    private Call<MessageResponseModel> call;

    /**
     * Every path ends in a local query, so the list shows stored data even after a network error.
     * Both callbacks hide the progress dialog that was shown before enqueue.
     */
    private void loadMessages(){
        CommunicationService.CommunicationApi api = CommunicationService.createCommunicationApi();
        if(isNetworkAvailable(context)){
            call = api.fetchSchoolMailbox();
        }
        else {
            call = null;
        }

        // call is null whenever the network check fails, so an offline load falls back to the
        // stored inbox.
        if(call != null){
            showProgressDialog(context);
            call.enqueue(new Callback<MessageResponseModel>() {
                @Override
                public void onFailure(@NonNull Call<MessageResponseModel> call, @NonNull Throwable t) {
                    hideProgressDialog();
                    handleApiError(t);
                    DatabaseOperations.runQuery(SchoolInboxFragment.this, R.string.getMessages, "MAIL_INBOX");
                }

                @Override
                public void onResponse(@NonNull Call<MessageResponseModel> call, @NonNull Response<MessageResponseModel> response) {
                    hideProgressDialog();
                    // A null body, for example from an unsuccessful HTTP status, skips saving. The
                    // delayed reload still runs and shows whatever was stored before.
                    var resp = response.body();
                    if(resp != null){
                        // The same "MAIL_INBOX" key is passed when saving and when querying, which
                        // ties the saved list to the later reload.
                        var messages = DatabaseOperations.tagList(resp.getMessages(), "MAIL_INBOX");
                        DatabaseOperations.saveList(messages, "MAIL_INBOX");
                    }
                    // reload the list from the local database once the saved messages are written
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(SchoolInboxFragment.this, R.string.getMessages, "MAIL_INBOX");
                        }
                    }, 100);
                }
            });
        }
        else {
            showMessage(getResources().getString(R.string.noInternet));
            DatabaseOperations.runQuery(this, R.string.getMessages, "MAIL_INBOX");
        }
    }

    private void setupSwipeRefresh(){
        srl_swipeToRefresh.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null)
        );
        // Pull-to-refresh only reruns the local query and never calls the server. onDataLoaded
        // then stops the spinner.
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DatabaseOperations.runQuery(SchoolInboxFragment.this, R.string.getMessages, "MAIL_INBOX");

            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schoolinbox_view, container, false);
        // Views must be bound before the two setup methods touch them. The adapter must exist
        // before loadMessages can reach onDataLoaded.
        ButterKnife.bind(this, view);
        // Assumes the attached context is an Activity, as the typeface helper takes one.
        tv_noData.setTypeface(AppUtil.getBoldTypeface((Activity) context));
        setupRecyclerView();
        setupSwipeRefresh();
        loadMessages();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onItemClick(Object item, Object view) {
        // The adapter passes the clicked row position as a boxed Integer. It indexes the same
        // messages list the adapter is showing.
        int position = (int) item;
        MessageResponseModel.Message messageData = messages.get(position);
        Intent intent = new Intent(context, CommunicationMessageDetailsActivity.class);
        // The message travels to the detail screen as a Gson JSON string, and ACTION_TYPE labels
        // its source as the inbox.
        intent.putExtra("MESSAGE_DATA", new Gson().toJson(messageData));
        intent.putExtra("ACTION_TYPE", "fragmentInbox");
        startActivity(intent);

    }

    @Override
    public void onItemLongClick(Object item, Object view) {

    }

    @Override
    public void onDataLoaded(List<?> list) {
        LogUtils.debug(SchoolInboxFragment.class.getSimpleName(), "))))SchoolInboxList List: "+list.size());
        // An empty result clears the old rows and shows the no-data text.
        if(list.size()>0){
            messages.clear();
            // Clearing before addAll replaces the rows, so repeated loads do not stack duplicates.
            messages.addAll((ArrayList<MessageResponseModel.Message>) list);
            adapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        else {
            messages.clear();
            adapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Called on both branches, so a refresh spinner ends whether zero or many rows arrive.
        stopRefreshing();
    }

    /**
     * If the spinner is not showing, as after a load that did not start from a swipe, nothing
     * changes.
     */
    public void stopRefreshing(){
        if(srl_swipeToRefresh.isRefreshing()){
            srl_swipeToRefresh.setRefreshing(false);
        }
    }
}
