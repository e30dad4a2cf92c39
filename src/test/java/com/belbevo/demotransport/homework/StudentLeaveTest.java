/*
 * Drives the student leave screen under Robolectric against the stub server. Each test starts from
 * a fresh database with a student logged in and a newly set-up activity. It then fills the date
 * pickers and the reason through fill, applies and confirms, and checks what the server stored,
 * what the list shows or which toast appears. Progress dialogs counted by leaveFetches measure
 * fetches begun, so the refresh and leave-while-loading cases compare counts taken before and
 * after.
 */
package com.belbevo.demotransport.homework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentLeaveActivity;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.testutil.CalendarPick;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A student's leaves, and applying for one. */
@RunWith(RobolectricTestRunner.class)
public class StudentLeaveTest {

    private StudentLeaveActivity activity;

    @Before
    public void open() {
        // The reset and login come before the activity is built, so the screen set up next starts
        // from an empty local database and the student's session.
        Screens.freshDatabase();
        TestLogin.asStudent();
        activity = Robolectric.buildActivity(StudentLeaveActivity.class).setup().get();
    }

    /** Picks the days of next month in the calendar, gives the reason and applies; returns the from date. */
    private String fill(int fromDay, int toDay, String reason) {
        // CalendarPick.pick returns the picked date as text; keeping the from date lets tests
        // match it against the server's fromdate and the reloaded list.
        String from = CalendarPick.pick(activity.findViewById(R.id.tv_fromDateValue), 1, fromDay);
        CalendarPick.pick(activity.findViewById(R.id.tv_toDateValue), 1, toDay);
        ((EditText) activity.findViewById(R.id.et_reason)).setText(reason);
        // Applying only asks for confirmation: tests that expect a send follow with
        // Screens.confirm, while the validation tests read the toast without confirming.
        Screens.click(activity.findViewById(R.id.btn_applpyLeave));
        return from;
    }

    @Test
    public void myLeavesListsTheStudentsLeavesFromTheServer() {
        // The expected text is the from date of a leave the stub server already holds for this
        // student, so it appears only once the first fetch has answered.
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("01-12-2026"));
    }

    @Test
    public void anAppliedLeaveReachesTheServerAndTheListReloads() {
        String from = fill(7, 8, "Wedding in the family");
        Screens.confirm();

        // The server stores on its own threads, so the row is awaited before it is read;
        // studentLeave finds it by its reason and gives null until then.
        Screens.waitFor(activity, () -> Screens.studentLeave("Wedding in the family") != null);
        com.google.gson.JsonObject stored = Screens.studentLeave("Wedding in the family");
        assertEquals(from, Records.text(stored, "fromdate"));
        assertEquals("7", Records.text(stored, "academicyearid"));
        // Seeing the new from date in the list shows the list was fetched again after the save.
        Screens.waitFor(activity, () -> Screens.texts(activity).contains(from));
    }

    /** Offline a leave is not sent, and the screen is not left behind its progress dialog. */
    @Test
    public void offlineALeaveIsNotSentAndTheScreenStaysUsable() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(7, 8, "Trip");
        Screens.confirm();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The leave fetches begun so far: each shows the list's progress dialog. */
    private static int leaveFetches() {
        int fetches = 0;
        // ShadowDialog keeps every dialog shown in the test, dismissed ones too, so this count
        // only grows and the difference between two reads gives the fetches begun in between.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof android.app.ProgressDialog) fetches++;
        return fetches;
    }

    /** A pull to refresh asks the server for the leaves once. */
    @Test
    public void aRefreshFetchesTheLeavesOnce() throws ReflectiveOperationException {
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("01-12-2026"));
        android.support.v4.widget.SwipeRefreshLayout pull = activity.findViewById(R.id.srl_swipeToRefresh);
        // mListener is the private field in which SwipeRefreshLayout keeps its OnRefreshListener;
        // reading it by reflection lets the test call the screen's listener without a drag.
        java.lang.reflect.Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int before = leaveFetches();
        // What the layout does once pulled far enough.
        pull.setRefreshing(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Screens.waitFor(activity, () -> !pull.isRefreshing());
        // Ten more passes through waitFor with a condition that already holds give late work
        // further turns, so a second fetch queued after the refresh would still be counted.
        for (int i = 0; i < 10; i++) Screens.waitFor(activity, () -> true);
        assertEquals(before + 1, leaveFetches());
    }

    /** A screen left while its ward's leaves, none, are on the way takes the server's empty answer without failing. */
    @Test
    public void aScreenLeftWhileItsLeavesLoadTakesAnEmptyAnswer() throws InterruptedException {
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("01-12-2026"));
        TestLogin.asParent();
        int before = leaveFetches();
        org.robolectric.android.controller.ActivityController<StudentLeaveActivity> screen = Robolectric.buildActivity(StudentLeaveActivity.class).setup();
        org.robolectric.shadows.ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Main-looper tasks run one at a time, with short sleeps while idle so server threads can
        // work, and stepping stops as soon as the new screen's progress dialog appears, once its
        // fetch has begun; the loop gives up after 30 s of real time.
        long giveUp = System.currentTimeMillis() + 30000;
        while (leaveFetches() == before && System.currentTimeMillis() < giveUp) {
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        int toasts = ShadowToast.shownToastCount();
        screen.pause().stop().destroy();
        // Ten rounds of 50 ms sleeps and settling let the server's empty answer reach the screen
        // after it has been destroyed.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            TestLogin.settle();
        }
        // An unchanged toast count means that answer raised no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void theToDateMayNotComeBeforeTheFromDate() {
        // From day 8 and to day 7 reverse the range, which is refused before any confirmation.
        fill(8, 7, "Trip");
        assertEquals(activity.getString(R.string.to_date_greater), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReasonIsRequired() {
        fill(7, 8, " ");
        assertEquals(activity.getString(R.string.enter_valid_reason), ShadowToast.getTextOfLatestToast());
    }
}
