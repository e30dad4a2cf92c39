/*
 * Follows a guest through the demo school's screens, from the login screen to logout. The guest
 * link opens GuestUserLoginActivity, and the filled form starts GuestUserMainActivity and marks
 * the session logged in. The drawer's logout then starts SplashActivity. Each screen is built from
 * the intent the previous one started, taken with StartTest.next. Every test begins at a fresh
 * install with the school code already chosen.
 */
package com.belbevo.demotransport.start;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.GuestUserLoginActivity;
import com.belbevo.demotransport.activities.GuestUserMainActivity;
import com.belbevo.demotransport.activities.LoginActivity;
import com.belbevo.demotransport.activities.SplashActivity;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;
import com.facebook.FacebookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A guest signs in from the login screen, browses the school's pages and logs out; the
 * Facebook button opens Facebook's login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Before
    public void atTheDemoSchool() {
        new StartTest().freshInstall();
        // The school is selected before any screen is built, so the login screen opens for it.
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
    }

    /** The guest sign-in screen, opened from the login screen's guest link. */
    private static GuestUserLoginActivity guestSignIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View guestLink = login.findViewById(R.id.guestUser);
        // The guest link is polled until it is visible, so the click happens only once the screen
        // shows it.
        StartTest.waitFor(() -> guestLink.getVisibility() == View.VISIBLE);
        guestLink.performClick();
        Intent signIn = StartTest.next(login);
        assertEquals(GuestUserLoginActivity.class.getName(), signIn.getComponent().getClassName());

        GuestUserLoginActivity form = Robolectric.buildActivity(GuestUserLoginActivity.class, signIn).setup().get();
        // Lets the form's start-up work settle before the test fills it in.
        StartTest.settleBriefly();
        return form;
    }

    @Test
    public void aGuestSignsInWithTheFormBrowsesTheSchoolsPagesAndLogsOut() {
        GuestUserLoginActivity form = guestSignIn();
        ((EditText) form.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.mobile)).setText("9811111111");
        ((EditText) form.findViewById(R.id.email)).setText("asha@example.org");
        // Name, mobile and email are filled in before the login button is pressed; the press must
        // start the guest main screen and set IsLoggedIn.
        form.findViewById(R.id.btnLogin).performClick();
        Intent main = StartTest.next(form);
        assertEquals(GuestUserMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(PreferenceService.getInstance().getBoolean("IsLoggedIn"));

        GuestUserMainActivity guest = Robolectric.buildActivity(GuestUserMainActivity.class, main).setup().get();
        NavigationView drawer = MainScreenTest.openDrawer(guest);
        // The drawer menu fills after the screen loads, so the test waits for the item with id 1,
        // titled About Us.
        StartTest.waitFor(() -> drawer.getMenu().findItem(1) != null);
        assertEquals("About Us", drawer.getMenu().findItem(1).getTitle().toString());
        WebView page = guest.findViewById(R.id.webView);
        // The web view has loaded the about page on opening; only the end of its URL is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("guest/about"));
        // The header name fills in asynchronously, so it is polled until it shows the name entered
        // in the form.
        StartTest.waitFor(() -> "Asha Rao".equals(((android.widget.TextView) drawer.getHeaderView(0).findViewById(R.id.tv_userName)).getText().toString()));

        // Logout: the launcher again, every setting but the push token gone.
        String token = PreferenceService.getInstance().getString("FirebaseToken");
        // Logout runs as the drawer menu's action, just as a tap on it would.
        drawer.getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(SplashActivity.class.getName(), StartTest.next(guest).getComponent().getClassName());
        assertFalse(PreferenceService.getInstance().getBoolean("IsLoggedIn"));
        // The push token read before logout must come through unchanged.
        assertEquals(token, PreferenceService.getInstance().getString("FirebaseToken"));
    }

    @Test
    public void theFacebookButtonOpensFacebooksLoginScreen() {
        GuestUserLoginActivity form = guestSignIn();
        // Only the screen it starts is checked: the SDK's FacebookActivity.
        form.findViewById(R.id.btn_fbLogin).performClick();
        assertEquals(FacebookActivity.class.getName(), StartTest.next(form).getComponent().getClassName());
    }
}
