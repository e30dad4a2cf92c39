package com.belbevo.demotransport.homework;

import android.widget.EditText;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StudentLeaveActivity;
import com.belbevo.demotransport.stubserver.Records;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J-homework-leaves-6 and -7: a student's leaves, and applying for one. */
@RunWith(RobolectricTestRunner.class)
public class StudentLeaveTest {

    private StudentLeaveActivity activity;

    @Before
    public void open() {
        Screens.freshDatabase();
        TestLogin.asStudent();
        activity = Robolectric.buildActivity(StudentLeaveActivity.class).setup().get();
    }

    private void fill(String from, String to, String reason) {
        ((TextView) activity.findViewById(R.id.tv_fromDateValue)).setText(from);
        ((TextView) activity.findViewById(R.id.tv_toDateValue)).setText(to);
        ((EditText) activity.findViewById(R.id.et_reason)).setText(reason);
        Screens.click(activity.findViewById(R.id.btn_applpyLeave));
    }

    @Test
    public void myLeavesListsTheStudentsLeavesFromTheServer() {
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("01-12-2026"));
    }

    @Test
    public void anAppliedLeaveReachesTheServerAndTheListReloads() {
        fill("07/01/2027", "08/01/2027", "Wedding in the family");
        Screens.confirm();

        Screens.waitFor(activity, () -> Screens.studentLeave("Wedding in the family") != null);
        com.google.gson.JsonObject stored = Screens.studentLeave("Wedding in the family");
        assertEquals("07-01-2027", Records.text(stored, "fromdate"));
        assertEquals("7", Records.text(stored, "academicyearid"));
        Screens.waitFor(activity, () -> Screens.texts(activity).contains("07-01-2027"));
    }

    @Test
    public void theToDateMayNotComeBeforeTheFromDate() {
        fill("08/01/2027", "07/01/2027", "Trip");
        assertEquals(activity.getString(R.string.to_date_greater), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReasonIsRequired() {
        fill("07/01/2027", "08/01/2027", " ");
        assertEquals(activity.getString(R.string.enter_valid_reason), ShadowToast.getTextOfLatestToast());
    }
}
