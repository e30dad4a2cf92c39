/*
 * Robolectric tests for the school's notice screens and for push notifications. Each test logs in
 * with a role, opens an activity directly or through Taps.tile, and waits with waitFor for views,
 * toasts, dialogs or server tables. Some tests edit SchoolServer's live JSON tables (events,
 * students) and restore them in a finally block, so tests that run later see the original data.
 * Small helpers find a screen's list, tap a calendar day, run the shared staff-month check and
 * look up a year's circulars.
 */
package com.belbevo.demotransport.communication;

import android.support.v7.widget.Toolbar;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.BirthdayActivity;
import com.belbevo.demotransport.activities.CalendarActivity;
import com.belbevo.demotransport.activities.CircularActivity;
import com.belbevo.demotransport.activities.DownloadsActivity;
import com.belbevo.demotransport.activities.NewsActivity;
import com.belbevo.demotransport.activities.SchoolAddNewsCircularActivity;
import com.belbevo.demotransport.domains.NewsModel;
import com.belbevo.demotransport.activities.MainActivity;
import com.belbevo.demotransport.activities.MeetingRemarkActivity;
import com.belbevo.demotransport.notifications.DobAlertActivity;
import com.belbevo.demotransport.notifications.MyFirebaseMessagingService;
import com.belbevo.demotransport.domains.tables.CircularModel;
import com.belbevo.demotransport.services.CircularService;
import com.belbevo.demotransport.services.NewsService;
import com.belbevo.demotransport.start.ViewImagesTest;
import com.belbevo.demotransport.testutil.Taps;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.util.HashMap;

