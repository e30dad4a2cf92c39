package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Part of the stand-in school server: homework, subjects, syllabus and leaves (HomeworkService and
 * LeavesService). Lists are filtered from the data file's tables "homework", "employee_subjects",
 * "syllabus" and "leaves" by the request's ids; posts are checked, stored in those tables and
 * answered with the texts the app compares ("Data Saved", "successful").
 */
final class HomeworkHandlers {

    static final String SAVED = "Data Saved", APPLIED = "successful", FAIL = "Fail";
    /** The list names of the leave answers, as domains.tables.Leaves reads them. */
    static final String STUDENT_LEAVES = "leave_list", CLASS_LEAVES = "student_leave_list",
            MY_LEAVES = "employee_leave_list", TEAM_LEAVES = "data";
    static final String[] STATUS = {"", "New", "Approved", "Rejected"};

    private HomeworkHandlers() {
    }

    /** Kept to serve the attachments that posts bring. */
    private static Router files;

    static void register(Router router) {
        files = router;
        router.get("/mobapps/teacher/homeworkservices", HomeworkHandlers::teacherHomework);
        router.get("/mobapps/studenthomework", HomeworkHandlers::studentHomework);
        router.post("/mobapps/teacher/createhomeworkservice", HomeworkHandlers::createHomework);
        router.post("/mobapps/teacher/ioscreatehomeworkservice", HomeworkHandlers::createHomework);
        router.get("/mobile/EmployeeSubject", HomeworkHandlers::employeeSubjects);
        router.post("/mobapps/management/homeworkservice", HomeworkHandlers::homeworkByDate);
        router.get("/mobapps/studentsyllabus", HomeworkHandlers::syllabus);
        router.get("/mobapps/studentleaves", HomeworkHandlers::studentLeaves);
        router.post("/mobapps/studentleaves", HomeworkHandlers::studentLeaves);
        router.post("/mobapps/createstudentleave", HomeworkHandlers::createStudentLeave);
        router.get("/mobapps/teacher/myclassleave", HomeworkHandlers::classLeaves);
        router.post("/mobapps/teacher/updatemyclassleave", HomeworkHandlers::updateClassLeave);
        router.get("/mobapps/teacher/EmployeeMyLeaves", HomeworkHandlers::myLeaves);
        router.get("/mobapps/teacher/EmployeeMyTeamLeaves", HomeworkHandlers::teamLeaves);
        router.post("/mobapps/teacher/CreateStaffLeave", HomeworkHandlers::createStaffLeave);
        router.post("/mobapps/teacher/UpdateStaffLeaveStatus", HomeworkHandlers::updateStaffLeave);
        router.loginPart(HomeworkHandlers::loginLists);
    }

    /**
     * A teacher's login answer carries the assignment types, the classes and sections the teacher
     * takes, and the leave types, which the app keeps in its local tables.
     */
    static void loginLists(JsonObject user, JsonObject answer) {
        if (!"teacher".equals(Records.text(user, "usertype"))) return;
        answer.add("assignment_types", SchoolServer.table("assignment_types").deepCopy());
        JsonArray classes = new JsonArray(), sections = new JsonArray();
        for (JsonElement element : Records.where(SchoolServer.table("employee_classes"), "employeeid", Records.text(user, "employeeid"))) {
            JsonObject row = element.getAsJsonObject();
            ("class".equals(Records.text(row, "kind")) ? classes : sections).add(row);
        }
        answer.add("employee_classes", classes);
        answer.add("employee_sections", sections);
        answer.add("leave_types", SchoolServer.table("leave_types").deepCopy());
    }

    // region homework

    /** A teacher's homework: what the teacher set, and what was set for the class the teacher heads. */
    static Object teacherHomework(Request request) {
        String employeeId = request.value("employeeid"), classTeacherId = request.value("classteacherid");
        JsonArray found = new JsonArray();
        for (JsonElement element : SchoolServer.table("homework")) {
            JsonObject homework = element.getAsJsonObject();
            if (!sameYear(homework, request.value("academicyearid"))) continue;
            if (Records.matches(homework, "employeeid", employeeId)
                    || (classTeacherId != null && !"0".equals(classTeacherId) && Records.matches(homework, "sectionid", classTeacherId))) {
                found.add(homework.deepCopy());
            }
        }
        return Records.obj("assignments", found);
    }

