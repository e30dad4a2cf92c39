/*
 * onCreate decides from the intent whether a student is given, builds the tabs to match, and makes
 * a single request whose answer is split between the tab fragments. With a student there is one
 * tab and otherVisitors stays null, which is why the answer handler checks it.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.domains.AdminVisitorBean;
import com.belbevo.demotransport.fragments.VisitorListFragment;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.ViewPagerAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The school's visitor register for admins, parent visitors and other visitors as two tabs. Opened
 * from a student's details (TYPE "ADMIN_STUDENT_DETAILS", DATA with the studentProfileId) it shows
 * only that student's parent visitors.
 */
public class AdminVisitorActivity extends BaseActivity {

    private VisitorListFragment parentVisitors;
    private VisitorListFragment otherVisitors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_communication_tabs);
        setupToolbar();
        // DATA is read only when TYPE matches, so a DATA extra under any other TYPE gives the full
        // register.
        AdminStudentDetailsData student = "ADMIN_STUDENT_DETAILS".equalsIgnoreCase(getIntent().getStringExtra("TYPE"))
                ? getIntent().getParcelableExtra("DATA") : null;
        ViewPager viewPager = findViewById(R.id.viewPager);
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        parentVisitors = VisitorListFragment.newInstance("parentVisitor");
        pagerAdapter.addFragment(parentVisitors, getString(R.string.parent_visitors));
        // The other-visitors tab exists only without a student, so the pager holds one or two
        // pages.
        if (student == null) {
            otherVisitors = VisitorListFragment.newInstance("otherVisitor");
            pagerAdapter.addFragment(otherVisitors, getString(R.string.other_visitors));
        }
        viewPager.setAdapter(pagerAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        loadVisitors(student == null ? null : student.getStudentProfileId());
    }

    private void loadVisitors(String studentProfileId) {
        // checkConnection shows the no-connection toast itself, and no request is made.
        if (!checkConnection()) return;
        OtherService.OtherServiceApi api = OtherService.getOtherServiceApi();
        // A null id asks for the whole register; a student's id asks only for that student's
        // visitors.
        Call<AdminVisitorBean> call = studentProfileId == null ? api.getVisitorServices()
                : api.getVisitorServicesByStudent(studentProfileId);
        showProgress(this);
        call.enqueue(new Callback<AdminVisitorBean>() {
            @Override
            public void onResponse(@NonNull Call<AdminVisitorBean> call, @NonNull Response<AdminVisitorBean> response) {
                hideProgress();
                AdminVisitorBean visitors = response.body();
                // A missing body shows a general error and leaves both tabs as they are.
                if (visitors == null) {
                    showToast(getString(R.string.an_error_occurred));
                    return;
                }
                parentVisitors.setVisitors(visitors.getParentVisitors());
                // The other-visitors list is dropped when there is no second tab.
                if (otherVisitors != null) otherVisitors.setVisitors(visitors.getOtherVisitors());
            }

            @Override
            public void onFailure(@NonNull Call<AdminVisitorBean> call, @NonNull Throwable t) {
                hideProgress();
                // Failures go only to handleError; the tabs are not updated.
                handleError(t, AdminVisitorActivity.this);
            }
        });
    }
}
