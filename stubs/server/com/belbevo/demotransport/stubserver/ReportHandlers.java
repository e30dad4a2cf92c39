package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.Records.where;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the online reports (OtherService.getOnlineReports), answered
 * from the data file's "online_reports" (each a student's report with its name, date and path on
 * this server).
 */
final class ReportHandlers {

    private ReportHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/onlinereports", ReportHandlers::onlineReports);
    }

    /** The student's reports; without a student id (management), every report. */
    private static Object onlineReports(Request request) {
        JsonArray reports = new JsonArray();
        for (JsonElement element : where(table("online_reports"), "studentid", request.value("studentid"))) {
            JsonObject report = element.getAsJsonObject();
            reports.add(obj("name", text(report, "name"), "reportdate", text(report, "reportdate"),
                    "url", SchoolServer.baseUrl() + text(report, "path")));
        }
        return obj("data", reports);
    }
}
