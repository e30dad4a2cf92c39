package com.belbevo.demotransport.start;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.activities.StaffProfileActivity;
import com.belbevo.demotransport.domains.StaffInfoBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** J-start-18: a staff member's profile as the admin's staff list hands it on (DATA). */
@RunWith(RobolectricTestRunner.class)
public class StaffProfileTest {

    @Test
    public void theStaffListsRowIsShownWithItsSubjects() {
        new StartTest().freshInstall();
        StaffInfoBean.StaffInfoBeanData staff = new Gson().fromJson("{\"name\": \"Meera Iyer\", \"designation\": \"Teacher\","
                + " \"employee_code\": \"EMP201\", \"mobileno\": \"9800000201\", \"subjects\": [{\"subject_name\": \"Mathematics\","
                + " \"class_section\": \"V-A\"}, {\"subject_name\": \"English\", \"class_section\": \"V-A\"}]}", StaffInfoBean.StaffInfoBeanData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StaffProfileActivity.class).putExtra("DATA", staff);
        StaffProfileActivity profile = Robolectric.buildActivity(StaffProfileActivity.class, intent).setup().get();
        assertEquals("Meera Iyer", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        assertEquals("EMP201", ((TextView) profile.findViewById(R.id.tvEmployeeCodeData)).getText().toString());
        assertEquals(profile.getString(R.string.na), ((TextView) profile.findViewById(R.id.tvEmailIdData)).getText().toString());
        assertEquals(2, ((RecyclerView) profile.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
