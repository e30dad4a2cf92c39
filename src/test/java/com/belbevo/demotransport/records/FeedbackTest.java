/*
 * Walks a student through both open feedback forms of the section and checks the replies the
 * server stores. The first form has a choice question and a text question: the second choice is
 * tapped, forward moves on and relabels the button as submit, and the text is submitted. Each
 * reply's "answers" object maps a question id to a choice id or to the typed text. The second form
 * has a single question and opens at once. Clearing the feedback_replies table first lets indexes
 * 0 and 1 refer to this test's replies.
 */
package com.belbevo.demotransport.records;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.FeedbackActivity;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The student answers the two open feedback forms of the section, one after the other. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void login() {
        // Each pass removes the first row until the table is empty.
        TestLogin.asStudent();
        while (SchoolServer.table("feedback_replies").size() > 0) SchoolServer.table("feedback_replies").remove(0);
    }

    @Test
    public void answersReachTheServer() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // While two forms are open, this picks the form by its name.
        RecordsTestSupport.pickFeedback("Term feedback");
        TextView question = activity.findViewById(R.id.questionText);
        waitFor(() -> question.getText().toString().contains("How do you rate the teaching?"));
        RecyclerView choices = activity.findViewById(R.id.radioRecycler);
        // The choices list is laid out so it has child rows to tap.
        RecordsTestSupport.layout(choices);
        // The second choice is stored under question 11 as choice 112, as the assertions below
        // check.
        choices.getChildAt(1).performClick();

        Button forward = activity.findViewById(R.id.btnForward);
        forward.performClick();
        // On the last question the forward button becomes submit.
        assertEquals(activity.getString(R.string.submit), forward.getText().toString());
        assertTrue(question.getText().toString().contains("Any suggestion?"));
        ((EditText) activity.findViewById(R.id.etReply)).setText("More sport");
        forward.performClick();

        // The toast shows once the server has answered the save.
        waitFor(() -> "Feedback saved.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answers = SchoolServer.table("feedback_replies").get(0).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("112", answers.get("11").getAsString());
        assertEquals("More sport", answers.get("12").getAsString());
        // After saving, the screen closes.
        assertTrue(activity.isFinishing());

        // The form of one question, now the only one open, opens at once and submits.
        FeedbackActivity next = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // With only one form left open, no form choice is needed.
        TextView only = next.findViewById(R.id.questionText);
        waitFor(() -> only.getText().toString().contains("How is the lunch?"));
        RecyclerView lunch = next.findViewById(R.id.radioRecycler);
        RecordsTestSupport.layout(lunch);
        lunch.getChildAt(0).performClick();
        Button submit = next.findViewById(R.id.btnForward);
        // A single-question form shows submit straight away.
        assertEquals(next.getString(R.string.submit), submit.getText().toString());
        submit.performClick();
        waitFor(next::isFinishing);
        // The second reply is appended after the first, so its answers are at index 1.
        assertEquals(2, SchoolServer.table("feedback_replies").size());
        assertEquals("211", SchoolServer.table("feedback_replies").get(1).getAsJsonObject().getAsJsonObject("answers").get("21").getAsString());
    }
}
