/*
 * Robolectric tests for two records screens when input or server data is missing. An empty book
 * search must mark the name field and leave the list empty. A feedback form deleted from the
 * server table after its first question loads must bring an error toast while the screen stays
 * open. Both tests log in first and then use RecordsTestSupport.waitFor, which runs the main
 * looper until the screen shows the expected state.
 */
package com.belbevo.demotransport.records;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.FeedbackActivity;
import com.belbevo.demotransport.activities.SearchBookActivity;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.belbevo.demotransport.records.RecordsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** The records area's checks: an empty search, and a feedback the server no longer takes. */
@RunWith(RobolectricTestRunner.class)
public class RecordsRulesTest {

    /**
     * Search is clicked without typing a name, so nothing is ever entered into the name field.
     */
    @Test
    public void emptyBookSearchAsksForAName() {
        TestLogin.asStudent();
        SearchBookActivity activity = Robolectric.buildActivity(SearchBookActivity.class).setup().get();
        activity.findViewById(R.id.btn_search).performClick();
        // The field's error must be set. The list check then needs an adapter to exist after
        // setup(); with none it fails with a NullPointerException, not a clean assertion.
        assertNotNull(((EditText) activity.findViewById(R.id.et_bookName)).getError());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_books)).getAdapter().getCount());
    }

    @Test
    public void rejectedFeedbackShowsErrorAndStays() {
        TestLogin.asStudent();
        while (SchoolServer.table("feedback_replies").size() > 0) SchoolServer.table("feedback_replies").remove(0);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        RecordsTestSupport.pickFeedback("Term feedback");
        TextView question = activity.findViewById(R.id.questionText);
        // Waits until the first question has text, which means the form is loaded, and only then
        // removes the form from the server.
        waitFor(() -> question.getText().length() > 0);
        JsonElement form = Records.first(SchoolServer.table("feedbacks"), "name", "Term feedback");
        // The finally block below puts the same element back, so later tests reading the shared
        // feedbacks table still find the form even if an assertion here fails.
        SchoolServer.table("feedbacks").remove(form);
        try {
            RecyclerView choices = activity.findViewById(R.id.radioRecycler);
            // Without a layout pass the recycler has no child views, and getChildAt(0) would
            // return null.
            RecordsTestSupport.layout(choices);
            choices.getChildAt(0).performClick();
            Button forward = activity.findViewById(R.id.btnForward);
            forward.performClick();
            forward.performClick();
            // Polls until the latest toast equals the an_error_occurred string; if it never
            // appears, waitFor fails after about 30 seconds of wall time.
            waitFor(() -> activity.getString(R.string.an_error_occurred).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
        } finally {
            SchoolServer.table("feedbacks").add(form);
        }
    }
}
