/*
 * Shows a list of library items. The list is filled from a local database and refreshed from a web
 * service chosen by the user's type, or by a student screen an admin opened. On normal entry the
 * screen reads the local store first. Its onDataLoaded callback fills the list and then starts a
 * network load; that response is saved back to the store and re-read 300 ms later, so the list is
 * always painted from the store. The dataLoaded flag breaks this loop: once a response body has
 * arrived, later store reads no longer fetch, and only a swipe refresh clears the flag.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.LibraryInfoAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.Library;
import com.belbevo.demotransport.services.LibraryService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.LogUtils;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements LocalDatabase so that DatabaseOperations.runQuery can hand its rows back through
 * onDataLoaded.
 */
public class LibraryInfoActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    //----- Private Member Variables -----

    /**
     * Holds the List of  Library Items
     */
    private ArrayList<Library.LibraryData> libraryData;

    /**
     * Web Services
     */
    private LibraryService.LibraryApi libraryApi;

    /**
     * Retrofit Call
     */
    private Call<Library> libraryCall;

    /**
     * Screen type passed in the intent
     */
    private String screenType = "";

    /**
     * Current Student Details Data - Used if type is
     * AdminStudentDetails
     */
    private AdminStudentDetailsData studentDetails;
    /**
     * Read from preferences in initServices. It picks the endpoint in loadLibraryData and which
     * payload getter handleResponse uses.
     */
    private String userType;
    /**
     * Wraps the libraryData field list itself, so changes made to that list appear after
     * notifyDataSetChanged.
     */
    private LibraryInfoAdapter adapter;
    private PreferenceService preferences;
    /**
     * Becomes true once a response body arrives, and false again only on swipe refresh. While it
     * is true, loadLibraryData does nothing.
     */
    private boolean dataLoaded;

    /**
     * Swipe Refresh Layout
     */
    @BindView(R.id.srl_swipeToRefresh)
    SwipeRefreshLayout srl_swipeToRefresh;

    /**
     * Library Info List View
     */
    @BindView(R.id.rv_library_info)
    RecyclerView rv_library_info;

    /**
     * Search button text
     */
    @BindView(R.id.tv_search)
    TextView tv_search;

    /**
     * Textview for displaying the powered-by text
     */
    @BindView(R.id.tv_powered)
    TextView tv_powered;

    /**
     * Textview for displaying "No Data Available"
     */
    @BindView(R.id.tv_noData)
    TextView tv_noData;

    /**
     * Lay out containing the search button
     */
    @BindView(R.id.ll_search_button)
    LinearLayout ll_search_button;

    /* ---------------------------------------------------------------------------------------------
     * Methods
     * ---------------------------------------------------------------------------------------------
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_info);

        // Binding must come first, because every setup call below reads a bound view.
        ButterKnife.bind(this);

        setupToolbar();
        readIntentExtras();
        initServices();
        // Must come after readIntentExtras and initServices. Its visibility check calls
        // equalsIgnoreCase on userType and also reads screenType.
        setupRecyclerView();
        setupSwipeRefresh();
        setupFonts();

        // Runs last, so the adapter and the refresh listener already exist when data arrives.
        loadInitialData();
    }

    @Override
    protected void setupToolbar() {
        // Nothing to set up when no toolbar was bound.
        if (toolbar == null)
            return;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Read the intent extras
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        // Without a TYPE extra, screenType stays empty, which selects the normal user flow.
        if(intent.hasExtra("TYPE"))
            screenType = intent.getStringExtra("TYPE");

        // Without a DATA extra, studentDetails stays null, and both places that fetch by student
        // fall back to an empty id.
        if(intent.hasExtra("DATA"))
            studentDetails = intent.getParcelableExtra("DATA");
    }

    /**
     * Initialized required services
     */
    private void initServices() {
        preferences = PreferenceService.getInstance();
        userType = preferences.getString("UserType");
        libraryApi = LibraryService.getLibraryApi();
    }

    /**
     * Setup the swipe refresh layout
     **/
    private void setupSwipeRefresh() {
        srl_swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the flag is what lets loadLibraryData fetch again. Without it, a
                // refresh after the first load would never reach loadData, and the spinner would
                // not stop.
                dataLoaded = false;
                loadLibraryData();
            }
        });
    }

    /**
     * load initial data and setup views
     */
    private void loadInitialData() {

        // The admin-opened student screen hides search and fetches at once, skipping the first
        // store read.
        if(screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // Modify visibility
            ll_search_button.setVisibility(View.GONE);
            tv_noData.setVisibility(View.VISIBLE);
            rv_library_info.setVisibility(View.GONE);

            String studentId = "";

            if(studentDetails != null)
                studentId = studentDetails.getStudentId();

            // This call bypasses the dataLoaded check, because the flag is still false on entry.
            libraryCall = libraryApi.getStudentLibrary(studentId);
            loadData(libraryCall);


        } else {
            // Modify visibility
            showEmptyState();
            // load library data from the local database
            loadFromDatabase();
        }
    }

    /**
     * Method to show an empty state
     */
    private void showEmptyState() {
        // Sets drawable border
        GradientDrawable drawable = (GradientDrawable) tv_search.getBackground();
        // Assumes the search text's background is a GradientDrawable. It draws a 2-pixel border in
        // colorPrimary.
        drawable.setStroke(2, ResourcesCompat.getColor(getResources(), R.color.colorPrimary, null));

        // Modify visibility
        tv_noData.setVisibility(View.VISIBLE);
        rv_library_info.setVisibility(View.GONE);
    }

    /**
     * Loads library data from internal DB
     */
    private void loadFromDatabase() {
        // The rows come back through onDataLoaded. That callback then starts the network load.
        DatabaseOperations.runQuery(LibraryInfoActivity.this,
                R.string.getLibraryData, "");
    }

    /**
     * load library data based on user type
     */
    private void loadLibraryData() {
        if (!dataLoaded) {
            if (screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS"))
                libraryCall = libraryApi.getStudentLibrary(studentDetails != null ? studentDetails.getStudentId() : "");
            else switch (userType) {
                case "teacher":
                    // Stored ids are ints turned into path text, for example 42 becomes "42".
                    String employeeId = String.valueOf(preferences.getInt("EmployeeId"));
                    libraryCall = libraryApi.getTeacherLibrary(employeeId);
                    break;
                // Student and parent share the student endpoint and the StudentId preference.
                case "student":
                case "parent":
                    String studentId = String.valueOf(preferences.getInt("StudentId"));
                    libraryCall = libraryApi.getStudentLibrary(studentId);
                    break;
                case "admin":
                    // Admin fetches the whole library with no id.
                    libraryCall = libraryApi.getLibrary();
                    break;
            }

            loadData(libraryCall);
        }
    }

    /**
     * Setup the recycler view
     */
    private void setupRecyclerView() {
        // This one list instance is shared with the adapter for the life of the screen.
        libraryData = new ArrayList<>();
        adapter = new LibraryInfoAdapter(this, libraryData);
        rv_library_info.setLayoutManager(new LinearLayoutManager(this));
        rv_library_info.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_library_info.setAdapter(adapter);

        // Updates the visibility of the search button
        updateSearchVisibility();
    }

    /**
     * Updates the search button visibility
     */
    private void updateSearchVisibility() {
        // If user is a student / teacher / or ADMIN_STUDENT_DETAILS
        if(userType.equalsIgnoreCase("student") ||
                userType.equalsIgnoreCase("teacher") ||
                screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // Show the search button
            adapter.setFilter(LibraryInfoAdapter.sharedIndex);
            // Student, teacher and admin-opened student screens use the adapter's sharedIndex
            // filter. A parent matches neither branch, so the filter and button keep their earlier
            // state.
            ll_search_button.setVisibility(View.VISIBLE);
        } else if(userType.equalsIgnoreCase("admin")) {
            // Hide the search button
            adapter.setFilter(1);
            // Admin uses filter 1 and loses the search button.
            ll_search_button.setVisibility(View.GONE);
        }

        // Refresh list
        adapter.notifyDataSetChanged();
    }

    // ------------------------------------- Perform Web Service Calls ------------------------------------------

    /**
     * To fetch library data and add it to list
     *
     * @param call Call<Library>
     */
    private void loadData(Call<Library> call) {
        // With no connection a toast is shown and the swipe spinner is stopped.
        if (isConnected()) {

            // Progress is shown only when online. Every path below hides it again.
            showProgress(this);

            // Null when loadLibraryData matched no user type. Both spinners are then stopped
            // without a request.
            if (call != null) {
                call.enqueue(new retrofit2.Callback<Library>() {
                    @Override
                    public void onFailure(@NonNull Call<Library> call, @NonNull Throwable throwable) {
                        // Both spinners stop before the error is handled, so neither stays up
                        // after a failure.
                        hideRefreshing();
                        hideProgress();
                        handleError(throwable, LibraryInfoActivity.this);
                    }

                    @Override
                    public void onResponse(@NonNull Call<Library> call, @NonNull Response<Library> response) {
                        hideRefreshing();
                        hideProgress();
                        // Spinners are cleared first, so they stop even when the body is empty.
                        handleResponse(response);
                    }
                });
            } else {
                hideRefreshing();
                hideProgress();
            }
        } else {
            // No progress dialog was shown on this path, so only the refresh spinner needs
            // stopping before the toast.
            hideRefreshing();
            showToast(getString(R.string.noInternet));
        }
    }

    /**
     * Processes the library web service response
     *
     * @param response Response<Library>
     */
    private void handleResponse(Response<Library> response) {
        List<Library.LibraryData> libraryData;
        // Retrofit gives a null body for non-success responses. In that case nothing is saved or
        // re-read, and dataLoaded stays false.
        Library library = response.body();

        if (library != null) {
            // Set before the delayed re-read, so the loadLibraryData call that onDataLoaded makes
            // returns without fetching again.
            dataLoaded = true;

            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent") ||
                    userType.equalsIgnoreCase("teacher") ||
                    screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                libraryData = library.getLibraryData();

                // Null or empty lists are not saved, but the store is still re-read below, so
                // earlier cached items stay on screen.
                if (libraryData != null && libraryData.size() > 0)
                    DatabaseOperations.saveList(libraryData, "");
            } else if (userType.equalsIgnoreCase("admin")) {
                // The admin payload comes from a different getter on the same response.
                libraryData = library.getAdminLibraryData();

                if (libraryData != null && libraryData.size() > 0)
                    DatabaseOperations.saveList(libraryData, "");
            }

            // Re-read the data from the local database after a short delay
            new Handler().postDelayed(new Runnable() {
                // The Handler binds to the main looper, because Retrofit on Android calls
                // onResponse there. The re-query therefore starts on the UI thread 300 ms later.
                @Override
                public void run() {

                    DatabaseOperations.runQuery(LibraryInfoActivity.this,
                            R.string.getLibraryData, "");

                }
            }, 300);
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Logs the row count for every store read.
        LogUtils.debug(LibraryInfoActivity.class.getSimpleName(), "))))Library List Size: " + data.size());

        // Rows are accepted only when the first one is exactly Library.LibraryData, not a
        // subclass. An empty result shows the no-data text instead.
        if (data.size() > 0 && data.get(0).getClass() == Library.LibraryData.class) {
            // Clearing before addAll replaces the list rather than appending to it. This matters
            // because the same store is re-read after each fetch.
            libraryData.clear();
            libraryData.addAll((Collection<? extends Library.LibraryData>) data);
            adapter.notifyDataSetChanged();

            // Toggle View Visibility
            tv_noData.setVisibility(View.GONE);
            rv_library_info.setVisibility(View.VISIBLE);
        } else {
            // Toggle View Visibility
            tv_noData.setVisibility(View.VISIBLE);
            rv_library_info.setVisibility(View.GONE);
        }

        // Each store read triggers a fetch here, except on the admin student screen, which fetched
        // in loadInitialData. After a successful response the call returns at once.
        if(!screenType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS"))
            loadLibraryData();
    }

    /**
     * method for set the ttf fonts programmatically
     */
    private void setupFonts() {
        // Set fonts programmatically
        AppUtil.setBoldFont(tv_search, this);
        // The powered-by text uses the regular font from assets, while the search and no-data
        // texts are bold.
        AppUtil.setRegularFontFromAssets(tv_powered, this);

        // Set bold font programmatically
        AppUtil.setBoldFont(tv_noData, this);
    }

    /**
     * to hide swipe refresh loader and set swipe refresh false
     */
    public void hideRefreshing() {
        // Calls setRefreshing(false) only when the spinner is actually showing.
        if (srl_swipeToRefresh.isRefreshing())
            srl_swipeToRefresh.setRefreshing(false);
    }

    // -------------------------------------------------------------------------------------------------
    // click handlers
    // -------------------------------------------------------------------------------------------------
    @OnClick(R.id.tv_search)
    public void startSearch() {
        // Opens SearchBookActivity with no extras, whatever the user type or screen type.
        startActivity(new Intent(this, SearchBookActivity.class));
    }

}
