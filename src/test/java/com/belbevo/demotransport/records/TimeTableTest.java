/*
 * Robolectric tests of the teacher and admin time table screens, chosen by the TYPE extra. Each
 * grid is a TableLayout where row 0 holds the day names and each later row is a period, with
 * column n as day n. A second table, tl_columns, holds the period names beside the grid. The admin
 * tests also cover choosing a teacher from a spinner and choosing a section through
 * FilterActivity's result.
 */
package com.belbevo.demotransport.records;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminTimeTableActivity;
import com.belbevo.demotransport.activities.FilterActivity;
import com.belbevo.demotransport.activities.TeacherTimeTableActivity;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The staff time tables as the dashboard's time table dialog opens them: a day header row, then a
 * row per period whose cells ("periodId_dayId") hold the subject and the class or teacher.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    @Before
    public void setUp() {
        // Runs before every test, because the time table screens load only when a Wi-Fi network is
        // active.
        RecordsTestSupport.onWifi();
    }

    /**
     * The row index selects a TableRow and the day index selects a cell within it, which must be a
     * TextView or the cast fails.
     */
    private static String cell(TableLayout grid, int row, int day) {
        return ((TextView) ((TableRow) grid.getChildAt(row)).getChildAt(day)).getText().toString();
    }

    /** The teacher's own week, without the filter button. */
    @Test
    public void teacherSeesOwnClassTimeTable() {
        TestLogin.asTeacher();
        Intent intent = new Intent().putExtra("TYPE", "MY_CLASS_TIME_TABLE");
        TeacherTimeTableActivity activity = Robolectric.buildActivity(TeacherTimeTableActivity.class, intent).setup().get();
        TableLayout grid = activity.findViewById(R.id.tl_days_rows);
        // Three rows means the day header plus two periods.
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Monday", cell(grid, 0, 0));
        assertEquals("Maths V-A", cell(grid, 1, 0));
        // Row 2, column 1 is the second period on the second day.
        assertEquals("Science V-A", cell(grid, 2, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.fab_filter).getVisibility());
        // the period's name is drawn beside its row of the grid, on the left
        TableLayout periods = activity.findViewById(R.id.tl_columns);
        assertEquals("Period 2", cell(periods, 2, 0));
        int[] name = new int[2], row = new int[2];
        // Window positions are compared so that the name and the row are checked in the same
        // coordinates: equal y means the same line, and a smaller x means the name is on the left.
        periods.getChildAt(2).getLocationInWindow(name);
        grid.getChildAt(2).getLocationInWindow(row);
        assertEquals(row[1], name[1]);
        assertTrue(name[0] < row[0]);
    }

    /** The spinner offers the login's teachers; the chosen (first) teacher's week shows, not the admin's own. */
    @Test
    public void adminChoosesTeacherAndSeesTheirTimeTable() {
        TestLogin.asAdmin();
        Intent intent = new Intent().putExtra("TYPE", "TEACHER_WISE_TIME_TABLE");
        AdminTimeTableActivity activity = Robolectric.buildActivity(AdminTimeTableActivity.class, intent).setup().get();
        Spinner teachers = activity.findViewById(R.id.spn_teacher);
        assertEquals(View.VISIBLE, teachers.getVisibility());
        // The spinner holds teacher names as strings, and the test waits until the first one is
        // selected, which loads that teacher's week.
        waitFor(() -> "Meera Iyer".equals(teachers.getSelectedItem()));
        // The school's one teacher: not the teacher of school 15001.
        assertEquals(1, teachers.getAdapter().getCount());
        TableLayout grid = activity.findViewById(R.id.tl_days_rows);
        waitFor(() -> grid.getChildCount() == 3);
        assertEquals("Maths V-A", cell(grid, 1, 0));
    }

    /** Class-wise, the admin's section from the filter gives every teacher's periods there, each cell naming the teacher. */
    @Test
    public void adminClassWiseShowsTheFilteredSectionsTeachers() {
        TestLogin.asAdmin();
        Intent intent = new Intent().putExtra("TYPE", "CLASS_WISE_TIME_TABLE");
        AdminTimeTableActivity activity = Robolectric.buildActivity(AdminTimeTableActivity.class, intent).setup().get();
        // Class-wise mode hides the teacher spinner; the section comes from the filter screen
        // instead.
        assertEquals(View.GONE, activity.findViewById(R.id.spn_teacher).getVisibility());
        // Lets the screen's first loads finish before the filter button is clicked.
        RecordsTestSupport.settle();
        activity.findViewById(R.id.fab_filter).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filter.getComponent().getClassName());
        // Returns section "51" as the filter's result, and the grid reloads for that section.
        shadowOf(activity).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("SELECTED_CLASS_OR_SECTION", "51"));
        TableLayout grid = activity.findViewById(R.id.tl_days_rows);
        // Class-wise cells join the subject and the teacher's name, unlike teacher-wise cells,
        // which join the subject and the class.
        waitFor(() -> grid.getChildCount() == 3 && "Maths Meera Iyer".equals(cell(grid, 1, 0)));
        assertEquals("Science Meera Iyer", cell(grid, 2, 1));
    }
}
