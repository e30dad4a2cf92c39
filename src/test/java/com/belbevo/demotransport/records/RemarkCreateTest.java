/*
 * Tests the teacher's remark form against the stub server. The form fills its class, category and
 * type spinners in the background; choosing a class loads that class's students into a
 * multi-selection spinner, picked through its dialog. Submitting and confirming stores a row in
 * the server's remarks table. The first test saves two remarks in a row, checking that the form
 * reset after a save still lets the class reload its students. The second holds RxJava's single
 * scheduler busy while the form opens, so category data arrives late.
 */
package com.belbevo.demotransport.records;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.RemarkActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.belbevo.demotransport.utils.MultiSelectionSpinner;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The teacher writes a remark for a student of the section. */
@RunWith(RobolectricTestRunner.class)
public class RemarkCreateTest {

    @Test
    public void teacherCreatesRemark() {
        TestLogin.asTeacher();
        // Counting existing rows first lets the new rows be found at index before and before + 1,
        // whatever the table already held.
        int before = SchoolServer.table("remarks").size();
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        Spinner classes = activity.findViewById(R.id.spinnerClassName);
        Spinner categories = activity.findViewById(R.id.spinner_category);
        Spinner types = activity.findViewById(R.id.spinner_remarkType);
        // Categories and types must each hold three entries; classes need more than one because
        // position 1 is selected next.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getCount() > 1
                && categories.getAdapter() != null && categories.getAdapter().getCount() == 3
                && types.getAdapter() != null && types.getAdapter().getCount() == 3);
        classes.setSelection(1);
        MultiSelectionSpinner students = activity.findViewById(R.id.multiSpinnerStudentName);
        // Selecting a class starts loading its students; settling lets that finish before the
        // picker is opened.
        RecordsTestSupport.settle();
        // A click opens an alert dialog listing the students; item 0 ticks the first one and the
        // positive button confirms the choice.
        students.performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(pick).clickOnItem(0);
        pick.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Category position 2 is the entry that the stored row below shows as Academics.
        categories.setSelection(2);
        types.setSelection(1);
        // Idling runs the spinners' selection callbacks before the text is typed and the form is
        // submitted.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_remarkSend)).setText("Helped a classmate");
        assertEquals("Category", ((TextView) activity.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("Submit", ((TextView) activity.findViewById(R.id.btn_submit)).getText().toString());
        activity.findViewById(R.id.btn_submit).performClick();
        // Submit only asks for confirmation; the positive button of that dialog sends the remark.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> SchoolServer.table("remarks").size() == before + 1);
        JsonObject stored = SchoolServer.table("remarks").get(before).getAsJsonObject();
        // The form's own date, today, as the server keeps dates.
        assertEquals(AppUtil.formatCurrentDate("dd-MM-yyyy"), stored.get("remarksdate").getAsString());
        assertEquals("Helped a classmate", stored.get("remarks").getAsString());
        assertEquals("Academics", stored.get("category").getAsString());
        // The first student in the picker is stored as profile 1101.
        assertEquals("1101", stored.get("studentprofileid").getAsString());

        // A second remark on the form that the save has reset: the class again loads its students.
        waitFor(() -> "Remark saved.".equals(ShadowToast.getTextOfLatestToast()));
        // Position 1 again, after the save toast shows the reset is done: the form must reload the
        // class's students for the pick below to find anyone.
        classes.setSelection(1);
        RecordsTestSupport.settle();
        // That text is what the student spinner shows when no students were loaded, so this fails
        // if the reset left the list empty.
        assertNotEquals("Student list not available.", students.getSelectedItem());
        students.performClick();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(again).clickOnItem(0);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        categories.setSelection(1);
        types.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_remarkSend)).setText("Came late");
        activity.findViewById(R.id.btn_submit).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> SchoolServer.table("remarks").size() == before + 2);
        JsonObject second = SchoolServer.table("remarks").get(before + 1).getAsJsonObject();
        assertEquals("Came late", second.get("remarks").getAsString());
        assertEquals("1101", second.get("studentprofileid").getAsString());
    }

    /** Categories read after the form has asked for the remark types still fill the category spinner. */
    @Test
    public void lateCategoriesStillFillTheCategorySpinner() {
        TestLogin.asTeacher();
        // Schedulers.single runs its tasks one at a time on one thread, so a task waiting on this
        // latch holds back everything the form queues there until countDown.
        java.util.concurrent.CountDownLatch busy = new java.util.concurrent.CountDownLatch(1);
        // The database is still busy with earlier work while the form opens.
        io.reactivex.schedulers.Schedulers.single().scheduleDirect(() -> {
            try {
                busy.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        });
        RemarkActivity activity = Robolectric.buildActivity(RemarkActivity.class).setup().get();
        // 400 ms of main-looper time pass while that thread is blocked, letting loads that do not
        // run there finish first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        // Releasing the latch lets the held-back reads run late, after the form's other requests.
        busy.countDown();
        Spinner categories = activity.findViewById(R.id.spinner_category);
        Spinner types = activity.findViewById(R.id.spinner_remarkType);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 3
                && categories.getAdapter() != null && categories.getAdapter().getCount() == 3);
    }
}
