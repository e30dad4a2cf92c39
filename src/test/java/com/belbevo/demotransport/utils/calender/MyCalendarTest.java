/*
 * Opens MyCalendar on a plain Activity and works its dialog: the header shown first, the
 * next-month button, and the close button, which must report to the listener and dismiss.
 */
package com.belbevo.demotransport.utils.calender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.utils.Listeners;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The date picker the screens open: its dialog, gestures, month buttons and close button. */
@RunWith(RobolectricTestRunner.class)
public class MyCalendarTest {

    @Test
    public void opensOnThisMonthStepsMonthsAndReportsClosing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] closed = {false};
        // Constructing it shows the dialog; the two-argument onResult is the one the close button
        // is expected to call.
        new MyCalendar(activity, new TextView(activity), false, 2).setListener(new Listeners.CommonListener() {
            @Override
            public void onResult(Object first, Object second) {
                closed[0] = true;
            }

            @Override
            public void onResult(Object value) {
            }
        });
        // the gesture library loaded, so the screen was not closed
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView month = dialog.findViewById(R.id.textViewMonth);
        Calendar calendar = Calendar.getInstance();
        // The header shows today's month and year, formatted MMMM yyyy.
        assertEquals(DateFormat.format("MMMM yyyy", calendar.getTime()).toString(), month.getText().toString());

        dialog.findViewById(R.id.nextBtn).performClick();
        // The expected header after next is built by setting the day to 1 and adding one month,
        // formatted the same way.
        calendar.set(Calendar.DATE, 1);
        calendar.add(Calendar.MONTH, 1);
        assertEquals(DateFormat.format("MMMM yyyy", calendar.getTime()).toString(), month.getText().toString());

        dialog.findViewById(R.id.buttonAlert).performClick();
        assertTrue(closed[0]);
        // One click on close both reports to the listener and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
