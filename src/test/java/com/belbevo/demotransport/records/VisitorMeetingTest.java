/*
 * Robolectric tests of a teacher answering a visitor request and then working with the meeting
 * list. A request screen built from push-style extras accepts or rejects the meeting and starts
 * MeetingRemarkActivity with a STATUS extra. Building that activity from the intent sends the
 * status to the visitor_meetings table. The accept test goes on to save remarks through
 * VisitorDetailsActivity. The reject test checks the list row's status icon and the sizes of its
 * round views.
 */
package com.belbevo.demotransport.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.MeetingRemarkActivity;
import com.belbevo.demotransport.activities.VisitorDetailsActivity;
import com.belbevo.demotransport.activities.VisitorMeetingActivity;
import com.belbevo.demotransport.domains.tables.MeetingRemark;
import com.belbevo.demotransport.services.MeetingRemarkService;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belbevo.demotransport.records.RecordsTestSupport.count;
import static com.belbevo.demotransport.records.RecordsTestSupport.rowText;
import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The teacher's visitors, accepting one, and remarks on a meeting. */
@RunWith(RobolectricTestRunner.class)
public class VisitorMeetingTest {

    /**
     * Reads row 0 of the visitor_meetings table again on every call, so each wait sees the
     * server's latest values.
     */
    private static JsonObject meeting() {
        return SchoolServer.table("visitor_meetings").get(0).getAsJsonObject();
    }

    /**
     * One test chains three screens: accept the request, read the meeting list, then save remarks
     * on that meeting.
     */
    @Test
    public void teacherAcceptsVisitorSeesListAndWritesRemarks() throws Exception {
        TestLogin.asTeacher();
        Intent push = new Intent().putExtra("ID", "1").putExtra("NAME", "Rahul Mehta").putExtra("ORG", "Parent");
        VisitorMeetingActivity request = Robolectric.buildActivity(VisitorMeetingActivity.class, push).setup().get();
        request.findViewById(R.id.btn_accept).performClick();
        Intent accepted = shadowOf(request).getNextStartedActivity();
        // Accepting sends STATUS "2"; rejecting, in the next test, leads to statusid "3".
        assertEquals("2", accepted.getStringExtra("STATUS"));
        // The started screen is built from the accept intent, and the wait that follows confirms
        // statusid "2" reached the server table.
        Robolectric.buildActivity(MeetingRemarkActivity.class, accepted).setup();
        waitFor(() -> "2".equals(meeting().get("statusid").getAsString()));

        // Built without extras, this second screen only lists the teacher's meetings.
        MeetingRemarkActivity list = Robolectric.buildActivity(MeetingRemarkActivity.class).setup().get();
        RecyclerView visitors = list.findViewById(R.id.recyclerView);
        waitFor(() -> count(visitors) == 1);
        assertTrue(rowText(visitors, 0, R.id.tv_visName).contains("Rahul Mehta"));

        // Fetches the row directly through the service with a blocking execute(), then serializes
        // it with Gson into the visitor_array extra that the details screen reads.
        MeetingRemark.MeetingRemarkData row = MeetingRemarkService.getMeetingRemarkApi().getVisitorMeetingRemarks("201")
                .execute().body().getMeetingRemarkData().get(0);
        Intent details = new Intent().putExtra("visitor_array", new Gson().toJson(row));
        VisitorDetailsActivity detail = Robolectric.buildActivity(VisitorDetailsActivity.class, details).setup().get();
        ((EditText) detail.findViewById(R.id.et_remarks)).setText("Discussed the term report");
        detail.findViewById(R.id.btn_save).performClick();
        // Waits for the data_saved toast before checking that the teacher_remarks value in the
        // server table matches the text entered.
        waitFor(() -> detail.getString(R.string.data_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Discussed the term report", meeting().get("teacher_remarks").getAsString());
    }

    /** Reject: the status reaches the server and the refreshed list shows the meeting rejected. */
    @Test
    public void teacherRejectsVisitorAndSeesItRejected() {
        TestLogin.asTeacher();
        Intent push = new Intent().putExtra("ID", "1").putExtra("NAME", "Rahul Mehta").putExtra("ORG", "Parent");
        VisitorMeetingActivity request = Robolectric.buildActivity(VisitorMeetingActivity.class, push).setup().get();
        request.findViewById(R.id.btn_reject).performClick();
        // The reject click's started intent builds the list screen, so the status update and the
        // list refresh both happen there.
        MeetingRemarkActivity list = Robolectric.buildActivity(MeetingRemarkActivity.class, shadowOf(request).getNextStartedActivity()).setup().get();
        RecyclerView visitors = list.findViewById(R.id.recyclerView);
        // The list shows after the first refresh; the screen then refreshes once more.
        waitFor(() -> count(visitors) == 1 && !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The rejection reached the server as statusid "3".
        assertEquals("3", meeting().get("statusid").getAsString());
        RecordsTestSupport.layout(visitors);
        android.view.View row = visitors.getLayoutManager().findViewByPosition(0);
        android.view.View status = row.findViewById(R.id.iv_status);
        // The icon's background must come from the meeting_reject drawable resource.
        assertEquals(R.drawable.meeting_reject, shadowOf(status.getBackground()).getCreatedFromResId());
        // The status icon and the visitor's letter are drawn as small circles, not stretched across the row.
        assertEquals(status.getHeight(), status.getWidth());
        assertEquals(row.findViewById(R.id.tv_firstLatter).getHeight(), row.findViewById(R.id.tv_firstLatter).getWidth());
    }
}
