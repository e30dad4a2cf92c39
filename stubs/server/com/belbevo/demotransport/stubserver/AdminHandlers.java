/*
 * Serves admission and enrollment figures computed fresh from the shared data tables on each
 * request; nothing is written back. The register method binds three GET paths and one login part.
 * The admissionWeek and admissionToday methods both rely on count, which scans admission_events
 * and uses day to place each event on a calendar day. The studentStrength method joins students to
 * student_strength through studentid and groups the active ones by class.
 */
package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the admin endpoints (OtherService.getStudentEnrollment, AdminAdmissionDataService),
 * answered from the data file's "students" and "student_strength" (each student's gender, type
 * and whether the student is active) and "admission_events" (a stage, days before today); every login answer carries the
 * "academic_years".
 */
final class AdminHandlers {

    private AdminHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/management/StudentEnrollService", AdminHandlers::studentStrength);
        router.get("/mobapps/MobileAdmissionSummaryReport", AdminHandlers::admissionWeek);
        router.get("/mobapps/MIS_AdmissionSummaryDatewise", AdminHandlers::admissionToday);
        // The deep copy keeps a later change to the answer from reaching the shared academic_years
        // table, as Gson's deepCopy copies the whole tree.
        router.loginPart((user, answer) -> answer.add("academic_years", table("academic_years").deepCopy()));
    }

    /**
     * Used both to parse the request's todate and to write each category date, so both use the
     * dd-MM-yyyy form.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /**
     * The order here is the order of admission_array. Each name is compared with an event's
     * "stage" as it stands, so the data file must use these exact words.
     */
    private static final String[] STAGES = {"Enquiry", "Form Sale", "Registration", "Admission"};

    /** The day of an admission record: its "days_ago" counted back from today. */
    private static LocalDate day(JsonObject record) {
        // A days_ago of 0 is today. The day is recomputed on each call, so the same record falls
        // one day further back each day the server keeps running. A record without days_ago makes
        // getAsLong fail.
        return LocalDate.now().minusDays(record.get("days_ago").getAsLong());
    }

    private static int count(String year, String stage, LocalDate date) {
        int count = 0;
        // A full scan on every call: admissionWeek calls this once per stage per day, so four
        // stages over seven days make 28 scans.
        for (JsonElement element : table("admission_events")) {
            JsonObject event = element.getAsJsonObject();
            if (matches(event, "academicyearid", year) && matches(event, "stage", stage) && day(event).equals(date)) count++;
        }
        return count;
    }

    /** Each stage's count on each of the "daycount" days that end on "todate". */
    private static Object admissionWeek(Request request) {
        String year = request.value("academicyearid");
        // todate is required in dd-MM-yyyy form; if it is missing or has another form, parsing
        // throws before any answer is built.
        LocalDate to = LocalDate.parse(request.value("todate"), DAY);
        // daycount defaults to 7. A non-numeric value throws NumberFormatException, and 0 or a
        // negative value leaves both arrays empty.
        int days = Integer.parseInt(request.value("daycount") == null ? "7" : request.value("daycount"));
        JsonArray dates = new JsonArray();
        JsonArray stages = new JsonArray();
        // With daycount 3, i runs 2, 1, 0, giving to-2, to-1, to: the oldest day comes first and
        // the last day is todate itself.
        for (int i = days - 1; i >= 0; i--) dates.add(to.minusDays(i).format(DAY));
        for (String stage : STAGES) {
            JsonArray data = new JsonArray();
            // Each stage's data list is built with the same loop as the dates, so its n-th count
            // belongs to the n-th entry of category_array. The counts are sent as strings.
            for (int i = days - 1; i >= 0; i--) data.add(String.valueOf(count(year, stage, to.minusDays(i))));
            stages.add(obj("name", stage, "data", data));
        }
        return obj("category_array", dates, "admission_array", stages);
    }

    /** Today's count of each stage. */
    private static Object admissionToday(Request request) {
        String year = request.value("academicyearid");
        LocalDate today = LocalDate.now();
        // The app's "prospectus" count is the Form Sale stage. Only events whose day is exactly
        // today are counted.
        return obj("enquiry_count_today", String.valueOf(count(year, "Enquiry", today)),
                "prospectus_count_today", String.valueOf(count(year, "Form Sale", today)),
                "registration_count_today", String.valueOf(count(year, "Registration", today)),
                "admission_count_today", String.valueOf(count(year, "Admission", today)));
    }

    /** Class-wise counts of the year's students by gender and by student type and gender. */
    private static Object studentStrength(Request request) {
        String year = request.value("academicyearid");
        if (year == null) return obj("status", "failure", "message", "academicyearid is required");
        JsonArray genders = new JsonArray();
        genders.add(obj("label", "Boys", "key", "male"));
        genders.add(obj("label", "Girls", "key", "female"));
        JsonArray types = new JsonArray();
        types.add(obj("label", "Day Scholar", "key", "day_scholar"));
        types.add(obj("label", "Hosteller", "key", "hosteller"));
        Map<String, Map<String, Integer>> classes = new LinkedHashMap<>();
        int total = 0, inactive = 0;
        for (JsonElement element : table("students")) {
            JsonObject student = element.getAsJsonObject();
            if (!matches(student, "currentacademicyearid", year)) continue;
            // A student with no student_strength row is skipped entirely and counts neither as
            // active nor as inactive.
            JsonObject strength = first(table("student_strength"), "studentid", text(student, "studentid"));
            if (strength == null) continue;
            // Only "true" in any letter case counts as active; every other value is added to the
            // inactive total.
            if (!"true".equalsIgnoreCase(text(strength, "active"))) {
                inactive++;
                continue;
            }
            total++;
            // LinkedHashMap keeps classes, and the keys within each class, in the order they are
            // first met among the students.
            Map<String, Integer> counts = classes.computeIfAbsent(text(student, "classname"), name -> new LinkedHashMap<>());
            String gender = text(strength, "gender");
            counts.merge("student_count", 1, Integer::sum);
            counts.merge(gender + "_count", 1, Integer::sum);
            // For gender male and type hosteller, a student adds 1 to student_count, male_count
            // and hosteller_male_count. A key exists only once its count reaches 1, so a class
            // with no girls has no female_count. The gender and type values line up with the
            // arrays' keys only when they are written exactly as male/female and
            // day_scholar/hosteller.
            counts.merge(text(strength, "student_type") + "_" + gender + "_count", 1, Integer::sum);
        }
        JsonArray classArray = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> entry : classes.entrySet()) {
            JsonObject row = obj("classname", entry.getKey());
            for (Map.Entry<String, Integer> count : entry.getValue().entrySet()) {
                row.addProperty(count.getKey(), String.valueOf(count.getValue()));
            }
            classArray.add(row);
        }
        // The same types array is sent both as type_array and as student_type_array.
        return obj("type_array", types, "gender_array", genders, "student_type_array", types, "class_array", classArray,
                "total_student_count", String.valueOf(total), "inactive_student_count", String.valueOf(inactive));
    }
}
