/*
 * Drives the communication screens under Robolectric after a TestLogin role login, and checks what
 * each inbox, outbox, SMS history and school mailbox lists against the server's answers and the
 * local Message table. Each test builds the next screen from the intent the previous screen
 * started, read with shadowOf(...).getNextStartedActivity(), so the real extras flow from screen
 * to screen. rows and tapRow measure and lay out the RecyclerView by hand so that its children
 * exist before they are read or clicked. waitFor, borrowed from CommunicationJobsTest, polls until
 * the asynchronous loads arrive. freshStart resets the static state that tests would otherwise
 * share: the AppDatabase singleton, ButterKnife's click debounce, the inbox's refresh flag and the
 * network state.
 */
package com.belbevo.demotransport.communication;

import android.support.v7.widget.Toolbar;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.CommunicationInboxActivity;
import com.belbevo.demotransport.activities.CommunicationMessageDetailsActivity;
import com.belbevo.demotransport.activities.CommunicationOutboxActivity;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.SMSHistoryActivity;
import com.belbevo.demotransport.activities.SMSHistoryDetailActivity;
import com.belbevo.demotransport.activities.SchoolMailsActivity;
import com.belbevo.demotransport.activities.StudentDetailsActivity;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;
import com.belbevo.demotransport.fragments.DashboardFragment;
import com.belbevo.demotransport.fragments.SchoolInboxFragment;
import com.belbevo.demotransport.fragments.SchoolOutboxFragment;
import com.belbevo.demotransport.services.CommunicationService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.belbevo.demotransport.communication.CommunicationJobsTest.body;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.find;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.toast;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mailboxes from the screens the dashboard opens (its tiles start plain intents; the admin's
 * student details adds TYPE and DATA), behind a login, against the stand-in school server: a ward's inbox (a tap
 * marks the message read) and outbox, the SMS history and the school mailbox.
 */
@RunWith(RobolectricTestRunner.class)
public class InboxJobsTest {

    @Before
    public void freshStart() throws ReflectiveOperationException {
        // Clearing the private static "instance" field by reflection makes the next AppDatabase
        // access build a new database, so rows saved by an earlier test do not leak into this one.
        java.lang.reflect.Field instance = com.belbevo.demotransport.database.AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // DebouncingOnClickListener keeps a static enabled flag that a click turns off until a
        // posted runnable turns it back on. Forcing it true lets the first performClick of each
        // test go through even if an earlier test left it off.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Cleared so that a refresh flagged by an earlier test cannot add an extra fetch when this
        // test's inbox resumes.
        CommunicationInboxActivity.needsRefresh = false;
        // Every test starts connected; only the offline SMS history test switches the network off.
        online(true);
    }

    /**
     * Sets or clears the shadow ConnectivityManager's active network. A null network is how the
     * screens see being offline.
     */
    private static void online(boolean connected) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // When connected, a Wi-Fi NetworkInfo is built with subtype 0, marked available, and in
        // the CONNECTED state.
        shadowOf(connectivity).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** The text of the given view in each row that the list shows, laid out on a tall screen. */
    private static List<String> rows(View root, int textId) {
        // Returns the first recyclerView under root, so the root passed in must hold only the list
        // that is meant.
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // No parent measures the list in a test, so it is measured and laid out at 1000 by 30000
        // pixels. The tall height lets the RecyclerView create a child for every row of these
        // short lists, not only for the rows that fit a normal screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 30000);
        List<String> shown = new ArrayList<>();
        // Children come in layout order, so index i is the row's position from the top; tapRow
        // relies on this to map a text to a child.
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return shown;
    }

    /**
     * Lays the list out through rows and takes the index of the first row whose textId view shows
     * text, then clicks that child's rl_main container. If the text is not shown, indexOf gives
     * -1, getChildAt returns null and the click throws a NullPointerException.
     */
    private static void tapRow(View root, int textId, String text) {
        int index = rows(root, textId).indexOf(text);
        ((RecyclerView) root.findViewById(R.id.recyclerView)).getChildAt(index).findViewById(R.id.rl_main).performClick();
    }

