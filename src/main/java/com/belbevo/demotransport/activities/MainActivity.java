/*
 * Main screen for students, parents, teachers and admins. onCreate places the dashboard fragment
 * once, fills the drawer header from preferences and decides whether switch role is shown. For
 * parents it also queries the family list. onDataLoaded turns that list into the ward list in the
 * header, and a tapped ward goes to switchWard. onResumeFragments consumes a push's ACTION_TYPE
 * extra once, mapping it to a dashboard item through PUSH_ITEMS or the leave rule.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.adapters.WardListAdapter;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.FamilyList;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.utils.Listeners;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The logged-in user's main screen (students, parents, teachers, admins): the navigation drawer
 * with the user's name, a parent's wards to switch between and an admin's switch of role, and the
 * dashboard.
 */
public class MainActivity extends BaseNavigationActivity implements DatabaseOperations.LocalDatabase, Listeners.ItemClickListener {

    /** A push's ACTION_TYPE and the dashboard item whose screen it opens. */
    private static final String[][] PUSH_ITEMS = {{"Student Homework", "homework"}, {"Remarks", "remarks"},
            {"Student Circular", "circulars"}, {"Student Event", "event_calender"}, {"Communication", "communication"},
            {"Issue Book", "library"}, {"News", "school_news"}, {"Transport Alert", "bustraking1"},
            {"EmployeeLeave", "teacherself_leaves"}};

    /**
     * Set only after the family list loads; onItemClick maps a tapped position back to its ward
     * through it.
     */
    private List<FamilyList> wards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupToolbar();
        // Only on a fresh start; after recreation the fragment manager restores the dashboard, and
        // replacing it again would drop that state.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, DashboardFragment.newInstance()).commit();
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.tv_userName)).setText(PreferenceService.getInstance().getString("Name"));
        ((TextView) header.findViewById(R.id.tv_userEmail)).setText(PreferenceService.getInstance().getString("SchoolName"));
        String userType = PreferenceService.getInstance().getString("UserType");
        // Shown for admins, or for any user with a stored Admin_Or_Teacher value.
        navigationView.getMenu().findItem(R.id.switchRole).setVisible("admin".equalsIgnoreCase(userType)
                || PreferenceService.getInstance().getString("Admin_Or_Teacher") != null);
        if ("parent".equalsIgnoreCase(userType))
            DatabaseOperations.runQuery(this, R.string.getFamilyList, "");
    }

    /** A push opens its screen once the dashboard stands. */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        String action = getIntent().getStringExtra("ACTION_TYPE");
        if (action == null) return;
        // Removing the extra stops later resumes from reopening the same screen.
        getIntent().removeExtra("ACTION_TYPE");
        // Assumes the container holds the DashboardFragment added in onCreate.
        DashboardFragment dashboard = (DashboardFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        // True for students and parents alike; a "Student Leave" push then opens student_leaves,
        // and for any other role teacher_leaves.
        boolean parent = "student".equalsIgnoreCase(PreferenceService.getInstance().getString("UserType"))
                || "parent".equalsIgnoreCase(PreferenceService.getInstance().getString("UserType"));
        if (action.equals("Student Leave")) dashboard.openDashboardItem(parent ? "student_leaves" : "teacher_leaves");
        // The loop does not stop at a match, so every entry whose action matches opens its item.
        for (String[] item : PUSH_ITEMS)
            if (item[0].equals(action)) dashboard.openDashboardItem(item[1]);
    }

    @Override
    public void onDataLoaded(List<?> data) {
        // Ignores empty results and lists of any other type.
        if (data == null || data.isEmpty() || !(data.get(0) instanceof FamilyList)) return;
        wards = (List<FamilyList>) data;
        WardListAdapter adapter = new WardListAdapter(this, wards);
        adapter.setItemClickListener(this);
        RecyclerView wardList = navigationView.getHeaderView(0).findViewById(R.id.rv_wardList);
        wardList.setLayoutManager(new LinearLayoutManager(this));
        wardList.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object position, Object item) {
        // position is the adapter index as an Integer; the ward is passed to switchWard with the
        // SWITCH_WARD action.
        switchWard(wards.get((Integer) position), "SWITCH_WARD");
    }

    @Override
    public void onItemLongClick(Object position, Object item) {
    }
}
