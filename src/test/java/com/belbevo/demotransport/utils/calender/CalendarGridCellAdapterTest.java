/*
 * Tests CalendarGridCellAdapter, the month grid of the date picker: how its cells are laid out,
 * which days can be chosen and what a tap writes. A plain Activity gives it a context, and a
 * recording ChangeTextViewInterface keeps every callback in calls, in the order made.
 */
package com.belbevo.demotransport.utils.calender;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalendarGridCellAdapterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Records each callback as text, so the order of selectCell and updateHeader can be checked.
     */
    private final MyCalendar.ChangeTextViewInterface changer = new MyCalendar.ChangeTextViewInterface() {
        @Override
        public void selectCell(int pos) {
            calls.add("cell " + pos);
        }

        @Override
        public void updateHeader(String date, int year) {
            calls.add(date + " " + year);
        }
    };

    /** May 2026 starts on a Friday: five April days lead, whole weeks follow; a tap writes the date. */
    @Test
    public void monthGridStartsOnSundayAndTapWritesTheDate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView header = new TextView(activity);
        CalendarGridCellAdapter adapter = new CalendarGridCellAdapter(activity, 5, 2026, null, header, changer);
        adapter.setAllowAnyDate(true);

        // 42 cells, six weeks of seven days. 1 May 2026 is a Friday and rows start on Sunday, so
        // cells 0 to 4 hold 26 to 30 April and cell 5 holds 1 May.
        assertEquals(42, adapter.getCount());
        assertEquals(26, ((Calendar) adapter.getItem(0)).get(Calendar.DAY_OF_MONTH));
        assertEquals(1, ((Calendar) adapter.getItem(5)).get(Calendar.DAY_OF_MONTH));
        // A leading April cell stays unselectable even with any date allowed.
        assertFalse(adapter.isSelectable(4));

        // The tap writes the date into the header as dd/MM/yyyy, then calls selectCell with the
        // position and updateHeader with dd-MM-yyyy and the year.
        adapter.getView(5, null, null).performClick();
        assertEquals("01/05/2026", header.getText().toString());
        assertEquals("cell 5", calls.get(0));
        assertEquals("01-05-2026 2026", calls.get(1));
    }

    /** Mode 1 allows today onward, mode 2 up to today, mode 0 or "any date" every day. */
    @Test
    public void selectionModesLimitTheDays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarGridCellAdapter past = new CalendarGridCellAdapter(activity, 5, 2020, null, new TextView(activity), changer);
        CalendarGridCellAdapter future = new CalendarGridCellAdapter(activity, 5, 2099, null, new TextView(activity), changer);
        past.setSelectionMode(1);
        future.setSelectionMode(1);
        // Cell 10 is a May day, before today in 2020 and after it in 2099, so mode 1 refuses the
        // first and accepts the second, and mode 2 does the reverse.
        assertFalse(past.isSelectable(10));
        assertTrue(future.isSelectable(10));
        past.setSelectionMode(2);
        future.setSelectionMode(2);
        assertTrue(past.isSelectable(10));
        assertFalse(future.isSelectable(10));
        // Allowing any date overrides mode 2.
        future.setAllowAnyDate(true);
        assertTrue(future.isSelectable(10));
        past.setAllowAnyDate(false);
        past.setSelectionMode(0);
        assertTrue(past.isSelectable(10));
    }
}
