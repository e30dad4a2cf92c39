/*
 * Feeds Gson-parsed teacher and student login responses to DatabaseOperations.saveLogin. It then
 * checks the Room rows, read back through runQuery with each query's tag, and the values saveLogin
 * writes to PreferenceService. One login fills many tables: the user row, classes and sections,
 * dashboard items, remark categories and types, homework, transport and the family list. The last
 * test shows that runQuery answers null for an id it has no query for.
 */
package com.belbevo.demotransport.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belbevo.demotransport.R;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.tables.ClassesData;
import com.belbevo.demotransport.domains.tables.Transport;
import com.belbevo.demotransport.domains.tables.User;
import com.belbevo.demotransport.utils.PreferenceService;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Saves through DatabaseOperations and reads back through runQuery, as the app's screens do. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseOperationsTest extends DatabaseTestBase {

    @Test
    public void teacherLoginIsSavedAndReadBack() {
        // A small login in which each key feeds one table, so every count below can be traced to
        // one array.
        String json = "{\"status\":\"success\",\"banner\":\"\",\"un_check_absentee_checkbox\":\"TRUE\","
                + "\"employeedata\":{\"userid\":7,\"employeeid\":31,\"employeename\":\"Meera Rao\"},"
                + "\"userdata\":{\"currentacademicyear\":\"2026-27\",\"currentacademicyearid\":\"9\"},"
                + "\"dashboard\":[{\"app_id\":\"teacher_homework\",\"application_name\":\"Homework\"}],"
                + "\"classes\":[{\"id\":1,\"name\":\"V\"},{\"id\":2,\"name\":\"VI\"}],"
                + "\"class_sections\":[{\"id\":11,\"name\":\"V-A\",\"classid\":\"1\"}],"
                + "\"employee_sections\":[{\"id\":11,\"name\":\"V-A\",\"classid\":\"1\"}],"
                + "\"daily_categories\":[{\"id\":3,\"name\":\"Conduct\"}],"
                + "\"daily_remark_types\":[{\"id\":4,\"name\":\"Good\"}]}";
        TeacherLogin login = new Gson().fromJson(json, TeacherLogin.class);

        // settle advances the main looper by a second, past the delayed saves, and then drains the
        // IO thread, so all parts of the login are written before any read.
        DatabaseOperations.saveLogin(login);
        settle();

        List<?> users = query(R.string.getUser, null);
        assertEquals(1, users.size());
        User user = (User) users.get(0);
        // The user row takes employeeid (31), not userid (7).
        assertEquals(31, user.getEmployeeId());
        assertEquals("2026-27", user.getCurrentAcademicYear());
        // saveLogin also copies the employee id into preferences, and the flag, sent as the string
        // TRUE, is read back as boolean true.
        assertEquals(31, PreferenceService.getInstance().getInt("EmployeeId"));
        assertTrue(PreferenceService.getInstance().getBoolean("un_check_absentee_checkbox"));

        // The sections, saved 300 ms later without a delete, stay beside the classes.
        assertEquals(2, query(R.string.getClasses, "CLASSES").size());
        List<?> sections = query(R.string.getClassesSections, "CLASSES_SECTIONS");
        assertEquals("V-A", ((ClassesData) sections.get(0)).getName());
        // A class's sections are the employee's, once, without the class_sections copy.
        assertEquals(1, query(R.string.getEmployeeClassesOrSections, "1").size());
        // Remark categories and types share one table, told apart by their tag.
        assertEquals(1, query(R.string.getRemarkData, "DAILY_CATEGORY").size());
        assertEquals(1, query(R.string.getRemarkData, "DAILY_REMARK_TYPES").size());
        // The single dashboard entry is stored under the DASHBOARD tag.
        assertEquals(1, query(R.string.getDashboardItems, "DASHBOARD").size());
    }

    @Test
    public void teacherLoginKeepsHomeworkAndRemarksBesideTheirTypes() {
        String json = "{\"status\":\"success\",\"homework\":[{\"id\":1,\"name\":\"Fractions\"}],"
                + "\"assignment_types\":[{\"id\":2,\"name\":\"Project\"}],"
                + "\"remarks\":[{\"id\":5,\"name\":\"Neat work\"}],"
                + "\"daily_categories\":[{\"id\":3,\"name\":\"Conduct\"}]}";
        DatabaseOperations.saveLogin(new Gson().fromJson(json, TeacherLogin.class));
        settle();
        // getHomework counts the homework and the assignment types together (1 + 1 = 2);
        // getAllRemarkData likewise counts the remark and the daily category.
        assertEquals(2, query(R.string.getHomework, null).size());
        assertEquals(2, query(R.string.getAllRemarkData, null).size());
    }

    @Test
    public void studentLoginStoresStudentTransportAndFamily() {
        String json = "{\"status\":\"success\",\"studentdatajson\":{\"userid\":4,\"studentid\":21,\"studentname\":\"Aarav\"},"
                + "\"transport_data\":{\"pickup_route\":\"R1\"},"
                + "\"familylist\":[{\"name\":\"Aarav\"},{\"name\":\"Diya\"}]}";
        DatabaseOperations.saveLogin(new Gson().fromJson(json, StudentLogin.class));
        settle();
        // The user row comes from studentdatajson, and StudentId 21 is also copied into
        // preferences.
        assertEquals("Aarav", ((User) query(R.string.getUser, null).get(0)).getStudentName());
        assertEquals(21, PreferenceService.getInstance().getInt("StudentId"));
        assertEquals("R1", ((Transport) query(R.string.getTransport, null).get(0)).getPickupRoute());
        // Each familylist entry becomes one row.
        assertEquals(2, query(R.string.getFamilyList, null).size());
    }

    @Test
    public void unknownQueryAnswersNull() {
        // app_name is not a query id, yet runQuery still calls back, with null, so query returns
        // null instead of timing out.
        assertNull(query(R.string.app_name, null));
    }
}
