/*
 * Routes drawer selections on transport screens. Trip history opens a new activity above this one,
 * logout runs the inherited logout, and every other item returns false. Unlike
 * BaseNavigationActivity, it binds no drawer layout, so nothing closes the drawer when an item is
 * chosen.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.belbevo.demotransport.R;

import butterknife.BindView;

/**
 * A transport in-charge's screen with the navigation drawer; refreshWithAction reloads what the
 * screen shows. The drawer's history item opens the trip history (TripHistoryActivity); its logout ends the session.
 */
public class BaseNavigationTransportActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigationView)
    NavigationView navigationView;

    /** Reloads the screen for this action (the dashboard's pull-to-refresh sends "REFRESH"). */
    public void refreshWithAction(String id, String action) {
        // The reload is a full rebuild through recreate(), whatever id and action arrive.
        recreate();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.tripHistory) {
            startActivity(new Intent(this, TripHistoryActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.logout) {
            logout();
            return true;
        }
        return false;
    }
}
