package com.belbevo.demotransport.activities;

/**
 * The admin's time tables, opened from the dashboard's time table dialog with TYPE
 * TEACHER_WISE_TIME_TABLE or CLASS_WISE_TIME_TABLE: the teacher time table screen.
 */
public class AdminTimeTableActivity extends TeacherTimeTableActivity {
}
