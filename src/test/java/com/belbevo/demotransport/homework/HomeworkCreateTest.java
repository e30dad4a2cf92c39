/*
 * Robolectric tests cover homework creation in HomeworkCreateFragment inside HomeworkActivity.
 * openCreateTab fills the form as a teacher before each test: the class at index 1, the first of
 * its two sections, the assignment type at index 1, the subject with id "11", a title and a
 * description. Each test then picks dates with CalendarPick, submits, and checks either the record
 * the server stores, found through stored, or the refusal the screen shows.
 */
package com.belbevo.demotransport.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.HomeworkActivity;
import com.belbevo.demotransport.domains.CommonMultiSpinnerBean;
import com.belbevo.demotransport.fragments.HomeworkCreateFragment;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.testutil.CalendarPick;
import com.belbevo.demotransport.utils.filepicker.FileModel;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A teacher creates homework for a class, its sections and subjects. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkCreateTest {

    private HomeworkCreateFragment form;
    private HomeworkActivity activity;

    @Before
    public void openCreateTab() {
        Screens.freshDatabase();
        TestLogin.asTeacher();
        activity = Robolectric.buildActivity(HomeworkActivity.class).setup().get();
        // The create tab's fragment is found by type among the activity's fragments. If it is
        // absent, form stays null and the subject selection below throws.
        for (Object fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeworkCreateFragment) form = (HomeworkCreateFragment) fragment;
        }
        Spinner classes = activity.findViewById(R.id.sp_class);
        // Waiting for more than one class guarantees that index 1 exists when it is selected.
        Screens.waitFor(activity, () -> classes.getCount() > 1);
        classes.setSelection(1);
        Spinner sections = activity.findViewById(R.id.sp_section);
        // The section spinner shows a usable name only after the class's sections load; the wait
        // excludes null, an empty text and the not-available text.
        Screens.waitFor(activity, () -> sections.getSelectedItem() != null && sections.getSelectedItem().toString().length() > 0
                && !sections.getSelectedItem().toString().equals("Sections not available."));
        // The class's own sections, once each: neither the class nor another list's copies.
        activity.findViewById(R.id.sp_section).performClick();
        android.app.AlertDialog sectionDialog = ShadowAlertDialog.getLatestAlertDialog();
        android.widget.ListAdapter sectionItems = sectionDialog.getListView().getAdapter();
        assertEquals(2, sectionItems.getCount());
        assertEquals("A", sectionItems.getItem(0).toString());
        assertEquals("B", sectionItems.getItem(1).toString());
        // Ticks the first section, A, and confirms it with OK.
        shadowOf(sectionDialog).clickOnItem(0);
        sectionDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        Spinner types = activity.findViewById(R.id.sp_assignmentType);
        Screens.waitFor(activity, () -> types.getCount() > 1);
        types.setSelection(1);
        Spinner subjects = activity.findViewById(R.id.sp_subject);
        Screens.waitFor(activity, () -> subjects.getSelectedItem() != null && subjects.getSelectedItem().toString().length() > 0
                && !subjects.getSelectedItem().toString().equals("Subjects not available."));
        // The subject is chosen by calling the fragment's selection callback directly with the tag
        // "HomeworkSubjectSpinner", instead of going through the spinner's dialog. The id "11"
        // given here is the subjectid the first test expects on the server.
        form.onItemsSelected(Collections.singletonList(new CommonMultiSpinnerBean("11", "Mathematics")), "HomeworkSubjectSpinner");
        ((EditText) activity.findViewById(R.id.et_assignmentName)).setText("Decimals");
        ((EditText) activity.findViewById(R.id.et_description)).setText("Page 40");
    }

    /** The teacher's homework of this name, as the server holds it. */
    private static com.google.gson.JsonObject stored(String name) {
        // Looks the homework up by name in the teacher's homework service answer. It is null when
        // no item has that name, which the refusal test relies on.
        return Screens.find("/mobapps/teacher/homeworkservices", "employeeid=201&academicyearid=7&classteacherid=0", "name", name);
    }

    @Test
    public void theHomeworkReachesTheServerForTheChosenSectionAndSubject() {
        // The returned date text is kept so it can be compared with the stored deadlinedate.
        String due = CalendarPick.pick(activity.findViewById(R.id.tv_deadlineDate), 1, 2);
        Screens.click(activity.findViewById(R.id.btn_submit));
        // Screens.confirm answers the submit's confirmation before anything is awaited.
        Screens.confirm();

        Screens.waitFor(activity, () -> stored("Decimals") != null);
        com.google.gson.JsonObject stored = stored("Decimals");
        assertEquals("51", Records.text(stored, "sectionid"));
        assertEquals("11", Records.text(stored, "subjectid"));
        assertEquals(due, Records.text(stored, "deadlinedate"));
        Screens.waitFor(activity, () -> activity.getString(R.string.homework_created).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFileFromTheLibraryIsUploadedWithTheHomework() throws Exception {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "worksheet.txt");
        java.nio.file.Files.write(file.toPath(), "Ten sums on decimals".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        ((EditText) activity.findViewById(R.id.et_assignmentName)).setText("Decimal sums");
        CalendarPick.pick(activity.findViewById(R.id.tv_deadlineDate), 1, 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(activity.findViewById(R.id.tv_attach));
        // Item 2 is the attachment dialog's third choice, the one that starts an activity for a
        // result here.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The answer carries a FileModel for the file in the selectedFile extra; the attach label
        // then shows only the file's name.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("selectedFile", new FileModel(file.getPath())));
        assertEquals("worksheet.txt", ((TextView) activity.findViewById(R.id.tv_attach)).getText().toString());
        Screens.click(activity.findViewById(R.id.btn_submit));
        Screens.confirm();

        Screens.waitFor(activity, () -> stored("Decimal sums") != null);
        String path = Records.text(stored("Decimal sums"), "path");
        assertTrue(path, path.endsWith("/worksheet.txt"));
        // The stored path has no leading slash. Prefixing one gives the address whose GET returns
        // the file's text, which shows the content reached the server intact.
        assertEquals("Ten sums on decimals", Screens.call("GET", "/" + path, null));
    }

    @Test
    public void aDueDateBeforeTheHomeworkDateIsRefused() {
        ((EditText) activity.findViewById(R.id.et_assignmentName)).setText("Too late");
        // The homework date is picked through the fragment's own view, and the deadline with the
        // last argument one lower (10, then 9), so the deadline falls before the homework date.
        CalendarPick.pick(form.getView().findViewById(R.id.tv_date), 1, 10);
        CalendarPick.pick(activity.findViewById(R.id.tv_deadlineDate), 1, 9);
        Screens.click(activity.findViewById(R.id.btn_submit));

        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("cannot be less than homework creation date"));
        // The refused homework must not have reached the server.
        assertTrue(stored("Too late") == null);
    }

    @Test
    public void aMissingTitleIsRefused() {
        ((EditText) activity.findViewById(R.id.et_assignmentName)).setText("");
        CalendarPick.pick(activity.findViewById(R.id.tv_deadlineDate), 1, 1);
        Screens.click(activity.findViewById(R.id.btn_submit));

        // The empty title is caught with a toast straight after the tap, without the confirmation
        // that a valid form gets.
        assertEquals("Assignment title is mandatory", ShadowToast.getTextOfLatestToast());
    }
}
