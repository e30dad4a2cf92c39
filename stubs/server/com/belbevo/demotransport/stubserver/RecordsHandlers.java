package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.nextId;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.Records.where;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the records area's endpoints (LibraryService, OtherService's
 * meal menus and timetables, RemarkService, MeetingRemarkService, InspectionService,
 * MyAssignedTaskService, MyStudentService, AttenderService, FeedbackService), answered from the
 * data file's "books", "book_issues", "meal_menus", "timetables", "remarks", "visitor_meetings",
 * "inspections", "tasks", "student_contacts", "feedbacks", "feedback_replies", "students" and
 * "employees". Dates are dd-MM-yyyy as the app shows them.
 */
final class RecordsHandlers {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);

    private RecordsHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/studentlibrary", request -> library("studentid", required(request, "studentid")));
        router.get("/mobapps/teacher/teacherlibrary", request -> library("employeeid", required(request, "employeeid")));
        router.get("/mobapps/management/LibraryService", RecordsHandlers::libraryCounts);
        router.get("/mobapps/searchbook", RecordsHandlers::searchBooks);
        router.get("/mobapps/mealmenus", RecordsHandlers::mealMenus);
        router.get("/mobile/TeacherTimeTableService", RecordsHandlers::teacherTimeTable);
        router.get("/mobapps/studenttimetable", RecordsHandlers::studentTimeTable);
        router.get("/mobapps/studentremarksdata", RecordsHandlers::studentRemarks);
        router.get("/mobapps/teacher/dailyremarkservices", RecordsHandlers::staffRemarks);
        router.post("/mobapps/teacher/createdailyremarkservices", RecordsHandlers::createRemark);
        router.get("/mobile/VisitorMeetingRemarks", request ->
                obj("data", where(table("visitor_meetings"), "employeeid", required(request, "employeeid"))));
        router.get("/mobile/UpdateVisitorMeetingStatus", RecordsHandlers::updateMeetingStatus);
        router.post("/mobile/UpdateVisitorMeetingRemarks", RecordsHandlers::updateMeetingRemarks);
        router.get("/mobapps/teacher/teacherobservation", RecordsHandlers::inspections);
        router.get("/mobapps/management/employeeservice", RecordsHandlers::staff);
        router.get("/mobile/MyTaskService", request -> obj("data", where(table("tasks"), "assignedto", required(request, "empid"))));
        router.get("/mobile/AssignTaskService", request -> obj("data", where(table("tasks"), "assignedby", required(request, "empid"))));
        router.post("/mobapps/UpdateStudentImage", RecordsHandlers::updateStudentImage);
        router.get("/mobapps/studentcontactdata", request ->
                obj("studentcontact", where(table("student_contacts"), "studentprofileid", required(request, "studentprofileid"))));
        router.get("/mobile/StudentFeedback", RecordsHandlers::feedbacks);
        router.post("/mobile/UpdateStudentFeedback", RecordsHandlers::submitFeedback);
        // Staff logins carry the daily remark categories and types that the remark form offers,
        // and the school's teachers (employees of user type 2) that the time table and compose screens offer.
        router.loginPart((user, answer) -> {
            if (user.has("employeeid")) {
                answer.add("daily_categories", table("remark_categories").deepCopy());
                answer.add("daily_remark_types", table("remark_types").deepCopy());
                JsonArray teachers = new JsonArray();
                for (JsonElement element : where(table("employees"), "usertypeid", "2")) {
                    JsonObject teacher = element.getAsJsonObject();
                    if (!matches(teacher, "schoolid", text(user, "schoolid"))) continue;
                    teachers.add(obj("id", teacher.get("employeeid"), "name", text(teacher, "employeename"), "code", text(teacher, "employeecode")));
                }
                answer.add("teachers", teachers);
            }
        });
    }

    /** The books issued to one student or employee, with their dates and fines. */
    private static Object library(String field, String id) {
        JsonArray books = new JsonArray();
        for (JsonElement issue : where(table("book_issues"), field, id)) {
            JsonObject record = issue.getAsJsonObject();
            JsonObject book = first(table("books"), "accessionno", text(record, "accessionno"));
            books.add(obj("id", text(record, "id"), "bookname", book == null ? null : text(book, "bookname"),
                    "accessionno", text(record, "accessionno"), "issuedate", text(record, "issuedate"),
                    "duedate", text(record, "duedate"), "returndate", text(record, "returndate"),
                    "bookfine", text(record, "bookfine")));
        }
        return obj("student_book_array", books);
    }

    /** The management view: counts of the library's books, issued, returned and overdue ones. */
    private static Object libraryCounts(Request request) {
        int issued = 0;
        int returned = 0;
        int overdue = 0;
        for (JsonElement issue : table("book_issues")) {
            JsonObject record = issue.getAsJsonObject();
            if (isEmpty(text(record, "returndate"))) {
                issued++;
                LocalDate due = date(text(record, "duedate"));
                if (due != null && due.isBefore(LocalDate.now())) overdue++;
            } else {
                returned++;
            }
        }
        JsonArray counts = new JsonArray();
        counts.add(obj("label", "Total books", "count", String.valueOf(table("books").size())));
        counts.add(obj("label", "Issued", "count", String.valueOf(issued)));
        counts.add(obj("label", "Returned", "count", String.valueOf(returned)));
        counts.add(obj("label", "Overdue", "count", String.valueOf(overdue)));
        return obj("admin_book_array", counts);
    }

    /** Books whose name holds the searched text, each Issued while an issue is open, else Available. */
    private static Object searchBooks(Request request) {
        String name = required(request, "bookname").toLowerCase(Locale.ENGLISH);
        JsonArray found = new JsonArray();
        for (JsonElement element : table("books")) {
            JsonObject book = element.getAsJsonObject();
            String bookName = text(book, "bookname");
            if (bookName == null || !bookName.toLowerCase(Locale.ENGLISH).contains(name)) continue;
            boolean out = false;
            for (JsonElement issue : where(table("book_issues"), "accessionno", text(book, "accessionno"))) {
                out |= isEmpty(text(issue.getAsJsonObject(), "returndate"));
            }
            found.add(obj("bookname", bookName, "author", text(book, "author"), "accessionno", text(book, "accessionno"),
                    "status", out ? "Issued" : "Available"));
        }
        return obj("book_array", found);
    }

    /** The meals of one day for the student type and class. */
    private static Object mealMenus(Request request) {
        String type = required(request, "studenttypeid");
        String classId = required(request, "classid");
        String date = required(request, "menudate");
        JsonArray meals = new JsonArray();
        for (JsonElement element : table("meal_menus")) {
            JsonObject menu = element.getAsJsonObject();
            if (matches(menu, "studenttypeid", type) && matches(menu, "classid", classId) && matches(menu, "menudate", date)) {
                meals.add(obj("header", text(menu, "header"), "subdata", menu.get("subdata").deepCopy()));
            }
        }
        return obj("mealmenudata", meals);
    }

    /**
     * A teacher's periods (of one section when sectionid is given) as the timetable grid; without a
     * teacher, every teacher's periods, whose cells then name the teacher instead of the class.
     */
    private static Object teacherTimeTable(Request request) {
        required(request, "academicyearid");
        String teacher = request.value("teacherid");
        String section = request.value("sectionid");
        JsonArray periods = new JsonArray();
        for (JsonElement element : table("timetables")) {
            JsonObject period = element.getAsJsonObject();
            if ((teacher == null || isEmpty(teacher) || matches(period, "teacherid", teacher))
                    && (section == null || matches(period, "sectionid", section))) {
                periods.add(period);
            }
        }
        return grid(periods, teacher != null && !isEmpty(teacher)).toString();
    }

    /** A student's week: the periods of the student's section. */
    private static Object studentTimeTable(Request request) {
        JsonObject student = first(table("students"), "studentprofileid", required(request, "studentprofileid"));
        JsonArray periods = student == null ? new JsonArray() : where(table("timetables"), "sectionid", text(student, "sectionid"));
        return grid(periods, false).toString();
    }

    /**
     * The grid the timetable screens read: day_array and period_array ({id, name}) and, for each
     * taught cell, "periodId_dayId": {detail_array: [subject and class or teacher]}.
     */
    private static JsonObject grid(JsonArray periods, boolean forTeacher) {
        JsonObject grid = new JsonObject();
        if (periods.size() == 0) return grid;
        grid.add("day_array", SchoolServer.data().get("timetable_days").deepCopy());
        grid.add("period_array", SchoolServer.data().get("timetable_periods").deepCopy());
        for (JsonElement element : periods) {
            JsonObject period = element.getAsJsonObject();
            String key = text(period, "periodid") + "_" + text(period, "dayid");
            JsonObject cell = grid.has(key) ? grid.getAsJsonObject(key) : obj("detail_array", new JsonArray());
            cell.getAsJsonArray("detail_array").add(text(period, "subject") + " "
                    + (forTeacher ? text(period, "classsection") : text(period, "teachername")));
            grid.add(key, cell);
        }
        return grid;
    }

    /** A student's remarks, without those hidden from the student login. */
    private static Object studentRemarks(Request request) {
        JsonArray remarks = new JsonArray();
        for (JsonElement element : where(table("remarks"), "studentprofileid", required(request, "studentprofileid"))) {
            if (!matches(element.getAsJsonObject(), "hide_in_student_login", "1")) remarks.add(remark(element.getAsJsonObject()));
        }
        return obj("student_remarks", remarks);
    }

    /** The remarks an employee wrote in the academic year; all of the year's remarks without employeeid (management). */
    private static Object staffRemarks(Request request) {
        String employee = request.value("employeeid");
        JsonArray remarks = new JsonArray();
        for (JsonElement element : where(table("remarks"), "academicyearid", required(request, "academicyearid"))) {
            JsonObject record = element.getAsJsonObject();
            if (employee == null || matches(record, "employeeid", employee)) remarks.add(remark(record));
        }
        return obj("staff_remarks", remarks);
    }

    /** A stored remark as the app reads it, with the student's name, enrollment number and class. */
    private static JsonObject remark(JsonObject record) {
        JsonObject student = first(table("students"), "studentprofileid", text(record, "studentprofileid"));
        JsonObject employee = first(table("employees"), "employeeid", text(record, "employeeid"));
        return obj("id", text(record, "id"), "name", student == null ? null : text(student, "studentname"),
                "category", text(record, "category"), "remarktype", text(record, "remarktype"),
                "remarks", text(record, "remarks"), "remarksdate", text(record, "remarksdate"),
                "createdby", employee == null ? null : text(employee, "employeename"),
                "studentname", student == null ? null : text(student, "studentname"),
                "enrollmentno", student == null ? null : text(student, "enrollmentno"),
                "classname", student == null ? null : text(student, "classname"),
                "sectionname", student == null ? null : text(student, "sectionname"));
    }

    /** Stores one remark per given student; category and type are named from their ids. */
    private static Object createRemark(Request request) {
        String remarks = request.value("remarks");
        String date = request.value("remarkdate");
        String students = request.value("studentprofileid");
        if (isEmpty(remarks) || date(date) == null || isEmpty(students)) return "Remark, date and students are required";
        for (String student : students.split(",")) {
            table("remarks").add(obj("id", nextId(table("remarks"), "id"), "studentprofileid", student.trim(),
                    "employeeid", request.value("employeeid"), "academicyearid", request.value("academicyearid"),
                    "sectionid", request.value("sectionid"), "category", name("remark_categories", request.value("categoryid")),
                    "remarktype", name("remark_types", request.value("remarktypeid")), "remarks", remarks,
                    "remarksdate", date, "hide_in_student_login", request.value("hide_in_student_login")));
        }
        return "Data Saved";
    }

    private static String name(String tableName, String id) {
        JsonObject record = first(table(tableName), "id", id);
        return record == null ? null : text(record, "name");
    }

    /** Accepts (2) or rejects (3) a visitor's meeting request, or marks it done. */
    private static Object updateMeetingStatus(Request request) {
        JsonObject meeting = first(table("visitor_meetings"), "id", required(request, "id"));
        JsonObject status = first(table("visitor_statuses"), "id", required(request, "statusid"));
        if (meeting == null || status == null) return obj("message", "No such meeting or status").toString();
        meeting.addProperty("statusid", text(status, "id"));
        meeting.addProperty("status_name", text(status, "name"));
        return obj("message", "Successfully data saved").toString();
    }

    /** The employee's remarks on a meeting with a visitor. */
    private static Object updateMeetingRemarks(Request request) {
        JsonObject meeting = first(table("visitor_meetings"), "id", required(request, "id"));
        if (meeting == null || !matches(meeting, "employeeid", request.value("employeeid"))) return obj("message", "No such meeting").toString();
        if (isEmpty(request.value("remarks"))) return obj("message", "Remarks are required").toString();
        meeting.addProperty("teacher_remarks", request.value("remarks"));
        return obj("message", "Successfully data saved").toString();
    }

    /** A teacher's observations, or everyone's on one date. */
    private static Object inspections(Request request) {
        String employee = request.value("employeeid");
        if (employee != null) return obj("data", where(table("inspections"), "employeeid", employee));
        // The screen starts with dd/MM/yyyy; the stored dates are dd-MM-yyyy.
        return obj("data", where(table("inspections"), "inspection_date", required(request, "date").replace('/', '-')));
    }

    /** The school's employees as the staff lists read them. */
    private static Object staff(Request request) {
        JsonArray staff = new JsonArray();
        for (JsonElement element : where(table("employees"), "schoolid", StartHandlers.schoolId())) {
            JsonObject employee = element.getAsJsonObject();
            if (!CommunicationHandlers.inDepartments(request, employee)) continue;
            staff.add(obj("id", text(employee, "employeeid"), "name", text(employee, "employeename"),
                    "employeename", text(employee, "employeename"), "employeecode", text(employee, "employeecode"),
                    "mobileno", text(employee, "mobileno"), "emailid", text(employee, "emailid"),
                    "employeeimage", text(employee, "employeeimage")));
        }
        return obj("data", staff);
    }

    /** Stores a student's new photo; the student's image_url then points at it. */
    private static Object updateStudentImage(Request request) {
        JsonObject student = first(table("students"), "studentprofileid", required(request, "studentprofileid"));
        if (student == null || isEmpty(request.value("attach_data"))) return "No such student or no photo";
        student.addProperty("imagepath", SchoolServer.baseUrl() + "studentimages/" + required(request, "filename"));
        return "Data Saved";
    }

    /** The feedback forms open to a student's section, without the ones the student has answered. */
    private static Object feedbacks(Request request) {
        String student = required(request, "studentprofileid");
        JsonArray open = new JsonArray();
        for (JsonElement element : where(table("feedbacks"), "sectionid", required(request, "sectionid"))) {
            JsonObject feedback = element.getAsJsonObject();
            boolean answered = false;
            for (JsonElement reply : where(table("feedback_replies"), "feedbackid", text(feedback, "id"))) {
                answered |= matches(reply.getAsJsonObject(), "studentprofileid", student);
            }
            if (!answered) {
                feedback.remove("sectionid");
                open.add(feedback);
            }
        }
        return obj("feedbackdata", open).toString();
    }

    /** Stores a student's answers to a feedback form: a choice or a text for each question. */
    private static Object submitFeedback(Request request) {
        JsonObject feedback = first(table("feedbacks"), "id", required(request, "feedbackid"));
        if (feedback == null || !matches(feedback, "academicyearid", request.value("questiontemplateid"))) {
            return obj("status", "No such feedback").toString();
        }
        JsonObject answers = new JsonObject();
        for (JsonElement question : feedback.getAsJsonArray("questions")) {
            String id = text(question.getAsJsonObject(), "questionid");
            String choice = request.value("choicegroupid_" + id);
            String answer = request.value("answer_" + id);
            if (choice != null) answers.addProperty(id, choice);
            else if (answer != null) answers.addProperty(id, answer);
        }
        table("feedback_replies").add(obj("feedbackid", text(feedback, "id"),
                "studentprofileid", required(request, "studentprofileid"), "answers", answers));
        return obj("status", "Data Saved").toString();
    }

    private static LocalDate date(String text) {
        try {
            return text == null ? null : LocalDate.parse(text, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static String required(Request request, String name) {
        String value = request.value(name);
        if (value == null) throw new IllegalArgumentException(name + " is required");
        return value;
    }
}
