package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.utils.PreferenceService;

import butterknife.BindView;

/**
 * A screen with the navigation drawer (navigationView inside drawerLayout). The drawer's logout
 * clears the session as the guest screen's logout does: every preference but the Firebase token,
 * and the local database, then the launcher runs again.
 */
public class BaseNavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.logout) {
            logout();
            return true;
        }
        return false;
    }

    protected void logout() {
        String token = PreferenceService.getInstance().getString("FirebaseToken");
        PreferenceService.getInstance().clear();
        PreferenceService.getInstance().putString("FirebaseToken", token);
        DatabaseOperations.clearDatabase(getBaseContext());
        Intent intent = new Intent(getBaseContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
