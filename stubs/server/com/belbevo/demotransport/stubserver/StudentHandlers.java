package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the admin's student look-up (AdminStudentDetailsService),
 * answered from the data file's "students": those whose name holds the typed text or whose
 * admission number is that text, in the chosen section (none chosen: every section).
 */
final class StudentHandlers {

    private StudentHandlers() {
    }

    static void register(Router router) {
        router.post("/mobapps/management/studentservice", StudentHandlers::search);
    }

    private static Object search(Request request) {
        String name = request.value("name");
        String section = request.value("sectionid");
        JsonArray found = new JsonArray();
        for (JsonElement element : table("students")) {
            JsonObject student = element.getAsJsonObject();
            if (section != null && !matches(student, "sectionid", section)) continue;
            if (name != null && !text(student, "name").toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))
                    && !matches(student, "enrollmentno", name)) continue;
            found.add(obj("id", text(student, "studentid"), "studentid", text(student, "studentid"),
                    "studentprofileid", text(student, "studentprofileid"), "name", text(student, "name"),
                    "enrollmentno", text(student, "enrollmentno"), "classid", text(student, "classid"),
                    "classname", text(student, "classname"), "sectionid", text(student, "sectionid"),
                    "sectionname", text(student, "sectionname"), "academicyearid", text(student, "currentacademicyearid"),
                    "image_path", text(student, "imagepath"), "mobileno", text(student, "mobileno"),
                    "address", text(student, "address") + ", " + text(student, "city"),
                    "fathername", text(student, "fathername"), "fatherphoneno", text(student, "father_phoneno"),
                    "father_emailid", text(student, "emailid"), "mothername", text(student, "mothername"),
                    "motherphoneno", text(student, "mother_phoneno")));
        }
        return obj("student_array", found, "total_student", String.valueOf(found.size()));
    }
}
