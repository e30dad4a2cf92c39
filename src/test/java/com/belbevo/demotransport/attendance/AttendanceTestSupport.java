/*
 * Static helpers the attendance tests share. They wait on the main looper until a condition holds,
 * read TextViews of screens and of RecyclerView rows, tap views, mark section V-A through
 * TeacherAttendanceService and pick a day in the calendar dialog. The row readers force a measure
 * and layout pass before each read, so they see the rows as currently bound, not only what the
 * adapter holds.
 */
package com.belbevo.demotransport.attendance;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.services.TeacherAttendanceService;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Waiting for the stand-in server's answers (they arrive on OkHttp's threads and are posted to the
 * main looper; the screens' own delayed posts run as the looper's clock moves on) and reading what
 * a list shows.
 */
final class AttendanceTestSupport {

    private AttendanceTestSupport() {
    }

    static void waitFor(BooleanSupplier condition) {
        // The 30 s deadline is wall-clock time, while each round advances the looper's own clock
        // by 100 ms and then sleeps 50 ms for background threads. A condition already true after
        // the first idle returns without any sleep.
        long giveUp = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > giveUp) throw new AssertionError("Timed out waiting for the screen");
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption ends the wait as a test failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The rows a RecyclerView has laid out, after a layout pass. */
    static int rows(RecyclerView list) {
        // Lays the list out in an exact 1080 by 4000 pixel box and counts the child views placed.
        // Rows that fall beyond the 4000 pixels are not counted, even if the adapter holds them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.getChildCount();
    }

    /** The text of a view in the row at this position. */
    static String rowText(RecyclerView list, int position, int id) {
        rows(list);
        // findViewByPosition returns null for a position that was not laid out, and text then
        // throws.
        return text(list.getLayoutManager().findViewByPosition(position), id);
    }

    /**
     * A tap. ButterKnife's debounced click listeners share one flag that a posted runnable sets
     * again after each click; a test that ended before that runnable ran leaves it off, so it is
     * set again first.
     */
    static void click(View view) {
        com.belbevo.demotransport.testutil.Taps.enableTaps();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Marks Aarav (101) and Kabir (103) of section V-A with these status ids on a date, as their teacher would. */
    static void mark(String date, String aarav, String kabir) throws Exception {
        // Student ids 101 and 103 and section id 51 are fixed in the body; the date goes in
        // exactly as given.
        String json = "{\"attendancearray\":[{\"studentid\":\"101\",\"statusid\":\"" + aarav + "\"},"
                + "{\"studentid\":\"103\",\"statusid\":\"" + kabir + "\"}],\"sectionid\":\"51\",\"date\":\"" + date + "\"}";
        // The call runs synchronously through execute; any reply whose valid field is not "Yes"
        // fails the test with the date in the message.
        if (!"Yes".equals(new org.json.JSONObject(TeacherAttendanceService.getStringApiService()
                .markAttendance(json, "1").execute().body()).getString("valid"))) throw new AssertionError("not marked: " + date);
    }

    /** Picks the day (of this month or the one before) in the calendar dialog shown last, and closes it. */
    static void pickDay(Calendar day) {
        Dialog calendar = ShadowDialog.getLatestDialog();
        // backBtn is pressed at most once, so a day more than one month back cannot be reached.
        if (day.get(Calendar.MONTH) != Calendar.getInstance().get(Calendar.MONTH)) calendar.findViewById(R.id.backBtn).performClick();
        GridView grid = calendar.findViewById(R.id.myCalenderGrid);
        // The grid is measured and laid out so its cell views exist to be searched.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = (TextView) grid.getChildAt(i);
            // Only clickable cells whose text equals the day number are tapped.
            if (cell.isClickable() && cell.getText().toString().equals(String.valueOf(day.get(Calendar.DATE)))) cell.performClick();
        }
        // buttonAlert is pressed last, after every matching cell has been tapped.
        calendar.findViewById(R.id.buttonAlert).performClick();
    }
}
