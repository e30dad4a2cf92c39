/*
 * Picks a date the way a user does in the app's calendar dialog: tap the field, find the dialog
 * that holds the calendar grid, move ahead by months, tap the day, confirm. The date string is
 * built from today's month plus monthsAhead and the given day.
 */
package com.belbevo.demotransport.testutil;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.belbevo.demotransport.R;

import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** A date picked as a user picks it: in the app's own calendar dialog (MyCalendar) that a date field opens. */
public final class CalendarPick {

    private CalendarPick() {
    }

    /**
     * Taps the field, goes months ahead with the dialog's next button, taps the day and closes the
     * dialog. Returns the day as dd-MM-yyyy, the form the server keeps.
     */
    public static String pick(View field, int monthsAhead, int day) {
        // Tap handling is re-enabled first, so the field's click is not ignored.
        Taps.enableTaps();
        field.performClick();
        shadowOf(getMainLooper()).idle();
        // The calendar, not a list's progress dialog that may have come up after it.
        Dialog calendar = null;
        // The last showing dialog with the grid is taken; if there is none, the calendar stays
        // null and the next step throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && shown.findViewById(R.id.myCalenderGrid) != null) calendar = shown;
        }
        for (int i = 0; i < monthsAhead; i++) calendar.findViewById(R.id.nextBtn).performClick();
        GridView grid = calendar.findViewById(R.id.myCalenderGrid);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        View cell = null;
        // A cell that shows the number but is not clickable is passed over.
        for (int i = 0; i < grid.getChildCount() && cell == null; i++) {
            TextView child = (TextView) grid.getChildAt(i);
            if (child.isClickable() && child.getText().toString().equals(String.valueOf(day))) cell = child;
        }
        if (cell == null) throw new AssertionError("day " + day + " can't be picked");
        cell.performClick();
        calendar.findViewById(R.id.buttonAlert).performClick();
        shadowOf(getMainLooper()).idle();
        Calendar picked = Calendar.getInstance();
        // Picking day 3 two months ahead in November gives day 03, month 01 and the following
        // year.
        picked.set(Calendar.DATE, 1);
        picked.add(Calendar.MONTH, monthsAhead);
        return String.format(Locale.US, "%02d-%02d-%04d", day, picked.get(Calendar.MONTH) + 1, picked.get(Calendar.YEAR));
    }
}
