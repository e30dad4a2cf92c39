/*
 * Covers the admin's student lookup and the details screen it opens. The lookup searches by class
 * spinner and text box and shows a result list. The details screen has contact taps and a More
 * button that swaps the info panel for a grid of tiles leading to remarks, attenders, library and
 * achievements. searchScreen() signs in and waits for the classes, search() fills and submits the
 * form, and details() chains both, then builds the details activity from the intent a row tap
 * starts. row() forces a fixed-size layout on any RecyclerView so positions can be read, and
 * network() changes the faked connection, which the last search test uses to make the screen
 * refuse a search.
 */
package com.belbevo.demotransport.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AchievementActivity;
import com.belbevo.demotransport.activities.AdminStudentDetailsActivity;
import com.belbevo.demotransport.activities.AttenderActivity;
import com.belbevo.demotransport.activities.LibraryInfoActivity;
import com.belbevo.demotransport.activities.RemarkActivity;
import com.belbevo.demotransport.activities.StudentDetailsActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Look up a student and open one student's records. */
@RunWith(RobolectricTestRunner.class)
public class StudentDetailsTest {

    @Before
    public void onWifi() throws Exception {
        // Wi-Fi with subtype 0 is the default connection for every test.
        network(ConnectivityManager.TYPE_WIFI, 0);
        // ButterKnife's clicks stay off after a click until the main looper runs again.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is private, so access is opened first. Passing null as the instance works
        // because the field is static.
        enabled.setAccessible(true);
        // Turned back on before each test, so a click from an earlier test that left it off can't
        // swallow this test's first tap.
        enabled.setBoolean(null, true);
    }

    /**
     * Replaces the active network with a connected one of the given type and subtype; a test may
     * call it again mid-way to switch connections.
     */
    private static void network(int type, int subtype) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 60 rounds of settle, 100 ms fake main-looper time and 50 ms sleep, then asserts
     * the condition.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Measures with exact 1080 by 4000 specs and lays out in that area so many rows get bound. It
     * then asks the layout manager for the view at the adapter position, which is null if that
     * position was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The search screen as the dashboard opens it, once the classes are read from the database. */
    private static AdminStudentDetailsActivity searchScreen() throws InterruptedException {
        TestLogin.asAdmin();
        AdminStudentDetailsActivity screen = Robolectric.buildActivity(AdminStudentDetailsActivity.class).setup().get();
        Spinner classes = screen.findViewById(R.id.spSelect);
        // More than one entry means the classes have been read; search() depends on their names
        // being present.
        waitFor(() -> classes.getAdapter().getCount() > 1);
        return screen;
    }

