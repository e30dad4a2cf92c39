/*
 * Shows one month of homework as a horizontal strip of day cells above a list of the selected
 * day's assignments. Local query results arrive in onDataLoaded, which keeps Homework rows in
 * allHomework, rebuilds the per-day map through updateDate and then calls fetchHomework. A
 * successful fetch saves the assignments and re-runs the local query 300 ms later, so the screen
 * is rebuilt from the database, not from the response. Both adapters share the fragment's
 * homeworkByDay map and homeworkForDate list, which are refilled in place.
 */
package com.belbevo.demotransport.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.adapters.HomeworkAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.tables.Homework;
import com.belbevo.demotransport.services.HomeworkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every runQuery call passes this object, so results come back through onDataLoaded, both for the
 * user query in onCreate and for the assignment queries.
 */
public class HomeworkViewFragment extends BaseFragment implements DatabaseOperations.LocalDatabase {

    private final static String TAG = HomeworkViewFragment.class.getSimpleName();


    /**
     * Set in onAttach and later cast to Activity and to HomeworkActivity, so the fragment must be
     * hosted by a HomeworkActivity.
     */
    private Context context;

    private String selectedDate = "";
    private String todayDate;
    private String userType = "";
    private int todayDayOfMonth;
    private boolean isInitialized = false;
    /**
     * fetchHomework calls the server only while this is false and the device is online; a
     * successful response sets it to true.
     */
    private boolean dataLoaded = false;

    private DayAdapter dayAdapter;
    private HomeworkAdapter homeworkAdapter;
    /**
     * Maps a 1-based day of month to that day's homework. Adapter position p reads key p + 1, and
     * every displayed day has an entry, possibly an empty list.
     */
    private HashMap<Integer, List<Homework>> homeworkByDay;
    private List<Homework> allHomework;
    /**
     * Shown by homeworkAdapter. updateDate first uses it as scratch space for the month's
     * homework, then showDay replaces its contents with the chosen day's items.
     */
    private List<Homework> homeworkForDate;


    @BindView(R.id.rv_date)
    RecyclerView rv_date;

