/*
 * Reuses TeacherTimeTableActivity's screen and hooks in through onDataLoaded: the stored User row
 * sets the academic year and clears teacherId so the admin's own periods are not selected, and in
 * teacher-wise mode the stored teacher list is queried next. Any other rows go to the parent's
 * handling.
 */
package com.belbevo.demotransport.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.database.DatabaseOperations;
import com.belbevo.demotransport.domains.tables.TeacherList;
import com.belbevo.demotransport.domains.tables.User;

import java.util.List;

/**
 * The admin's time tables, opened from the dashboard's time table dialog: the teacher time table
 * screen, but not of the admin's own periods. TYPE TEACHER_WISE_TIME_TABLE shows the teacher
 * spinner, filled from the local teacher list, and the chosen teacher's table;
 * CLASS_WISE_TIME_TABLE shows the table of the class or section that the filter returns, of every
 * teacher.
 */
public class AdminTimeTableActivity extends TeacherTimeTableActivity {

    private boolean isTeacherWise() {
        return "TEACHER_WISE_TIME_TABLE".equalsIgnoreCase(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Class-wise mode leaves the spinner as the parent set it up.
        if (isTeacherWise()) {
            spn_teacher.setVisibility(View.VISIBLE);
            showTeacherNames();
        }
    }

    /** A new adapter makes the spinner select its first entry again, which loads that teacher's table. */
    private void showTeacherNames() {
        spn_teacher.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, teacherNames));
    }

    @Override
    public void onDataLoaded(List<?> list) {
        if (list != null && list.size() > 0 && list.get(0).getClass() == User.class) {
            academicYearId = ((User) list.get(0)).getCurrentAcademicYearId();
            teacherId = "";
            // Only teacher-wise mode needs the teacher list; class-wise mode goes on with the
            // parent's class filter.
            if (isTeacherWise()) DatabaseOperations.runQuery(this, R.string.getTeacherList, "");
        } else if (list != null && list.size() > 0 && list.get(0).getClass() == TeacherList.class) {
            // Both lists are refilled together, so one spinner position indexes the same teacher
            // in teachers and teacherNames.
            teachers.clear();
            teacherNames.clear();
            for (Object teacher : list) {
                teachers.add((TeacherList) teacher);
                teacherNames.add(((TeacherList) teacher).getName());
            }
            showTeacherNames();
        } else {
            // Rows that are neither User nor TeacherList, and empty or null results, fall through
            // to the parent.
            super.onDataLoaded(list);
        }
    }
}
