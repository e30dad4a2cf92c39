/*
 * Opens ProfileActivity for a logged-in user and checks what it shows. When a user is stored, the
 * details come from that row. When the database has been cleared, the screen logs in again without
 * user action against the stub SchoolServer, stores the user and then shows it. The second test
 * also reads the server's logins table to check the push token that login sent.
 */
package com.belbevo.demotransport.start;

import android.content.Intent;
import android.widget.TextView;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ProfileActivity;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile, from the stored user, or from a silent login again when none is stored. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void fresh() {
        // Each test starts from a fresh install, so its login alone decides what the profile
        // finds.
        new StartTest().freshInstall();
    }

    private static String text(ProfileActivity profile, int id) {
        // Reads a TextView's text by id; it is used both in waits and in assertions.
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    @Test
    public void aStudentSeesTheStoredDetails() {
        TestLogin.asStudent();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The name fills in asynchronously, so the test waits for it before it reads the other
        // fields.
        StartTest.waitFor(() -> text(profile, R.id.tv_username).equals("Kabir Verma"));
        // The admission line begins with its label and a line break; the assertion message is the
        // full text, so a failure shows it.
        assertTrue(text(profile, R.id.tv_admission_no), text(profile, R.id.tv_admission_no).startsWith("Admission No\n"));
        assertTrue(text(profile, R.id.tv_class_sections).startsWith("Class-Section:\nV"));
        // The phone numbers dial, the address opens a mail app.
        profile.findViewById(R.id.tv_phone).performClick();
        // Tapping the phone starts ACTION_DIAL with a tel: URI, which dials only after the user
        // confirms.
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9800000030", dial.getDataString());
        // Idles the looper between taps so each tap's work is done before the next started intent
        // is taken.
        shadowOf(getMainLooper()).idle();
        profile.findViewById(R.id.tv_class_teacher).performClick();
        assertEquals("tel:9800000201", shadowOf(profile).getNextStartedActivity().getDataString());
        shadowOf(getMainLooper()).idle();
        profile.findViewById(R.id.tv_email).performClick();
        // The mail tap starts a chooser, and the SENDTO intent with the mailto: address is inside
        // it as EXTRA_INTENT.
        Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:vikram.verma@example.org", mail.getDataString());
    }

    @Test
    public void aTeacherWithoutAStoredUserIsFetchedByASilentLogin() {
        TestLogin.asTeacher();
        // Clearing the database after login removes the stored user while the session stays logged
        // in, so the screen has to fetch the user again.
        DatabaseOperations.clearDatabase(MainApplication.getContext());
        // Lets the clearing finish before the screen opens.
        TestLogin.settle();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The screen saves the answer on the database thread and reads it back 300 ms later: the
        // clock moves in small steps so that the save is done by then, as on a device.
        long giveUp = System.currentTimeMillis() + 30000;
        while (!text(profile, R.id.tv_username).equals("Meera Iyer") && System.currentTimeMillis() < giveUp) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // A real sleep gives the database thread time to run between clock steps.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals("Meera Iyer", text(profile, R.id.tv_username));
        // The silent login stored exactly one user row.
        assertEquals(1, TestLogin.query(R.string.getUser, "").size());
        // The login carried the device's push token, which the app's token service saved.
        JsonArray logins = SchoolServer.table("logins");
        // The last row of the logins table is the silent login; its regid field holds the token it
        // sent.
        String token = logins.get(logins.size() - 1).getAsJsonObject().get("regid").getAsString();
        assertFalse(token.isEmpty());
        assertEquals(PreferenceService.getInstance().getString("FirebaseToken"), token);
    }
}