    /** A class section's homework of one academic year (the app sends the key "academciyearid"). */
    static Object studentHomework(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : SchoolServer.table("homework")) {
            JsonObject homework = element.getAsJsonObject();
            if (Records.matches(homework, "classid", request.value("classid"))
                    && Records.matches(homework, "sectionid", request.value("sectionid"))
                    && sameYear(homework, request.value("academciyearid"))) {
                found.add(homework.deepCopy());
            }
        }
        return Records.obj("studentassignment", found);
    }

    /**
     * Stores one homework per chosen section and subject. Every field is required and the due date
     * may not come before the homework's date; the answer is "Data Saved", else "Fail".
     */
    static Object createHomework(Request request) {
        for (String field : new String[]{"classid", "sectionid", "subjectid", "assignmenttypeid", "name", "date",
                "deadlinedate", "academicyearid", "employeeid"}) {
            if (request.value(field) == null) return FAIL;
        }
        Date date = parse(request.value("date")), due = parse(request.value("deadlinedate"));
        if (date == null || due == null || due.before(date)) return FAIL;
        JsonObject teacher = user("employeeid", request.value("employeeid"));
        JsonArray table = SchoolServer.table("homework");
        String attachment = attachment(request);
        for (String sectionId : request.value("sectionid").split(",")) {
            for (String subjectId : request.value("subjectid").split(",")) {
                JsonObject subject = subject(request.value("employeeid"), subjectId.trim());
                JsonObject section = classOrSection(sectionId.trim());
                JsonObject klass = classOrSection(request.value("classid"));
                table.add(Records.obj("id", Records.nextId(table, "id"), "classid", request.value("classid"),
                        "sectionid", sectionId.trim(), "subjectid", subjectId.trim(),
                        "subjectname", subject == null ? null : Records.text(subject, "subjectname"),
                        "assignmenttypeid", request.value("assignmenttypeid"),
                        "assignmenttype", assignmentTypeName(request.value("assignmenttypeid")),
                        "name", request.value("name"), "description", request.value("description"),
                        "date", request.value("date"), "deadlinedate", request.value("deadlinedate"),
                        "path", attachment, "classname", klass == null ? null : Records.text(klass, "name"),
                        "sectionname", section == null ? null : Records.text(section, "name"),
                        "academicyearid", request.value("academicyearid"), "employeeid", request.value("employeeid"),
                        "createdby", teacher == null ? null : Records.text(teacher, "name")));
            }
        }
        return SAVED;
    }

    /**
     * The attachment of a new homework: a multipart file, or the form's attach_data in Base64 under
     * its filename; stored in memory and served at the returned path. Null when none came.
     */
    private static String attachment(Request request) {
        Request.FilePart file = request.file("attach_data");
        byte[] content = null;
        String name = file != null ? file.fileName : request.value("filename");
        if (file != null) {
            content = file.bytes;
        } else if (request.value("attach_data") != null) {
            try {
                content = java.util.Base64.getDecoder().decode(request.value("attach_data"));
            } catch (IllegalArgumentException e) {
                content = null;
            }
        }
        if (content == null || content.length == 0 || name == null) return null;
        String path = "uploads/homework/" + Records.nextId(SchoolServer.table("homework"), "id") + "/" + name;
        byte[] bytes = content;
        files.get("/" + path, request1 -> bytes);
        return path;
    }

    /** The subjects that the teacher takes in the class and any of the chosen sections. */
    static Object employeeSubjects(Request request) {
        String sections = request.value("sectionid");
        List<String> sectionIds = Arrays.asList(sections == null ? new String[0] : sections.split(","));
        JsonArray found = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : SchoolServer.table("employee_subjects")) {
            JsonObject subject = element.getAsJsonObject();
            if (Records.matches(subject, "employeeid", request.value("employeeid"))
                    && Records.matches(subject, "classid", request.value("classid"))
                    && sectionIds.contains(Records.text(subject, "sectionid"))
                    && seen.add(Records.text(subject, "subjectid"))) {
                found.add(Records.obj("subjectid", subject.get("subjectid"), "subjectname", Records.text(subject, "subjectname")));
            }
        }
        return Records.obj("subjects", found);
    }

    /** Homework set on one date, for one class section or for "All", in the admin's row shape. */
    static Object homeworkByDate(Request request) {
        String sectionId = request.value("sectionid");
        JsonArray found = new JsonArray();
        for (JsonElement element : SchoolServer.table("homework")) {
            JsonObject homework = element.getAsJsonObject();
            if (!Records.matches(homework, "date", request.value("date"))) continue;
            if (sectionId != null && !"All".equalsIgnoreCase(sectionId) && !Records.matches(homework, "sectionid", sectionId)) continue;
            found.add(Records.obj("standard", Records.text(homework, "classname"), "section", Records.text(homework, "sectionname"),
                    "subject", Records.text(homework, "subjectname"), "classname", Records.text(homework, "classname"),
                    "sectionname", Records.text(homework, "sectionname"), "assignmentname", Records.text(homework, "name"),
                    "assignmenttype", Records.text(homework, "assignmenttype"), "submissiondate", Records.text(homework, "deadlinedate"),
                    "createdon", Records.text(homework, "date"), "createdby", Records.text(homework, "createdby"),
                    "description", Records.text(homework, "description"), "attachment", Records.text(homework, "path")));
        }
        return Records.obj("data", found);
    }

    /** The syllabus of a class section in one academic year. */
    static Object syllabus(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : SchoolServer.table("syllabus")) {
            JsonObject row = element.getAsJsonObject();
            if (Records.matches(row, "classid", request.value("classid")) && Records.matches(row, "sectionid", request.value("sectionid"))
                    && sameYear(row, request.value("academicyearid"))) {
                found.add(row.deepCopy());
            }
        }
        return Records.obj("syllabus_array", found);
    }

    // endregion

    // region leaves

    /** A student's leaves in one academic year. */
    static Object studentLeaves(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement element : leaves("student")) {
            JsonObject leave = element.getAsJsonObject();
            if (Records.matches(leave, "studentprofileid", request.value("studentprofileid")) && sameYear(leave, request.value("academicyearid"))) {
                found.add(leave.deepCopy());
            }
        }
        return Records.obj(STUDENT_LEAVES, found);
    }

    /** Stores a student's leave as "New": dates dd-MM-yyyy with from not after to, and a reason. */
    static Object createStudentLeave(Request request) {
        String error = checkLeave(request);
        if (error != null) return error;
        if (request.value("studentprofileid") == null) return "Student not found";
        JsonObject student = user("studentprofileid", request.value("studentprofileid"));
        JsonArray table = SchoolServer.table("leaves");
        table.add(Records.obj("id", String.valueOf(Records.nextId(table, "id")), "kind", "student",
                "studentprofileid", request.value("studentprofileid"), "studentid", request.value("studentid"),
                "classid", request.value("classid"), "sectionid", request.value("sectionid"),
                "academicyearid", request.value("academicyearid"), "fromdate", request.value("fromdate"),
                "todate", request.value("todate"), "reason", request.value("reason"), "statusid", "1", "status", STATUS[1],
                "statusname", STATUS[1], "studentname", student == null ? null : Records.text(student, "studentname"),
                "classname", student == null ? null : Records.text(student, "classname"),
                "sectionname", student == null ? null : Records.text(student, "sectionname"), "creation_date_time", today()));
        return APPLIED;
    }

    /** The leaves of the students of the section whose class teacher the employee is. */
    static Object classLeaves(Request request) {
        JsonObject teacher = user("employeeid", request.value("employeeid"));
        String sectionId = teacher == null ? null : Records.text(teacher, "classsectionid");
        JsonArray found = new JsonArray();
        if (sectionId != null) {
            for (JsonElement element : leaves("student")) {
                if (Records.matches(element.getAsJsonObject(), "sectionid", sectionId)) found.add(element.deepCopy());
            }
        }
        return Records.obj(CLASS_LEAVES, found);
    }

    /** Approves (2) or rejects (3) a "New" leave of the class teacher's section, with a remark. */
    static Object updateClassLeave(Request request) {
        JsonObject teacher = user("employeeid", request.value("employeeid"));
        JsonObject leave = Records.first(leaves("student"), "id", request.value("id"));
        if (teacher == null || leave == null || !Records.matches(leave, "sectionid", Records.text(teacher, "classsectionid"))) return FAIL;
        return decide(leave, teacher, request);
    }

    static Object myLeaves(Request request) {
        return Records.obj(MY_LEAVES, Records.where(leaves("staff"), "employeeid", request.value("employeeid") == null ? "" : request.value("employeeid")));
    }

    /** The leaves of the staff who report to the employee. */
    static Object teamLeaves(Request request) {
        return Records.obj(TEAM_LEAVES, Records.where(leaves("staff"), "approverid", request.value("employeeid") == null ? "" : request.value("employeeid")));
    }

    /** Stores a staff leave as "New" for the approver the employee reports to; a leave type is required. */
    static Object createStaffLeave(Request request) {
        String error = checkLeave(request);
        if (error != null) return error;
        JsonObject employee = user("employeeid", request.value("employeeid"));
        if (employee == null) return "Employee not found";
        if (request.value("leavetypeid") == null) return "Select Leave Type";
        JsonArray table = SchoolServer.table("leaves");
        table.add(Records.obj("id", String.valueOf(Records.nextId(table, "id")), "kind", "staff",
                "employeeid", request.value("employeeid"), "approverid", approver(request.value("employeeid")),
                "employee_name", Records.text(employee, "name"), "employee_code", Records.text(employee, "employeecode"),
                "fromdate", request.value("fromdate"), "todate", request.value("todate"), "reason", request.value("reason"),
                "fromdayid", request.value("fromdayid"), "todayid", request.value("todayid"), "leavetypeid", request.value("leavetypeid"),
                "statusid", "1", "status", STATUS[1], "statusname", STATUS[1], "creation_date_time", today()));
        return APPLIED;
    }

    /** The approver decides a "New" staff leave, under the leave type chosen for the approval. */
    static Object updateStaffLeave(Request request) {
        JsonObject approver = user("employeeid", request.value("employeeid"));
        JsonObject leave = Records.first(leaves("staff"), "id", request.value("id"));
        if (approver == null || leave == null || !Records.matches(leave, "approverid", request.value("employeeid"))) return FAIL;
        Object answer = decide(leave, approver, request);
        if (SAVED.equals(answer) && request.value("approvalleavetypeid") != null) {
            leave.addProperty("leavetypeid", request.value("approvalleavetypeid"));
        }
        return answer;
    }

    private static Object decide(JsonObject leave, JsonObject approver, Request request) {
        String statusId = request.value("statusid");
        if (!Records.matches(leave, "statusid", "1") || request.value("remarks") == null
                || !("2".equals(statusId) || "3".equals(statusId))) return FAIL;
        String status = STATUS[Integer.parseInt(statusId)];
        leave.addProperty("statusid", statusId);
        leave.addProperty("status", status);
        leave.addProperty("statusname", status);
        leave.addProperty("remarks", request.value("remarks"));
        leave.addProperty("approve_reject_remarks", request.value("remarks"));
        leave.addProperty("approve_reject_by", Records.text(approver, "name"));
        leave.addProperty("approval_name", Records.text(approver, "name"));
        leave.addProperty("approve_reject_on", today());
        return SAVED;
    }

    /** The answer for a leave that can't be taken, or null: dates dd-MM-yyyy, from not after to, a reason. */
    private static String checkLeave(Request request) {
        Date from = parse(request.value("fromdate")), to = parse(request.value("todate"));
        if (from == null || to == null) return "Select valid dates";
        if (from.after(to)) return "To date should be greater than from date";
        if (request.value("reason") == null) return "Enter a reason";
        return null;
    }

    // endregion

    /** The stored leave records of one kind themselves (not copies), so that updates stay. */
    private static JsonArray leaves(String kind) {
        JsonArray found = new JsonArray();
        for (JsonElement element : SchoolServer.table("leaves")) {
            if (Records.matches(element.getAsJsonObject(), "kind", kind)) found.add(element);
        }
        return found;
    }

    /** Whom the employee's leaves go to (table "leave_approvers"). */
    private static String approver(String employeeId) {
        JsonObject row = Records.first(SchoolServer.table("leave_approvers"), "employeeid", employeeId);
        return row == null ? null : Records.text(row, "approverid");
    }

    private static boolean sameYear(JsonObject record, String yearId) {
        return yearId == null || Records.text(record, "academicyearid") == null || Records.matches(record, "academicyearid", yearId);
    }

    private static JsonObject user(String field, String value) {
        return value == null ? null : Records.first(SchoolServer.table(field.equals("employeeid") ? "employees" : "students"), field, value);
    }

    /** A class or section that a teacher takes (table "employee_classes"), by its id. */
    private static JsonObject classOrSection(String id) {
        return id == null ? null : Records.first(SchoolServer.table("employee_classes"), "id", id);
    }

    private static JsonObject subject(String employeeId, String subjectId) {
        for (JsonElement element : SchoolServer.table("employee_subjects")) {
            JsonObject subject = element.getAsJsonObject();
            if (Records.matches(subject, "subjectid", subjectId)) return subject;
        }
        return null;
    }

    private static String assignmentTypeName(String id) {
        JsonObject type = Records.first(SchoolServer.table("assignment_types"), "id", id);
        return type == null ? null : Records.text(type, "name");
    }

    private static Date parse(String date) {
        if (date == null) return null;
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        format.setLenient(false);
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
    }
}
