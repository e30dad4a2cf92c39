/*
 * Shows calendar entries in one list grouped by month, reading them from the local database and
 * refreshing them from the server. Each query result comes back through onDataLoaded, which sorts
 * rows by the class of their first element. Calendar rows are sorted and given month indexes,
 * while a User row supplies the class and section for the network fetch. The firstLoad flag orders
 * the steps: local rows first, then the user query, then the fetch, which saves under the yearly
 * tag and queries again. A swipe to refresh sets the flag and runs the whole sequence again.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CalendarYearlyViewAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.CalendarService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Passes itself to every DatabaseOperations.runQuery call, so all query results arrive in
 * onDataLoaded.
 */
public class CalendarYearlyViewFragment extends BaseFragment implements DatabaseOperations.LocalDatabase
{
	private static final String TAG = "CalendarYearlyViewFragment";
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.srl_swipeToRefresh)
	SwipeRefreshLayout srl_swipeToRefresh;
	@BindView(R.id.tv_noData)
	TextView tv_noData;
	private Context context;
	private CalendarYearlyViewAdapter adapter;
	/**
	 * Given to the adapter once, then cleared and refilled in place so the adapter sees the
	 * changes.
	 */
	private List<MyCalendar.CalendarData> calendarList;
	private String userType;
	private String classId;
	private String sectionId;
	private boolean firstLoad = true;//Load user details after the next local result

	/**
	 * Linear scan that returns true when any entry already carries the given month index.
	 */
	private boolean containsIndex(List<MyCalendar.CalendarData> list, int index)
	{
		for(MyCalendar.CalendarData item : list)
		{
			if(item.getMonthIndex() == index)
			{
				return true;
			}
		}
		return false;
	}
	/*Show no data textview*/
	private void showNoData()
	{
		tv_noData.setVisibility(View.VISIBLE);
		recyclerView.setVisibility(View.GONE);
		AppUtil.setupNoDataView(tv_noData, (Activity) context);
	}
	/*Setup recyclerview Adapter and Layout manager*/
	private void setupRecyclerView()
	{
		calendarList = new ArrayList<>();
		adapter = new CalendarYearlyViewAdapter(context, calendarList);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
	}
	/*Load data from database*/
	private void loadFromDatabase()
	{
		// Read on every load, so fetchCalendar later picks its request by the same role.
		userType = PreferenceService.getInstance().getValue("UserType");
		showProgress(context);
		// Every role loads the tag the fetch saves under (untagged would take the monthly tab's
		// rows too); other user types load nothing.
		if(userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent"))
		{
			DatabaseOperations.runQuery(this, R.string.getCalendarYearWise, "CALENDAR_YEAR_WISE");
		}
		else if(userType.equalsIgnoreCase("teacher") || userType.equalsIgnoreCase("admin"))
		{
			DatabaseOperations.runQuery(this, R.string.getCalendarYearWise, "CALENDAR_YEAR_WISE");
		}
	}
	/*Fetch Calendar list*/
	private void fetchCalendar()
	{
		showProgress(context);
		if(AppUtil.isInternetAvailable(context))
		{
			Map<String, Object> params = new HashMap<>();
			params.put("classid", classId);
			params.put("sectionid", sectionId);
			params.put("alldata", "1");
			Call<MyCalendar> call = null;
			// Students and parents get events filtered by class and section with alldata set to 1;
			// teachers and admins call an endpoint without parameters, and any other role leaves
			// call null so nothing is sent.
			if(userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent"))
			{
				call = CalendarService.createCalendarApi().fetchStudentCalendarEvents(params);
			}
			else if(userType.equalsIgnoreCase("teacher") || userType.equalsIgnoreCase("admin"))
			{
				call = CalendarService.createCalendarApi().fetchCalendarEvents();
			}
			if(call != null)
			{
				call.enqueue(new Callback<MyCalendar>()
				{
					@Override
					public void onResponse(Call<MyCalendar> call, Response<MyCalendar> response)
					{
						hideProgress();
						stopRefreshing();
						MyCalendar calendar = response.body();
						List<MyCalendar.CalendarData> list = null;
						if(calendar != null)
						{
							// Prefers the data array and falls back to list; if both are missing
							// or empty, list stays null and only a message is shown.
							if(calendar.getData() != null && calendar.getData().size() > 0)
							{
								list = calendar.getData();
							}
							else if(calendar.getList() != null && calendar.getList().size() > 0)
							{
								list = calendar.getList();
							}
							else
							{
								showMessage(context, context.getString(R.string.no_data_available));
							}
							if(list != null)
							{
								list = (List<MyCalendar.CalendarData>) DatabaseOperations.tagList(list, "CALENDAR_YEAR_WISE");//Add tag
								// Replaces only the earlier yearly entries, leaving the monthly tab's.
								DatabaseOperations.saveList(list, "CALENDAR_YEAR_WISE");//Save calendar details in db
							}
							// Runs even when nothing was saved, rereading the stored yearly rows
							// after 300 ms; firstLoad is already false by then, so no further user
							// query or fetch follows.
							new Handler().postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									DatabaseOperations.runQuery(CalendarYearlyViewFragment.this, R.string.getCalendarYearWise, "CALENDAR_YEAR_WISE");
								}
							}, 300);
						}
						else
						{
							showMessage(context, context.getString(R.string.no_data_available));
						}
					}
					@Override
					public void onFailure(Call<MyCalendar> call, Throwable t)
					{
						hideProgress();
						stopRefreshing();
						if(context != null)
						{
							showMessage(context, context.getString(R.string.an_error_occurred));
						}
					}
				});
			}
		}
		else
		{
			// Offline: stops both indicators and keeps whatever the local query already showed.
			hideProgress();
			stopRefreshing();
		}
	}
	/*Stop refreshing state*/
	private void stopRefreshing()
	{
		if(srl_swipeToRefresh.isRefreshing())
		{
			srl_swipeToRefresh.setRefreshing(false);
		}
	}
	public static CalendarYearlyViewFragment newInstance()
	{
		return new CalendarYearlyViewFragment();
	}
	/**
	 * Sorts the given list in place by its dd-MM-yyyy date, then gives a running index 1, 2, ...
	 * to the first entry of each new MM value; other entries are added unchanged, and entries with
	 * a null or empty date are dropped. Example: 05-01, 20-01, 03-02 get 1, nothing, 2.
	 */
	private List<MyCalendar.CalendarData> assignMonthIndexes(List<MyCalendar.CalendarData> calendarList)
	{
		List<MyCalendar.CalendarData> finalList = new ArrayList<>();
		String prevMonth = "";
		int index = 1;
		Collections.sort(calendarList, new Comparator<MyCalendar.CalendarData>()
		{
			@Override
			public int compare(MyCalendar.CalendarData o1, MyCalendar.CalendarData o2)
			{
				return AppUtil.parseDate(o1.getDate(), "dd-MM-yyyy").compareTo(AppUtil.parseDate(o2.getDate(), "dd-MM-yyyy"));
			}
		});
		for(MyCalendar.CalendarData data : calendarList)
		{
			String date = data.getDate();
			if(date != null && date.length() > 0)
			{
				String month = AppUtil.formatDate(date, "", "MM");
				// Read as a || (b && c): the first kept entry always opens a group; later ones
				// open one only when the month changed and no kept entry holds the current index.
				if(finalList.size() == 0 || !containsIndex(finalList, index) && !month.equalsIgnoreCase(prevMonth))
				{
					data.setMonthIndex(index);
					finalList.add(data);
					index++;
					prevMonth = month;
				}
				else
				{
					finalList.add(data);
				}
			}
		}
		return finalList;
	}

	private void setupRefreshListener()
	{
		srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
		{
			@Override
			public void onRefresh()
			{
				// Makes the next local result start the user query and server fetch again.
				firstLoad = true;
				loadFromDatabase();
			}
		});
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		/*Load layout*/
		View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_calendar_yearly_view, container, false);
		ButterKnife.bind(this, view);
		// Starts in the empty state; onDataLoaded switches to the list once calendar rows arrive.
		showNoData();
		// Must run before loadFromDatabase, since onDataLoaded writes into calendarList and
		// notifies the adapter.
		setupRecyclerView();
		loadFromDatabase();
		setupRefreshListener();
		return view;
	}
	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
		// Kept for showNoData, which casts it to Activity, and for the network callbacks.
		this.context = context;
	}
	@Override
	public void onDataLoaded(List<?> list)
	{
		if(list != null && list.size() > 0)
		{
			// Exact class comparison, so a subclass instance falls through to the last branch.
			if(list.get(0).getClass() == MyCalendar.CalendarData.class)
			{
				calendarList.clear();
				calendarList.addAll(assignMonthIndexes((List<MyCalendar.CalendarData>) list));
				adapter.notifyDataSetChanged();
				tv_noData.setVisibility(calendarList.size() > 0 ? View.GONE : View.VISIBLE);
				recyclerView.setVisibility(calendarList.size() > 0 ? View.VISIBLE : View.GONE);
				hideProgress();
			}
			else if(list.get(0).getClass() == User.class)
			{
				User loggedUser = (User) list.get(0);
				classId = String.valueOf(loggedUser.getClassId());
				sectionId = String.valueOf(loggedUser.getSectionId());
				fetchCalendar();
			}
			else
			{
				hideProgress();
				stopRefreshing();
			}
		}
		else
		{
			hideProgress();
			stopRefreshing();
			tv_noData.setVisibility(calendarList.size() > 0 ? View.GONE : View.VISIBLE);
			recyclerView.setVisibility(calendarList.size() > 0 ? View.VISIBLE : View.GONE);
		}
		// Checked after every result, including an empty one, so the user query follows the first
		// local load even when nothing is stored.
		if(firstLoad)
		{
			firstLoad = false;
			DatabaseOperations.runQuery(this, R.string.getUser, "");
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
