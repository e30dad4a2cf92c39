package com.belbevo.demotransport.services;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.MultipleDomain;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.UserType;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.stubserver.SchoolServer;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J-start-3/4/5: the school lookup and the login of each user type, through the app's services. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    private final PreferenceService preferences = PreferenceService.getInstance();

    @SuppressWarnings("unchecked")
    private static List<User> users() {
        return (List<User>) TestLogin.query(R.string.getUser, "");
    }

    @Test
    public void parentLoginStoresFirstWardAndFamily() {
        StudentLogin login = TestLogin.asParent();
        assertEquals(2, login.getFamilyList().size());
        assertTrue(preferences.getBoolean("IsLoggedIn"));
        assertEquals("parent", preferences.getString("UserType"));
        assertEquals("11", preferences.getString("UserId"));
        assertEquals("10", preferences.getString("familyuserid"));
        assertEquals("Aarav Sharma", preferences.getString("Name"));
        assertEquals("false", preferences.getString("pendingFee"));
        assertEquals(1, users().size());
        assertEquals(101, users().get(0).getStudentId());
        assertEquals(2, TestLogin.query(R.string.getFamilyList, "").size());
    }

    @Test
    public void studentLoginStoresPendingFeeBlock() {
        TestLogin.asStudent();
        assertEquals("13", preferences.getString("UserId"));
        assertEquals("true", preferences.getString("pendingFee"));
        assertEquals("Kabir Verma", users().get(0).getStudentName());
    }

    @Test
    public void teacherLoginStoresEmployeeWithAcademicYear() {
        TestLogin.asTeacher();
        assertEquals("teacher", preferences.getString("UserType"));
        assertEquals("21", preferences.getString("UserId"));
        assertEquals("Meera Iyer", preferences.getString("Name"));
        User user = users().get(0);
        assertEquals(201, user.getEmployeeId());
        assertEquals("2026-2027", user.getCurrentAcademicYear());
    }

    @Test
    public void adminLoginGoesThroughManagement() {
        TestLogin.asAdmin();
        assertEquals("admin", preferences.getString("UserType"));
        assertEquals("22", preferences.getString("UserId"));
        assertEquals(202, users().get(0).getEmployeeId());
    }

    @Test
    public void transportLoginStoresEmployeeOfSchool() {
        TestLogin.asTransportIncharge();
        assertEquals("transport_incharge", preferences.getString("UserType"));
        assertEquals("23", preferences.getString("UserId"));
        assertEquals("Suresh Patil", preferences.getString("Name"));
        assertEquals(203, users().get(0).getEmployeeId());
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserType answer = (UserType) TestLogin.login("teacher", "wrong");
        assertEquals("fail", answer.getStatus());
        assertFalse(preferences.getBoolean("IsLoggedIn"));
        assertNull(preferences.getString("UserType"));
        assertTrue(users().isEmpty());
    }

    @Test
    public void schoolCodeFindsItsSchoolsOnly() {
        assertEquals(0, TestLogin.lookUpSchool("NOSUCH").getDomainCount());
        MultipleDomain group = TestLogin.lookUpSchool("greenfield");
        assertEquals(2, group.getDomainCount());
        assertEquals(SchoolServer.baseUrl(), group.getDomainList().get(0).getDomain());
        assertEquals("Demo Public School", TestLogin.selectSchool(TestLogin.SCHOOL_CODE).getSchoolDetail().getSchoolName());
        assertEquals(TestLogin.SCHOOL_CODE, preferences.getString("SchoolCodeOrGroupId"));
    }
}