import static com.belbevo.demotransport.communication.CommunicationJobsTest.body;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.toast;
import static com.belbevo.demotransport.communication.CommunicationJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The school calendar, circulars, news, downloads, the website's news form, birthdays and the
 * birthday greeting, from the screens the dashboard opens, behind a login, against the stand-in
 * school server; a push message.
 */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticesJobsTest {

    /** Each test's download folder is its own: FileProvider keeps the folders it found first for the whole JVM. */
    @Before
    public void ownDownloadFolder() {
        new ViewImagesTest().forgetFileProviderFolders();
    }

    /**
     * Every screen tested here names its list R.id.recyclerView; this returns the first one in the
     * activity's hierarchy.
     */
    private static RecyclerView list(android.app.Activity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void studentCalendarListsSchoolAndClassEvents() {
        // A parent's login, so class V's event joins the school's.
        TestLogin.asParent();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        // findViewById on the pager returns the first list under it, the yearly page's.
        RecyclerView yearly = calendar.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
        // The school's four events and class V's science fair.
        waitFor(() -> yearly.getAdapter().getItemCount() == 5);
        // Two tabs; the next test uses index 1 as the monthly one.
        assertEquals(2, ((TabLayout) calendar.findViewById(R.id.tabLayout)).getTabCount());
    }

    /** On the monthly tab, back month by month to the session's first month, from the login's academic year, and no further. */
    @Test
    public void calendarGoesBackNoFurtherThanTheSessionsStart() {
        TestLogin.asParent();
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, Taps.tile("Calendar")).setup().get();
        TestLogin.settle();
        // The month bar shows once the pager rests on the monthly tab.
        ((TabLayout) calendar.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ViewPager pager = calendar.findViewById(R.id.viewPager);
        // 120 frames of 16 ms, about 1.9 s of main-looper time, with computeScroll each frame, let
        // the pager's scroll animation finish on the monthly tab.
        for (int i = 0; i < 120; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            pager.computeScroll();
        }
        assertEquals(android.view.View.VISIBLE, calendar.findViewById(R.id.rl_month).getVisibility());
        String stop = calendar.getString(R.string.details_for_current_session_message);
        // Up to 24 taps, two years of months, stopping as soon as the session-start toast appears;
        // the bound keeps a screen that never shows the toast from looping forever.
        for (int i = 0; i < 24 && !stop.equals(toast()); i++) Taps.click(calendar.findViewById(R.id.tv_left));
        assertEquals(stop, toast());
        // The month shown when the stop toast appears is the first month the screen allows.
        assertEquals("April 2026", ((TextView) calendar.findViewById(R.id.tv_month_year)).getText().toString());
    }

    /** The monthly tab's cell of a day with an event; a tap shows the event in a dialog. */
    private static android.app.Dialog tapDay(RecyclerView grid, String day) {
        // An exact width of 700 and an unspecified height, then a 700 by 3000 layout, make the
        // grid create its day cells so they can be searched.
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY), 0);
        grid.layout(0, 0, 700, 3000);
        // Clicks every cell whose text equals the day; if none has it yet, no dialog appears and
        // the method returns null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.tv_date);
            if (day.equals(cell.getText().toString())) cell.performClick();
        }
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog may be an older one, so it is returned only while showing and holding
        // tv_event; null lets waitFor try again.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_event) != null ? dialog : null;
    }

    /** Staff's events come from the staff's source: the school's events, by year and by month. */
    @Test
    public void teacherCalendarShowsSchoolEventsByYearAndMonth() {
        TestLogin.asTeacher();
        // The role-specific check runs after opening and before the monthly check.
        staffMonthShowsAnEventOnOpening(calendar -> {
            RecyclerView yearly = calendar.findViewById(R.id.viewPager).findViewById(R.id.recyclerView);
            // The school's four events and the picnic, without class V's science fair.
            waitFor(() -> yearly.getAdapter().getItemCount() == 5);
        });
    }

    /** The admin's month, opened from the Calendar tile, loads as the teacher's does, without a Refresh. */
    @Test
    public void adminCalendarShowsTheMonthsEventsOnOpening() {
        TestLogin.asAdmin();
        // The admin needs no extra check beyond the shared monthly one.
        staffMonthShowsAnEventOnOpening(calendar -> { });
    }

    /** With a staff picnic on the 20th of this month, the calendar opened from its tile; its monthly tab shows the picnic on the 20th. */
    private static void staffMonthShowsAnEventOnOpening(java.util.function.Consumer<CalendarActivity> check) {
        // The server's live events table; adding to it changes what the server answers.
        com.google.gson.JsonArray events = com.belbevo.demotransport.stubserver.SchoolServer.table("events");
        com.google.gson.JsonObject picnic = new com.google.gson.JsonObject();
        // Day 20 of the current month, in the dd-MM-yyyy form the server's dates use.
        picnic.addProperty("eventdate", "20-" + com.belbevo.demotransport.utils.AppUtil.formatCurrentDate("MM-yyyy"));
        picnic.addProperty("eventname", "Staff picnic");
        picnic.addProperty("isholiday", "false");
        events.add(picnic);
        try {
            CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, Taps.tile("Calendar")).setup().get();
            check.accept(calendar);
            RecyclerView monthly = calendar.findViewById(R.id.rv_calendar);
            // A one-slot array, because the lambda below cannot assign a local variable.
            android.app.Dialog[] shown = new android.app.Dialog[1];
            // The assignment keeps the dialog that tapDay found once the condition holds.
            waitFor(() -> (shown[0] = tapDay(monthly, "20")) != null);
            RecyclerView dayEvents = shown[0].findViewById(R.id.recyclerView);
            // Measured and laid out so the dialog's first event row exists.
            dayEvents.measure(0, 0);
            dayEvents.layout(0, 0, 700, 1000);
            assertEquals("Event Name: Staff picnic", ((TextView) dayEvents.getChildAt(0).findViewById(R.id.tv_event_name)).getText().toString());
        } finally {
            // In finally, so a failed assertion still leaves the events table as it was.
            events.remove(picnic);
        }
    }

    @Test
    public void circularsOfTheClassCanBeSearched() {
        TestLogin.asParent();
        // Parent's login; the list is the child's class circulars.
        CircularActivity circulars = Robolectric.buildActivity(CircularActivity.class).setup().get();
        assertEquals("Circulars", ((Toolbar) circulars.findViewById(R.id.toolbar)).getTitle());
        // The school's circular and class V's (and any that the website form added since).
        waitFor(() -> list(circulars).getAdapter().getItemCount() >= 2);
        ((EditText) circulars.findViewById(R.id.et_search)).setText("museum");
        assertEquals(1, list(circulars).getAdapter().getItemCount());
        // The screen saved the circulars it saw under the badge backup key; only the stored
        // string's content is checked.
        assertTrue(PreferenceService.getInstance().getString("previousCircularsBackupForBadge").contains("2"));
        // The toolbar's up arrow closes the screen.
        shadowOf(circulars).clickMenuItem(android.R.id.home);
        assertTrue(circulars.isFinishing());
    }

    /** A teacher's circulars, from the dashboard's tile, and a circular's file downloaded. */
    @Test
    public void teacherOpensTheCircularsAndDownloadsOnesFile() {
        // Granted beforehand so the download goes ahead without a runtime permission prompt.
        TestLogin.asTeacher();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent tile = Taps.tile("Circulars");
        // The dashboard's badge counts the year's circulars that the teacher has not seen yet.
        waitFor(() -> PreferenceService.getInstance().getInt("badgesCount_Circular") >= 1);
        CircularActivity circulars = Robolectric.buildActivity(CircularActivity.class, tile).setup().get();
        // The school's circular (and any that the website form added since), without class V's.
        waitFor(() -> list(circulars).getAdapter().getItemCount() >= 1);
        // Measured and laid out so the first row's views exist to read and click.
        RecyclerView rows = list(circulars);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        assertEquals("Winter uniform", ((TextView) rows.getChildAt(0).findViewById(R.id.subject)).getText().toString());
        // The download button asks for confirmation; the latest AlertDialog's positive button
        // gives it.
        rows.getChildAt(0).findViewById(R.id.download).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String done = circulars.getString(R.string.files_downloded_successfully);
        // The success toast marks the finished download.
        waitFor(() -> done.equals(toast()));
    }

    /** The school's news, and its downloads from the dashboard's tile with a file downloaded. */
    @Test
    public void newsAndDownloadsShowTheSchoolsLists() {
        // A teacher's login, so the school's downloads show without class V's.
        TestLogin.asTeacher();
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor(() -> list(news).getAdapter().getItemCount() >= 2);
        // Staff see the school's downloads, not class V's worksheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class, Taps.tile("Downloads")).setup().get();
        waitFor(() -> list(downloads).getAdapter().getItemCount() == 2);
        RecyclerView rows = list(downloads);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        // Only the end of the title is checked; the text may start with other words.
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString().endsWith("Leave form"));
        // Tapping the header expands the row; the list is measured and laid out again so the new
        // download button exists.
        rows.getChildAt(0).findViewById(R.id.rl_header).performClick();
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 3000);
        rows.getChildAt(0).findViewById(R.id.tv_download_main).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        String done = downloads.getString(R.string.files_downloded_successfully);
        waitFor(() -> done.equals(toast()));
    }

    @Test
    public void adminPostsSchoolNews() throws IOException {
        TestLogin.asAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolAddNewsCircularActivity.class).putExtra("TYPE", "NEWS");
        SchoolAddNewsCircularActivity form = Robolectric.buildActivity(SchoolAddNewsCircularActivity.class, intent).setup().get();
        // Submitting with empty fields only shows the subject prompt.
        form.findViewById(R.id.btnSubmit).performClick();
        assertEquals("Please enter subject.", toast());

        ((EditText) form.findViewById(R.id.etSubject)).setText("Science week");
        ((EditText) form.findViewById(R.id.etDescription)).setText("Exhibits in every class.");
        // Idling the main looper first lets the text-change work run before the form is submitted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        form.findViewById(R.id.btnSubmit).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The form closes itself once the news is saved.
        waitFor(form::isFinishing);

        assertEquals(form.getString(R.string.news_created_successfully), toast());
        boolean posted = false;
        // Reads the school's news back from the server; the test passes if any item has the new
        // subject.
        for (NewsModel.News news : body(NewsService.getNewsServiceApi().getSchoolNews(new HashMap<>())).getData()) {
            posted |= "Science week".equals(news.getSubject());
        }
        assertTrue(posted);
    }

    /** Offline, confirmed news is not sent: the form says so and is not left behind its progress dialog. */
    @Test
    public void offlineNewsIsNotSentAndTheFormStaysUsable() {
        TestLogin.asAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolAddNewsCircularActivity.class).putExtra("TYPE", "NEWS");
        SchoolAddNewsCircularActivity form = Robolectric.buildActivity(SchoolAddNewsCircularActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.etSubject)).setText("Science week");
        // A null active network makes the app see the device as offline.
        shadowOf((android.net.ConnectivityManager) form.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.findViewById(R.id.btnSubmit).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // After confirming, the latest dialog must be the progress dialog; the cast fails the test
        // if it is not.
        android.app.ProgressDialog progress = (android.app.ProgressDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        waitFor(() -> form.getString(R.string.noInternet).equals(toast()));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Once the no-internet toast shows, the progress dialog is closed and the form stays open
        // for another try.
        assertFalse(progress.isShowing());
        assertFalse(form.isFinishing());
    }

    /** Offline, the yearly calendar stops loading: no progress dialog or refresh spinner is left. */
    @Test
    public void offlineTheYearlyCalendarStopsLoading() {
        TestLogin.asParent();
        Intent tile = Taps.tile("Calendar");
        // Offline before the screen is built, so its first load already meets no network.
        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class, tile).setup().get();
        // Ten rounds of settling plus 100 ms of main-looper time each, at least one second, give
        // the failed load time to clean up.
        for (int i = 0; i < 10; i++) {
            TestLogin.settle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        // Checks every dialog shown, so no progress dialog is still open.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            assertFalse(dialog instanceof android.app.ProgressDialog && dialog.isShowing());
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) calendar.findViewById(R.id.viewPager)
                .findViewById(R.id.srl_swipeToRefresh)).isRefreshing());
    }

    /** A yearly calendar left before the server says the year has no events closes without a crash. */
    @Test
    public void aCalendarLeftBeforeAnEmptyYearArrivesClosesQuietly() throws InterruptedException {
        TestLogin.asParent();
        Intent tile = Taps.tile("Calendar");
        com.google.gson.JsonArray events = com.belbevo.demotransport.stubserver.SchoolServer.table("events");
        // A deep copy keeps the events; the original array is emptied in place, so the server
        // keeps using the same object.
        com.google.gson.JsonArray kept = events.deepCopy();
        while (events.size() > 0) events.remove(0);
        try {
            // The server answers once the test lets go of its records: after the screen is left.
            synchronized (com.belbevo.demotransport.stubserver.SchoolServer.class) {
                org.robolectric.android.controller.ActivityController<CalendarActivity> screen = Robolectric.buildActivity(CalendarActivity.class, tile).setup();
                // The screen must have asked for the whole year's events before it is left.
                assertTrue(TestLogin.runUntilRequested("alldata=1"));
                screen.pause().stop().destroy();
            }
            // Waits for the held request to finish and settles, so its empty answer reaches the
            // destroyed screen within this test.
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) com.belbevo.demotransport.services.BaseService.buildRetrofit().callFactory();
            waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            TestLogin.settle();
        } finally {
            // Puts the events back even if the test failed.
            events.addAll(kept);
        }
    }

    @Test
    public void adminsCircularReachesTheYearsCirculars() throws IOException {
        TestLogin.asAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolAddNewsCircularActivity.class).putExtra("TYPE", "CIRCULARS");
        SchoolAddNewsCircularActivity form = Robolectric.buildActivity(SchoolAddNewsCircularActivity.class, intent).setup().get();
        // Settles first so the form's startup work is done before typing.
        TestLogin.settle();
        ((EditText) form.findViewById(R.id.etSubject)).setText("Annual day rehearsal");
        form.findViewById(R.id.btnSubmit).performClick();
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(form::isFinishing);

        // The admin's academic year, id 7, must list the new circular.
        assertTrue(yearHasCircular("7", "Annual day rehearsal"));
        // Stored with the admin's academic year: another year's circulars leave it out.
        assertFalse(yearHasCircular("6", "Annual day rehearsal"));
    }

    private static boolean yearHasCircular(String academicYearId, String name) throws IOException {
        // The request's only parameter is the academic year id; the result is true if any returned
        // circular has the name.
        HashMap<String, Object> year = new HashMap<>();
        year.put("academicyearid", academicYearId);
        boolean posted = false;
        for (CircularModel.Circular circular : body(CircularService.createCircularApi().fetchTeacherCirculars(year)).getStudentCircular()) {
            posted |= name.equals(circular.getName());
        }
        return posted;
    }

    @Test
    public void birthdaysGetATabPerDate() {
        TestLogin.asTeacher();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayActivity.class).putExtra("TYPE_OF_BIRTHDAY", "BIRTHDAY");
        BirthdayActivity birthdays = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        TestLogin.settle();
        ViewPager pager = birthdays.findViewById(R.id.vp_container);
        // Three students, three dates, in calendar order.
        assertEquals(3, pager.getAdapter().getCount());
        // The first tab is the earliest date.
        assertEquals("23 Jan", pager.getAdapter().getPageTitle(0));
    }

    /** The staff's birthdays are kept apart from the students': one date, two staff, no class row. */
    @Test
    public void staffBirthdaysShowTheStaffOnly() {
        TestLogin.asAdmin();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayActivity.class).putExtra("TYPE_OF_BIRTHDAY", "STAFF_BIRTHDAY");
        BirthdayActivity birthdays = Robolectric.buildActivity(BirthdayActivity.class, intent).setup().get();
        TestLogin.settle();
        ViewPager pager = birthdays.findViewById(R.id.vp_container);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("18 Dec", pager.getAdapter().getPageTitle(0));
        // The toolbar's first child is its title view.
        android.view.ViewGroup toolbar = birthdays.findViewById(R.id.toolbar);
        assertEquals(birthdays.getString(R.string.app_name_staff_birthday), ((TextView) toolbar.getChildAt(0)).getText().toString());

        // The first page's list: two staff on the one date.
        RecyclerView staff = pager.findViewById(R.id.recyclerView);
        staff.measure(0, 0);
        staff.layout(0, 0, 1000, 2000);
        assertEquals(2, staff.getAdapter().getItemCount());
        android.view.View row = staff.getChildAt(0);
        assertEquals("Meera Iyer", ((TextView) row.findViewById(R.id.tv_nameValue)).getText().toString());
        // Staff rows hide the class layout.
        assertEquals(android.view.View.GONE, row.findViewById(R.id.ll_classLayout).getVisibility());
    }

    @Test
    public void pushOpensTheMainScreenOnItsJob() {
        TestLogin.asParent();
        // A Firebase messaging intent whose extras carry the sender, the job type and the text.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "school")
                .putExtra("type", "Communication").putExtra("message", "New message from the class teacher");
        Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1);
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The notification text joins the type and the message with a colon.
        assertEquals("Communication:New message from the class teacher", shadowOf(notification).getContentText().toString());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the notification opens MainActivity with the push's type as ACTION_TYPE.
        assertEquals("Communication", open.getStringExtra("ACTION_TYPE"));
    }

    /** A visitor's push: accept and reject actions for the meeting remarks screen, and the visitor's screen. */
    @Test
    public void visitorPushOffersAcceptAndReject() {
        TestLogin.asTeacher();
        // A visitor push carries its details as a JSON string in the data extra.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "school").putExtra("type", "Visitor Meeting")
                .putExtra("data", "{\"id\":\"1\",\"visitor_name\":\"Rahul Mehta\",\"org\":\"Parent\",\"visitor_image\":\"\"}");
        android.app.Service service = Robolectric.buildService(MyFirebaseMessagingService.class, push).create().startCommand(0, 1).get();
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        // The visitor notification is posted under id 122.
        android.app.Notification notification = shadowOf(manager).getNotification(122);
        assertEquals("Hello Rahul Mehta", shadowOf(notification).getContentText().toString());
        assertEquals("ACCEPT", notification.actions[0].title.toString());
        Intent accept = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        Intent reject = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        assertEquals(MeetingRemarkActivity.class.getName(), reject.getComponent().getClassName());
        assertEquals("1", reject.getStringExtra("ID"));
        // Accept sends status 2 and reject status 3, both carrying the meeting id.
        assertEquals("2", accept.getStringExtra("STATUS"));
        assertEquals("3", reject.getStringExtra("STATUS"));
        assertEquals("MyFirebaseMessagingService", reject.getStringExtra("FROM"));
        // Besides the notification, the service also starts the visitor's screen with the
        // visitor's name.
        Intent visitor = shadowOf(service).getNextStartedActivity();
        assertEquals(com.belbevo.demotransport.activities.VisitorMeetingActivity.class.getName(), visitor.getComponent().getClassName());
        assertEquals("Rahul Mehta", visitor.getStringExtra("NAME"));

        // The action's screen takes the notification away, sends the answer and lists the meeting.
        MeetingRemarkActivity meetings = Robolectric.buildActivity(MeetingRemarkActivity.class, reject).setup().get();
        // That screen cancels notification 122.
        assertEquals(null, shadowOf(manager).getNotification(122));
        // The list shows after the first refresh; the screen then refreshes once more.
        waitFor(() -> list(meetings).getAdapter().getItemCount() == 1 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The server's meeting row now holds the reject status the intent carried.
        assertEquals("3", com.belbevo.demotransport.stubserver.SchoolServer.table("visitor_meetings").get(0).getAsJsonObject().get("statusid").getAsString());
    }

    /** On the ward's birthday the main screen brings the alert, on the app's notification channel. */
    @Test
    public void birthdayAlertOpensTheGreeting() {
        // The ward, student 101, from the server's students table.
        com.google.gson.JsonObject ward = com.belbevo.demotransport.stubserver.Records.first(
                com.belbevo.demotransport.stubserver.SchoolServer.table("students"), "studentid", "101");
        String dob = ward.get("dob").getAsString();
        // Today's month and day in another year, so the login sees a birthday today.
        ward.addProperty("dob", java.time.LocalDate.now().withYear(2016).toString());
        try {
            TestLogin.asParent();
        } finally {
            // Restored right after login; the alert below still follows, so it depends on what the
            // login read, not on the server's current record.
            ward.addProperty("dob", dob);
        }
        // The main screen opened as from the splash screen raises the birthday alert.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", "SPLASH")).setup();
        android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        // Exactly one notification: the birthday alert.
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 1);
        android.app.Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Happy Birthday", shadowOf(notification).getContentTitle().toString());
        assertEquals("com.belbevo.demo.ANDROID", notification.getChannelId());
        assertTrue(manager.getNotificationChannel(notification.getChannelId()) != null);
        Intent greeting = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DobAlertActivity.class.getName(), greeting.getComponent().getClassName());

        // Every media source gets default media info, so the greeting's MediaPlayer can be set up
        // under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        DobAlertActivity alert = Robolectric.buildActivity(DobAlertActivity.class, greeting).setup().get();
        assertEquals("Aarav Sharma", ((TextView) alert.findViewById(R.id.userName)).getText().toString());
        // The exit button closes the greeting.
        alert.findViewById(R.id.exit).performClick();
        assertTrue(alert.isFinishing());
        assertFalse(greeting.getStringExtra("name").isEmpty());
    }
}
