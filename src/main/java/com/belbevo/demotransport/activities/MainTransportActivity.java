/*
 * Main screen for the transport in-charge: sets the layout, binds views, puts up the toolbar,
 * routes drawer selections to this activity and places the dashboard fragment only on a fresh
 * start.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.fragments.DashboardFragment;

import butterknife.ButterKnife;

/**
 * The transport in-charge's main screen: the dashboard with the trip panel.
 */
public class MainTransportActivity extends BaseNavigationTransportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_transport);
        ButterKnife.bind(this);
        setupToolbar();
        // Drawer item selections are handled by this activity, through the listener it inherits
        // from BaseNavigationTransportActivity.
        navigationView.setNavigationItemSelectedListener(this);
        // Skipped after recreation, when the fragment manager has already restored the dashboard.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, DashboardFragment.newInstance()).commit();
    }
}
