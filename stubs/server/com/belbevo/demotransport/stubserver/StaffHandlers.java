package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.Records.where;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the management's staff search (OtherService.addEmployee),
 * answered from the data file's "employees" (with their "designation"), "departments",
 * "employee_subjects" and "sections".
 */
final class StaffHandlers {

    private StaffHandlers() {
    }

    static void register(Router router) {
        router.post("/mobapps/management/employeeservice", StaffHandlers::search);
    }

    /**
     * The signed-in school's employees of the given departments (all when none is given) whose name
     * or code holds the given name, with their profile and the subjects they teach per class section.
     */
    private static Object search(Request request) {
        String name = request.value("name") == null ? "" : request.value("name").trim().toLowerCase(Locale.ROOT);
        JsonArray staff = new JsonArray();
        for (JsonElement element : where(table("employees"), "schoolid", StartHandlers.schoolId())) {
            JsonObject employee = element.getAsJsonObject();
            if (!CommunicationHandlers.inDepartments(request, employee)) continue;
            if (!text(employee, "employeename").toLowerCase(Locale.ROOT).contains(name)
                    && !text(employee, "employeecode").toLowerCase(Locale.ROOT).contains(name)) continue;
            JsonArray subjects = new JsonArray();
            for (JsonElement subject : where(table("employee_subjects"), "employeeid", text(employee, "employeeid"))) {
                JsonObject section = first(table("sections"), "id", text(subject.getAsJsonObject(), "sectionid"));
                subjects.add(obj("subject_name", text(subject.getAsJsonObject(), "subjectname"),
                        "class_section", section == null ? null : text(section, "fullname")));
            }
            staff.add(obj("id", text(employee, "employeeid"), "name", text(employee, "employeename"),
                    "employeename", text(employee, "employeename"), "employeecode", text(employee, "employeecode"),
                    "employee_code", text(employee, "employeecode"), "designation", text(employee, "designation"),
                    "image", text(employee, "employeeimage"), "employeeimage", text(employee, "employeeimage"),
                    "emailid", text(employee, "emailid"), "mobileno", text(employee, "mobileno"),
                    "dob", text(employee, "dob"), "joiningdate", text(employee, "joiningdate"), "subjects", subjects));
        }
        return obj("data", staff);
    }
}