    /** The intent that the dashboard's tile starts, on the main screen after the login. */
    private static Intent fromDashboard(String appId, Class<?> screen) {
        // The "type" extra "SPLASH" builds the main screen as the splash launch does; setup runs
        // it through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup().get();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop above drained every activity the main screen started while setting up, so the
        // next started intent read after this loop is the tile's. Every DashboardFragment in the
        // manager is given the appId.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DashboardFragment) ((DashboardFragment) fragment).openDashboardItem(appId);
        }
        Intent started = shadowOf(main).getNextStartedActivity();
        // Checks that the tile targets the expected screen before the caller builds that screen
        // from the returned intent.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * Builds an inbox from an empty intent, without the TYPE or DATA extras that an admin's
     * student inbox gets.
     */
    private static CommunicationInboxActivity openInbox() {
        return Robolectric.buildActivity(CommunicationInboxActivity.class, new Intent()).setup().get();
    }

    /** The ward's inbox; a tap opens the message and marks it read at the server. */
    @Test
    public void inboxOpensAMessageAndMarksItRead() {
        TestLogin.asParent();
        // Built from the dashboard tile's own intent, so any extras the tile adds reach the inbox.
        ActivityController<CommunicationInboxActivity> screen = Robolectric.buildActivity(CommunicationInboxActivity.class, fromDashboard("communication", CommunicationInboxActivity.class)).setup();
        CommunicationInboxActivity inbox = screen.get();
        View root = inbox.getWindow().getDecorView();
        // The rows arrive asynchronously; waitFor polls until the subject is listed.
        waitFor(() -> rows(root, R.id.tv_subjects).contains("Science fair"));
        assertTrue(rows(root, R.id.tv_name).contains("Meera Iyer"));

        tapRow(root, R.id.tv_subjects, "Science fair");
        Intent details = shadowOf(inbox).getNextStartedActivity();
        assertEquals(CommunicationMessageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // ACTION_TYPE tells the details screen where the message came from. Here it is "Inbox";
        // the admin's student inbox passes "ADMIN_STUDENT_DETAILS" instead.
        assertEquals("Inbox", details.getStringExtra("ACTION_TYPE"));
        assertTrue(details.getStringExtra("MESSAGE_DATA").contains("Science fair"));
        // The status is read back from the server, not from the screen. The tap's read mark
        // reaches the server asynchronously, hence the polling until it equals 2.
        waitFor(() -> status("Science fair") == 2);

        // Back from the details, the inbox fetches again: the local copy holds the read mark.
        screen.pause().resume();
        waitFor(() -> {
            // Runs the getMessages query for "MESSAGE_INBOX" against the local database. The loop
            // answers at the first row with a matching subject and keeps polling if there is none.
            for (Object row : TestLogin.query(R.string.getMessages, "MESSAGE_INBOX")) {
                MessageResponseModel.Message message = (MessageResponseModel.Message) row;
                if ("Science fair".equals(message.getSubject())) return message.getStatus() == 2;
            }
            return false;
        });
    }

    /**
     * Fetches the inbox of student "101" straight from the communication API and returns the
     * status of the message with this subject. An IOException becomes an AssertionError, so the
     * waitFor lambda needs no throws clause.
     */
    private static int status(String subject) {
        try {
            return find(body(CommunicationService.createCommunicationApi().fetchStudentInbox("101")).getMessages(), subject).getStatus();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** From an admin's student details: that student's inbox, without compose or SMS history. */
    @Test
    public void adminSeesAStudentsInbox() {
        TestLogin.asAdmin();
        // TYPE "ADMIN_STUDENT_DETAILS" together with DATA carrying studentid "101" opens the
        // student details screen as an admin viewing that student.
        Intent student = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", "{\"studentid\":\"101\"}");
        StudentDetailsActivity details = Robolectric.buildActivity(StudentDetailsActivity.class, student).setup().get();
        // Passing "communication" with a null second argument stands for a tap on that screen's
        // communication item.
        details.onItemClick("communication", null);
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals(CommunicationInboxActivity.class.getName(), intent.getComponent().getClassName());
        CommunicationInboxActivity inbox = Robolectric.buildActivity(CommunicationInboxActivity.class, intent).setup().get();
        waitFor(() -> rows(inbox.getWindow().getDecorView(), R.id.tv_subjects).contains("Science fair"));
        // For an admin viewing a student's inbox, both the compose and the SMS history buttons are
        // hidden.
        assertEquals(View.GONE, inbox.findViewById(R.id.fab_compose).getVisibility());
        assertEquals(View.GONE, inbox.findViewById(R.id.fab_sms_history).getVisibility());
    }

    /** Back from a message of the admin's student inbox, that inbox loads again. */
    @Test
    public void adminComesBackToAStudentsInbox() {
        TestLogin.asAdmin();
        Intent student = new Intent().putExtra("TYPE", "ADMIN_STUDENT_DETAILS").putExtra("DATA", "{\"studentid\":\"101\"}");
        StudentDetailsActivity details = Robolectric.buildActivity(StudentDetailsActivity.class, student).setup().get();
        details.onItemClick("communication", null);
        ActivityController<CommunicationInboxActivity> screen = Robolectric.buildActivity(CommunicationInboxActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        View root = screen.get().getWindow().getDecorView();
        waitFor(() -> rows(root, R.id.tv_subjects).contains("Science fair"));
        tapRow(root, R.id.tv_subjects, "Science fair");
        // The message's ACTION_TYPE carries the admin context rather than "Inbox", which is what
        // lets the inbox reload that student's messages on return.
        assertEquals("ADMIN_STUDENT_DETAILS", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("ACTION_TYPE"));
        screen.pause().resume();
        // After resume the list must show the student's message again, which shows the reload used
        // the same student.
        waitFor(() -> rows(root, R.id.tv_subjects).contains("Science fair"));
    }

    /** The menu by role: SMS history for wards only; the school's setting hides the whole menu. */
    @Test
    public void inboxMenuFollowsTheRoleAndTheSchoolsSetting() {
        // A teacher's inbox hides SMS history but keeps the menu button.
        TestLogin.asTeacher();
        CommunicationInboxActivity inbox = openInbox();
        waitFor(() -> rows(inbox.getWindow().getDecorView(), R.id.tv_subjects).contains("Leave on Friday"));
        assertEquals(View.GONE, inbox.findViewById(R.id.fab_sms_history).getVisibility());
        assertEquals(View.VISIBLE, inbox.findViewById(R.id.fab_menu).getVisibility());

        TestLogin.asParent();
        // The school's "hide_reply_in_comm_to_parent" preference is set before openInbox. The
        // inbox has read it by the end of setup, since the menu is already gone on the very next
        // line.
        PreferenceService.getInstance().putBoolean("hide_reply_in_comm_to_parent", true);
        assertEquals(View.GONE, openInbox().findViewById(R.id.fab_menu).getVisibility());
    }

    /** The inbox's menu opens the outbox; the two boxes stay apart in the Message table. */
    @Test
    public void outboxListsWhatTheWardSent() {
        TestLogin.asParent();
        CommunicationInboxActivity inbox = openInbox();
        // The inbox/outbox menu button starts the outbox, and the outbox is built from that
        // started intent.
        inbox.findViewById(R.id.fab_inbox_outbox).performClick();
        Intent open = shadowOf(inbox).getNextStartedActivity();
        CommunicationOutboxActivity outbox = Robolectric.buildActivity(CommunicationOutboxActivity.class, open).setup().get();
        waitFor(() -> rows(outbox.getWindow().getDecorView(), R.id.tv_subjects).contains("Leave on Friday"));

        // The local inbox rows are read after the outbox has loaded. The outbox's message must be
        // absent from them while the inbox's own message is present, so the two boxes are stored
        // apart.
        List<String> inboxRows = new ArrayList<>();
        for (Object row : TestLogin.query(R.string.getMessages, "MESSAGE_INBOX")) {
            inboxRows.add(((MessageResponseModel.Message) row).getSubject());
        }
        assertTrue(inboxRows.contains("Science fair"));
        assertFalse(inboxRows.contains("Leave on Friday"));
    }

    /** The inbox's menu opens the ward's SMS; a tap hands one to its details screen. */
    @Test
    public void smsHistoryListsTheWardsSms() {
        TestLogin.asParent();
        CommunicationInboxActivity inbox = openInbox();
        inbox.findViewById(R.id.fab_sms_history).performClick();
        SMSHistoryActivity history = Robolectric.buildActivity(SMSHistoryActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        View root = history.getWindow().getDecorView();
        // The list shows each SMS text behind a "Message: " prefix.
        waitFor(() -> rows(root, R.id.tv_message).contains("Message: PTM on Saturday at 10 am."));
        // The date is taken from the same row as the message, by looking up the message's index in
        // both views' texts.
        assertEquals("05 Dec 26", rows(root, R.id.tv_date).get(rows(root, R.id.tv_message).indexOf("Message: PTM on Saturday at 10 am.")));

        tapRow(root, R.id.tv_message, "Message: PTM on Saturday at 10 am.");
        Intent details = shadowOf(history).getNextStartedActivity();
        assertEquals(SMSHistoryDetailActivity.class.getName(), details.getComponent().getClassName());
        // The whole Message is passed as a Parcelable under MESSAGE_DATA, and its recipient number
        // survives the trip.
        MessageResponseModel.Message sms = details.getParcelableExtra("MESSAGE_DATA");
        assertEquals("9800000010", sms.getTo());
    }

    /** Offline, the SMS history shows what was saved before and says that there is no connection. */
    @Test
    public void smsHistoryOfflineShowsTheSavedList() {
        TestLogin.asParent();
        // The first visit runs online, so the list is fetched and saved locally.
        SMSHistoryActivity first = Robolectric.buildActivity(SMSHistoryActivity.class, new Intent()).setup().get();
        waitFor(() -> rows(first.getWindow().getDecorView(), R.id.tv_message).size() > 0);

        // Offline, the second visit must fall back to the saved rows and show the noInternet
        // toast.
        online(false);
        SMSHistoryActivity again = Robolectric.buildActivity(SMSHistoryActivity.class, new Intent()).setup().get();
        waitFor(() -> rows(again.getWindow().getDecorView(), R.id.tv_message).contains("Message: PTM on Saturday at 10 am."));
        assertEquals(again.getString(R.string.noInternet), toast());
    }

    /** The admin's school mailbox, its inbox and outbox as two tabs; a mail opens and is answered. */
    @Test
    public void schoolMailboxHasItsInboxAndOutbox() throws IOException {
        TestLogin.asAdmin();
        // The school mailbox is opened from the admin dashboard tile "admin_schoolmailbox".
        SchoolMailsActivity mails = Robolectric.buildActivity(SchoolMailsActivity.class, fromDashboard("admin_schoolmailbox", SchoolMailsActivity.class)).setup().get();
        assertEquals("School Mailbox", ((Toolbar) mails.findViewById(R.id.toolbar)).getTitle());
        TabLayout tabs = mails.findViewById(R.id.tabLayout);
        assertEquals(mails.getString(R.string.inbox_comm), tabs.getTabAt(0).getText().toString());
        assertEquals(mails.getString(R.string.outbox_comm), tabs.getTabAt(1).getText().toString());
        // Each tab's fragment polls until its own list shows the expected subject. Only the inbox
        // tab's row is tapped, so the next started activity read below is that mail's details.
        for (Fragment tab : mails.getSupportFragmentManager().getFragments()) {
            String subject = tab instanceof SchoolInboxFragment ? "Bus timing" : tab instanceof SchoolOutboxFragment ? "Winter break" : null;
            waitFor(() -> rows(tab.getView(), R.id.tv_subjects).contains(subject));
            if (tab instanceof SchoolInboxFragment) tapRow(tab.getView(), R.id.tv_subjects, "Bus timing");
        }
        assertEquals(2, mails.getSupportFragmentManager().getFragments().size());

        // A mail of the school's inbox is answered from its details; the answer is kept in the school's outbox.
        Intent open = shadowOf(mails).getNextStartedActivity();
        // ACTION_TYPE "fragmentInbox" marks the mail as coming from the school mailbox's inbox
        // tab.
        assertEquals("fragmentInbox", open.getStringExtra("ACTION_TYPE"));
        CommunicationMessageDetailsActivity details = Robolectric.buildActivity(CommunicationMessageDetailsActivity.class, open).setup().get();
        ((EditText) details.findViewById(R.id.et_reply)).setText("The bus leaves at 7:40.");
        details.findViewById(R.id.btn_reply).performClick();
        // The reply is sent asynchronously, and the details screen finishes once the send is done.
        waitFor(details::isFinishing);
        // The answer is checked at the server: the school outbox holds a "Re: Bus timing" message
        // whose body is the reply text.
        assertEquals("The bus leaves at 7:40.", find(body(CommunicationService.createCommunicationApi().fetchSchoolOutbox()).getMessages(), "Re: Bus timing").getMessage());
    }
}
