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
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J-start-8, 9: a guest signs in from the login screen and browses the school's pages. (The guest's
 * logout waits for Google's sign-out, which does not finish without Google Play services.)
 */
@RunWith(RobolectricTestRunner.class)
public class GuestTest {

    @Before
    public void atTheDemoSchool() {
        new StartTest().freshInstall();
        TestLogin.selectSchool(TestLogin.SCHOOL_CODE);
    }

    @Test
    public void aGuestSignsInWithTheFormAndBrowsesTheSchoolsPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View guestLink = login.findViewById(R.id.guestUser);
        StartTest.waitFor(() -> guestLink.getVisibility() == View.VISIBLE);
        guestLink.performClick();
        Intent signIn = StartTest.next(login);
        assertEquals(GuestUserLoginActivity.class.getName(), signIn.getComponent().getClassName());

        GuestUserLoginActivity form = Robolectric.buildActivity(GuestUserLoginActivity.class, signIn).setup().get();
        StartTest.settleBriefly();
        ((EditText) form.findViewById(R.id.name)).setText("Asha Rao");
        ((EditText) form.findViewById(R.id.mobile)).setText("9811111111");
        ((EditText) form.findViewById(R.id.email)).setText("asha@example.org");
        form.findViewById(R.id.btnLogin).performClick();
        Intent main = StartTest.next(form);
        assertEquals(GuestUserMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(PreferenceService.getInstance().getBoolean("IsLoggedIn"));

        GuestUserMainActivity guest = Robolectric.buildActivity(GuestUserMainActivity.class, main).setup().get();
        NavigationView drawer = guest.findViewById(R.id.navigationView);
        StartTest.waitFor(() -> drawer.getMenu().findItem(1) != null);
        assertEquals("About Us", drawer.getMenu().findItem(1).getTitle().toString());
        WebView page = guest.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("guest/about"));
        StartTest.waitFor(() -> "Asha Rao".equals(((android.widget.TextView) drawer.getHeaderView(0).findViewById(R.id.tv_userName)).getText().toString()));
    }
}
