/*
 * Robolectric tests of the staff records screens against the SchoolServer tables. They cover
 * observations by date and by chosen employee, tasks split by the task_type extra, a section's
 * students with a photo upload, and the no-data state. Each test logs in first, builds the
 * activity, and then polls with waitFor. Some tests chain screens by taking the intent the
 * previous activity started and building the next activity from it, so its extras carry over.
 */
package com.belbevo.demotransport.records;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminInspectionSearchActivity;
import com.belbevo.demotransport.activities.InspectionAdminActivity;
import com.belbevo.demotransport.activities.MyStudentActivity;
import com.belbevo.demotransport.activities.TaskActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.stubserver.Records;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belbevo.demotransport.records.RecordsTestSupport.count;
import static com.belbevo.demotransport.records.RecordsTestSupport.rowText;
import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The staff's records screens: observations by date and by employee, and tasks. */
@RunWith(RobolectricTestRunner.class)
public class RecordsStaffTest {

    /** Today's observations; the search button lists one employee's. */
    @Test
    public void managementSeesObservationsByDateAndByEmployee() {
        TestLogin.asAdmin();
        // Day-month-year with dashes, the same pattern as the inspection_date value stored in the
        // row below, so the row matches today's list.
        String today = AppUtil.formatCurrentDate("dd-MM-yyyy");
        // Adds a row to the shared inspections table so the by-date list has at least one entry;
        // the row stays in the table after the test.
        SchoolServer.table("inspections").add(new JsonParser().parse("{\"employeeid\":\"202\",\"inspection_date\":\"" + today
                + "\",\"teacher_name\":\"Arjun Rao\",\"inspection_type\":\"Lab safety\",\"remarks\":\"Fine\"}"));
        InspectionAdminActivity activity = Robolectric.buildActivity(InspectionAdminActivity.class).setup().get();
        RecyclerView byDate = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(byDate) > 0);

        activity.findViewById(R.id.btn_search).performClick();
        // The captured intent builds the search screen, so any extras the admin screen put on it
        // reach that activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AdminInspectionSearchActivity search = Robolectric.buildActivity(AdminInspectionSearchActivity.class, intent).setup().get();
        Spinner staff = search.findViewById(R.id.spn_staff);
        // The heading and the school's three employees (not the teacher of school 15001).
        waitFor(() -> staff.getAdapter() != null && staff.getAdapter().getCount() == 4);
        // Position 0 is the heading, so 1 is the first employee. That employee's single row is a
        // classroom observation, not the lab safety row added above.
        staff.setSelection(1);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        // rowText runs a layout pass first, and the label joins the inspection_type string and " :
        // " before the stored type.
        assertEquals(search.getString(R.string.inspection_type) + " : Classroom observation", rowText(list, 0, R.id.tv_inspectionType));
    }

    /** The tasks given to the teacher. */
    @Test
    public void teacherSeesOwnTasks() {
        TestLogin.asTeacher();
        // The task_type extra chooses which list the screen loads; MY_TASK here is the tasks given
        // to the logged-in user.
        Intent intent = new Intent().putExtra("task_type", "MY_TASK");
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("Task Name: Prepare the science fair list", rowText(list, 0, R.id.tv_taskName));
    }

    /** ASSIGN_TASK: the tasks the admin gave; they are kept apart from the admin's own (none). */
    @Test
    public void adminSeesTasksAssignedToOthers() {
        TestLogin.asAdmin();
        TaskActivity assigned = Robolectric.buildActivity(TaskActivity.class, new Intent().putExtra("task_type", "ASSIGN_TASK")).setup().get();
        RecyclerView list = assigned.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 1);
        assertEquals("Task Name: Prepare the science fair list", rowText(list, 0, R.id.tv_taskName));

        TaskActivity own = Robolectric.buildActivity(TaskActivity.class, new Intent().putExtra("task_type", "MY_TASK")).setup().get();
        // The own-task list is checked only after tv_noData becomes visible, so the zero count
        // below reflects a finished load rather than a load still in progress.
        waitFor(() -> own.findViewById(R.id.tv_noData).getVisibility() == android.view.View.VISIBLE);
        assertEquals(0, count(own.findViewById(R.id.recyclerView)));
    }

    /** The teacher's section's students (stored, then shown from the local table on the first opening), and a new photo. */
    @Test
    public void teacherSeesStudentsOfTheSection() throws Exception {
        TestLogin.asTeacher();
        // Set before the activity is built, because the connection check happens as the screen
        // starts.
        RecordsTestSupport.onWifi();
        MyStudentActivity activity = Robolectric.buildActivity(MyStudentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> count(list) == 2);
        assertEquals("Aarav Sharma", rowText(list, 0, R.id.tv_name));

        // A photo picked from the gallery for the first student reaches the server.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_student).performClick();
        // Item 1 of the chooser dialog starts the pick intent, which is captured next and answered
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = new File(activity.getCacheDir(), "aarav.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 4x4 PNG so the uri handed back points to a file that exists and can be
            // decoded.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> activity.getString(R.string.image_updated).equals(ShadowToast.getTextOfLatestToast()));
        // The upload succeeded if student 1101's imagepath on the server now ends with the written
        // file's name.
        assertTrue(Records.text(Records.first(SchoolServer.table("students"), "studentprofileid", "1101"), "imagepath").endsWith("aarav.png"));
    }

    /** With no class section (the transport in-charge): the no-data text shows on the screen. */
    @Test
    public void staffWithoutASectionReadsNoData() {
        TestLogin.asTransportIncharge();
        RecordsTestSupport.onWifi();
        MyStudentActivity activity = Robolectric.buildActivity(MyStudentActivity.class).setup().get();
        // A dialog that has been shown and then dismissed marks the end of loading; a null dialog
        // keeps the wait going.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing());
        TextView noData = activity.findViewById(R.id.tv_noData);
        assertEquals(android.view.View.VISIBLE, noData.getVisibility());
        // A positive height shows the view was laid out with room on screen, not merely flagged
        // visible.
        assertTrue(noData.getHeight() > 0);
        assertEquals("No data available", noData.getText().toString());
    }
}
