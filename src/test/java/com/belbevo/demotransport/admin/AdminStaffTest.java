/*
 * Checks the admin's staff search. A form with a department spinner and a name box with
 * suggestions starts the staff list activity, and a row of that list opens a staff profile with
 * its subjects. search() fills and submits the form and returns the intent it started; list()
 * builds the list activity from that intent and waits until its dialog closes. So the helpers run
 * in that order, and each screen is built by hand from getNextStartedActivity(), since Robolectric
 * does not start the next activity itself.
 */
package com.belbevo.demotransport.admin;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.AdminStaffDetailsFormActivity;
import com.belbevo.demotransport.activities.AdminStaffListActivity;
import com.belbevo.demotransport.activities.StaffProfileActivity;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.belbevo.demotransport.testutil.TestLogin;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find staff by department and name, open a profile with its subjects. */
@RunWith(RobolectricTestRunner.class)
public class AdminStaffTest {

    /**
     * Before each test, the shadow ConnectivityManager reports a connected Wi-Fi network as
     * active.
     */
    @Before
    public void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Polls up to 60 rounds of settling the login, 100 ms of fake main-looper time and 50 ms of
     * real sleep, then fails if the condition still doesn't hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 60 && !condition.getAsBoolean(); i++) {
            TestLogin.settle();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The form with the departments loaded and the staff names offered; the search's intent. */
    private static Intent search(int departmentPosition, String typed) throws InterruptedException {
        // Signs in first, because the form fetches departments and names on setup.
        TestLogin.asAdmin();
        AdminStaffDetailsFormActivity form = Robolectric.buildActivity(AdminStaffDetailsFormActivity.class).setup().get();
        Spinner departments = form.findViewById(R.id.spSelect);
        AutoCompleteTextView name = form.findViewById(R.id.etData);
        // Three spinner entries and an adapter on the name box mean both answers have arrived;
        // selecting earlier could pick from an incomplete list.
        waitFor(() -> departments.getCount() == 3 && name.getAdapter() != null);
        // Position 0 is left as the all-departments default used by the last test; the second test
        // shows position 1 sends department id 1.
        departments.setSelection(departmentPosition);
        // Idling after each change lets selection and text listeners run before Search reads the
        // fields.
        shadowOf(getMainLooper()).idle();
        name.setText(typed);
        shadowOf(getMainLooper()).idle();
        form.findViewById(R.id.btnSearch).performClick();
        // Null if the click started no activity; callers then fail on the intent.
        return shadowOf(form).getNextStartedActivity();
    }

    /** The staff list opened with the form's intent, once its answer has come. */
    private static RecyclerView list(Intent intent) throws InterruptedException {
        AdminStaffListActivity staff = Robolectric.buildActivity(AdminStaffListActivity.class, intent).setup().get();
        // The latest dialog is taken to be the list's loading dialog; once it stops showing, the
        // request has finished.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return staff.findViewById(R.id.recyclerView);
    }

    @Test
    public void aTeacherFoundInHerDepartmentOpensWithHerSubjects() throws Exception {
        // A partial, lower-case name in department 1.
        Intent intent = search(1, "mee");
        assertEquals(AdminStaffListActivity.class.getName(), intent.getComponent().getClassName());
        RecyclerView rows = list(intent);
        assertEquals(View.VISIBLE, rows.getVisibility());
        // Exactly one match in that department.
        assertEquals(1, rows.getAdapter().getItemCount());
        // A RecyclerView has no children until it is measured and laid out. measure(0, 0) passes
        // UNSPECIFIED specs, and layout gives it a 480 by 800 area so the first row is bound.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        View row = rows.getChildAt(0);
        assertEquals("Meera Iyer", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("Teacher", ((TextView) row.findViewById(R.id.tvText1)).getText().toString());

        // The tap goes to the row's rlMain layout. The started intent is read from the list's
        // activity, which is the RecyclerView's context.
        row.findViewById(R.id.rlMain).performClick();
        Intent open = shadowOf((android.app.Activity) rows.getContext()).getNextStartedActivity();
        StaffProfileActivity profile = Robolectric.buildActivity(StaffProfileActivity.class, open).setup().get();
        assertEquals("EMP201", ((TextView) profile.findViewById(R.id.tvEmployeeCodeData)).getText().toString());
        RecyclerView subjects = profile.findViewById(R.id.recyclerView);
        // Three subjects, read after the same forced layout as the list.
        assertEquals(3, subjects.getAdapter().getItemCount());
        subjects.measure(0, 0);
        subjects.layout(0, 0, 480, 800);
        assertEquals("English", ((TextView) subjects.getChildAt(1).findViewById(R.id.tvSubject)).getText().toString());
        // Each subject row carries both a subject field and a class field.
        assertEquals("V-B", ((TextView) subjects.getChildAt(2).findViewById(R.id.tvClass)).getText().toString());
    }

    @Test
    public void namesAreOfferedByAnyPartAndASearchOutsideTheDepartmentFindsNoOne() throws Exception {
        // A name searched for in department 1 although it is not in that department.
        Intent intent = search(1, "Rajesh");
        // The list receives the department id as a string and the typed name unchanged.
        assertEquals("1", intent.getStringExtra("SELECTED_DEPARTMENT_ID"));
        assertEquals("Rajesh", intent.getStringExtra("NAME"));
        RecyclerView rows = list(intent);
        // No matches gives an empty adapter and a hidden list.
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.GONE, rows.getVisibility());

        // A fresh form, still on its default department, for the suggestion and all-staff checks.
        AdminStaffDetailsFormActivity form = Robolectric.buildActivity(AdminStaffDetailsFormActivity.class).setup().get();
        AutoCompleteTextView name = form.findViewById(R.id.etData);
        waitFor(() -> name.getAdapter() != null);
        ListAdapter offered = name.getAdapter();
        ((android.widget.Filterable) offered).getFilter().filter("KUM");
        waitFor(() -> offered.getCount() == 1);
        // Suggestions are the staff beans themselves, not strings.
        assertEquals("Rajesh Kumar", ((StaffInfoBean.StaffInfoBeanData) offered.getItem(0)).getEmpName());

        // All departments, no name: the school's whole staff, not the teacher of school 15001.
        waitFor(() -> ((Spinner) form.findViewById(R.id.spSelect)).getCount() == 3);
        form.findViewById(R.id.btnSearch).performClick();
        // Three staff in all, read through the same list helper.
        assertEquals(3, list(shadowOf(form).getNextStartedActivity()).getAdapter().getItemCount());
    }
}
