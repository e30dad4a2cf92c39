/*
 * Unit tests of AppUtil's static date helpers. getAdjacentMonthName both reads and moves the
 * shared static AppUtil.year, so the value one test leaves would change the next; the @After hook
 * sets it back to 0.
 */
package com.belbevo.demotransport.utils;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The date rules that the month screens and the library's overdue mark rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @After
    public void resetYear() {
        AppUtil.year = 0;
    }

    @Test
    public void monthNavigationKeepsTheShownYearAndCrossesYearEnds() {
        String thisMonth = AppUtil.getAdjacentMonthName(true, -1, null);
        // Asked for the current month while year is 0, it fills in this year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), AppUtil.year);
        assertEquals(AppUtil.getCurrentMonthName(), thisMonth);

        AppUtil.year = 2024;
        // From January 2024, step 1 goes back to December and the year drops to 2023; step 0,
        // later, goes forward from December to January 2024.
        assertEquals("December", AppUtil.getAdjacentMonthName(false, 1, "January"));
        assertEquals(2023, AppUtil.year);
        // asking for the current month again keeps the year being shown
        AppUtil.getAdjacentMonthName(true, -1, null);
        assertEquals(2023, AppUtil.year);
        assertEquals("January", AppUtil.getAdjacentMonthName(false, 0, "December"));
        assertEquals(2024, AppUtil.year);
        // 29 because the year shown, 2024, is a leap year.
        assertEquals(29, AppUtil.getDaysInMonth("February"));
    }

    @Test
    public void monthAndDayKeysMatchTheServersDates() {
        AppUtil.year = 2024;
        assertEquals("05-03-2024", AppUtil.buildDateString(5, "March"));
        // the session-start check compares the month key with the start date's month
        assertEquals(AppUtil.formatMonthYear("17-03-2024"), AppUtil.buildDateString(-1, "March"));
        assertEquals("", AppUtil.formatMonthYear(null));
        assertEquals("Tuesday", AppUtil.getDayOfWeek("05-03-2024", ""));
    }

    @Test
    public void convertsAndComparesDates() {
        assertEquals("05 Mar 2024", AppUtil.convertDateFormat("05-03-2024", "dd-MM-yyyy", "dd MMM yyyy"));
        assertEquals("03", AppUtil.changeDateFormat("05-03-2024", "", "MM"));
        assertEquals("", AppUtil.convertDateFormat("2024/03/05", "dd-MM-yyyy", "dd MMM"));
        // a book due today is not overdue; one due yesterday is
        assertEquals(0, AppUtil.compareDates("05-03-2024", "05-03-2024"));
        assertEquals(1, AppUtil.compareDates("05-03-2024", "04-03-2024"));
        // 01-04-2024 is later than 05-03-2024 although its text sorts first, so the dates are
        // compared as dates, not as strings.
        assertEquals(-1, AppUtil.compareDates("05-03-2024", "01-04-2024"));
    }
}
