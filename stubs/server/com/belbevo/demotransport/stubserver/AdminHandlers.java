package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the admin endpoints (OtherService.getStudentEnrollment),
 * answered from the data file's "students" and "student_strength" (each student's gender, type
 * and whether the student is active).
 */
final class AdminHandlers {

    private AdminHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/management/StudentEnrollService", AdminHandlers::studentStrength);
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
            JsonObject strength = first(table("student_strength"), "studentid", text(student, "studentid"));
            if (strength == null) continue;
            if (!"true".equalsIgnoreCase(text(strength, "active"))) {
                inactive++;
                continue;
            }
            total++;
            Map<String, Integer> counts = classes.computeIfAbsent(text(student, "classname"), name -> new LinkedHashMap<>());
            String gender = text(strength, "gender");
            counts.merge("student_count", 1, Integer::sum);
            counts.merge(gender + "_count", 1, Integer::sum);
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
        return obj("type_array", types, "gender_array", genders, "student_type_array", types, "class_array", classArray,
                "total_student_count", String.valueOf(total), "inactive_student_count", String.valueOf(inactive));
    }
}
