/*
 * Shows one month as a seven-column grid of day cells and opens a dialog listing a tapped day's
 * events. populateDays builds a key for each grid cell, blank padding plus one key per day, and
 * fillEventDays turns those keys into CalendarData cells by matching the cached monthEvents on day
 * of month. Cached events come from local database queries whose results arrive in onDataLoaded. A
 * network fetch through fetchCalendar and loadCalendarData saves the response to the database and
 * then queries it again, so the grid redraws from the database. Students and parents need class
 * and section ids from the stored User before the fetch can be sent.
 */
package com.belbevo.demotransport.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.CalendarMonthlyViewAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.SameDayEventsModel;
import com.belbevo.demotransport.domains.tables.MyCalendar;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.services.CalendarService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the grid adapter's date-tap callback and as the receiver of local query results in
 * onDataLoaded.
 */
public class CalendarMonthlyViewFragment extends BaseFragment implements CalendarMonthlyViewAdapter.CalendarMonthlyViewCallback, DatabaseOperations.LocalDatabase {

    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_events)
    TextView tv_events;
    @BindView(R.id.tv_holiday)
    TextView tv_holiday;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.rv_calendar)
    RecyclerView rv_calendar;
    @BindView(R.id.gridViewCalendar)
    GridView gridViewCalendar;
    @BindView(R.id.view_holiday)
    View view_holiday;
    @BindView(R.id.view_event)
    View view_event;


    /**
     * Created in setupRecyclerView; fillEventDays calls notifyDataSetChanged on it, so it must
     * exist before any grid rebuild.
     */
    private CalendarMonthlyViewAdapter calendarAdapter;

    private Context context;
    /**
     * month is zero-based like Calendar.MONTH, starts at the current month in styleViews and is
     * changed by setMonth; the year always comes from AppUtil.year.
     */
    private int month, daysInMonth, firstDayOfWeek;
    /**
     * Events for the shown month from the local database; fillEventDays removes each event it
     * matches, so the list is empty after one pass until onDataLoaded refills it.
     */
    private List<MyCalendar.CalendarData> monthEvents;
    /**
     * One entry per grid cell, in cell order, given to the grid adapter.
     */
    private List<MyCalendar.CalendarData> dayEntries;
    /**
     * One key per grid cell: "" for padding, otherwise day-month-year with the zero-based month.
     */
    private List<String> dayKeys;
    private static final String logTag = CalendarMonthlyViewFragment.class.getSimpleName();

    /**
     * Stay null until onDataLoaded receives a User; the student and parent fetch sends them as
     * parameters.
     */
    private String classId;
    private String sectionId;

    private String userType;

    /**
     * Makes the initial network fetch in onDataLoaded happen just once.
     */
    private boolean firstLoad = true;

    // <----------------------------------------------------------------- PRIVATE METHODS --------------------------------------------------------------------------->
    private void loadCalendarData(Call<MyCalendar> call) {
        if (AppUtil.isNetworkAvailable(context)) {
            // call is null when fetchCalendar's role switch matched no case; then nothing is sent.
            if (call != null) {
                showProgress(context, "Getting data..");
                // Captured at request time so the saved list is tagged with the month that was
                // asked for, even if setMonth changes month before the response comes back.
                final int requestMonth = month;
                call.enqueue(new Callback<MyCalendar>() {
                    @Override
                    public void onResponse(Call<MyCalendar> call, Response<MyCalendar> response) {
                        hideProgress();

                        MyCalendar calendar = response.body();
                        List<MyCalendar.CalendarData> data = null;

                        if (calendar != null) {
                            // A non-empty days list takes priority; the events list is used only
                            // when days is null or empty.
                            if (calendar.getDays() != null && calendar.getDays().size() > 0) {
                                data = calendar.getDays();
                            } else {
                                if (calendar.getEvents() != null && calendar.getEvents().size() > 0) {
                                    data = calendar.getEvents();
                                } else {
                                    showMessage(context, context.getString(R.string.no_data_available));
                                }
                            }

                            if (data != null) {
                                DatabaseOperations.saveList(DatabaseOperations.tagList(data, AppUtil.monthNames[requestMonth]), AppUtil.monthNames[requestMonth]);

                                // After a 300 ms delay the database is queried for the month shown
                                // at that moment, not for requestMonth; the result redraws the
                                // grid through onDataLoaded.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        DatabaseOperations.runQuery(CalendarMonthlyViewFragment.this, R.string.getCalendarMonthWise, AppUtil.monthNames[month]);
                                    }
                                }, 300);
                            }
                        } else {
                            showMessage(context, context.getString(R.string.an_error_occurred));
                        }
                    }

                    @Override
                    public void onFailure(Call<MyCalendar> call, Throwable t) {
                        hideProgress();
                        assert context != null;
                        // A failure whose message is "timeout" (any case) shows the time-out text;
                        // every other failure shows the generic error.
                        showMessage(context.getString((t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) ? R.string.time_out : R.string.an_error_occurred));
                    }
                });
            }
        }
    }

    /**
     * Rebuilds dayKeys for this.month and AppUtil.year, then hands off to fillEventDays; isUpdate
     * decides whether that step also fetches from the network.
     */
    private void populateDays(boolean isUpdate) {
        dayKeys.clear();
        int month = this.month;
        int year = AppUtil.year;

        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.set(year, month, 1);

        // DAY_OF_WEEK counts from Sunday as 1, so the grid's columns run Sunday to Saturday.
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        int days = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        int prevYear, prevMonth;
        if (month == 0) {
            prevMonth = 11;
            prevYear = year - 1;
        } else {
            prevMonth = month - 1;
            prevYear = year;
        }
        Calendar nextCal = Calendar.getInstance();
        nextCal.set(prevYear, prevMonth, 1);

        // If the first of the month is a Wednesday (4), three blank cells come first and day 1
        // lands in the fourth column.
        for (int i = 1; i <= weekday - 1; i++) {
            dayKeys.add("");
        }

        // Keys are day-month-year with the zero-based month
        for (int i = 1; i <= days; i++) {
            // For month index 2 and day 5 the key is "5-02-Y"; for month index 10 it is "5-10-Y",
            // where Y is the year.
            dayKeys.add((month < 10 ? (i + "-0" + month) : (i + "-" + month)) + "-" + year);

        }

        // The bound is re-read after each append, so for a starting remainder of 2 or more the
        // loop pads up to a multiple of 7 (38 keys become 42); with a remainder of 0 or 1 nothing
        // is added.
        for (int i = 1; i < dayKeys.size() % 7; i++) {
            dayKeys.add("");
        }
        fillEventDays(isUpdate);
    }

    /**
     * Reads the role before any fetch because fillEventDays and onDataLoaded branch on userType,
     * then asks for the cached rows of the current month.
     */
    private void initUserType() {
        userType = PreferenceService.getInstance().getString("UserType");

        DatabaseOperations.runQuery(this, R.string.getCalendarMonthWise, AppUtil.monthNames[month]);
    }

    /**
     * Fills the GridView with AppUtil.weekdayNames, one TextView per name, as the header above the
     * day grid.
     */
    private void setupMonthSpinner() {
        ArrayAdapter monthAdapter = new ArrayAdapter<>(context, R.layout.layout_spinner_textview, AppUtil.weekdayNames);
        gridViewCalendar.setAdapter(monthAdapter);
    }

    /**
     * Sets month to the current month; it must run before initUserType, which queries by month.
     */
    private void styleViews() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        month = calendar.get(Calendar.MONTH);
        firstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The backgrounds of the two legend views must be GradientDrawable shapes, or these casts
        // throw; red marks the holiday legend and green the event legend.
        GradientDrawable bgShape = (GradientDrawable) view_holiday.getBackground();
        bgShape.setStroke(2, Color.RED);

        GradientDrawable bgShape2 = (GradientDrawable) view_event.getBackground();
        bgShape2.setStroke(2, Color.GREEN);

        tv_refresh.setTypeface(AppUtil.getSolidIconTypeface(context));

        // The attached context must be an Activity for these casts.
        tv_events.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tv_holiday.setTypeface(AppUtil.getRegularTypeface((Activity) context));
        tv_info.setTypeface(AppUtil.getRegularTypeface((Activity) context));
    }

    private void setupRecyclerView() {
        // Seven columns put dayEntries index i in column i % 7, lined up with the Sunday-first
        // keys.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 7);
        rv_calendar.setLayoutManager(layoutManager);

        calendarAdapter = new CalendarMonthlyViewAdapter(context, dayEntries, this);
        calendarAdapter.setCallback(this);
        rv_calendar.setAdapter(calendarAdapter);
    }


    public static CalendarMonthlyViewFragment newInstance() {
        CalendarMonthlyViewFragment calendarFragment = new CalendarMonthlyViewFragment();
        Bundle bundle = new Bundle();
        calendarFragment.setArguments(bundle);
        return calendarFragment;
    }

    /**
     * Builds one CalendarData per key: blank keys become cells with date " ", other days get their
     * matching events or an empty list, and days named "Sun" are flagged. With fetchData it then
     * starts a network fetch, or first loads the user when a student or parent has no ids yet.
     */
    private void fillEventDays(boolean fetchData) {
        dayEntries.clear();

        for (int i = 0; i < dayKeys.size(); i++) {
            String key = dayKeys.get(i);
            List<SameDayEventsModel> sameDayEvents = new ArrayList<>();

            MyCalendar.CalendarData sameDayEvent = null;

            if (key != null && key.length() > 0) {
                String[] split = key.split("-");

                // Key "5-02-Y" splits to ["5", "02", "Y"]; the month becomes "3" and myDate
                // becomes "5-3-Y" in day-month-year order with a one-based month.
                String month = String.valueOf(Integer.parseInt(split[1]) + 1);
                String year = split[0];
                String day = split[2];
                String myDate = year + "-" + month + "-" + day;

                int dayToMatch = Integer.parseInt(AppUtil.convertDateFormat(myDate, "dd-MM-yyyy", "dd"));

                LogUtils.log(logTag, "++++++ DAY TO MATCH:" + dayToMatch + " }}} FOR DATE: " + key);

                boolean eventFound = false;
                // Events are matched on day of month only, so monthEvents is expected to hold just
                // the shown month.
                if (monthEvents.size() > 0) {
                    sameDayEvent = new MyCalendar.CalendarData();
                    sameDayEvents.clear();
                    // monthEvents is a CopyOnWriteArrayList, so this loop walks a snapshot and the
                    // remove below does not break the iteration.
                    for (MyCalendar.CalendarData event : monthEvents) {
                        int eventDay = Integer.parseInt(AppUtil.convertDateFormat(event.getDate(), "dd-MM-yyyy", "dd"));

                        SameDayEventsModel sameDayEventsModel = new SameDayEventsModel();
                        if (eventDay == dayToMatch) {
                            eventFound = true;

                            sameDayEventsModel.setEventName(event.getEventName());
                            sameDayEventsModel.setHoliday(event.getIsHoliday());

                            sameDayEvents.add(sameDayEventsModel);

                            // When several events share a day, the cell's holiday flag comes from
                            // the last one matched.
                            sameDayEvent.setDate(String.valueOf(dayToMatch));
                            sameDayEvent.setIsHoliday(event.getIsHoliday());
                            if (AppUtil.convertDateFormat(myDate, "dd-MM-yyyy", "EE").equalsIgnoreCase("Sun")) {
                                sameDayEvent.setSunday(1);
                            }

                            // Removing the matched event means later days in this pass no longer
                            // scan it.
                            monthEvents.remove(event);
                        }
                    }

                    if (eventFound) {
                        sameDayEvent.setEvents(sameDayEvents);

                        dayEntries.add(sameDayEvent);
                    }
                }

                // Days with no event still get a cell holding the day number and an empty event
                // list, so the dialog can show its no-data text.
                if (!eventFound) {
                    sameDayEvent = new MyCalendar.CalendarData();
                    String dayLabel = AppUtil.convertDateFormat(myDate, "dd-MM-yyyy", "EE");

                    sameDayEvent.setDate(String.valueOf(dayToMatch));
                    sameDayEvent.setEvents(sameDayEvents);

                    if (dayLabel.equalsIgnoreCase("Sun")) {
                        sameDayEvent.setSunday(1);
                    }

                    dayEntries.add(sameDayEvent);
                }
            } else {
                // Padding cells hold a single space as their date and no event list.
                sameDayEvent = new MyCalendar.CalendarData();
                sameDayEvent.setDate(" ");
                dayEntries.add(sameDayEvent);
            }
        }

        calendarAdapter.notifyDataSetChanged();

        if (fetchData) {
            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent")) {
                // When ids are missing the user is loaded from the local database; onDataLoaded
                // then sets the ids and calls fetchCalendar.
                if (classId == null || classId.length() <= 0 || sectionId.length() <= 0 || sectionId == null) {
                    DatabaseOperations.runQuery(this, R.string.getUser, "");
                    return;
                }
                // For month index 2 the request date is "01-3-Y", the first of the month with a
                // one-based month.
                fetchCalendar("01-" + (month + 1) + "-" + AppUtil.year);
            } else {
                fetchCalendar("01-" + (month + 1) + "-" + AppUtil.year);
            }
        }
    }

    /**
     * Builds the role-specific request and passes it to loadCalendarData; with no network it shows
     * a message and redraws from the cached month instead.
     */
    private void fetchCalendar(String date) {
        if (AppUtil.isNetworkAvailable(context)) {
            String userType = PreferenceService.getInstance().getString("UserType");
            Call<MyCalendar> call = null;
            Map<String, Object> params = new HashMap<>();

            // Matches exact lowercase role strings; any other value leaves call null.
            switch (userType) {
                case "student":
                case "parent":
                    params.put("date", date);
                    params.put("classid", classId);
                    params.put("sectionid", sectionId);
                    call = CalendarService.createCalendarApi().fetchStudentCalendarEvents(params);
                    break;
                case "admin":
                case "teacher":
                    params.put("date", date);
                    call = CalendarService.createCalendarApi().fetchTeacherCalendarEvents(params);
                    break;
            }

            loadCalendarData(call);
        } else {
            showMessage(context, getString(R.string.noInternet));

            DatabaseOperations.runQuery(this, R.string.getCalendarMonthWise, AppUtil.monthNames[month]);
        }
    }

    /**
     * Builds a label from a day number and the month shown now: day "5" with month index 2 becomes
     * "5-3-Y", formatted with the "dd MMM" pattern.
     */
    private String formatDayLabel(String day) {
        String date = day + "-" + (month + 1) + "-" + AppUtil.year;
        String formattedDate = AppUtil.convertDateFormat(date, "dd-MM-yyyy", "dd MMM");

        return formattedDate;
    }

    // <----------------------------------------------------------------- PUBLIC METHODS ---------------------------------------------------------------------------->
    @OnClick(R.id.tv_refresh)
    public void refresh() {
        // Rebuilds the grid and fetches the shown month again from the network.
        populateDays(true);
    }

    // <----------------------------------------------------------------- OVERRIDDEN METHODS ------------------------------------------------------------------------>
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater calendarInflater = LayoutInflater.from(inflater.getContext());
        View view = calendarInflater.inflate(R.layout.fragment_calendar_monthly_view, container, false);

        // Binding has to come first, because the setup steps below use the bound views.
        ButterKnife.bind(this, view);

        styleViews();

        initUserType();

        // The adapter is created before populateDays because fillEventDays notifies it.
        setupRecyclerView();

        setupMonthSpinner();

        // Draws the grid without a network request; the first fetch starts from the firstLoad
        // block in onDataLoaded.
        populateDays(false);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored here because onAttach runs before onCreate and onCreateView, and every helper
        // uses this context.
        this.context = context;
    }

    @Override
    public void onDateSelected(MyCalendar.CalendarData dayData) {
        showEventsDialog(dayData);
    }

    @Override
    public void onDataLoaded(List<?> result) {
        // A null or empty result skips both branches but still reaches the firstLoad block.
        if (result != null && result.size() > 0) {
            // The exact runtime class of the first element decides how the list is read; a
            // subclass matches neither branch.
            if (result.get(0).getClass() == MyCalendar.CalendarData.class) {
                List<MyCalendar.CalendarData> eventsList = (List<MyCalendar.CalendarData>) result;

                monthEvents.clear();
                monthEvents.addAll(eventsList);

                fillEventDays(false);
            } else if (result.get(0).getClass() == User.class) {

                List<User> userList = (List<User>) result;

                // Only the first user in the list supplies the class and section ids.
                User user = userList.get(0);
                classId = String.valueOf(user.getClassId());
                sectionId = String.valueOf(user.getSectionId());

                fetchCalendar("01-" + (month + 1) + "-" + AppUtil.year);
            }
        }

        // This runs once per fragment instance. Students and parents first fetch the user,
        // teachers and admins fetch directly, and other roles get no network request here.
        if (firstLoad) {
            // Cleared before the branches, so when the getUser query returns here again the
            // initial request is not sent a second time.
            firstLoad = false;

            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent")) {
                DatabaseOperations.runQuery(this, R.string.getUser, "");
            } else if (userType.equalsIgnoreCase("teacher") || userType.equalsIgnoreCase("admin")) {
                fetchCalendar("01-" + (month + 1) + "-" + AppUtil.year);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created in onCreate, before onCreateView uses them. monthEvents is copy-on-write so
        // fillEventDays can remove from it while iterating.
        dayKeys = new ArrayList<>();
        monthEvents = new CopyOnWriteArrayList<>();
        dayEntries = new ArrayList<>();
    }

    /**
     * Opens a dialog titled with the day's date label; it lists the day's events, or shows the
     * no-data text when the list is null or empty.
     */
    public void showEventsDialog(MyCalendar.CalendarData dayData) {
        final Dialog dialog = new Dialog(context);
        // Back and outside taps do not close it; only the cross view dismisses it.
        dialog.setCancelable(false);

        @SuppressLint({"InflateParams", "ResourceType"})
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_events, null);

        dialog.setContentView(view);

        TextView tv_event_icon = view.findViewById(R.id.tv_event_icon);
        TextView tv_cross = view.findViewById(R.id.tv_cross);
        TextView tv_event = view.findViewById(R.id.tv_event);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        TextView tv_noData = view.findViewById(R.id.tv_noData);

        tv_event_icon.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_cross.setTypeface(AppUtil.getSolidIconTypeface(context));
        tv_event.setTypeface(AppUtil.getRegularTypeface((Activity) context));

        String date = dayData.getDate();
        List<SameDayEventsModel> sameDayEvents = dayData.getEvents();

        // date is the cell's day number, so the label uses the month being shown now.
        tv_event.setText("Event on " + formatDayLabel(date));

        tv_noData.setVisibility(sameDayEvents != null && sameDayEvents.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(sameDayEvents != null && sameDayEvents.size() > 0 ? View.VISIBLE : View.GONE);

        if (sameDayEvents != null && sameDayEvents.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(new EventListAdapter(context, sameDayEvents));
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
        }

        tv_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    public void setMonth(String textMonth) {
        // The name is turned into a number and 1 is subtracted to get the zero-based month; the
        // grid is then rebuilt and a network fetch started.
        month = AppUtil.getMonthNumber(textMonth) - 1;

        populateDays(true);
    }


    /**
     * Returns the zero-based month index.
     */
    public int getMonth() {
        return month;
    }

    /**
     * Inner class, so ViewHolder's context refers to this adapter's context field and not the
     * fragment's.
     */
    public class EventListAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<SameDayEventsModel> events;

        public EventListAdapter(Context context, List<SameDayEventsModel> events) {
            this.context = context;
            this.events = events;
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.adapter_calendar_event_list, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position is read from the holder rather than from the position argument.
            SameDayEventsModel model = events.get(holder.getAdapterPosition());

            if (model != null) {
                String eventName = model.getEventName();
                String isHoliday = model.getHoliday();
                String eventDescription = "";

                eventName = "Event Name: " + eventName;

                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.tv_event_name.setText(eventName);

                // Only "true" or "false" (any case) produce a description; null or any other value
                // leaves it empty.
                if (isHoliday != null) {
                    if (isHoliday.equalsIgnoreCase("true")) {
                        eventDescription = "It's Holiday";
                    } else if (isHoliday.equalsIgnoreCase("false")) {
                        eventDescription = "There is no Holiday";
                    }
                }

                viewHolder.tv_eventDescription.setText(eventDescription);
            }
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_eventDescription)
            TextView tv_eventDescription;
            @BindView(R.id.tv_event_name)
            TextView tv_event_name;

            ViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);

                // context is the adapter's context and must be an Activity for the cast.
                tv_event_name.setTypeface(AppUtil.getRegularTypeface((Activity) context));
                tv_eventDescription.setTypeface(AppUtil.getRegularTypeface((Activity) context));
            }
        }

    }
}
