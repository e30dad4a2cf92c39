package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.nextId;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.Records.where;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: a student's bus details (data file "student_transport", also
 * handed out with a student's login as transport_data) and an employee's day of lead meetings and
 * travels (MyDayService: "leads", "lead_travels", "travel_logs").
 */
final class TransportHandlers {

    private TransportHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/studenttransportdata", TransportHandlers::studentTransport);
        router.get("/mobile/LeadTravels", TransportHandlers::leadTravels);
        router.get("/mobile/LeadSearch", TransportHandlers::leadSearch);
        router.post("/mobile/AddLeadTravel", TransportHandlers::addLeadTravel);
        router.post("/mobile/TravelLogs", TransportHandlers::travelLog);
        router.post("/mobile/UpdateLeadTravel", TransportHandlers::updateLeadTravel);
        router.loginPart((user, answer) -> {
            JsonObject student = answer.getAsJsonObject("studentdatajson");
            if (student != null) answer.add("transport_data", transportOf(text(student, "studentprofileid")));
        });
    }

    private static JsonObject transportOf(String studentProfileId) {
        JsonObject transport = first(table("student_transport"), "studentprofileid", studentProfileId);
        return transport == null ? null : transport.deepCopy();
    }

    /** The admin's view of one student's transport, in the shape of a student login. */
    private static Object studentTransport(Request request) {
        return obj("status", "success", "transport_data", transportOf(request.value("studentprofileid")));
    }

    private static Object leadTravels(Request request) {
        return obj("data", where(table("lead_travels"), "employeeid", request.value("employeeid")));
    }

    /** The employee's leads whose name holds the typed text. */
    private static Object leadSearch(Request request) {
        String fts = request.value("fts");
        JsonArray found = new JsonArray();
        for (JsonElement element : where(table("leads"), "employeeid", request.value("employeeid"))) {
            JsonObject lead = element.getAsJsonObject();
            if (fts != null && text(lead, "name").toLowerCase(Locale.ROOT).contains(fts.toLowerCase(Locale.ROOT))) {
                found.add(obj("id", text(lead, "id"), "name", text(lead, "name")));
            }
        }
        return obj("data", found);
    }

    /** Starts a meeting (travel_type_id 1) or a travel (2) with a lead of this employee. */
    private static Object addLeadTravel(Request request) {
        String employee = request.value("employeeid");
        String type = request.value("travel_type_id");
        JsonObject lead = first(table("leads"), "id", request.value("leadid"));
        if (employee == null || lead == null || !employee.equals(text(lead, "employeeid"))
                || !("1".equals(type) || "2".equals(type))) {
            return obj("status", "failure");
        }
        JsonArray travels = table("lead_travels");
        int id = nextId(travels, "id");
        travels.add(obj("id", id, "employeeid", employee, "lead_id", text(lead, "id"), "lead_name", text(lead, "name"),
                "travel_type_id", type, "travel_type_name", "1".equals(type) ? "Meeting" : "Travel",
                "contact_person", request.param("contact_person_name"),
                "contact_person_mobileno", request.param("contact_mobile_no"),
                "purpose", request.param("purpose"), "destination", request.param("destination"),
                "latitude", request.param("latitude"), "longitude", request.param("longitude"),
                "start_time", now(), "end_time", null));
        return obj("status", "successfully", "travel_id", String.valueOf(id)).toString();
    }

    private static Object travelLog(Request request) {
        if (first(table("lead_travels"), "id", request.value("travel_id")) == null) {
            return obj("status", "failure").toString();
        }
        table("travel_logs").add(obj("travel_id", request.value("travel_id"), "datetime", request.param("datetime"),
                "latitude", request.param("latitude"), "longitude", request.param("longitude")));
        return obj("status", "successfully").toString();
    }

    /** Finishes a meeting or travel of this employee: remark, expense, next action, attachment. */
    private static Object updateLeadTravel(Request request) {
        JsonObject travel = first(table("lead_travels"), "id", request.value("id"));
        if (travel == null || !Records.matches(travel, "employeeid", request.value("employeeid"))
                || !(travel.get("end_time") == null || travel.get("end_time").isJsonNull())) {
            return obj("status", "failure").toString();
        }
        travel.addProperty("meeting_remarks", request.param("meeting_remarks"));
        travel.addProperty("expense_amt", request.param("expense_amt"));
        travel.addProperty("next_action", request.param("next_action"));
        travel.addProperty("next_action_date", request.param("next_action_date"));
        travel.addProperty("attachment_data", request.param("attachment_data"));
        travel.addProperty("end_latitude", request.param("latitude"));
        travel.addProperty("end_longitude", request.param("longitude"));
        String datetime = request.value("datetime");
        travel.addProperty("end_time", datetime == null ? now() : datetime);
        return obj("status", "successfully").toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