    @BindView(R.id.rv_homework)
    RecyclerView rv_homework;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_day)
    TextView tv_day;

    @BindView(R.id.tv_noData)
    TextView tv_noData;

    @BindView(R.id.tv_noData_text)
    TextView tv_noData_text;

    @BindView(R.id.rl_noData)
    RelativeLayout rl_noData;

    public static HomeworkViewFragment newInstance() {
        HomeworkViewFragment fragment = new HomeworkViewFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        assert context != null;
        // Inflates with the context saved in onAttach rather than the supplied inflater; viewGroup
        // only supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_homework_view, viewGroup, false);
        ButterKnife.bind(this, view);

        setupViews();

        return view;
    }

    private void setupViews() {
        // Load all Homework details from database
        DatabaseOperations.runQuery(this, R.string.getAssignment, "ASSIGNMENTS");
        // Cleared after the query is issued so that fetchHomework, reached from the following
        // onDataLoaded, contacts the server; onCreate had left it true.
        dataLoaded = false;

        if (context != null) {

            // Set adapters for RecyclerViews

            dayAdapter = new DayAdapter(context, homeworkByDay);
            // The adapters keep the exact map and list objects held in homeworkByDay and
            // homeworkForDate. Those objects are therefore only cleared and refilled, and
            // assigning new ones to the fields would leave the adapters on the old ones.
            rv_date.setAdapter(dayAdapter);
            rv_date.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));


            homeworkAdapter = new HomeworkAdapter(context, homeworkForDate);
            rv_homework.setAdapter(homeworkAdapter);
            rv_homework.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

            // Display no data layout if no data to display..
            rl_noData.setVisibility(View.VISIBLE);
            rv_homework.setVisibility(View.GONE);

            tv_noData.setTypeface(AppUtil.getSolidIconTypeface((Activity) context));
            AppUtil.setRegularFontFromAssets(tv_noData_text, (Activity) context);

        }
    }

    private void fetchHomework() {
        String academicYearId, userTypeId, classTeacherId, employeeId, classId, sectionId;

        // Offline, only a toast is shown; rows already loaded from the database remain on screen,
        // since updateDate ran before this call.
        if (context != null && AppUtil.isNetworkConnected(context)) {
            // With dataLoaded true the method does nothing. This is what stops the re-query after
            // a successful save from starting another fetch.
            if (!dataLoaded) {
                showProgressDialog(context);

                // Request values come from the host activity, so this cast fails in any other
                // activity.
                academicYearId = ((HomeworkActivity) context).getAcademicYearId();

                // Create calls based on user type
                if (userType.equalsIgnoreCase("teacher")) {

                    userTypeId = String.valueOf(((HomeworkActivity) context).getUserTypeId());
                    classTeacherId = String.valueOf(((HomeworkActivity) context).getClassTeacherId());
                    employeeId = String.valueOf(((HomeworkActivity) context).getEmployeeId());

                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("academicyearid", academicYearId);
                    paramsMap.put("usertypeid", userTypeId);
                    paramsMap.put("classteacherid", classTeacherId);
                    paramsMap.put("employeeid", employeeId);

                    Call<TeacherLogin> call = HomeworkService.createHomeworkServiceApi().fetchTeacherHomeworks(paramsMap);
                    call.enqueue(new Callback<TeacherLogin>() {
                        @Override
                        public void onResponse(Call<TeacherLogin> call, Response<TeacherLogin> response) {
                            // The dialog is hidden before the body is checked, so it closes on
                            // every response, including unsuccessful ones where Retrofit's body()
                            // is null.
                            hideProgressDialog();
                            TeacherLogin teacherLogin = response.body();

                            // For teachers, dataLoaded becomes true only when at least one
                            // assignment came back; an empty or missing list leaves it false, so
                            // the next onDataLoaded requests again.
                            if (teacherLogin != null && teacherLogin.getAssignments() != null && teacherLogin.getAssignments().size() > 0) {
                                // The assignments are tagged ASSIGNMENTS and saved, then the same
                                // query as setupViews runs after 300 ms, so onDataLoaded rebuilds
                                // the views from stored rows.
                                dataLoaded = true;
                                // Save all Assignments in database
                                DatabaseOperations.saveList(DatabaseOperations.tagList(teacherLogin.getAssignments(), "ASSIGNMENTS"), "ASSIGNMENTS");

                                // Refresh views with latest data
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Load all Homework details from database
                                        DatabaseOperations.runQuery(HomeworkViewFragment.this, R.string.getAssignment, "ASSIGNMENTS");
                                    }
                                }, 300);
                            } else {
                                AppUtil.showToast(context, getString(R.string.no_data_available));
                            }

                        }

                        @Override
                        public void onFailure(Call<TeacherLogin> call, Throwable t) {
                            hideProgressDialog();
                            assert context != null;
                            String errorMsg = getString(R.string.an_error_occurred);
                            // Only a message equal to "timeout", ignoring case, gets the time-out
                            // text; any other message, or none, gets the generic error.
                            if (t.getMessage() != null && t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) {
                                errorMsg = getString(R.string.time_out);
                            }
                            showErrorMessage(errorMsg);
                        }
                    });
                } else {
                    // Students are queried by the host activity's class and section, with alldata
                    // set to "1" and the academic year included.
                    classId = String.valueOf(((HomeworkActivity) context).getClassId());
                    sectionId = String.valueOf(((HomeworkActivity) context).getSectionId());
                    String condition = "1";

                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("classid", classId);
                    paramsMap.put("sectionid", sectionId);
                    paramsMap.put("alldata", condition);
                    paramsMap.put("academciyearid", String.valueOf(academicYearId));

                    Call<StudentLogin> call = HomeworkService.createHomeworkServiceApi().fetchStudentHomeworks(paramsMap);
                    call.enqueue(new Callback<StudentLogin>() {
                        @Override
                        public void onResponse(Call<StudentLogin> call, Response<StudentLogin> response) {
                            hideProgressDialog();
                            StudentLogin studentLogin = response.body();

                            if (studentLogin != null) {
                                // Unlike the teacher branch, any non-null body sets dataLoaded,
                                // even with no assignments, so an empty result is not fetched
                                // again until reloadHomework clears the flag.
                                dataLoaded = true;
                                if (studentLogin.getAssignments() != null && studentLogin.getAssignments().size() > 0) {
                                    // Save all Assignments in database
                                    DatabaseOperations.saveList(DatabaseOperations.tagList(studentLogin.getAssignments(), "ASSIGNMENTS"), "ASSIGNMENTS");

                                    // Refresh views with latest data
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Load all Homework details from database
                                            DatabaseOperations.runQuery(HomeworkViewFragment.this, R.string.getAssignment, "ASSIGNMENTS");
                                        }
                                    }, 300);

                                } else {
                                    AppUtil.showToast(context, getString(R.string.no_data_available));
                                }
                            } else {
                                // A null body, as from an unsuccessful HTTP status, gets the
                                // generic error toast and leaves dataLoaded false.
                                AppUtil.showToast(context, getString(R.string.an_error_occurred));
                            }
                        }

                        @Override
                        public void onFailure(Call<StudentLogin> call, Throwable t) {
                            hideProgressDialog();
                            String errorMsg = getString(R.string.an_error_occurred);
                            if (t.getMessage() != null && t.getMessage().equalsIgnoreCase("timeout")) {
                                errorMsg = getString(R.string.time_out);
                            }
                            showErrorMessage(errorMsg);
                        }
                    });
                }
            }
        } else {
            AppUtil.showToast(context, getString(R.string.noInternet));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize variables
        homeworkByDay = new HashMap<>();
        allHomework = new ArrayList<>();
        // Created here, before onCreateView runs setupViews, so the adapters receive these
        // instances.
        homeworkForDate = new ArrayList<>();
        initState();

        // Load user data from database
        DatabaseOperations.runQuery(this, R.string.getUser, "");

        // Assign a default value
        dataLoaded = true;
    }

    private void initState() {
        isInitialized = true;

        // Set current month as default
        selectedDate = AppUtil.getAdjacentMonthName(true, -1, null);
        userType = PreferenceService.getInstance().getString("UserType");
        todayDate = AppUtil.getCurrentMonthName();
        todayDayOfMonth = AppUtil.getCurrentDay();

    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Only a non-empty list whose first element is exactly a Homework replaces allHomework.
        // User rows from the getUser query, or an empty result, keep the previous homework but
        // still refresh the strip and trigger the fetch.
        if (data != null && data.size() > 0 && data.get(0).getClass() == Homework.class) {
            if (allHomework != null) {
                allHomework.clear();
            }
            allHomework = (List<Homework>) data;
        }

        // Update Days in selected Month
        updateDate(selectedDate);
        // Get all Assignments remote server and save in database
        fetchHomework();
    }

    /**
     * Rebuilds the strip for a month string. It filters the month's homework from allHomework,
     * creates one map entry per day and selects the last cell. For the current month on the 12th,
     * keys 1 to 12 are built and day 12 is selected; for a 30-day past month, keys 1 to 30 are
     * built and day 30 is selected.
     */
    public void updateDate(String date) {
        selectedDate = date;
        String selectedDateTxt;
        String currentDateTxt;

        int numOfDays = AppUtil.getDaysInMonth(selectedDate);

        // Clear previous data
        if (homeworkForDate != null) {
            homeworkForDate.clear();
        }

        // The string built with day -1 is compared, ignoring case, with formatMonthYear of each
        // assignment date; matches are kept in homeworkForDate.
        selectedDateTxt = AppUtil.buildDateString(-1, selectedDate);

        // Filter HomeworkList by month
        if (allHomework != null && allHomework.size() > 0) {
            for (int i = 0; i < allHomework.size(); i++) {

                Homework homework = allHomework.get(i);
                String homeworkDate = AppUtil.formatMonthYear(homework.getAssignmentDate());

                if (selectedDateTxt != null && selectedDateTxt.equalsIgnoreCase(homeworkDate)) {
                    homeworkForDate.add(homework);
                }
            }
        }

        currentDateTxt = selectedDate;
        // Display only certain number of days if month selected is current month
        if (currentDateTxt != null && todayDate != null && currentDateTxt.equalsIgnoreCase(todayDate)) {
            // When the selected month equals todayDate, today's day of month replaces the month
            // length, so no cells exist for later days.
            numOfDays = todayDayOfMonth;
        }

        if (homeworkByDay != null) {
            homeworkByDay.clear();
        }
        // Prepare HashMap for setting Day numbers and Homework
        for (int i = 1; i <= numOfDays; i++) {
            List<Homework> attendanceList = new ArrayList<>();

            // An item lands on day i only when its raw assignment date equals, ignoring case, the
            // string built for day i.
            selectedDateTxt = AppUtil.buildDateString(i, selectedDate);

            if (homeworkForDate.size() > 0) {
                for (Homework homework : homeworkForDate) {
                    if (selectedDateTxt != null && selectedDateTxt.equalsIgnoreCase(homework.getAssignmentDate())) {
                        attendanceList.add(homework);
                    }
                }
            }
            homeworkByDay.put(i, attendanceList);
        }
        dayAdapter.notifyDataSetChanged();

        if (homeworkByDay.size() > 0) {
            // Position size - 1 is the last cell, while showDay takes the 1-based day, so size
            // itself is passed.
            dayAdapter.setSelectedPosition(homeworkByDay.size() - 1);
            showDay(homeworkByDay.size());
        }

        rv_date.scrollToPosition(homeworkByDay.size() - 1);
    }

    /**
     * Clearing dataLoaded and resetting to the default month before re-running the query makes the
     * next onDataLoaded rebuild the strip and request the server again.
     */
    public void reloadHomework() {
        dataLoaded = false;
        initState();
        DatabaseOperations.runQuery(this, R.string.getAssignment, "ASSIGNMENTS");
    }

    // Display Homework details based on day selected from days adapter
    public void showDay(int dayPosition) {
        String date;
        // dayPosition is the 1-based day key; for example, strip position 4 is day 5. With an
        // empty map the lists stay untouched and only the date header is written.
        if (homeworkByDay.size() > 0) {

            List<Homework> homeworkList = homeworkByDay.get(dayPosition);

            // Clearing the shared list drops the month items left by updateDate, so the adapter
            // shows only this day's items.
            if (homeworkForDate != null) {
                homeworkForDate.clear();
            }

            // If Homework list is not empty, show details
            if (homeworkList != null && homeworkList.size() > 0) {
                // Un-select Homework item
                for (Homework homework : homeworkList) {
                    homework.setSelected(false);
                }

                // Display the selected Homework details
                homeworkForDate.addAll(homeworkList);
                rl_noData.setVisibility(View.GONE);
                rv_homework.setVisibility(View.VISIBLE);
            } else {
                rl_noData.setVisibility(View.VISIBLE);
                rv_homework.setVisibility(View.GONE);
            }
            homeworkAdapter.notifyDataSetChanged();
        }

        // Display day and month
        date = AppUtil.buildDateString(dayPosition, selectedDate);
        if (date.length() > 0) {
            String day = AppUtil.getDayOfWeek(date, "");
            tv_date.setText(date);
            tv_day.setText(day);
        }
    }

    // Adapter to show all the days in a month
    public class DayAdapter extends RecyclerView.Adapter<DayAdapter.ViewHolder> {

        /**
         * 0-based position of the highlighted cell, or -1 for none. The constructor picks the last
         * cell only if the map already has entries; otherwise updateDate sets it through
         * setSelectedPosition.
         */
        private int selectedPosition = -1;
        private HashMap<Integer, List<Homework>> dateMap;
        private Context context;

        public DayAdapter(Context context, HashMap<Integer, List<Homework>> dateMap) {
            this.context = context;
            this.dateMap = dateMap;

            if (dateMap != null && dateMap.size() > 0) {
                selectedPosition = dateMap.size() - 1;
            }
        }

        @Override
        public int getItemCount() {
            return dateMap.size();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_homework_day, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            // Position p reads key p + 1, matching the 1-based day keys built in updateDate. The
            // map is the fragment's own instance, so counts follow each refill.
            List<Homework> homeworkListdate = dateMap.get(holder.getAdapterPosition() + 1);

            // Show the Homework marker only for days that have Homework
            holder.tv_homework.setVisibility((homeworkListdate != null && homeworkListdate.size() > 0) ? View.VISIBLE : View.GONE);

            // Update selected day
            if (selectedPosition != -1 && position == selectedPosition) {
                // The selected cell gets the absent color and larger text. The else branch undoes
                // each of these changes because recycled holders keep their earlier styling.
                holder.ll_main.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.absent, null));
                holder.tv_homework.setTextSize(16.0f);
                holder.tv_day.setTextSize(18.0f);
            } else {
                // Reset non-selected day(s)
                holder.tv_homework.setTextSize(14.0f);
                holder.tv_day.setTextSize(16.0f);
                holder.ll_main.setBackground(null);
            }

            // update the date
            holder.tv_day.setText(String.valueOf(holder.getAdapterPosition() + 1));

            // Add listeners to views
            attachClickListener(holder);
        }

        private void attachClickListener(ViewHolder holder) {

            // A fresh listener replaces the old one on every bind. It reads getAdapterPosition at
            // click time, so a recycled holder reports its current cell.
            holder.ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clicked position becomes the highlight and showDay receives it as day
                    // position + 1. The full refresh below rebinds every cell, which clears the
                    // old highlight.
                    selectedPosition = holder.getAdapterPosition();

                    rv_date.scrollToPosition(selectedPosition);

                    // Display selected day details
                    showDay(selectedPosition + 1);

                    // Update UI to get the selected item highlighted
                    notifyDataSetChanged();
                }
            });
        }

        // Method used for initial selection of day.
        public void setSelectedPosition(int selectedPosition) {
            // Only stores the index without notifying; the highlight appears when cells are next
            // bound.
            this.selectedPosition = selectedPosition;
        }


        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_homework)
            TextView tv_homework;

            @BindView(R.id.tv_day)
            TextView tv_day;

            @BindView(R.id.ll_main)
            LinearLayout ll_main;

            private View itemView;

            ViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;

                // Binding must come before the font calls, which use tv_day and tv_homework. Those
                // calls cast the adapter's context to Activity.
                ButterKnife.bind(this, itemView);

                // Set Bold style fonts to the text views
                AppUtil.setBoldFont(tv_day, (Activity) context);
                AppUtil.setBoldFont(tv_homework, (Activity) context);
            }
        }
    }
}
