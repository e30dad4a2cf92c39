/*
 * Admin dashboard for admissions. It shows today's enquiry, form-sale, registration and admission
 * counts, plus a summary report on chart and/or table pages for a date window that moves in steps
 * of seven days. onCreate reads academic years from the local database. onDataLoaded fills the
 * year spinner, picks the default year and starts both requests. Changing the year resets the
 * window to the one ending today, and the previous and next arrows shift it through weekOffset.
 * The counts go straight into text views, while the report is pushed to every pager page by
 * updateFragments.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.Academic;
import com.belbevo.demotransport.domains.tables.AdminFeeAdmissionArray;
import com.belbevo.demotransport.fragments.FeeChartViewFragment;
import com.belbevo.demotransport.fragments.FeeTableViewFragment;
import com.belbevo.demotransport.services.AdminAdmissionDataService;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.ServerData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdminAdmissionActivity extends BaseActivity implements DatabaseOperations.LocalDatabase {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.tv_tableHeading)
    TextView tv_tableHeading;
    @BindView(R.id.tv_feeText)
    TextView tv_feeText;
    @BindView(R.id.tvEnquiryData)
    TextView tvEnquiryData;
    @BindView(R.id.tvFormSaleData)
    TextView tvFormSaleData;
    @BindView(R.id.tvRegistrationData)
    TextView tvRegistrationData;
    @BindView(R.id.tvAdmissionData)
    TextView tvAdmissionData;
    @BindView(R.id.tvEnquiry)
    TextView tvEnquiry;
    @BindView(R.id.tvFormSale)
    TextView tvFormSale;
    @BindView(R.id.tvRegistration)
    TextView tvRegistration;
    @BindView(R.id.tvAdmission)
    TextView tvAdmission;
    @BindView(R.id.ll_tableHeader)
    LinearLayout ll_tableHeader;
    @BindView(R.id.tv_dateValue)
    TextView tv_dateValue;
    @BindView(R.id.tv_previous)
    TextView tv_previous;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.spAcademicYear)
    Spinner spAcademicYear;
    @BindView(R.id.tvAcademicYear)
    TextView tvAcademicYear;

    private ViewPagerAdapter pagerAdapter;
    /**
     * Day offset of the window's end date, as passed to AppUtil.getFutureDate. It changes in steps
     * of 7, and the arrows keep it at 0 or below.
     */
    private int weekOffset = 0;
    /**
     * An empty fromDate means the default window starting at offset -6. toDate starts as today's
     * date in dd-MM-yyyy, and academicYearId stays empty until a year is known.
     */
    private String fromDate = "", toDate,academicYearId = "";
    /**
     * Parallel to academicYears: a spinner position indexes both the label and its Academic entry.
     */
    private List<String> academicYearLabels;
    private List<Academic> academicYears;
    private String admissionCount = "",registrationCount = "", formSaleCount = "", enquiryCount = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_admission);
        ButterKnife.bind(this);
        setupToolbar();
        // initViews must run before any query result, because onDataLoaded appends to the lists it
        // creates. setupTabs must build pagerAdapter before a report response reaches
        // updateFragments.
        initViews();
        fetchAcademicYears();
        setupTabs();
        setupYearSpinner();
    }



    private void setupPager(ViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        String schoolID = ServerData.getInstance().getSchoolId(this);
        // The two group ids from resources get only the table page. Any other school gets a chart
        // page followed by a table page.
        if(!schoolID.equalsIgnoreCase(getString(R.string.manthan_group_id)) && !schoolID.equalsIgnoreCase(getString(R.string.manthan5_group_id))) {
            pagerAdapter.addFragment(new FeeChartViewFragment(), "Chart View");
            pagerAdapter.addFragment(new FeeTableViewFragment(), "Table View");
        }else{
            pagerAdapter.addFragment(new FeeTableViewFragment(), "Table View");
        }
        // All pages are added before setAdapter, because the adapter's count and titles come from
        // its lists.
        viewPager.setAdapter(pagerAdapter);
    }

    private void updateFragments(AdminFeeAdmissionArray admissionArray) {
        List<Fragment> fragments = pagerAdapter.getFragments();
        if (fragments != null && fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                // Any page that is not a chart page is cast to FeeTableViewFragment. The cast
                // holds because setupPager adds only these two types.
                if (fragment instanceof FeeChartViewFragment) {
                    ((FeeChartViewFragment) fragment).showAdmissionData(admissionArray);
                } else {
                    ((FeeTableViewFragment) fragment).showAdmissionData(admissionArray);
                }
            }
        }
    }

    private void setupYearSpinner() {
        spAcademicYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes academicYears, which onDataLoaded filled in the same order as
                // the spinner labels.
                academicYearId =String.valueOf(academicYears.get(position).getId());
                loadAdmissionCounts();
                // fromDate is cleared, so selectedFromDate below always falls back to
                // getFutureDate(-6) and the label shows the window ending today.
                fromDate = "";
                weekOffset = 0;
                tv_next.setVisibility(View.INVISIBLE);
                toDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
                String selectedFromDate = fromDate.length() > 0 ? fromDate : AppUtil.getFutureDate(-6, "dd-MM-yyyy");
                String date = "From : " + selectedFromDate + " To " + toDate;
                // Only the end date and the year go to the server. The from date appears only in
                // the label, which is set when the response has a body.
                loadFeeData(toDate, date);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });
    }

    private void fetchAcademicYears() {
        DatabaseOperations.runQuery(this, R.string.getAcademicYear, "");
    }

    private void setupTabs() {
        setupPager(viewPager);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the pager must be
        // set up first.
        tabs.setupWithViewPager(viewPager);
        tabs.setSelectedTabIndicatorColor(getResources().getColor(R.color.colorPrimary));
        // The indicator height is 7 dp converted to pixels. At density 2.0 it is 14 px; at density
        // 1.5 the cast truncates 10.5 to 10.
        tabs.setSelectedTabIndicatorHeight((int) (7 * getResources().getDisplayMetrics().density));
        tabs.setTabTextColors(getResources().getColor(R.color.light_gray), getResources().getColor(R.color.white));
    }

    private void initViews() {
        academicYearLabels = new ArrayList<>();
        academicYears = new ArrayList<>();
        toDate = AppUtil.formatCurrentDate("dd-MM-yyyy");
        AppUtil.setBoldFont(tvEnquiry, this);
        AppUtil.setBoldFont(tvFormSale, this);
        AppUtil.setBoldFont(tvRegistration, this);
        AppUtil.setBoldFont(tvAdmission, this);
        AppUtil.setBoldFont(tv_tableHeading, this);
        AppUtil.setBoldFont(tv_feeText, this);
        AppUtil.setBoldFont(tv_dateValue,this);
        AppUtil.setBoldFont(tvAcademicYear,this);
        AppUtil.setRegularFontFromAssets(tvEnquiryData, this);
        AppUtil.setRegularFontFromAssets(tvFormSaleData, this);
        AppUtil.setRegularFontFromAssets(tvRegistrationData, this);
        AppUtil.setRegularFontFromAssets(tvAdmissionData, this);
        tv_next.setTypeface(AppUtil.getSolidIconTypeface(this));
        tv_previous.setTypeface(AppUtil.getSolidIconTypeface(this));
    }

    public void loadFeeData(final String to_date, final String date) {
        // This report needs only a connection, while loadAdmissionCounts needs a fast one. When
        // offline, a toast appears and the label and pages keep their old values.
        if (isConnected()) {
            showProgressWithMessage(this, getString(R.string.getting_data));
            Call<AdminFeeAdmissionArray> call = AdminAdmissionDataService.createAdmissionApi().fetchAdmissionSummaryReport(to_date, academicYearId);
            call.enqueue(new Callback<AdminFeeAdmissionArray>() {
                @Override
                public void onResponse(@NonNull Call<AdminFeeAdmissionArray> call, @NonNull Response<AdminFeeAdmissionArray> response) {
                    hideProgress();
                    AdminFeeAdmissionArray admissionArray = response.body();
                    // A null body leaves the date label and the pages as they were, and no message
                    // is shown.
                    if (admissionArray != null) {
                        tv_dateValue.setText(date);
                        updateFragments(admissionArray);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<AdminFeeAdmissionArray> call, @NonNull Throwable t) {
                    showToast(getString(R.string.an_error_occurred));
                    hideProgress();
                    handleError(t, AdminAdmissionActivity.this);
                }
            });
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // -1 marks that no year was flagged as default.
        int academicYearIndex = -1;
        if (data != null && data.size() > 0 && data.get(0).getClass() == Academic.class) {
            // Entries are appended, so each call adds to what the lists already hold. If several
            // years are default, the last one's id and index win.
            academicYears.addAll((ArrayList<Academic>) data);
            for (int i = 0; i < academicYears.size(); i++) {
                academicYearLabels.add(academicYears.get(i).getName());
                if (academicYears.get(i).isDefault()){
                    academicYearId = String.valueOf(academicYears.get(i).getId());
                    academicYearIndex = i;
                }
            }
        }
        // The adapter is set even for an empty or non-year result, using whatever labels already
        // exist.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, academicYearLabels);
        spAcademicYear.setAdapter(adapter);
        spAcademicYear.setSelection(academicYearIndex != -1 ? academicYearIndex : 0);
        // With no default year, academicYearId keeps its earlier value (empty at first) and no
        // request is made here. The year is then taken only from a spinner selection.
        if(!TextUtils.isEmpty(academicYearId)){
            loadAdmissionCounts();
            String selectedFromDate = fromDate.length() > 0 ? fromDate : AppUtil.getFutureDate(-6, "dd-MM-yyyy");
            String date = "From : " + selectedFromDate + " To " + toDate;
            loadFeeData(toDate, date);
        }
    }

    public void loadAdmissionCounts() {
        // Requires a fast connection. The response is read as a plain string and parsed as JSON
        // here.
        if (isConnectionFast()) {
            showProgressWithMessage(this, getString(R.string.getting_data));
            Call<String> call = AdminAdmissionDataService
                    .createScalarAdmissionApi().fetchAdmissionSummaryByDate(academicYearId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    hideProgress();
                    String res = response.body();
                    try {
                        if(res != null){
                            // Each of the four keys is optional: a missing one leaves its text
                            // view and stored count unchanged. Malformed JSON is only printed, and
                            // the views stay as before.
                            JSONObject jsonObject = new JSONObject(res);
                            if(jsonObject.has("admission_count_today")){
                                admissionCount = jsonObject.getString("admission_count_today");
                                tvAdmissionData.setText(admissionCount);
                            }
                            if(jsonObject.has("registration_count_today")){
                                registrationCount = jsonObject.getString("registration_count_today");
                                tvRegistrationData.setText(registrationCount);
                            }
                            if(jsonObject.has("prospectus_count_today")){
                                formSaleCount = jsonObject.getString("prospectus_count_today");
                                tvFormSaleData.setText(formSaleCount);
                            }
                            if(jsonObject.has("enquiry_count_today")){
                                enquiryCount = jsonObject.getString("enquiry_count_today");
                                tvEnquiryData.setText(enquiryCount);
                            }
                        }
                        else{
                            showToast(getString(R.string.no_data_available));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    showToast(getString(R.string.an_error_occurred));
                    hideProgress();
                    handleError(t, AdminAdmissionActivity.this);
                }
            });
        } else {
            showToast(getString(R.string.slow_internet_or_no_internet_alert));
        }
    }

    @OnClick(R.id.tv_previous)
    void onPreviousClick() {
        // Example: from weekOffset 0, one tap gives -7. fromDate then uses offset -13 and toDate
        // offset -7, and the next arrow becomes visible because -7 < 0.
        weekOffset -= 7;
        fromDate = AppUtil.getFutureDate(weekOffset - 6, "dd-MM-yyyy");
        toDate = AppUtil.getFutureDate(weekOffset, "dd-MM-yyyy");
        System.out.println("::::::: Previous) Count: " + weekOffset + " From: " + toDate + " To " + fromDate);
        tv_next.setVisibility(weekOffset < 0 ? View.VISIBLE : View.INVISIBLE);
        String date = "From : " + fromDate + " To " + toDate;
        loadFeeData(toDate, date);
    }

    @OnClick(R.id.tv_next)
    void onNextClick() {
        weekOffset += 7;
        fromDate = AppUtil.getFutureDate(weekOffset - 6, "dd-MM-yyyy");
        toDate = AppUtil.getFutureDate(weekOffset, "dd-MM-yyyy");
        System.out.println("::::::: Next) Count: " + weekOffset + " From: " + toDate + " To " + fromDate);
        // Returning to 0 hides the next arrow again, so the window cannot be moved past the one
        // ending today.
        tv_next.setVisibility(weekOffset == 0 ? View.INVISIBLE : View.VISIBLE);
        String date = "From : " + fromDate + " To " + toDate;
        loadFeeData(toDate, date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps pages and titles in two parallel lists, both indexed by pager position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> fragmentTitles = new ArrayList<>();

        private ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        private void addFragment(Fragment f, String title) {
            fragments.add(f);
            fragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may skip getItem and return a fragment the FragmentManager already holds for
            // this position. The list entry is overwritten with that instance.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, f);
            return f;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragmentTitles.get(position);
        }

        public List<Fragment> getFragments() {
            // Returns the live list. Once the pager instantiates a page, its entry is the instance
            // attached by the FragmentManager, including restored ones.
            return fragments;
        }
    }
}
