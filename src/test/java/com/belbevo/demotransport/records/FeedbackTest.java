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

/** J-records-20: the student answers the one open feedback form of the section. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void login() {
        TestLogin.asStudent();
        while (SchoolServer.table("feedback_replies").size() > 0) SchoolServer.table("feedback_replies").remove(0);
    }

    @Test
    public void answersReachTheServer() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TextView question = activity.findViewById(R.id.questionText);
        waitFor(() -> question.getText().toString().contains("How do you rate the teaching?"));
        RecyclerView choices = activity.findViewById(R.id.radioRecycler);
        RecordsTestSupport.layout(choices);
        choices.getChildAt(1).performClick();

        Button forward = activity.findViewById(R.id.btnForward);
        forward.performClick();
        assertEquals(activity.getString(R.string.submit), forward.getText().toString());
        assertTrue(question.getText().toString().contains("Any suggestion?"));
        ((EditText) activity.findViewById(R.id.etReply)).setText("More sport");
        forward.performClick();

        waitFor(() -> "Feedback saved.".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject answers = SchoolServer.table("feedback_replies").get(0).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("112", answers.get("11").getAsString());
        assertEquals("More sport", answers.get("12").getAsString());
        assertTrue(activity.isFinishing());
    }
}
