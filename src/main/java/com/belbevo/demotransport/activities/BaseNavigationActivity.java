/*
 * Sends the drawer's items to inherited actions, and calls recreate() after each server answer
 * that changes stored state. switchWard and setActionAndLogin both build their requests from
 * PreferenceService values. Each shows the progress dialog before enqueueing and hides it on every
 * callback path. A result is saved through DatabaseOperations only when the body's status matches
 * R.string.success, ignoring case. switchDashboardRole makes no request; it only rewrites
 * preferences before the reload.
 */
package com.belbevo.demotransport.activities;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MenuItem;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.Login;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.UserType;
import com.belbevo.demotransport.domains.tables.FamilyList;
import com.belbevo.demotransport.services.LoginService;
import com.belbevo.demotransport.services.OtherService;
import com.belbevo.demotransport.utils.PreferenceService;

import java.util.HashMap;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A screen with the navigation drawer (navigationView inside drawerLayout). The drawer's logout
 * clears the session as the guest screen's logout does: every preference but the Firebase token,
 * and the local database, then the launcher runs again. setActionAndLogin logs in again silently
 * with the stored credentials (prefs username, userPass), as the login screen does, and reloads the
 * screen (the dashboard's pull-to-refresh).
 */
public class BaseNavigationActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.navigationView)
    NavigationView navigationView;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // drawerLayout is optional in the binding, so it can be null here; when present, the
        // drawer closes before the chosen item runs.
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START);
        if (item.getItemId() == R.id.logout) {
            logout();
            return true;
        }
        if (item.getItemId() == R.id.switchRole) {
            switchDashboardRole();
            return true;
        }
        // Returning false tells NavigationView that every other item went unhandled and should not
        // be shown as selected.
        return false;
    }

    /**
     * A parent's switch to another ward, or with none a refresh of the ward switched to: that
     * ward's family data is saved as its login answer would be, and the screen reloads for it.
     */
    public void switchWard(FamilyList ward, String action) {
        // With a null ward the stored SwitchedWardId is kept, so the request reloads the ward
        // already switched to.
        if (ward != null) PreferenceService.getInstance().putString("SwitchedWardId", ward.getStudentId());
        HashMap<String, Object> map = new HashMap<>();
        map.put("familyuserid", PreferenceService.getInstance().getString("familyuserid"));
        map.put("studentid", PreferenceService.getInstance().getString("SwitchedWardId"));
        showProgress(this);
        OtherService.getOtherServiceApi().getStudentFamilyData(map).enqueue(new Callback<StudentLogin>() {
            @Override
            public void onResponse(Call<StudentLogin> call, Response<StudentLogin> response) {
                hideProgress();
                StudentLogin answer = response.body();
                // A missing body, as on an HTTP error, or any status other than success only shows
                // a toast, and nothing stored changes.
                if (answer != null && getString(R.string.success).equalsIgnoreCase(answer.getStatus())) {
                    // The user table holds the one ward shown.
                    DatabaseOperations.saveObject(answer.getStudentData(), "DELETE_ALL");
                    DatabaseOperations.saveLogin(answer);
                    // Nothing in this class sets IS_WARD_SWITCHED back to false.
                    PreferenceService.getInstance().put("IS_WARD_SWITCHED", true);
                    // recreate() rebuilds the activity, so the screen reads the data just saved.
                    recreate();
                } else {
                    showToast(getString(R.string.resultNull));
                }
            }

            @Override
            public void onFailure(Call<StudentLogin> call, Throwable t) {
                hideProgress();
                handleError(t, BaseNavigationActivity.this);
            }
        });
    }

    /**
     * An admin moves between the admin dashboard and the teacher one (Admin_Or_Teacher "teacher",
     * whose hidden items are the login's switched teacher dashboard), and back.
     */
    protected void switchDashboardRole() {
        // Only a stored teacher becomes admin; any other value, including admin, empty or null,
        // becomes teacher. For example, admin gives teacher, and a second switch gives admin
        // again.
        String role = "teacher".equalsIgnoreCase(PreferenceService.getInstance().getString("Admin_Or_Teacher")) ? "admin" : "teacher";
        PreferenceService.getInstance().putString("Admin_Or_Teacher", role);
        // UserType is overwritten too, so code that branches on UserType, such as the circular
        // fetch, sees the switched role.
        PreferenceService.getInstance().putString("UserType", role);
        recreate();
    }

    /**
     * Makes two chained calls: login reports the user type, then a login call for that type, sent
     * with the same map, returns the full Login that gets saved.
     */
    public void setActionAndLogin(String id, final String action) {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("username", PreferenceService.getInstance().getString("username"));
        map.put("password", PreferenceService.getInstance().getString("userPass"));
        showProgress(this);
        LoginService.getLoginApi().login(map).enqueue(new Callback<UserType>() {
            @Override
            public void onResponse(Call<UserType> call, Response<UserType> response) {
                UserType userType = response.body();
                // All three checks guard the use of getData() below. Any failed check must hide
                // the progress here, because the second call never starts.
                if (userType == null || userType.getData() == null || !getString(R.string.success).equalsIgnoreCase(userType.getStatus())) {
                    hideProgress();
                    showToast(getString(R.string.incorrect_login_credentials));
                    return;
                }
                String type = userType.getData().getUserType();
                // The map from the first call is reused, so username and password carry over, with
                // is_new_version added.
                map.put("is_new_version", "1");
                Call<? extends Login> login;
                // student and parent share loginStudent, admin also sends type from
                // R.string.management, and every other type goes to loginTeacher.
                if (type.equals("student") || type.equals("parent")) {
                    login = LoginService.getLoginApi().loginStudent(map);
                } else if (type.equals("admin")) {
                    map.put("type", getString(R.string.management));
                    login = LoginService.getLoginApi().loginAdmin(map);
                } else {
                    login = LoginService.getLoginApi().loginTeacher(map);
                }
                ((Call<Login>) login).enqueue(new Callback<Login>() {
                    @Override
                    public void onResponse(Call<Login> call, Response<Login> response) {
                        hideProgress();
                        Login answer = response.body();
                        if (answer != null && getString(R.string.success).equalsIgnoreCase(answer.getStatus())) {
                            DatabaseOperations.saveLogin(answer);
                            // Badge counts are updated from the fresh login before the screen is
                            // rebuilt.
                            updateBadges(BaseNavigationActivity.this, answer, null);
                            recreate();
                        } else {
                            showToast(getString(R.string.resultNull));
                        }
                    }

                    @Override
                    public void onFailure(Call<Login> call, Throwable t) {
                        hideProgress();
                        handleError(t, BaseNavigationActivity.this);
                    }
                });
            }

            @Override
            public void onFailure(Call<UserType> call, Throwable t) {
                // The progress is hidden on this failure too, since the second call never starts.
                hideProgress();
                handleError(t, BaseNavigationActivity.this);
            }
        });
    }
}
