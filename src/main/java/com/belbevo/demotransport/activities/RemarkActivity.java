/*
 * Shows remarks in a tab pager whose first page always lists them and whose optional second page
 * creates them. onCreate reads the user type from preferences and the TYPE and DATA extras, builds
 * the tabs, and then starts loading. When an admin opens a student's details, the student endpoint
 * is called at once with the profile id from DATA. Otherwise the user row is read from the local
 * database, onDataLoaded takes the academic year from it, and fetchRemarksForUserType picks the
 * endpoint for the user type. Every response passes through handleRemarkResponse, which saves the
 * list under the "REMARK" tag and then reloads the view fragment.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.tables.Remark;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.fragments.RemarkCreateFragment;
import com.belbevo.demotransport.fragments.RemarkViewFragment;
import com.belbevo.demotransport.services.RemarkService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocalDatabase so that the result of the local user query arrives in onDataLoaded.
 */
public class RemarkActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {


    @BindView(R.id.tv_powered)
    TextView tv_powered;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Filled in from the first user row in onDataLoaded and sent with teacher and admin requests;
     * it stays null if no user row was found.
     */
    public String academicYearId;
    private ViewPagerAdapter pagerAdapter;
    private String userType;
    /**
     * Defaults to an empty string so the equalsIgnoreCase checks run safely when no TYPE extra was
     * passed.
     */
    private String requestType = "";
    private AdminStudentDetailsData studentDetails;

