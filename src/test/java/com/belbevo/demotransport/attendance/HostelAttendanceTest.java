package com.belbevo.demotransport.attendance;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.ViewAndModifyHostelAttendanceActivity;
import com.belbevo.demotransport.domains.HostelBean;
import com.belbevo.demotransport.domains.HostelManagementBean;
import com.belbevo.demotransport.domains.ViewHostelBean;
import com.belbevo.demotransport.services.HostelAttendanceService;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.AppUtil;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rowText;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.rows;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.text;
import static com.belbevo.demotransport.attendance.AttendanceTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J-attendance-9 and -10: the hostel screen that HostelManagementActivity opens with the chosen
 * hostel, floors, frequency and date and the hostel choices it fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class HostelAttendanceTest {
    private static final String TODAY = AppUtil.getCurrentDate();

    @Before
    public void login() {
        TestLogin.asAdmin();
    }

    private ViewAndModifyHostelAttendanceActivity open(String frequencyId) throws Exception {
        HostelBean hostel = new HostelBean();
        hostel.setHostelId("1");
        hostel.setFloorId("11,12");
        hostel.setFrequencyId(frequencyId);
        hostel.setDate(TODAY);
        HostelManagementBean choices = HostelAttendanceService.createHostelAttendanceApi().fetchHostelDetail().execute().body();
        Intent intent = new Intent().putExtra("SELECTED_DATA", hostel).putExtra("DataList", new Gson().toJson(choices));
        return Robolectric.buildActivity(ViewAndModifyHostelAttendanceActivity.class, intent).setup().get();
    }

    private static String viewStatusOf(String studentId, String frequencyId) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("date", TODAY);
        query.put("hostelid", "1");
        query.put("floorid", "11,12");
        query.put("frequencyid", frequencyId);
        query.put("statusid", "");
        ViewHostelBean marked = HostelAttendanceService.createHostelAttendanceApi().fetchHostelStudentView(query).execute().body();
        for (ViewHostelBean.ViewHostelData row : marked.getData()) {
            if (row.getStudentId().equals(studentId)) return row.getStatus();
        }
        return null;
    }

    @Test
    public void viewShowsTheMarkedStudentsWithTheirStatusAndTotals() throws Exception {
        HostelAttendanceService.createScalarHostelAttendanceApi().updateHostelStudentAttendance(
                "{\"attendancearray\":[{\"studentid\":\"103\",\"status\":\"HA\"}],\"hostelid\":\"1\",\"frequencyid\":\"2\",\"date\":\"" + TODAY + "\"}",
                "1").execute();
        ViewAndModifyHostelAttendanceActivity activity = open("2");
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 0);

        assertEquals(1, rows(list));
        assertEquals("Kabir Verma", rowText(list, 0, R.id.tvName));
        assertEquals("F-04", rowText(list, 0, R.id.tvRoomNo));
        assertEquals("Absent", rowText(list, 0, R.id.tvStatus));
        assertEquals("AB: 1", text(activity, R.id.tvTotalAbsent));
    }

    @Test
    public void createMarksAStudentAbsentAndTheServerKeepsIt() throws Exception {
        ViewAndModifyHostelAttendanceActivity activity = open("1");
        View create = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("Present", rowText(list, 0, R.id.tvStatus));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvStatus).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(chooser).clickOnItem(Arrays.asList(shadowOf(chooser).getItems()).indexOf("Absent"));
        assertEquals("Absent", rowText(list, 0, R.id.tvStatus));

        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Attendance updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("HA", viewStatusOf("101", "1"));
        assertEquals("HP", viewStatusOf("103", "1"));
    }

    @Test
    public void viewSaysNotMarkedWhenNobodyIsMarked() throws Exception {
        ViewAndModifyHostelAttendanceActivity activity = open("3");
        waitFor(() -> "Attendance not marked".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, activity.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.tv_noData).getVisibility());
    }

    @Test
    public void createShowsTheServersRefusal() throws Exception {
        ViewAndModifyHostelAttendanceActivity activity = open("9");
        View create = activity.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView list = create.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        create.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Please give the date, the frequency and the students.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
