package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the visitor register (OtherService.getVisitorServices[ByStudent]),
 * answered from the data file's "visitors": a visitor with a "studentprofileid" came for that
 * student (a parent visitor, named with the student from "students"), one without is another visitor.
 */
final class VisitorHandlers {

    private VisitorHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/management/visitorservices", VisitorHandlers::visitors);
    }

    /** Parent and other visitors apart; with "studentprofileid", only that student's parent visitors. */
    private static Object visitors(Request request) {
        String student = request.value("studentprofileid");
        JsonArray parents = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement element : table("visitors")) {
            JsonObject visitor = element.getAsJsonObject().deepCopy();
            String profileId = text(visitor, "studentprofileid");
            if (profileId == null || profileId.isEmpty()) {
                if (student == null) others.add(visitor);
            } else if (student == null || profileId.equalsIgnoreCase(student.trim())) {
                visitor.addProperty("studentname", text(first(table("students"), "studentprofileid", profileId), "studentname"));
                parents.add(visitor);
            }
        }
        return obj("parentvisitors", parents, "othervisitors", others);
    }
}
