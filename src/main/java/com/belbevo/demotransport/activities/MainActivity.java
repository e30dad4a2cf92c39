package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.utils.PreferenceService;

import butterknife.ButterKnife;

/**
 * The logged-in user's main screen (students, parents, teachers, admins): the navigation drawer
 * with the user's name, and the dashboard.
 */
public class MainActivity extends BaseNavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setupToolbar();
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, DashboardFragment.newInstance()).commit();
        View header = navigationView.getHeaderView(0);
        ((TextView) header.findViewById(R.id.tv_userName)).setText(PreferenceService.getInstance().getString("Name"));
        ((TextView) header.findViewById(R.id.tv_userEmail)).setText(PreferenceService.getInstance().getString("SchoolName"));
    }
}
