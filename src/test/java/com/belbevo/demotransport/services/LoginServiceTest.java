/*
 * Logs in as each user type through TestLogin and checks the state each login leaves behind. That
 * state is the session values in the shared PreferenceService and the rows that the local user and
 * family queries return. Every assertion runs only after the TestLogin call has returned, so it
 * reads what that whole login wrote.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.testutil.TestLogin;
import com.belbevo.demotransport.utils.PreferenceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The login of each user type, through the app's services. */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    /**
     * Fetched once per test instance; each test reads it after its login, so it shows whatever
     * that login stored.
     */
    private final PreferenceService preferences = PreferenceService.getInstance();

    /**
     * Runs the stored-user query again on every call, so each test sees the rows its own login
     * wrote; the loosely typed result is cast to a list of User.
     */
    @SuppressWarnings("unchecked")
    private static List<User> users() {
        return (List<User>) TestLogin.query(R.string.getUser, "");
    }

    @Test
    public void parentLoginStoresFirstWardAndFamily() {
        StudentLogin login = TestLogin.asParent();
        // A parent login keeps two family members, and the family query at the end of the test
        // returns the same two rows.
        assertEquals(2, login.getFamilyList().size());
        assertTrue(preferences.getBoolean("IsLoggedIn"));
        assertEquals("parent", preferences.getString("UserType"));
        // The user id and the family user id are stored as separate values, here 11 and 10.
        assertEquals("11", preferences.getString("UserId"));
        assertEquals("10", preferences.getString("familyuserid"));
        assertEquals("Aarav Sharma", preferences.getString("Name"));
        assertEquals("false", preferences.getString("pendingFee"));
        // Only one user row is stored although the family has two members; its student id is 101.
        assertEquals(1, users().size());
        assertEquals(101, users().get(0).getStudentId());
        assertEquals(2, TestLogin.query(R.string.getFamilyList, "").size());
    }

    @Test
    public void studentLoginStoresPendingFeeBlock() {
        TestLogin.asStudent();
        assertEquals("13", preferences.getString("UserId"));
        // pendingFee is stored as the text true or false rather than a boolean, so the check
        // compares strings.
        assertEquals("true", preferences.getString("pendingFee"));
        assertEquals("Kabir Verma", users().get(0).getStudentName());
    }

    @Test
    public void teacherLoginStoresEmployeeWithAcademicYear() {
        TestLogin.asTeacher();
        assertEquals("teacher", preferences.getString("UserType"));
        assertEquals("21", preferences.getString("UserId"));
        assertEquals("Meera Iyer", preferences.getString("Name"));
        // A teacher's stored user carries an employee id and the current academic year instead of
        // student details.
        User user = users().get(0);
        assertEquals(201, user.getEmployeeId());
        assertEquals("2026-2027", user.getCurrentAcademicYear());
    }

    @Test
    public void adminLoginGoesThroughManagement() {
        // The admin is stored with its own type, user id 22 and employee id 202, distinct from the
        // teacher's 21 and 201.
        TestLogin.asAdmin();
        assertEquals("admin", preferences.getString("UserType"));
        assertEquals("22", preferences.getString("UserId"));
        assertEquals(202, users().get(0).getEmployeeId());
    }
}
