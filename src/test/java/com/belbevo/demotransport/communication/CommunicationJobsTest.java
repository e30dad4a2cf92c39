/*
 * Exercises the communication screens, each test logging in as one role first. It opens message
 * details with reply and forward, SMS history details, and compose with its checks. Server state
 * is read before and after each action through synchronous CommunicationService calls (body), with
 * messages found by subject (find). waitFor runs the main looper and sleeps until a screen
 * finishes or a toast appears, because HTTP answers and database work finish on other threads. The
 * dialog helpers confirm and pick expect the latest dialog to be the one the last click opened.
 */
package com.belbevo.demotransport.communication;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.CommunicationComposeActivity;
import com.belbevo.demotransport.activities.CommunicationMessageDetailsActivity;
import com.belbevo.demotransport.activities.SMSHistoryDetailActivity;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Communication jobs from the screens the app opens for them, behind a login, against the
 * stand-in school server: message details with reply and forward, and compose.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunicationJobsTest {

    /**
     * Runs the main looper, its clock moving 50 ms a step (the screens reload their lists after a
     * delay), until the condition holds; HTTP answers and database work arrive from other threads.
     */
    static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds; the error carries the last toast, which usually explains the
        // failure.
        long giveUp = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > giveUp) throw new AssertionError("timed out; last toast: " + toast());
            // Moves the looper clock 50 ms and runs whatever became due, so posts delayed by the
            // screens still fire.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // Sleeps in real time so background threads can progress and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs anything posted by the step that made the condition true.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Executes on the test thread; Retrofit's body() is null for an unsuccessful response.
     */
    static <T> T body(retrofit2.Call<T> call) throws IOException {
        return call.execute().body();
    }

    /**
     * Returns the first message with that subject, or null. Callers use the result directly, so a
     * missing subject surfaces as a NullPointerException.
     */
    static MessageResponseModel.Message find(List<MessageResponseModel.Message> messages, String subject) {
        for (MessageResponseModel.Message message : messages) {
            if (subject.equals(message.getSubject())) return message;
        }
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The inbox hands a message to the details screen as JSON with ACTION_TYPE Inbox. */
    private ActivityController<CommunicationMessageDetailsActivity> openDetails(MessageResponseModel.Message message) {
        // The details screen reads the message from MESSAGE_DATA as Gson JSON, along with
        // ACTION_TYPE "Inbox".
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.belbevo.demotransport", CommunicationMessageDetailsActivity.class.getName())
                .putExtra("MESSAGE_DATA", new Gson().toJson(message)).putExtra("ACTION_TYPE", "Inbox");
        return Robolectric.buildActivity(CommunicationMessageDetailsActivity.class, intent).setup();
    }

    @Test
    public void teacherRepliesToAStudentsMessage() throws IOException {
        TestLogin.asTeacher();
        MessageResponseModel.Message leave = find(body(CommunicationService.createCommunicationApi().fetchTeacherInbox("201")).getMessages(), "Leave on Friday");
        CommunicationMessageDetailsActivity details = openDetails(leave).get();
        assertEquals("Aarav will be away on Friday.", ((TextView) details.findViewById(R.id.tv_message)).getText().toString());

        ((EditText) details.findViewById(R.id.et_reply)).setText("Noted, thank you.");
        details.findViewById(R.id.btn_reply).performClick();
        // The screen finishes only after a successful send, so that is the signal that the reply
        // has gone.
        waitFor(details::isFinishing);

        assertEquals(details.getString(R.string.message_send_successfully), toast());
        // The reply reaches the student's inbox under the original subject with "Re: " in front.
        MessageResponseModel.Message answer = find(body(CommunicationService.createCommunicationApi().fetchStudentInbox("101")).getMessages(), "Re: Leave on Friday");
        assertEquals("Noted, thank you.", answer.getMessage());
        MessageResponseModel.Message original = find(body(CommunicationService.createCommunicationApi().fetchTeacherInbox("201")).getMessages(), "Leave on Friday");
        // Afterwards the original's status reads 3 and its thread lists the reply first.
        assertEquals(3, original.getStatus());
        assertEquals("Noted, thank you.", original.getOldCommunications().get(0).getMessage());
    }

    @Test
    public void replyNeedsTextAndAMessageTheServerKnows() throws IOException {
        TestLogin.asTeacher();
        MessageResponseModel.Message leave = find(body(CommunicationService.createCommunicationApi().fetchTeacherInbox("201")).getMessages(), "Leave on Friday");
        // An id the server does not know makes the reply fail on the server side.
        leave.setId(999);
        CommunicationMessageDetailsActivity details = openDetails(leave).get();
        // With the field still empty, the click only shows the type_message toast.
        details.findViewById(R.id.btn_reply).performClick();
        assertEquals(details.getString(R.string.type_message), toast());

        ((EditText) details.findViewById(R.id.et_reply)).setText("Noted.");
        details.findViewById(R.id.btn_reply).performClick();
        waitFor(() -> details.getString(R.string.an_error_occurred).equals(toast()));
        // After a failed send the screen stays open.
        assertFalse(details.isFinishing());
    }

    @Test
    public void noReplyMessageCanOnlyBeForwarded() throws IOException {
        TestLogin.asTeacher();
        MessageResponseModel.Message meeting = find(body(CommunicationService.createCommunicationApi().fetchTeacherInbox("201")).getMessages(), "Staff meeting");
        CommunicationMessageDetailsActivity details = openDetails(meeting).get();
        assertEquals(View.GONE, details.findViewById(R.id.btn_reply).getVisibility());

        details.findViewById(R.id.btn_forward).performClick();
        // Robolectric records the forward intent instead of launching it, so the compose screen is
        // built from that intent by hand.
        Intent forward = shadowOf(details).getNextStartedActivity();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class, forward).setup().get();
        assertEquals("Fw: Staff meeting", ((EditText) compose.findViewById(R.id.et_subject)).getText().toString());
        assertTrue(((EditText) compose.findViewById(R.id.et_message)).getText().toString().contains("From: Rajesh Kumar"));
    }

    /** The SMS history hands one SMS to its details screen as a Parcelable. */
    @Test
    public void smsHistoryDetailsShowOneSms() throws IOException {
        TestLogin.asParent();
        MessageResponseModel.Message sms = null;
        // Keeps the last SMS with this text; if none matches, null goes into the intent.
        for (MessageResponseModel.Message sent : body(CommunicationService.createCommunicationApi().fetchStudentSmsHistory("1101")).getMessages()) {
            if ("PTM on Saturday at 10 am.".equals(sent.getMessage())) sms = sent;
        }
        // Passed as a Parcelable extra, unlike the JSON the details screen uses.
        Intent intent = new Intent().setClassName("com.belbevo.demotransport", SMSHistoryDetailActivity.class.getName()).putExtra("MESSAGE_DATA", sms);
        SMSHistoryDetailActivity details = Robolectric.buildActivity(SMSHistoryDetailActivity.class, intent).setup().get();
        assertEquals("To: 9800000010", ((TextView) details.findViewById(R.id.tv_to)).getText().toString());
        assertEquals("05 Dec 2026", ((TextView) details.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("Message: PTM on Saturday at 10 am.", ((TextView) details.findViewById(R.id.tv_message)).getText().toString());
    }

    /** Confirms the compose screen's send dialog. */
    private static void confirm() {
        // The latest dialog must be an AlertDialog, or the cast below throws.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void parentWritesToTheClassTeacher() throws IOException {
        TestLogin.asParent();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class).setup().get();
        TestLogin.settle();
        ((EditText) compose.findViewById(R.id.et_subject)).setText("Bus pass");
        ((EditText) compose.findViewById(R.id.et_message)).setText("Please renew Aarav's bus pass.");
        compose.findViewById(R.id.btn_send).performClick();
        // The send only happens once the dialog is confirmed, so confirm must come before waiting.
        confirm();
        waitFor(compose::isFinishing);

        assertEquals(compose.getString(R.string.message_send_successfully), toast());
        MessageResponseModel.Message sent = find(body(CommunicationService.createCommunicationApi().fetchTeacherInbox("201")).getMessages(), "Bus pass");
        assertEquals("Please renew Aarav's bus pass.", sent.getMessage());
        // A sent message also shows up in the student's outbox.
        assertNotNull(find(body(CommunicationService.createCommunicationApi().fetchStudentOutbox("101")).getMessages(), "Bus pass"));
    }

    /** Picks one item of a MultiSelectionSpinner through its dialog. */
    private static void pick(View spinner, int index) {
        // Opens the spinner's dialog, clicks the item at that index, confirms, and idles so
        // listeners run before the next step.
        spinner.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(dialog).clickOnItem(index);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void teacherWritesToStudentsOfASection() throws IOException {
        TestLogin.asTeacher();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class).setup().get();
        TestLogin.settle();
        ((android.widget.Spinner) compose.findViewById(R.id.sp_senderType)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        ((EditText) compose.findViewById(R.id.et_subject)).setText("Field trip");
        compose.findViewById(R.id.btn_send).performClick();
        // Validation refuses the send before any class is chosen.
        assertEquals("Student name is mandatory.", toast());

        // Section V-A (the second class-section), then its first student.
        pick(compose.findViewById(R.id.sp_class_with_section), 1);
        com.belbevo.demotransport.utils.MultiSelectionSpinner students = compose.findViewById(R.id.sp_student_name);
        // Waits for the student list to load; the placeholder text means it has not loaded yet.
        waitFor(() -> students.getSelectedItem() != null && !students.getSelectedItem().toString().equals("Students not available."));
        pick(students, 0);
        ((EditText) compose.findViewById(R.id.et_message)).setText("Bring a packed lunch.");
        compose.findViewById(R.id.btn_send).performClick();
        confirm();
        waitFor(compose::isFinishing);

        MessageResponseModel.Message sent = find(body(CommunicationService.createCommunicationApi().fetchStudentInbox("101")).getMessages(), "Field trip");
        assertEquals("Bring a packed lunch.", sent.getMessage());
    }

    /** A change of classes clears the students picked before, so none of them gets the message. */
    @Test
    public void anotherClassClearsThePickedStudents() {
        TestLogin.asTeacher();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class).setup().get();
        TestLogin.settle();
        ((android.widget.Spinner) compose.findViewById(R.id.sp_senderType)).setSelection(1);
        shadowOf(getMainLooper()).idle();
        ((EditText) compose.findViewById(R.id.et_subject)).setText("Field trip");
        pick(compose.findViewById(R.id.sp_class_with_section), 1);
        com.belbevo.demotransport.utils.MultiSelectionSpinner students = compose.findViewById(R.id.sp_student_name);
        waitFor(() -> students.getSelectedItem() != null && !students.getSelectedItem().toString().equals("Students not available."));
        pick(students, 0);
        // Keeps the picked label so a change can be detected after switching class.
        String picked = students.getSelectedItem().toString();

        pick(compose.findViewById(R.id.sp_class_with_section), 0);
        // A different label shows that the picks were cleared and the other class's students
        // loaded.
        waitFor(() -> !picked.equals(String.valueOf(students.getSelectedItem())));
        compose.findViewById(R.id.btn_send).performClick();
        // With no student left picked, the send is refused and the screen stays open.
        assertEquals("Student name is mandatory.", toast());
        assertFalse(compose.isFinishing());
    }

    @Test
    public void composeNeedsASubject() {
        TestLogin.asParent();
        CommunicationComposeActivity compose = Robolectric.buildActivity(CommunicationComposeActivity.class).setup().get();
        ((EditText) compose.findViewById(R.id.et_message)).setText("No subject here");
        // Only the subject is missing, and that is reported synchronously, so no waiting is
        // needed.
        compose.findViewById(R.id.btn_send).performClick();
        assertEquals("Subject field is mandatory.", toast());
        assertFalse(compose.isFinishing());
    }
}