    /** Types the text, chooses the class (spinner entry) and taps Search; returns the list. */
    private static RecyclerView search(AdminStudentDetailsActivity screen, String typed, String className) throws InterruptedException {
        Spinner classes = screen.findViewById(R.id.spSelect);
        // Selects by entry text. With no match the selection stays as it was, and with duplicates
        // the last match wins.
        for (int i = 0; i < classes.getAdapter().getCount(); i++) {
            if (classes.getAdapter().getItem(i).equals(className)) classes.setSelection(i);
        }
        // Lets the selection listener run before the text is typed and Search is tapped.
        shadowOf(getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.etData)).setText(typed);
        screen.findViewById(R.id.btnSearch).performClick();
        // The list is returned before results arrive, so callers poll its adapter or the no-data
        // view.
        return screen.findViewById(R.id.recyclerView);
    }

    /** Searches for the student and opens the details screen as the list row does. */
    private static StudentDetailsActivity details(String typed) throws InterruptedException {
        AdminStudentDetailsActivity screen = searchScreen();
        // All classes, so the typed text alone must pick the one student.
        RecyclerView list = search(screen, typed, "All");
        // Exactly one match is required before row 0 is opened.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.rlMain).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        return Robolectric.buildActivity(StudentDetailsActivity.class, opened).setup().get();
    }

    @Test
    public void adminFindsAStudentOfAClassAndSeesTheirDetails() throws Exception {
        AdminStudentDetailsActivity screen = searchScreen();
        // A lower-case part of a name, within one class.
        RecyclerView list = search(screen, "sharma", "V-A");
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("Aarav Sharma", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The class is shown with a "Class: " prefix.
        assertEquals("Class: V-A", ((TextView) row.findViewById(R.id.tvText1)).getText().toString());
        row.findViewById(R.id.rlMain).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(StudentDetailsActivity.class.getName(), opened.getComponent().getClassName());

        StudentDetailsActivity details = Robolectric.buildActivity(StudentDetailsActivity.class, opened).setup().get();
        // isShown also needs every ancestor visible, so the info panel is showing when the screen
        // opens.
        assertTrue(details.findViewById(R.id.tv_nameTextView).isShown());
        assertEquals("Aarav Sharma", text(details, R.id.tv_nameTextView));
        assertEquals("ADM101", text(details, R.id.tv_admsnNoVal));
        assertEquals("Class: V-A", text(details, R.id.tv_classData));
        assertEquals("12 Park Street, New Delhi", text(details, R.id.tv_addressData));
        assertEquals("Mr. Rohit Sharma", text(details, R.id.tv_fatherName));
        assertEquals("Mrs. Neha Sharma", text(details, R.id.tv_motherName));
        // Tapping the mother's mobile number starts a dial intent, not a call.
        details.findViewById(R.id.tv_motherMob).performClick();
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is passed as a tel: URI.
        assertEquals("tel:9800000011", dial.getDataString());
    }

    /** The tile of the details screen's grid with this title. */
    private static View tile(RecyclerView grid, String title) {
        // Lays out each position in turn and compares tile titles; fails if no tile has the title.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View tile = row(grid, i);
            if (title.equals(((TextView) tile.findViewById(R.id.title)).getText().toString())) return tile;
        }
        throw new AssertionError("no tile " + title);
    }

    /** The student's remarks, attenders and books. */
    @Test
    public void adminOpensTheRemarksAttendersAndLibraryOfTheStudent() throws Exception {
        StudentDetailsActivity details = details("ADM103");
        // More shows the ll_main grid.
        details.findViewById(R.id.btnMore).performClick();
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_main).getVisibility());
        RecyclerView grid = details.findViewById(R.id.recyclerView);
        // Twelve tiles in the grid.
        assertEquals(12, grid.getAdapter().getItemCount());
        tile(grid, "Remarks").performClick();
        Intent opened = shadowOf(details).getNextStartedActivity();
        // The tile passes the student on as TYPE ADMIN_STUDENT_DETAILS and a Parcelable DATA
        // holding the profile id.
        assertEquals("ADMIN_STUDENT_DETAILS", opened.getStringExtra("TYPE"));
        assertEquals("1103", ((AdminStudentDetailsData) opened.getParcelableExtra("DATA")).getStudentProfileId());

        RemarkActivity remark = Robolectric.buildActivity(RemarkActivity.class, opened).setup().get();
        ListView shown = remark.findViewById(R.id.lv_remarkListView);
        // Waits for an adapter that holds at least one remark.
        waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getCount() > 0);
        // getView with a null convertView inflates a fresh cell, so no list layout is needed to
        // read it.
        View cell = shown.getAdapter().getView(0, null, shown);
        assertTrue(((TextView) cell.findViewById(R.id.tv_remark)).getText().toString().contains("maths quiz"));

        tile(grid, "Attender").performClick();
        // Each tile starts its screen, and that screen is built directly from the captured intent.
        AttenderActivity attenders = Robolectric.buildActivity(AttenderActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView people = attenders.findViewById(R.id.attenderrecyclerview);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        // Only the end is compared because the name follows other text in the same view.
        assertTrue(((TextView) row(people, 1).findViewById(R.id.attenderName)).getText().toString().endsWith("Ramesh Kumar"));

        tile(grid, "Library").performClick();
        LibraryInfoActivity library = Robolectric.buildActivity(LibraryInfoActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView books = library.findViewById(R.id.rv_library_info);
        waitFor(() -> books.getAdapter().getItemCount() == 2);
        // A non-zero height shows the list got space in the library layout before row() forces its
        // own layout.
        assertTrue(books.getHeight() > 0);
        assertEquals("Book Name: Wings of Fire", ((TextView) row(books, 0).findViewById(R.id.tv_bookname)).getText().toString());
    }

    /** The student's achievements name the student, not the admin. */
    @Test
    public void adminSeesTheAchievementsOfTheStudent() throws Exception {
        StudentDetailsActivity details = details("ADM101");
        details.findViewById(R.id.btnMore).performClick();
        tile(details.findViewById(R.id.recyclerView), "Achievements").performClick();
        AchievementActivity achievements = Robolectric.buildActivity(AchievementActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // The null check keeps the poll from throwing while the view isn't there.
        waitFor(() -> achievements.findViewById(R.id.tv_achivStuName) != null && text(achievements, R.id.tv_achivStuName).length() > 0);
        assertEquals("Inter-school chess", text(achievements, R.id.tv_activity_name));
        // The name comes from the passed student, not from the signed-in admin.
        assertEquals("Aarav Sharma", text(achievements, R.id.tv_achivStuName));
    }

    @Test
    public void searchShowsNoDataWhenNothingMatchesAndIsRefusedOnASlowConnection() throws Exception {
        AdminStudentDetailsActivity screen = searchScreen();
        // Text that matches no student in any class.
        RecyclerView list = search(screen, "Nobody", "All");
        // Waits on the no-data text rather than the adapter, since an empty result adds no rows to
        // wait for.
        waitFor(() -> screen.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noData).getVisibility());

        // A mobile connection on EDGE, which the screen treats as too slow to search.
        network(ConnectivityManager.TYPE_MOBILE, android.telephony.TelephonyManager.NETWORK_TYPE_EDGE);
        // Clears earlier toasts so the latest one is this tap's.
        ShadowToast.reset();
        // The refusal is immediate, so the toast is read without waiting.
        screen.findViewById(R.id.btnSearch).performClick();
        assertEquals(screen.getString(R.string.slow_internet_or_no_internet_alert), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreTogglesBackAndMissingNumbersAreNotDialable() throws Exception {
        // DATA is a JSON string here, not a Parcelable, and holds only the name and the parents'
        // names; every other field is missing.
        Intent intent = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS")
                .putExtra("DATA", "{\"name\":\"Ira Rao\",\"fathername\":\"Mr Anil Rao\",\"mothername\":\"Mrs. Sita Rao\"}");
        StudentDetailsActivity details = Robolectric.buildActivity(StudentDetailsActivity.class, intent).setup().get();
        assertEquals("Mr Anil Rao", text(details, R.id.tv_fatherName));
        assertEquals("Mrs. Sita Rao", text(details, R.id.tv_motherName));
        // A missing mobile shows N/A while the missing class shows NA; these are two different
        // texts.
        assertEquals("N/A", text(details, R.id.tv_mobilNoVal));
        assertEquals("Class: NA", text(details, R.id.tv_classData));
        details.findViewById(R.id.tv_mobilNoVal).performClick();
        // Tapping an N/A number starts no activity.
        assertNull(shadowOf(details).getNextStartedActivity());

        details.findViewById(R.id.btnMore).performClick();
        // The idle between the two taps lets the debounced listener accept the second one, which
        // folds the grid back.
        shadowOf(getMainLooper()).idle();
        details.findViewById(R.id.btnMore).performClick();
        // Back to the info panel with the grid hidden.
        assertEquals(View.VISIBLE, details.findViewById(R.id.llStudentInfo).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.ll_main).getVisibility());
        // The button's label returns to More.
        assertEquals("More", text(details, R.id.btnMore));
    }
}
