package com.belbevo.demotransport.activities;

import android.support.design.widget.NavigationView;

import com.belbevo.demotransport.R;

import butterknife.BindView;

/**
 * A transport in-charge's screen with the navigation drawer; refreshWithAction reloads what the
 * screen shows.
 */
public class BaseNavigationTransportActivity extends BaseActivity {

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    /** Reloads the screen for this action (the dashboard's pull-to-refresh sends "REFRESH"). */
    public void refreshWithAction(String id, String action) {
        recreate();
    }
}
