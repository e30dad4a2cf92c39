/*
 * Serves the attendance screens from a per-month register and from a separate hostel table. Both
 * are kept in the shared tables and changed in place. The mark method reads a day's character
 * without creating anything, while setMark goes through registerRow with create set and so adds a
 * month row on first write. The teacher and hostel posts check every sent row before writing any
 * of them. The admin counts map a mark to a status row through statusOfMark, so the
 * attendance_statuses codes must match the register letters.
 */
package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the attendance area. Student and staff attendance is kept as
 * a monthly register ("attendance_register": one character a day, P present, T present but late,
 * D half day, A absent, L leave, H holiday, - not marked); days after today count as not marked.
 * Teachers mark their section into it; the admin's counts, lists and charts are computed from it.
 * Hostel attendance is kept per student, date and frequency ("hostel_attendance").
 */
final class AttendanceHandlers {

    private AttendanceHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/studentattendancedata", AttendanceHandlers::studentMonth);
        router.get("/mobile/EmployeeAttendance", AttendanceHandlers::employeeMonth);
        router.get("/mobapps/teacher/attendanceservice", AttendanceHandlers::sectionAttendance);
        router.post("/mobapps/teacher/markattendanceservice", AttendanceHandlers::markAttendance);
        router.get("/mobile/SchoolAttendanceService", AttendanceHandlers::schoolCounts);
        router.get("/mobile/SchoolClassAttendanceService", AttendanceHandlers::classCounts);
        router.get("/mobile/SchoolSectionAttendanceService", AttendanceHandlers::sectionCounts);
        router.get("/mobile/SchoolStudentAttendanceService", AttendanceHandlers::studentList);
        router.get("/mobapps/management/attendanceservice", AttendanceHandlers::staffChart);
        router.get("/mobile/EmployeeAttendanceService", AttendanceHandlers::staffTimes);
        router.get("/mobile/HostelDetail", AttendanceHandlers::hostelDetail);
        router.get("/mobile/HostelStudentData", AttendanceHandlers::hostelStudents);
        router.post("/mobile/UpdateHostelStudentAttendance", AttendanceHandlers::updateHostel);
        // The SMS setting is copied only if employeedata is already an object in the answer when
        // this part runs; otherwise only the status list is added.
        router.loginPart((user, answer) -> {
            answer.add("attendance_status", table("attendance_statuses").deepCopy());
            // whether the class teacher is asked before parents get the absentee SMS
            JsonObject setting = first(table("attendance_settings"), "employeeid", text(user, "employeeid"));
            JsonElement employee = answer.get("employeedata");
            if (setting != null && employee != null && employee.isJsonObject()) {
                employee.getAsJsonObject().addProperty("class_teacher_attendance_sms_button", text(setting, "class_teacher_attendance_sms_button"));
            }
        });
    }

    // ---- register ----

    static LocalDate date(String text) {
        // The patterns are tried in order after trimming, and the first that parses wins. A single
        // d or M also accepts two digits, so 05/03 and 5/3 give the same day. Null comes back for
        // a null text or one that no pattern reads.
        if (text == null) return null;
        for (String pattern : new String[]{"d/M/yyyy", "d-M-yyyy", "yyyy-M-d"}) {
            try {
                return LocalDate.parse(text.trim(), DateTimeFormatter.ofPattern(pattern));
            } catch (DateTimeParseException e) {
                // next pattern
            }
        }
        return null;
    }

    private static JsonObject registerRow(String kind, String id, LocalDate day, boolean create) {
        // Locale.US keeps the digits ASCII, so the key always has the form yyyy-MM, one row per
        // kind, id and month.
        String month = String.format(Locale.US, "%04d-%02d", day.getYear(), day.getMonthValue());
        for (JsonElement element : table("attendance_register")) {
            JsonObject row = element.getAsJsonObject();
            if (matches(row, "kind", kind) && matches(row, "id", id) && matches(row, "month", month)) return row;
        }
        if (!create) return null;
        StringBuilder days = new StringBuilder();
        // A new month starts with one '-' per day (28 to 31). The row is added to the live table,
        // so later lookups find it.
        for (int i = 0; i < day.lengthOfMonth(); i++) days.append('-');
        JsonObject row = obj("kind", kind, "id", id, "month", month, "days", days.toString());
        table("attendance_register").add(row);
        return row;
    }

    /** The day's mark, '-' when there is none or the day is still to come. */
    static char mark(String kind, String id, LocalDate day) {
        // Future days and a null day skip the lookup and read as '-'. Reading never creates a row.
        JsonObject row = day == null || day.isAfter(LocalDate.now()) ? null : registerRow(kind, id, day, false);
        String days = row == null ? null : text(row, "days");
        // Day 1 is character 0. The length check turns a too-short days string from the data file
        // into '-' instead of an exception.
        return days == null || days.length() < day.getDayOfMonth() ? '-' : days.charAt(day.getDayOfMonth() - 1);
    }

    private static void setMark(String kind, String id, LocalDate day, char mark) {
        // The row's days string must cover this day. Rows created here always do, but a shorter
        // one from the data file makes setCharAt throw.
        JsonObject row = registerRow(kind, id, day, true);
        StringBuilder days = new StringBuilder(text(row, "days"));
        days.setCharAt(day.getDayOfMonth() - 1, mark);
        row.addProperty("days", days.toString());
    }

    /** The student status (attendance_statuses) of a register mark, or null. */
    private static JsonObject statusOfMark(char mark) {
        // T is read as P, so a late student shows as present. A mark with no matching code, such
        // as '-', gives whatever first returns for that code.
        return first(table("attendance_statuses"), "code", String.valueOf(mark == 'T' ? 'P' : mark));
    }

    private static LocalDate yearStart() {
        LocalDate from = date(text(SchoolServer.data().getAsJsonObject("academic_year"), "academic_year_fromdate"));
        // This falls back to January 1 of the current year when the academic year's start date is
        // missing or cannot be parsed.
        return from != null ? from : LocalDate.now().withDayOfYear(1);
    }

    // ---- own calendars ----

    static Object studentMonth(Request request) {
        String studentId = request.value("studentid");
        LocalDate month = date(request.value("date"));
        JsonArray days = new JsonArray();
        int present = 0, absent = 0, leave = 0, holiday = 0, totalPresent = 0, totalWorking = 0;
        if (studentId != null && month != null) {
            // Any day of the month selects the whole month. Unmarked and future days are left out
            // of studentattendance, unlike employeeMonth.
            for (LocalDate day = month.withDayOfMonth(1); day.getMonth() == month.getMonth(); day = day.plusDays(1)) {
                char mark = mark("student", studentId, day);
                if (mark == '-') continue;
                String status = mark == 'T' ? "P" : String.valueOf(mark);
                days.add(obj(String.valueOf(day.getDayOfMonth()), status));
                // A half day (D) counts in none of the four month totals. With 3 P, 1 T, 1 A and 2
                // H the month gives present 4, absent 1 and holiday 2.
                if (status.equals("P")) present++;
                else if (status.equals("A")) absent++;
                else if (status.equals("L")) leave++;
                else if (status.equals("H")) holiday++;
            }
            // This walks every day from the year's start to today and reads each mark. P and T
            // count as present. P, T, A, L and D count as working, while H and '-' count as
            // neither. A start date after today leaves both totals at 0.
            for (LocalDate day = yearStart(); !day.isAfter(LocalDate.now()); day = day.plusDays(1)) {
                char mark = mark("student", studentId, day);
                if (mark == 'P' || mark == 'T') totalPresent++;
                if (mark == 'P' || mark == 'T' || mark == 'A' || mark == 'L' || mark == 'D') totalWorking++;
            }
        }
        // Holidays are kept out of the month's working days: 4 present, 1 absent and 0 leave give
        // 5. Without a student or date the answer still comes back, with zeros.
        JsonObject summary = obj("current_month_present_day", present, "current_month_absent_day", absent,
                "current_month_leave_day", leave, "current_month_holiday", holiday,
                "current_month_workingday", present + absent + leave,
                "total_present_day", totalPresent, "total_working_day", totalWorking);
        return obj("studentattendance", days, "summary_data", summary);
    }

    static Object employeeMonth(Request request) {
        String employeeId = request.value("employeeid");
        LocalDate month = date(request.value("date"));
        if (employeeId == null || month == null) return obj("attendance_array", new JsonArray());
        JsonArray days = new JsonArray();
        int absent = 0, leave = 0, working = 0;
        // Every day of the month is sent, and unmarked days get empty strings. working counts P,
        // T, D, A and L, so 20 P, 2 A and 1 L give 23.
        for (LocalDate day = month.withDayOfMonth(1); day.getMonth() == month.getMonth(); day = day.plusDays(1)) {
            char mark = mark("staff", employeeId, day);
            String[] status = staffStatus(mark);
            days.add(obj(String.valueOf(day.getDayOfMonth()), obj("status", status[0], "actual_status", status[1])));
            if (mark == 'A') absent++;
            if (mark == 'L') leave++;
            if ("PTDAL".indexOf(mark) >= 0) working++;
        }
        return obj("attendance_array", days, "totalabsentdays", absent, "totalleavedays", leave, "working_days", working);
    }

    /** status and actual_status of a staff mark. */
    private static String[] staffStatus(char mark) {
        // Late staff are sent as P with "Late Coming" as the actual status. The default branch
        // covers '-' and any letter not listed.
        switch (mark) {
            case 'P': return new String[]{"P", "Present"};
            case 'T': return new String[]{"P", "Late Coming"};
            case 'D': return new String[]{"HD", "Half Day"};
            case 'A': return new String[]{"A", "Absent"};
            case 'L': return new String[]{"L", "Leave"};
            case 'H': return new String[]{"H", "Holiday"};
            default: return new String[]{"", ""};
        }
    }

    // ---- teacher: a section on a date ----

    private static List<JsonObject> studentsWhere(String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : table("students")) {
            // A null value ignores the field and returns every student, which the admin calls use
            // to take the whole school.
            if (value == null || matches(element.getAsJsonObject(), field, value)) found.add(element.getAsJsonObject());
        }
        // Roll numbers are compared as numbers, so 2 comes before 10. Missing or non-numeric ones
        // become Integer.MAX_VALUE and go last, and the stable sort keeps them in file order.
        found.sort((a, b) -> Integer.compare(number(text(a, "rollno")), number(text(b, "rollno"))));
        return found;
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    static Object sectionAttendance(Request request) {
        LocalDate day = date(request.value("date"));
        JsonArray rows = new JsonArray();
        // Without a valid date or a section the list is empty. Unmarked or future days give empty
        // status fields rather than leaving the student out.
        if (day != null && request.value("sectionid") != null) {
            for (JsonObject student : studentsWhere("classsectionid", request.value("sectionid"))) {
                JsonObject status = statusOfMark(mark("student", text(student, "studentid"), day));
                rows.add(obj("studentid", text(student, "studentid"), "name", text(student, "name"), "rollno", text(student, "rollno"),
                        "statusid", status == null ? "" : text(status, "id"),
                        "attendancestatus", status == null ? "" : text(status, "short_name"),
                        "typeid", status == null ? "" : text(status, "typeid")));
            }
        }
        return obj("studentattendance", rows, "student_roll_no", "Roll No");
    }

    static Object markAttendance(Request request) {
        JsonObject sent;
        try {
            // A missing parameter, malformed JSON or a non-object all throw RuntimeExceptions
            // here, and each gives the same refusal.
            sent = new JsonParser().parse(request.param("attendancedata")).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("valid", "No", "message", "The attendance could not be read.");
        }
        LocalDate day = date(text(sent, "date"));
        String sectionId = text(sent, "sectionid");
        JsonArray rows = sent.has("attendancearray") && sent.get("attendancearray").isJsonArray() ? sent.getAsJsonArray("attendancearray") : new JsonArray();
        if (day == null || sectionId == null || rows.size() == 0) {
            return obj("valid", "No", "message", "Please give the section, the date and the students.");
        }
        // Today is allowed; only days after it are refused.
        if (day.isAfter(LocalDate.now())) return obj("valid", "No", "message", "Attendance can't be marked for a future date.");
        // The first pass checks every row before any write, so one stranger to the section or one
        // unknown statusid leaves the register unchanged.
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject student = first(table("students"), "studentid", text(row, "studentid"));
            if (student == null || !matches(student, "classsectionid", sectionId)) {
                return obj("valid", "No", "message", "Student " + text(row, "studentid") + " is not in this section.");
            }
            if (first(table("attendance_statuses"), "id", text(row, "statusid")) == null) {
                return obj("valid", "No", "message", "Please choose a status for " + text(student, "name") + ".");
            }
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject status = first(table("attendance_statuses"), "id", text(row, "statusid"));
            // Only the first character of the status code is stored. If a student appears twice,
            // the later row wins.
            setMark("student", text(row, "studentid"), day, text(status, "code").charAt(0));
        }
        // A submission is logged on every save, including when a section's day is marked again.
        table("attendance_submissions").add(obj("teacherid", text(sent, "teacherid"), "sectionid", sectionId,
                "date", day.toString(), "is_sms_send", text(sent, "is_sms_send"), "count", rows.size()));
        return obj("valid", "Yes", "message", "Attendance saved for " + rows.size() + " students.");
    }

    // ---- admin: school, class, section, students ----

    private static String statusIdOn(JsonObject student, LocalDate day) {
        JsonObject status = statusOfMark(mark("student", text(student, "studentid"), day));
        return status == null ? null : text(status, "id");
    }

    /**
     * Groups are listed once each, in the order of the first student met in them. A
     * studentcount_<id> key appears only for groups with at least one student on that status and
     * date, so the app must treat a missing key as 0. The caller's answer object is filled and
     * returned.
     */
    private static JsonObject counts(String key, List<JsonObject> students, String field, String nameField, LocalDate day, String statusId,
                                     JsonObject answer) {
        JsonArray groups = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject student : students) {
            String id = text(student, field);
            if (!seen.contains(id)) {
                seen.add(id);
                groups.add(obj("id", id, "name", text(student, nameField)));
            }
            if (day != null && statusId != null && statusId.equals(statusIdOn(student, day))) {
                String countKey = "studentcount_" + id;
                answer.addProperty(countKey, answer.has(countKey) ? answer.get(countKey).getAsInt() + 1 : 1);
            }
        }
        answer.add(key, groups);
        return answer;
    }

    static Object schoolCounts(Request request) {
        LocalDate day = date(request.value("date"));
        List<JsonObject> students = studentsWhere("studentid", null);
        // total_student is sent as a string, while the per-status counts are numbers.
        JsonObject answer = obj("total_student", String.valueOf(students.size()));
        JsonArray statuses = new JsonArray();
        for (JsonElement element : table("attendance_statuses")) {
            JsonObject status = element.getAsJsonObject();
            statuses.add(obj("id", text(status, "id"), "name", text(status, "name")));
            int count = 0;
            for (JsonObject student : students) {
                if (day != null && text(status, "id").equals(statusIdOn(student, day))) count++;
            }
            // Unlike counts, every status gets its key, with 0 when the date is missing or nobody
            // has that status.
            answer.addProperty("studentcount_" + text(status, "id"), count);
        }
        answer.add("leave_type_array", statuses);
        return answer;
    }

    static Object classCounts(Request request) {
        return counts("class_array", studentsWhere("studentid", null), "classid", "classname",
                date(request.value("date")), request.value("statusid"), new JsonObject());
    }

    static Object sectionCounts(Request request) {
        // Without a classid, studentsWhere returns all students, grouped by section.
        return counts("section_array", studentsWhere("classid", request.value("classid")), "classsectionid", "classsectionname",
                date(request.value("date")), request.value("statusid"), new JsonObject());
    }

    static Object studentList(Request request) {
        LocalDate day = date(request.value("date"));
        String statusId = request.value("statusid");
        JsonArray found = new JsonArray();
        for (JsonObject student : studentsWhere("classsectionid", request.value("sectionid"))) {
            // A student is listed only when both date and statusid are given and the day's status
            // id matches. A missing sectionid lists matches from the whole school.
            if (day == null || statusId == null || !statusId.equals(statusIdOn(student, day))) continue;
            found.add(obj("id", text(student, "studentid"), "studentid", text(student, "studentid"), "name", text(student, "name"),
                    "enrollmentno", text(student, "enrollmentno"), "mobileno", text(student, "mobileno"), "image", text(student, "imagepath"),
                    "classid", text(student, "classid"), "sectionid", text(student, "sectionid"), "classname", text(student, "classname"),
                    "sectionname", text(student, "sectionname"), "studentprofileid", text(student, "studentprofileid"),
                    "fathername", text(student, "fathername"), "mothername", text(student, "mothername"), "address", text(student, "address"),
                    "fatherphoneno", text(student, "father_phoneno"), "motherphoneno", text(student, "mother_phoneno")));
        }
        return obj("student_array", found);
    }

    // ---- admin: staff ----

    static Object staffChart(Request request) {
        LocalDate day = date(request.value("date"));
        if (day == null) return obj("chart_data", new JsonArray(), "table_data", new JsonArray());
        JsonArray staff = table("staff_departments");
        JsonArray chart = new JsonArray();
        // Seven days ending on the given date, oldest first, each labelled like "Mon 04" by the
        // US-locale "EEE dd" pattern.
        for (LocalDate d = day.minusDays(6); !d.isAfter(day); d = d.plusDays(1)) {
            int present = 0, absent = 0, half = 0;
            for (JsonElement element : staff) {
                char mark = mark("staff", text(element.getAsJsonObject(), "employeeid"), d);
                // Leave counts as absent here. H and unmarked days fall in none of the three
                // counts, while total is every staff row, so the three can add up to less than
                // total.
                if (mark == 'P' || mark == 'T') present++;
                else if (mark == 'A' || mark == 'L') absent++;
                else if (mark == 'D') half++;
            }
            chart.add(obj("dayname", d.format(DateTimeFormatter.ofPattern("EEE dd", Locale.US)), "present", String.valueOf(present),
                    "absent", String.valueOf(absent), "halfday", String.valueOf(half), "total", String.valueOf(staff.size())));
        }
        JsonArray absentStaff = new JsonArray();
        for (JsonElement element : staff) {
            JsonObject member = element.getAsJsonObject();
            char mark = mark("staff", text(member, "employeeid"), day);
            // The table lists the staff who are absent or on leave on the date itself, not over
            // the week.
            if (mark == 'A' || mark == 'L') {
                JsonObject employee = first(table("employees"), "employeeid", text(member, "employeeid"));
                absentStaff.add(obj("staffname", text(employee, "employeename"), "departmentname", text(member, "departmentname")));
            }
        }
        return obj("chart_data", chart, "table_data", absentStaff);
    }

    static Object staffTimes(Request request) {
        LocalDate day = date(request.value("date"));
        JsonArray rows = new JsonArray();
        for (JsonElement element : table("staff_departments")) {
            JsonObject member = element.getAsJsonObject();
            // departmentid is an optional filter; without a date no rows are sent.
            if (day == null || (request.value("departmentid") != null && !matches(member, "departmentid", request.value("departmentid")))) continue;
            char mark = mark("staff", text(member, "employeeid"), day);
            // Only P, T and D have times: T takes late_intime, D takes halfday_outtime, and the
            // others use the usual times. Absent, leave, holiday and unmarked staff get no times
            // and the grey colour, apart from A and L, which get red.
            boolean in = mark == 'P' || mark == 'T' || mark == 'D';
            JsonObject employee = first(table("employees"), "employeeid", text(member, "employeeid"));
            rows.add(obj("name", text(employee, "employeename"), "departmentname", text(member, "departmentname"),
                    "intime", in ? (mark == 'T' ? text(member, "late_intime") : text(member, "intime")) : null,
                    "outtime", in ? (mark == 'D' ? text(member, "halfday_outtime") : text(member, "outtime")) : null,
                    "colorcode", mark == 'P' ? "#2E7D32" : mark == 'T' ? "#EF6C00" : mark == 'D' ? "#1565C0"
                            : mark == 'A' || mark == 'L' ? "#C62828" : "#616161"));
        }
        return obj("table_data", rows);
    }

    // ---- hostel ----

    static Object hostelDetail(Request request) {
        // The copies keep the answer apart from the shared hostel tables.
        return obj("hostels", table("hostels").deepCopy(), "floors", table("hostel_floors").deepCopy(),
                "frequencies", table("hostel_frequencies").deepCopy(), "data", table("hostel_statuses").deepCopy());
    }

    /**
     * type=view: the students of the hostel's chosen floors who are marked for the date and
     * frequency; statusid=N: every student of those floors, unmarked ones with status N.
     */
    static Object hostelStudents(Request request) {
        LocalDate day = date(request.value("date"));
        boolean view = "view".equalsIgnoreCase(request.value("type"));
        JsonObject fallback = view ? null : first(table("hostel_statuses"), "id", request.value("statusid"));
        List<String> floors = new ArrayList<>();
        if (request.value("floorid") != null) {
            // floorid is a comma-separated list whose items are trimmed. Without it the list is
            // empty and no student is sent.
            for (String floor : request.value("floorid").split(",")) floors.add(floor.trim());
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : table("hostel_students")) {
            JsonObject student = element.getAsJsonObject();
            if (day == null || !matches(student, "hostelid", request.value("hostelid")) || !floors.contains(text(student, "floorid"))) continue;
            JsonObject marked = hostelMark(text(student, "studentid"), day, request.value("frequencyid"));
            // A saved mark wins over the fallback. In view mode, or with a statusid that matches
            // no hostel status, only students marked for that date and frequency are sent. The
            // fallback gives the status's code, although it is looked up by id.
            String status = marked != null ? text(marked, "status") : fallback != null ? text(fallback, "code") : null;
            if (status == null) continue;
            rows.add(obj("studentid", text(student, "studentid"), "name", text(student, "name"), "roomno", text(student, "roomno"),
                    "status", status));
        }
        return obj("data", rows);
    }

    private static JsonObject hostelMark(String studentId, LocalDate day, String frequencyId) {
        for (JsonElement element : table("hostel_attendance")) {
            JsonObject mark = element.getAsJsonObject();
            // The date is compared in ISO yyyy-MM-dd form, the same form in which updateHostel
            // saves it.
            if (matches(mark, "studentid", studentId) && matches(mark, "date", day.toString()) && matches(mark, "frequencyid", frequencyId)) {
                return mark;
            }
        }
        return null;
    }

    static Object updateHostel(Request request) {
        JsonObject sent;
        try {
            sent = new JsonParser().parse(request.param("attendancedata")).getAsJsonObject();
        } catch (RuntimeException e) {
            return obj("valid", "No", "message", "The attendance could not be read.");
        }
        LocalDate day = date(text(sent, "date"));
        String frequencyId = text(sent, "frequencyid");
        JsonArray rows = sent.has("attendancearray") && sent.get("attendancearray").isJsonArray() ? sent.getAsJsonArray("attendancearray") : new JsonArray();
        // The frequency must be a known hostel frequency, not merely present.
        if (day == null || first(table("hostel_frequencies"), "id", frequencyId) == null || rows.size() == 0) {
            return obj("valid", "No", "message", "Please give the date, the frequency and the students.");
        }
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject student = first(table("hostel_students"), "studentid", text(row, "studentid"));
            if (student == null || !matches(student, "hostelid", text(sent, "hostelid"))) {
                return obj("valid", "No", "message", "Student " + text(row, "studentid") + " does not stay in this hostel.");
            }
            // Hostel statuses are checked by code, while the teacher's section marking checks
            // statusid by id.
            if (first(table("hostel_statuses"), "code", text(row, "status")) == null) {
                return obj("valid", "No", "message", "Unknown status for " + text(student, "name") + ".");
            }
        }
        // All rows were checked above. Each one now updates an existing mark for the student, date
        // and frequency, or appends a new one, so re-saving never adds duplicates.
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject mark = hostelMark(text(row, "studentid"), day, frequencyId);
            if (mark == null) {
                mark = obj("studentid", text(row, "studentid"), "date", day.toString(), "frequencyid", frequencyId);
                table("hostel_attendance").add(mark);
            }
            mark.addProperty("status", text(row, "status"));
        }
        return obj("valid", "Yes", "message", "Hostel attendance saved for " + rows.size() + " students.");
    }
}
