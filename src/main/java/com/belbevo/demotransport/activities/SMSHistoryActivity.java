/*
 * Shows the student's SMS history from the local database and refreshes it from
 * CommunicationService. Startup runs a local query tagged SMS_HISTORY. The first onDataLoaded then
 * starts fetchMessages, whose response is saved under the same tag and read back by a second query
 * 300 ms later. Later onDataLoaded calls, including those from swipe-to-refresh, only stop the
 * refresh spinner, so a swipe re-reads the database without calling the server. Tapping a row
 * opens SMSHistoryDetailActivity with that message.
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
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.fab.FloatingActionButton;
import com.belbevo.demotransport.utils.fab.FloatingActionMenu;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SMSHistoryActivity extends BaseActivity implements DatabaseOperations.LocalDatabase,
		Listeners.ItemClickListener {
	
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tv_noData)
	TextView tv_noData;
	@BindView(R.id.tv_powered)
	TextView tv_powered;
	@BindView(R.id.srl_swipeToRefresh)
	SwipeRefreshLayout srl_swipeToRefresh;
	@BindView(R.id.fab_menu)
	FloatingActionMenu fab_menu;
	@BindView(R.id.fab_inbox_outbox)
	FloatingActionButton fab_inbox_outbox;
	@BindView(R.id.fab_compose)
	FloatingActionButton fab_compose;
	/**
	 * True until the first database result arrives, which is the one that starts the network
	 * fetch.
	 */
	private boolean isFirstLoad = true;
	private CommonMessageAdapter messageAdapter;
	private ArrayList<MessageResponseModel.Message> messages;
	
	private void setupSwipeRefresh() {
		
		srl_swipeToRefresh.setColorSchemeColors(ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null),
				ResourcesCompat.getColor(getResources(), R.color.colorPrimaryDark, null));
		
		// Pull-to-refresh re-runs only the local query; the spinner is stopped in onDataLoaded.
		srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				
				DatabaseOperations.runQuery(SMSHistoryActivity.this, R.string.getMessages, "SMS_HISTORY");
			}
		});
	}
	
	@OnClick(R.id.fab_inbox_outbox)
	public void openInbox() {
		
		// finish() closes this screen, returning to the activity below it.
		finish();
	}
	
	private void setupRecyclerView() {
		
		// The adapter shares this list, so onDataLoaded refills it in place and then notifies.
		messages = new ArrayList<>();
		messageAdapter = new CommonMessageAdapter(this, this.messages);
		messageAdapter.setMessageType(0);
		recyclerView.setAdapter(this.messageAdapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
	}
	
	@Override
	public void onItemClick(Object position, Object view) {
		
		// The position arrives as an Object and is unboxed to index messages. The chosen message
		// goes under MESSAGE_DATA, the extra SMSHistoryDetailActivity reads.
		int selectedItem = (int) position;
		MessageResponseModel.Message message = this.messages.get(selectedItem);
		Intent historyIntent = new Intent(this, SMSHistoryDetailActivity.class);
		historyIntent.putExtra("MESSAGE_DATA", message);
		startActivity(historyIntent);
	}
	
	@Override
	public void onItemLongClick(Object object, Object tag) {
		
	}
	
	private void setupFooter() {
		
		fab_menu.setVisibility(View.GONE);
		AppUtil.setRegularFontFromAssets(tv_powered, this);
		tv_noData.setTypeface(AppUtil.getBoldTypeface(this));
	}
	
	private void loadMessages() {
		
		DatabaseOperations.runQuery(this, R.string.getMessages, "SMS_HISTORY");
	}
	
	@Override
	public void onDataLoaded(List<?> list) {
		
		// A null or empty list leaves the current rows and the no-data text as they are.
		if (list != null && list.size() > 0) {
			messages.clear();
			messages.addAll((ArrayList<MessageResponseModel.Message>) list);
			messageAdapter.notifyDataSetChanged();
			tv_noData.setVisibility(View.GONE);
			recyclerView.setVisibility(View.VISIBLE);
		}
		// The first call starts fetchMessages whatever its result; every later call ends the
		// pull-to-refresh.
		if (isFirstLoad) {
			isFirstLoad = false;
			fetchMessages();
		} else {
			stopRefreshing();
		}
	}
	
	public void stopRefreshing() {
		
		if (srl_swipeToRefresh.isRefreshing()) {
			srl_swipeToRefresh.setRefreshing(false);
		}
	}
	
	public void fetchMessages() {
		
		// String.valueOf turns a missing preference into the text "null", which is then sent as
		// the id.
		String studentProfileId = String.valueOf(PreferenceService.getInstance().getValue("StudentProfileId"));
		if (isConnected()) {
			showProgress(this);
			
			CommunicationService.createCommunicationApi().fetchStudentSmsHistory(studentProfileId).enqueue(new Callback<MessageResponseModel>() {
				@Override
				public void onFailure(@NonNull Call<MessageResponseModel> call, @NonNull Throwable t) {
					
					hideProgress();
					stopRefreshing();
					// On failure the rows already read from the database stay shown, and
					// handleError reports t.
					handleError(t, SMSHistoryActivity.this);
				}
				
				@Override
				public void onResponse(@NonNull Call<MessageResponseModel> call, @NonNull Response<MessageResponseModel> response) {
					
					stopRefreshing();
					hideProgress();
					MessageResponseModel messageResponse = response.body();
					if (messageResponse != null) {
						// Response messages are tagged SMS_HISTORY and saved. They are not shown
						// directly but read back from the database.
						DatabaseOperations.saveList(DatabaseOperations.tagList(messageResponse.getMessages(), "SMS_HISTORY"), "SMS_HISTORY");
					}
					// new Handler() uses the looper of the thread running this callback. Retrofit
					// on Android calls back on the main thread, so the query runs there 300 ms
					// later.
					Handler handler = new Handler();
					Runnable runnable = new Runnable() {
						@Override
						public void run() {
							
							DatabaseOperations.runQuery(SMSHistoryActivity.this, R.string.getMessages, "SMS_HISTORY");
						}
					};
					handler.postDelayed(runnable, 300);
				}
			});
		} else {
			// Offline, the database rows stay and only a toast appears.
			stopRefreshing();
			showToast(getString(R.string.noInternet));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_communication);
		//Binding views
		ButterKnife.bind(this);
		
		//setup Toolbar
		setupToolbar();
		
		//Initiating views
		setupFooter();
		setupRecyclerView();
		setupSwipeRefresh();
		
		//Load messages from local database
		loadMessages();
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		fab_menu.close(true);
	}
	
	@OnClick(R.id.fab_compose)
	public void openMessageComposer() {
		
		Intent messageComposeIntent = new Intent(this, CommunicationComposeActivity.class);
		startActivity(messageComposeIntent);
	}
}