    /**
     * Students, parents and an admin viewing a student's details only read remarks, so they get
     * the VIEW page alone with the tab strip hidden; everyone else also gets CREATE. VIEW is added
     * first in both cases, which keeps it at position 0 for refreshCurrentFragment.
     */
    private void setupViewPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent") || requestType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            tabs.setVisibility(View.GONE);
            pagerAdapter.addFragment(new RemarkViewFragment(), "VIEW");
        } else {
            pagerAdapter.addFragment(new RemarkViewFragment(), "VIEW");
            pagerAdapter.addFragment(new RemarkCreateFragment(), "CREATE");
        }
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Runs the request asynchronously; both callbacks hide the progress dialog before handling the
     * outcome.
     */
    private void loadStudentRemarks(Map<String, Object> mapParams) {
        showProgress(this);
        RemarkService.getRemarkApi().getStudentRemarks(mapParams).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgress();
                handleRemarkResponse(response);
            }
        });
    }



    /**
     * A null body does nothing, with no toast. Students, parents and the admin details view read
     * getStudentRemarks, while teachers and admins read getStaffRemarks; any other user type is
     * ignored. A non-empty list is tagged and saved locally under "REMARK", while an empty list
     * only shows the no-data toast.
     */
    private void handleRemarkResponse(Response<Remark> remarkResponse) {
        Remark remarkData = remarkResponse.body();
        if (remarkData != null) {
            List<Remark.RemarkData> remarkDataLists;
            if (userType.equalsIgnoreCase("student") || userType.equalsIgnoreCase("parent") || requestType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
                remarkDataLists=remarkData.getStudentRemarks();
                if (remarkDataLists.size() > 0) {
                    List<?> tagList = DatabaseOperations.tagList(remarkDataLists, "REMARK");
                    DatabaseOperations.saveList(tagList, "REMARK");
                    // Posts the refresh to the current thread's looper 300 ms later instead of
                    // calling it directly.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshCurrentFragment();
                        }
                    },300);

                } else {
                    showToast(getResources().getString(R.string.no_data_available));
                }
            } else {

                // The teacher and admin branches are identical; they differ only in which request
                // produced the response.
                if (userType.equalsIgnoreCase("teacher")) {
                    remarkDataLists=remarkData.getStaffRemarks();
                    if (remarkDataLists.size() > 0) {
                        List<?> tagList = DatabaseOperations.tagList(remarkDataLists, "REMARK");
                        DatabaseOperations.saveList(tagList, "REMARK");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCurrentFragment();
                            }
                        },300);
                    } else {
                        showToast(getResources().getString(R.string.no_data_available));
                    }


                } else if (userType.equalsIgnoreCase("admin")) {
                    remarkDataLists=remarkData.getStaffRemarks();
                    if (remarkDataLists.size() > 0) {
                        List<?> tagList = DatabaseOperations.tagList(remarkDataLists, "REMARK");
                        DatabaseOperations.saveList(tagList, "REMARK");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshCurrentFragment();
                            }
                        },300);
                    } else {
                        showToast(getResources().getString(R.string.no_data_available));
                    }
                }
            }
        }
    }

    /**
     * Admin path: calls the daily remarks endpoint, which takes only the academic year.
     */
    private void loadAdminRemarks(Map<String, Object> mapParams) {
        showProgress(this);
        RemarkService.getRemarkApi().getDailyRemarks(mapParams).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgress();
                handleRemarkResponse(response);
            }
        });
    }


    /**
     * Teacher path: calls the daily remark entries endpoint with the employee id and the academic
     * year.
     */
    private void loadTeacherRemarks(Map<String, Object> mapParams) {
        showProgress(this);
        com.belbevo.demotransport.services.RemarkService.getRemarkApi().getDailyRemarkEntries(mapParams).enqueue(new Callback<Remark>() {
            @Override
            public void onFailure(@NonNull Call<Remark> call, @NonNull Throwable t) {
                hideProgress();
                handleError(t, RemarkActivity.this);
            }

            @Override
            public void onResponse(Call<Remark> call, Response<Remark> response) {
                hideProgress();
                handleRemarkResponse(response);
            }
        });
    }

    /**
     * The admin details path sends its request without the connectivity check that
     * fetchRemarksForUserType makes.
     */
    private void loadRemarks() {
        if (requestType.equalsIgnoreCase("ADMIN_STUDENT_DETAILS")) {
            // A missing DATA extra sends an empty profile id instead of stopping.
            String studentProfileId= studentDetails!=null?studentDetails.getStudentProfileId():"";
            Map<String, Object> mapParams = new HashMap<>();
            mapParams.put("studentprofileid", studentProfileId);
            loadStudentRemarks(mapParams);
        } else {
            loadUser();
        }
    }

    /**
     * Must run before setupTabs, because setupViewPager and loadRemarks both branch on
     * requestType.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("TYPE")) {
            requestType = intent.getStringExtra("TYPE");
        }
        if (intent.hasExtra("DATA")) {
            studentDetails = intent.getParcelableExtra("DATA");
        }
    }

    /**
     * Load user object from local db
     */
    private void loadUser() {
        // Results come back through onDataLoaded, which goes on to fetch from the server.
        DatabaseOperations.runQuery(this, R.string.getUser, "");
        tv_powered.setTypeface(AppUtil.getTypeface(this));
    }

    /**
     * Fetch Remarks for student parent teacher and admin
     */
    private void fetchRemarksForUserType() {
        if (isConnected()) {
            Map<String, Object> mapParams = new HashMap<>();
            // Any user type other than these four sends no request and shows nothing.
            switch (userType) {
                case "student":
                case "parent":
                    mapParams.put("studentprofileid", PreferenceService.getInstance().getId("StudentProfileId"));
                    loadStudentRemarks(mapParams);
                    break;
                case "teacher":
                    mapParams.put("employeeid", PreferenceService.getInstance().getId("EmployeeId"));
                    // Can still be null here when the local user query returned no rows.
                    mapParams.put("academicyearid", academicYearId);
                    loadTeacherRemarks(mapParams);
                    break;
                case "admin":
                    mapParams.put("academicyearid", academicYearId);
                    loadAdminRemarks(mapParams);
                    break;
            }
        } else {
            showToast(getResources().getString(R.string.noInternet));
        }
    }

    /**
     * To setup tabs
     */
    private void setupTabs() {
        setupViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        tabs.setSelectedTabIndicatorHeight((int) ((7 * getResources().getDisplayMetrics().density)));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    /**
     * The list is assumed to hold User rows. An empty or null list leaves academicYearId
     * unchanged, but the fetch is still attempted.
     */
    @Override
    public void onDataLoaded(List<?> objects) {
        List<User> userList = (ArrayList<User>) objects;
        if (userList != null && userList.size() > 0) {
            academicYearId = userList.get(0).getCurrentAcademicYearId();
        }
        fetchRemarksForUserType();
    }

    /**
     * Swipe to first fragment
     */
    public void refreshCurrentFragment() {
        // Page 0 always holds RemarkViewFragment, so jumping there guarantees that the fragment
        // fetched next is the list.
        viewPager.setCurrentItem(0);
        // instantiateItem returns the fragment the pager has attached, including one restored
        // after a config change.
        Fragment fragment = (Fragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof RemarkViewFragment) {
            ((RemarkViewFragment) fragment).loadRemarks();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remark);
        ButterKnife.bind(this);
        // Read before setupTabs and loadRemarks, since both of them depend on it.
        userType = PreferenceService.getInstance().getString("UserType");
        setupToolbar();
        readIntentExtras();
        // Builds pagerAdapter before any load starts, because a response calls
        // refreshCurrentFragment, which uses it.
        setupTabs();
        loadRemarks();
    }

    /**
     * Adapter for viewpager
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: the title at each index belongs to the fragment at the same index.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager fragment) {
            super(fragment);
        }

        private void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
