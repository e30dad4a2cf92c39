/*
 * Drives SendSmsActivity under Robolectric after an admin login. Each test fills the new or saved
 * SMS tab, picks a class or a staff member through the multi-select spinner dialogs, confirms the
 * send, and then checks what the school server recorded. openPortal builds the activity with a
 * CHECK_VALUE extra and waits for its pending work, tab finds a fragment's view by its type, and
 * sendToClassV and pick wrap the spinner and confirmation clicks. Delivery is read back in one of
 * two ways: through the app's communication API per ward (smsReached), or straight from the
 * server's sms table by mobile number (smsAt).
 */
package com.belbevo.demotransport.communication;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.SendSmsActivity;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.fragments.NewSmsFragment;
import com.belbevo.demotransport.fragments.SavedSmsFragment;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.body;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.toast;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The SMS portal (new and saved SMS to classes) from the screen the dashboard opens for it, behind
 * an admin's login, against the stand-in school server.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsPortalJobsTest {

    /** The portal for students' classes, as the dashboard's dialog opens it. */
    private static SendSmsActivity openPortal() {
        return openPortal("STUDENT_SMS");
    }

    /**
     * The extra chooses student or staff mode. setup() takes the activity through create, start
     * and resume, and TestLogin.settle lets its startup work finish before the test touches any
     * view.
     */
    private static SendSmsActivity openPortal(String checkValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SendSmsActivity.class).putExtra("CHECK_VALUE", checkValue);
        SendSmsActivity portal = Robolectric.buildActivity(SendSmsActivity.class, intent).setup().get();
        TestLogin.settle();
        return portal;
    }

    /**
     * Searches the fragment manager's attached fragments, so either tab is found once it has been
     * created. A missing type fails the test and names the class, instead of returning null.
     */
    private static View tab(SendSmsActivity portal, Class<? extends Fragment> type) {
        for (Fragment fragment : portal.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Picks class V (the second class) and confirms the send. */
    private static void sendToClassV(View tab) {
        Spinner classSpinner = tab.findViewById(R.id.multiSpinnerClass);
        String none = classSpinner.getContext().getString(R.string.class_not_found);
        // The spinner shows the class_not_found text until the class list arrives; picking before
        // then would pick from that placeholder.
        waitFor(() -> !none.equals(classSpinner.getSelectedItem().toString()));
        // Index 1 is the second entry of the loaded class list.
        pick(classSpinner, 1);
        tab.findViewById(R.id.btn_sendSms).performClick();
        // The send button only opens a yes/no confirmation, and nothing is sent until btn_yes is
        // clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_yes).performClick();
    }

    /** Picks one item of a MultiSelectionSpinner through its dialog. */
    private static void pick(Spinner spinner, int index) {
        // Clicking the spinner opens an AlertDialog list. clickOnItem toggles the item, and the
        // positive button commits the selection to the spinner.
        spinner.performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the selection posted to the main thread, such as the staff load that a
        // department pick starts in the staff test.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean smsReached(String ward, String text) throws IOException {
        // Asks the server for the ward's SMS history through the app's communication API, with
        // body() unwrapping the response. A record matches only when its text is exactly the same.
        for (MessageResponseModel.Message sms : body(CommunicationService.createCommunicationApi().fetchStudentSmsHistory(ward)).getMessages()) {
            if (text.equals(sms.getMessage())) return true;
        }
        return false;
    }

    @Test
    public void newSmsGoesToEveryWardOfTheClass() throws IOException {
        TestLogin.asAdmin();
        SendSmsActivity portal = openPortal();
        View tab = tab(portal, NewSmsFragment.class);
        // With the message field still empty, Save & Next only shows the type_message toast.
        tab.findViewById(R.id.btn_saveNext).performClick();
        assertEquals(portal.getString(R.string.type_message), toast());

        ((EditText) tab.findViewById(R.id.et_typeSms)).setText("Sports day on Friday.");
        // Runs the main-thread work that follows the text change before the button reads the
        // field.
        shadowOf(getMainLooper()).idle();
        tab.findViewById(R.id.btn_saveNext).performClick();
        // Once a message is typed, Save & Next reveals the layout for choosing recipients.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_mainLayoutSms).getVisibility());
        sendToClassV(tab);
        // The sent_sms toast only appears after an asynchronous send, so the test polls for it
        // instead of checking once.
        waitFor(() -> portal.getString(R.string.sent_sms).equals(toast()));

        // Aarav and Kabir are in class V, Diya is not.
        assertEquals(true, smsReached("1101", "Sports day on Friday."));
        assertEquals(true, smsReached("1103", "Sports day on Friday."));
        assertEquals(false, smsReached("1102", "Sports day on Friday."));
        // After sending, the portal starts another activity; the test checks only that one was
        // started.
        assertNotNull(shadowOf(portal).getNextStartedActivity());
    }

    @Test
    public void savedSmsIsSentAgain() throws IOException {
        TestLogin.asAdmin();
        View newTab = tab(openPortal(), NewSmsFragment.class);
        ((EditText) newTab.findViewById(R.id.et_typeSms)).setText("Fees due next week.");
        // Saving on the new tab records the message; settle lets that save finish before a second
        // portal is opened.
        newTab.findViewById(R.id.btn_saveNext).performClick();
        TestLogin.settle();

        // A fresh portal is opened so that its saved tab loads a list that now includes the
        // message.
        SendSmsActivity portal = openPortal();
        View tab = tab(portal, SavedSmsFragment.class);
        tab.findViewById(R.id.btn_sendSms).performClick();
        // Sending with no saved message chosen is refused with the select_sms toast.
        assertEquals(portal.getString(R.string.select_sms), toast());

        Spinner saved = tab.findViewById(R.id.select_sms_spinner);
        // The saved message is expected at index 1, after the spinner's first entry.
        saved.setSelection(1);
        assertEquals("Fees due next week.", saved.getSelectedItem().toString());
        sendToClassV(tab);
        waitFor(() -> portal.getString(R.string.sent_sms).equals(toast()));
        assertEquals(true, smsReached("1103", "Fees due next week."));
    }

    /** For staff: departments from the login, their staff from the server, one picked. */
    @Test
    public void staffSmsGoesToTheStaffPicked() {
        TestLogin.asAdmin();
        // STAFF_SMS makes the new tab offer departments and staff instead of classes.
        SendSmsActivity portal = openPortal("STAFF_SMS");
        View tab = tab(portal, NewSmsFragment.class);
        ((EditText) tab.findViewById(R.id.et_typeSms)).setText("Staff meeting at 4 pm.");
        tab.findViewById(R.id.btn_saveNext).performClick();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_forStaff).getVisibility());
        Spinner departments = tab.findViewById(R.id.multiSpinnerDepartment);
        String none = portal.getString(R.string.department_not_avail);
        // Waits until the department list replaces the department_not_avail placeholder.
        waitFor(() -> !none.equals(departments.getSelectedItem().toString()));
        // No staff picked yet.
        tab.findViewById(R.id.btn_sendSms).performClick();
        // With no department picked, the staff spinner is still empty, so the send is refused with
        // staff_not_avail.
        assertEquals(portal.getString(R.string.staff_not_avail), toast());

        // Administration: Rajesh Kumar and Suresh Patil; Suresh is picked.
        pick(departments, 1);
        Spinner staff = tab.findViewById(R.id.multiSpinnerStaff);
        String noStaff = portal.getString(R.string.staff_not_avail);
        // The staff list loads only after a department is picked, so the test waits for it to
        // replace the staff_not_avail placeholder.
        waitFor(() -> !noStaff.equals(staff.getSelectedItem().toString()));
        pick(staff, 1);
        assertEquals("Suresh Patil", staff.getSelectedItem().toString());
        tab.findViewById(R.id.btn_sendSms).performClick();
        // Confirms through the same yes/no dialog that the class send uses.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        waitFor(() -> portal.getString(R.string.sent_sms).equals(toast()));
        // Staff delivery is checked by mobile number in the server's sms table: one number must
        // have the message and the other must not.
        assertEquals(true, smsAt("9800000203", "Staff meeting at 4 pm."));
        assertEquals(false, smsAt("9800000201", "Staff meeting at 4 pm."));
    }

    private static boolean smsAt(String mobileNo, String text) {
        // Scans every recorded SMS; a record counts only when both its mobileno and its message
        // match exactly.
        for (com.google.gson.JsonElement sms : com.belbevo.demotransport.stubserver.SchoolServer.table("sms")) {
            com.google.gson.JsonObject record = sms.getAsJsonObject();
            if (mobileNo.equals(record.get("mobileno").getAsString()) && text.equals(record.get("message").getAsString())) return true;
        }
        return false;
    }
}
