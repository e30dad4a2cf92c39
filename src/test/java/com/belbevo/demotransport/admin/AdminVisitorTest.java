/*
 * Exercises the admin visitor register: a tabbed screen with parent visitors in tab 0 and other
 * visitors in tab 1, whose rows open a details screen. tab() finds a tab's fragment by the tag
 * FragmentPagerAdapter gives its pages and waits for rows. open() taps a row and builds the
 * details activity from the captured intent, so tests go register, tab, then details. The last
 * test opens the register for one student through the TYPE and DATA extras and checks that the
 * second tab is never created.
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminVisitorActivity;
import com.belbevo.demotransport.activities.AdminVisitorDetailsActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.testutil.Taps;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The visitor register, parent and other visitors, and one visitor's details. */
@RunWith(RobolectricTestRunner.class)
public class AdminVisitorTest {

    /**
     * Before each test, a connected Wi-Fi network is made the active one.
     */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Same polling as elsewhere: up to 60 rounds of settle, 100 ms fake main-looper time and 50 ms
     * sleep, then assert.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The list of the tab at the position, once it shows rows. */
    private static RecyclerView tab(AdminVisitorActivity activity, int position) throws InterruptedException {
        // The tag is FragmentPagerAdapter's form, view pager id then position, so only pages the
        // pager has already created are found.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Waits for laid-out children, not adapter items, because rows are then read with
        // getChildAt.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the row and opens the details screen with the intent that the tap starts. */
    private static AdminVisitorDetailsActivity open(AdminVisitorActivity activity, RecyclerView list, int row) {
        // The tap goes to the ll_main layout inside the row.
        list.getChildAt(row).findViewById(R.id.ll_main).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Confirms the tap started the details screen before building it from the same intent.
        assertEquals(AdminVisitorDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AdminVisitorDetailsActivity.class, intent).setup().get();
    }

    /** From the dashboard's Visitors tile: the school-wide register. */
    @Test
    public void adminSeesVisitorsAndOpensOne() throws Exception {
        TestLogin.asAdmin();
        // Built with the intent Taps.tile gives for the Visitors tile, as the dashboard would open
        // it.
        AdminVisitorActivity activity = Robolectric.buildActivity(AdminVisitorActivity.class, Taps.tile("Visitors")).setup().get();
        RecyclerView parents = tab(activity, 0);
        // Two parent visitors across the school.
        assertEquals(2, parents.getAdapter().getItemCount());
        View first = parents.getChildAt(0);
        // Row labels carry a prefix before the value, such as "Visitor : " before the name.
        assertEquals("Visitor : Rohit Sharma", text(first, R.id.tvVisitor));
        assertEquals("Meeting To : Meera Iyer", text(first, R.id.tvMeetingTo));
        // Dates print day-month-year.
        assertEquals("Date : 10-12-2026", text(first, R.id.tvDate));

        AdminVisitorDetailsActivity details = open(activity, parents, 0);
        // Read from the decor view. The name keeps its "Visitor Name : " prefix while the other
        // fields show bare values.
        assertEquals("Visitor Name : Rohit Sharma", text(details.getWindow().getDecorView(), R.id.tvVisitorName));
        assertEquals("Aarav Sharma", text(details.getWindow().getDecorView(), R.id.tvStudentNameData));
        assertEquals("Father", text(details.getWindow().getDecorView(), R.id.tvRelationData));
        assertEquals("VP-21", text(details.getWindow().getDecorView(), R.id.tvVisitorPassData));
        assertEquals("Progress report", text(details.getWindow().getDecorView(), R.id.tvPurposeData));
    }

    /** Other visitors came for no student: their details hide the student and relation rows; a missing out time shows NA. */
    @Test
    public void otherVisitorDetailsHideStudentAndRelation() throws Exception {
        TestLogin.asAdmin();
        // Built with no extras, which gives the school-wide register with both tabs.
        AdminVisitorActivity activity = Robolectric.buildActivity(AdminVisitorActivity.class).setup().get();
        // Tab 1 holds the other visitors.
        RecyclerView others = tab(activity, 1);
        assertEquals("Visitor : Sunil Kapoor", text(others.getChildAt(0), R.id.tvVisitor));
        AdminVisitorDetailsActivity details = open(activity, others, 0);
        // Both rows are hidden, not merely left empty.
        assertEquals(View.GONE, details.findViewById(R.id.ll_studentName).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_relation).getVisibility());

        // Back to tab 0 in the same activity; the pager still holds the created fragment.
        RecyclerView parents = tab(activity, 0);
        // The second parent visitor has no out time.
        AdminVisitorDetailsActivity pending = open(activity, parents, 1);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.ll_studentName).getVisibility());
        // The out time shows the na string resource where none was recorded.
        assertEquals(pending.getString(R.string.na), text(pending.getWindow().getDecorView(), R.id.tvOutTimeData));
    }

    /** Opened from one student's details: that student's parent visitors only, and no other-visitor tab. */
    @Test
    public void openedForOneStudentShowsOnlyThatStudentsVisitors() throws Exception {
        TestLogin.asAdmin();
        // Only the student profile id is set, and it is what narrows the register here.
        AdminStudentDetailsData student = new AdminStudentDetailsData();
        student.setStudentProfileId("1103");
        // TYPE ADMIN_STUDENT_DETAILS with the student as a Parcelable DATA extra is the same pair
        // the student details grid sends to its screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdminVisitorActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", student);
        AdminVisitorActivity activity = Robolectric.buildActivity(AdminVisitorActivity.class, intent).setup().get();
        RecyclerView parents = tab(activity, 0);
        // One parent visitor for this student.
        assertEquals(1, parents.getAdapter().getItemCount());
        assertEquals("Visitor : Pooja Verma", text(parents.getChildAt(0), R.id.tvVisitor));
        // No fragment has the position-1 tag, so the pager made only the parent tab.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":1"));
    }
}
