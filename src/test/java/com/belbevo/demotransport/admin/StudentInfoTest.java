/*
 * Checks the admin's class-wise student-strength screen against the server's data. A @Before
 * method sets a connected Wi-Fi network, and the test logs in as admin and builds
 * StudentInfoActivity. It then polls until the total line has text, reads the two totals, and
 * walks the status table's views for class labels.
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentInfoActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The admin's class-wise student strength. */
@RunWith(RobolectricTestRunner.class)
public class StudentInfoTest {

    /**
     * Gives the shadowed ConnectivityManager a connected Wi-Fi network as its active network
     * before each test, so the screen is built with a connection present.
     */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Collects the text of view and of every TextView beneath it into out, depth first and in
     * child order, so a test can look for labels without knowing how the table nests its rows.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void adminSeesClassWiseCountsAndTotals() throws Exception {
        TestLogin.asAdmin();
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        TextView total = info.findViewById(R.id.tvTotalStudent);
        // Polls for at most 60 rounds and stops as soon as the total line has any text. Each round
        // lets TestLogin settle, moves the main looper's clock 100 ms so posted answers run, and
        // sleeps 50 ms of real time for background threads. If the text never arrives, the
        // assertions below fail.
        for (int i = 0; i < 60 && total.getText().length() == 0; i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertEquals("Total Students: 2", total.getText().toString());
        assertEquals("Inactive Students: 1", ((TextView) info.findViewById(R.id.tvTotalInactiveStudent)).getText().toString());
        assertEquals(View.VISIBLE, info.findViewById(R.id.llTables).getVisibility());
        List<String> classes = new ArrayList<>();
        // Only the presence of the class labels and the Total heading is checked, not their order
        // or position in the table.
        texts(info.findViewById(R.id.tlColumnsStatus), classes);
        assertTrue(classes.contains("V"));
        assertTrue(classes.contains("II"));
        assertTrue(classes.contains("Total"));
    }
}
