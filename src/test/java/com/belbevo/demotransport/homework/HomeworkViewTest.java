/*
 * Tests the homework screen for a student, and for an admin who opens it with a student's class
 * details. Each test clears the cached database, logs in, and posts a homework dated today to the
 * school server through Screens.homeworkToday, so the day's list has a known row. The test then
 * waits for the subject header, opens every row so its body text is in the view tree, and reads
 * the screen. The student test also downloads that row's attachment and waits for the success
 * toast.
 */
package com.belbevo.demotransport.homework;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;
import android.view.View;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.domains.AdminStudentDetailsData;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day strip and the day's homework, for a student and for an admin. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkViewTest {

    /** Opens every homework row of the day, as a tap on its header does. */
    private static void expandAll(HomeworkActivity activity) {
        // Only rows the list has laid out are its children; Screens.texts has already laid the
        // window out at 1080 by 4000 pixels.
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_homework);
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(R.id.rl_header);
            // Rows without a header are skipped rather than failing the test.
            if (header != null) header.performClick();
            // The list is laid out again after each tap, so the opened row's contents are attached
            // before the next row is read.
            Screens.texts(activity);
        }
    }

    @Test
    public void studentSeesTodaysHomeworkFromTheServer() {
        Screens.freshDatabase();
        TestLogin.asStudent();
        Screens.homeworkToday("Plants around us");
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();

        // The header appears only once the server's answer is shown, so expanding before this
        // would find no rows.
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("Mathematics / Homework"));
        expandAll(activity);
        String shown = Screens.texts(activity);
        assertTrue(shown, shown.contains("Plants around us"));
        // The row shows the date in dd-MM-yyyy, the same format homeworkToday posted.
        assertTrue(shown, shown.contains(Screens.today()));

        // Both storage permissions are granted on the application before the tap that starts the
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.rv_homework);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only the row carrying this test's title is tapped, because the shared server may
            // list homework posted by other tests.
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_title_text)).getText().toString().equals("Plants around us")) {
                Screens.click(list.getChildAt(i).findViewById(R.id.tv_download));
            }
        }
        // The download asks for confirmation first, and nothing starts until its positive button
        // is pressed.
        Screens.confirm();
        String downloaded = activity.getString(R.string.files_downloded_successfully);
        Screens.waitFor(activity, () -> downloaded.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
    }

    @Test
    public void adminSeesTheHomeworkOfTheStudentsClass() {
        Screens.freshDatabase();
        TestLogin.asAdmin();
        Screens.homeworkToday("Rivers of India");
        // These class, section and academic year ids are the classid, sectionid and academicyearid
        // that homeworkToday posts with, so the posted homework belongs to this class.
        AdminStudentDetailsData data = new AdminStudentDetailsData();
        data.setClassId("5");
        data.setSectionId("51");
        data.setAcademicYearId("7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkActivity.class)
                .putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", data);
        HomeworkActivity activity = Robolectric.buildActivity(HomeworkActivity.class, intent).setup().get();

        Screens.waitFor(activity, () -> Screens.texts(activity).contains("Mathematics / Homework"));
        expandAll(activity);
        assertTrue(Screens.texts(activity).contains("Rivers of India"));
        assertEquals(View.GONE, activity.findViewById(R.id.tabLayout).getVisibility());
    }
}
