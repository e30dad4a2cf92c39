/*
 * Shows the school outbox the same way the inbox fragment shows its mail. When online, it fetches
 * the outbox, saves it under "MAIL_OUTBOX" and then queries the stored copy. Offline, or after a
 * failed request, it queries the stored copy directly. Results arrive in onDataLoaded, which swaps
 * the list contents and the no-data view. A row tap opens the detail screen with the chosen
 * message as JSON.
 */
package com.belbevo.demotransport.fragments;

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
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolOutboxFragment extends BaseFragment implements DatabaseOperations.LocalDatabase,
        Listeners.ItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * This list is shared with the adapter and refilled in place by onDataLoaded.
     */
    private ArrayList<MessageResponseModel.Message> messages;
    private CommonMessageAdapter adapter;
    /**
     * The request from the latest loadMessages, or null when the device was offline.
     */
    private Call<MessageResponseModel> call;
    /**
     * Captured in onAttach, before onCreateView uses it.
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
     * All three outcomes (success, failure and offline) end with a local query, so the screen
     * always reflects stored data.
     */
    private void loadMessages(){

        CommunicationService.CommunicationApi api = CommunicationService.createCommunicationApi();
        if(isNetworkAvailable(context)){
            call = api.fetchSchoolOutbox();
        } else {
            call = null;
        }

        // call is null when no request was created while offline.
        if(call != null){
            showProgressDialog(context);
            call.enqueue(new Callback<MessageResponseModel>() {
                @Override
                public void onFailure(@NonNull Call<MessageResponseModel> call, @NonNull Throwable t) {
                    hideProgressDialog();
                    handleApiError(t);
                    DatabaseOperations.runQuery(SchoolOutboxFragment.this, R.string.getMessages, "MAIL_OUTBOX");
                }

                @Override
                public void onResponse(@NonNull Call<MessageResponseModel> call, @NonNull Response<MessageResponseModel> response) {
                    hideProgressDialog();
                    // With a null body nothing is saved, but the delayed query below still reloads
                    // the earlier stored messages.
                    var resp = response.body();
                    if(resp != null){
                        var messages = DatabaseOperations.tagList(resp.getMessages(), "MAIL_OUTBOX");
                        DatabaseOperations.saveList(messages, "MAIL_OUTBOX");
                    }
                    // reload the list from the local database once the saved messages are written
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            DatabaseOperations.runQuery(SchoolOutboxFragment.this, R.string.getMessages, "MAIL_OUTBOX");
                        }
                    }, 200);
                }
            });
        }
        else {
            showMessage(getResources().getString(R.string.noInternet));
            DatabaseOperations.runQuery(this, R.string.getMessages, "MAIL_OUTBOX");
        }
    }

    private void setupSwipeRefresh(){
        srl_swipeToRefresh.setColorSchemeColors(
                ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
                ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null)
        );
        // A swipe rereads local storage only. onDataLoaded turns the spinner off.
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                DatabaseOperations.runQuery(SchoolOutboxFragment.this, R.string.getMessages, "MAIL_OUTBOX");
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schooloutbox_view, container, false);
        // Binding has to happen first, because setup reads the bound views. Setup in turn creates
        // the adapter that onDataLoaded needs.
        ButterKnife.bind(this, view);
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

        // The click passes the row position boxed as an Integer, which indexes the list the
        // adapter shows.
        int position = (int) item;
        MessageResponseModel.Message messageData = messages.get(position);
        Intent intent = new Intent(context, CommunicationMessageDetailsActivity.class);
        // The message is sent to the detail screen as Gson JSON, and ACTION_TYPE marks it as
        // coming from the outbox.
        intent.putExtra("MESSAGE_DATA", new Gson().toJson(messageData));
        intent.putExtra("ACTION_TYPE", "fragmentOutBox");
        startActivity(intent);
    }

    @Override
    public void onItemLongClick(Object item, Object view) {

    }

    @Override
    public void onDataLoaded(List<?> list) {
        LogUtils.debug(SchoolOutboxFragment.class.getSimpleName(), "))))SchoolInboxList List: "+list.size());
        // A zero-length result shows the empty-state message and stops the refresh spinner.
        if(list.size()>0){
            messages.clear();
            // The clear comes first so that a reload replaces rows instead of appending to them.
            messages.addAll((ArrayList<MessageResponseModel.Message>) list);
            adapter.notifyDataSetChanged();
            tv_noData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            stopRefreshing();
        } else {
            // On an empty result, messages keeps its previous rows; only the visibility of the
            // list and the no-data text is swapped.
            tv_noData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            stopRefreshing();
        }
    }

    /**
     * Does nothing unless a refresh spinner is currently showing.
     */
    public void stopRefreshing(){
        if(srl_swipeToRefresh.isRefreshing()){
            srl_swipeToRefresh.setRefreshing(false);
        }
    }
}
