/*
 * Shows homework in a ViewPager whose pages depend on how the screen was opened and on the
 * signed-in user type. onCreate binds views, starts a local query for the user, reads the TYPE and
 * DATA extras, sets the month header and then builds the pager. Admin mode with passed student
 * details gets one view page, students and parents get the same, and teachers get a view page plus
 * a create page with tabs. The User record delivered to onDataLoaded fills the session dates and
 * ids, and also the class, section and academic year outside admin mode; the public getters expose
 * these values. The month arrows move monthYear within the session and ask the first page to
 * reload, while a file URL from the homework adapter is downloaded and opened when the network and
 * storage permission allow.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.HomeworkAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.fragments.HomeworkCreateFragment;
import com.belbevo.demotransport.fragments.HomeworkViewFragment;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.DownloadFileTask;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

import java.io.File;
import java.util.List;

/**
 * Listens for page changes, download requests from the homework list, local database results, and
 * the success or failure results of a create.
 */
public class HomeworkActivity extends BaseActivity implements ViewPager.OnPageChangeListener, HomeworkAdapter.DownloadFileListener, DatabaseOperations.LocalDatabase, Listeners.CommonListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_month_year)
    TextView tv_month_year;
    @BindView(R.id.rl_month)
    RelativeLayout rl_month;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Holds only the month name shown; the year lives in the shared AppUtil.year and is appended
     * whenever the header is written.
     */
    private String monthYear;
    private String userType;
    private String className;
    private int classId;
    private int sectionId;
    private int startDay, startMonth, startYear;
    private AdminStudentDetailsData studentDetails;
    /**
     * The empty default means per-user mode when no TYPE extra is passed, so the equalsIgnoreCase
     * checks have a value to test.
     */
    private String type = "";
    public final int requestCode = 123;
    private String fileUrl;
    private DownloadFileTask downloadTask;
    private String sessionStartDate, sessionEndDate;
    private String academicYearId;
    private int employeeId, userTypeId, classTeacherId;

    private void setupData() {
        if (type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // In admin mode the class and section come from the passed student details; with no
            // details, or an id that is not a number, they stay 0 and no homework is found.
            try {
                classId = Integer.parseInt(studentDetails != null ? studentDetails.getClassId() : "");
                sectionId = Integer.parseInt(studentDetails != null ? studentDetails.getSectionId() : "");
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            className = studentDetails != null ? studentDetails.getClassName() : "";
            academicYearId = studentDetails != null ? studentDetails.getAcademicYearId() : "";

            // Admin mode hides the tabs and shows only the view page, so the create page can never
            // be reached here.
            tabLayout.setVisibility(View.GONE);
            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(HomeworkViewFragment.newInstance(), "View");
            viewPager.setAdapter(pagerAdapter);

        } else
            setupPagerByUserType();
    }

    private void setupPagerByUserType() {
        // Any user type other than student, parent or teacher returns before setAdapter, leaving
        // the pager with no pages.
        switch (userType) {
            case "student":
            case "parent":
                tabLayout.setVisibility(View.GONE);
                pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                pagerAdapter.addFragment(HomeworkViewFragment.newInstance(), "View");
                break;

            case "teacher":
                tabLayout.setVisibility(View.VISIBLE);
                // Linking the tabs to the pager makes the tab titles come from the adapter, so
                // they read "View" and "Create".
                setupTabLayout();
                pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
                pagerAdapter.addFragment(HomeworkViewFragment.newInstance(), "View");
                pagerAdapter.addFragment(HomeworkCreateFragment.newInstance(), "Create");
                break;

            default:
                return;
        }
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // Converts 7 dp to pixels; for example, a density of 2.0 gives a 14 px indicator.
        tabLayout.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabLayout.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    private void setupViews() {
        // userType is read here, so setupViews must run before setupData, which switches on it.
        userType = PreferenceService.getInstance().getString("UserType");

        tv_left.setTypeface(AppUtil.getSolidIconTypeface(this));
        tv_right.setTypeface(AppUtil.getSolidIconTypeface(this));
        AppUtil.setBoldFont(tv_month_year, this);

        AppUtil.setBoldFont(tv_month_year, this);

        // This is the same call nextMonth compares against, so the screen opens on the latest
        // month it allows.
        monthYear = AppUtil.getAdjacentMonthName(true, -1, null);
        String monthYearText = monthYear + " " + AppUtil.year;
        tv_month_year.setText(monthYearText);

        viewPager.addOnPageChangeListener(this);
    }

    private void refreshHomeworkView() {
        Fragment fragment = pagerAdapter.getItem(0);

        // The type check keeps the update from running if page 0 is ever a different fragment.
        if (fragment instanceof HomeworkViewFragment) {
            ((HomeworkViewFragment) fragment).updateDate(monthYear);
        }
    }

    /**
     * When offline, a toast is shown; when the storage permission check fails, nothing is started
     * here.
     */
    @RequiresApi
    private void checkAndDownload() {
        // check network connection
        if (AppUtil.isNetworkConnected(this)) {
            // start the download only if storage permission is granted
            if (AppUtil.checkStoragePermission(this)) {
                startDownload();
            }
        } else {
            Toast.makeText(this, getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
        }
    }

    private void startDownload() {
        String path = AppUtil.createDownloadFilePath(this, fileUrl, false);

        // An empty path means no destination file could be prepared, which is reported as a
        // general error.
        if (path.length() > 0) {
            // Any earlier download is cancelled first, so at most one task is tracked in
            // downloadTask.
            if (downloadTask != null) {
                downloadTask.cancel(true);
                downloadTask = null;
            }

            downloadTask = new DownloadFileTask(this, fileUrl, path, new DownloadFileTask.DownloadStatusListener() {
                @Override
                public void onDownloadSuccess(Object result) {
                    String strFilePath = result.toString();
                    // Takes the text after the last slash as the name; for example,
                    // "/a/docs/hw.pdf" gives "hw.pdf".
                    String strFileName = strFilePath.substring(strFilePath.lastIndexOf("/") + 1, strFilePath.length());

                    File file = new File(strFilePath);
                    // The success callback only hands back a path, so the file is checked on disk
                    // before it is opened.
                    if (file.exists()) {
                        Toast.makeText(HomeworkActivity.this, R.string.files_downloded_successfully, Toast.LENGTH_SHORT).show();
                        AppUtil.openFileWithIntent(HomeworkActivity.this, strFileName, strFilePath);
                    } else {
                        Toast.makeText(HomeworkActivity.this, R.string.file_not_exist_alert, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onDownloadFailure(Object result) {
                    Toast.makeText(HomeworkActivity.this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
                }
            });

            downloadTask.execute();
        } else {
            Toast.makeText(this, getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show();
        }
    }

    private void cancelDownload() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    /**
     * Moves forward with changeMonth(0), the action used here for the next month.
     */
    @OnClick(R.id.tv_right)
    public void nextMonth() {
        String nextYearMonth = AppUtil.getAdjacentMonthName(true, -1, null);
        int nextYear = AppUtil.getCurrentYear();

        // the current month is the latest one that can be shown
        if (!(monthYear.equalsIgnoreCase(nextYearMonth) && (AppUtil.year == nextYear))) {
            changeMonth(0);
        } else {
            showToast(getString(R.string.beyond_date_message));
        }
    }

    @OnClick(R.id.tv_left)
    public void previousMonth() {
        // Moves back with changeMonth(1), the action used here for the previous month.
        String previousMonth = AppUtil.buildDateString(-1, monthYear);
        String sessionStartMonth = AppUtil.formatMonthYear(sessionStartDate);

        // do not go back past the start of the current session
        if (!(sessionStartMonth.length() > 0 && previousMonth.equalsIgnoreCase(sessionStartMonth))) {
            changeMonth(1);
        } else {
            showToast(getString(R.string.details_for_current_session_message));
        }
    }

    private void changeMonth(int action) {
        // The header year is read from AppUtil.year after the step, and then page 0 reloads for
        // the new month.
        monthYear = AppUtil.getAdjacentMonthName(false, action, monthYear);
        String monthYearText = monthYear + " " + AppUtil.year;
        tv_month_year.setText(monthYearText);

        refreshHomeworkView();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();

        // The hasExtra checks keep the defaults when an extra is absent: type stays "" and
        // studentDetails stays null.
        if (intent.hasExtra("TYPE"))
            type = intent.getStringExtra("TYPE");

        if (intent.hasExtra("DATA"))
            studentDetails = intent.getParcelableExtra("DATA");
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework);
        ButterKnife.bind(this);
        setupToolbar();

        // The user row comes back through onDataLoaded, which fills the session dates, ids and,
        // outside admin mode, the class fields.
        DatabaseOperations.runQuery(this, R.string.getUser, "");

        // readIntentExtras must come before setupData, because type decides whether admin mode is
        // used.
        readIntentExtras();
        setupViews();
        setupData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending download is cancelled whenever the activity pauses, so its callback cannot
        // open a file while the screen is not in the foreground.
        cancelDownload();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 exists only for teachers and is the create page, which has no month, so the month
        // header is hidden there.
        if (position == 1)
            rl_month.setVisibility(View.GONE);
        else
            rl_month.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @RequiresApi
    @Override
    public void onImagePathReady(Object fileUrl) {
        // The adapter passes the URL as an Object; it is stored for startDownload to read.
        this.fileUrl = (String) fileUrl;
        checkAndDownload();
    }

    @Override
    public void onResult(Object failureMsg) {
    }

    /**
     * Runs after a successful create: it clears the form if the create page is showing, returns to
     * the view page, resets monthYear to the latest month and reloads the list.
     */
    @Override
    public void onResult(Object successMsg, Object positionObj) {
        Fragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
        if (fragment instanceof HomeworkCreateFragment) {
            HomeworkCreateFragment createFragment = (HomeworkCreateFragment) fragment;
            createFragment.resetForm();
        }

        viewPager.setCurrentItem(0);
        // The cast holds because every pager built in this class puts HomeworkViewFragment at
        // position 0.
        HomeworkViewFragment viewFragment = (HomeworkViewFragment) pagerAdapter.getItem(0);

        monthYear = AppUtil.getAdjacentMonthName(true, -1, null);

        if (viewFragment != null) {
            viewFragment.reloadHomework();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // AppUtil.year is shared static state, so it is reset to 0 when this screen stops.
        AppUtil.year = 0;
    }

    @Override
    public void onDataLoaded(List<?> results) {
        // Only a result list whose first element is a User is handled; any other result is
        // ignored.
        if (results.size() > 0 && results.get(0).getClass() == User.class) {
            User user = (User) results.get(0);

            sessionStartDate = user.getAcademicYearFromDate();
            sessionEndDate = user.getAcademicYearToDate();
            employeeId = user.getEmployeeId();
            userTypeId = user.getUserTypeId();
            classTeacherId = user.getClassSectionId();

            // In admin mode, the class, section and academic year already came from the student
            // details and are kept.
            if (!type.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                // Teachers use the current academic year id and the class-section name, while
                // other users use their own academic year and class name.
                academicYearId = userType.equalsIgnoreCase("teacher") ? user.getCurrentAcademicYearId() : user.getAcademicYearId();
                classId = user.getClassId();
                sectionId = user.getSectionId();
                className = userType.equalsIgnoreCase("teacher") ? user.getClassSectionName() : user.getClassName();
            }
        }
    }

    /**
     * The getters expose the fields as they stand; ids are 0 and strings are null until
     * onDataLoaded or setupData sets them.
     */
    public String getType() {
        return type;
    }

    public String getAcademicYearId() {
        return academicYearId;
    }

    public int getEmployeeId() {
        return employeeId;
    }

    public int getUserTypeId() {
        return userTypeId;
    }

    public int getClassTeacherId() {
        return classTeacherId;
    }

    public int getClassId() {
        return classId;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getClassName() {
        return className;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public int getStartYear() {
        return startYear;
    }
}
