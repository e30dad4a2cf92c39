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
 * travels (MyDayService: "leads", "lead_travels", "travel_logs"), and the admin's tracking screens
 * (VehicleTrackingService: "vehicles", "vehicle_routes", "bus_stops", "route_trips"), and the
 * in-charge's trips with their boarding lists ("vehicle_trips", "bus_attendance").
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
        router.get("/mobapps/transport/routedetails", TransportHandlers::routeDetails);
        router.get("/mobapps/transport/routetracking", TransportHandlers::routeTracking);
        router.get("/mobapps/transport/triphistory", TransportHandlers::tripHistory);
        router.get("/mobapps/transport/busroute", TransportHandlers::busRoute);
        router.post("/mobapps/transport/updatevehiclelocation", TransportHandlers::vehiclePosition);
        router.post("/mobapps/transport/updatestudentattendance", TransportHandlers::boarding);
        router.post("/mobapps/transport/endtrip", TransportHandlers::endTrip);
        router.get("/mobapps/transport/vehicles", TransportHandlers::vehicles);
        router.get("/mobapps/transport/busstops", TransportHandlers::busStops);
        router.get("/mobapps/transport/vehiclelocation", TransportHandlers::vehicleLocation);
        router.post("/mobapps/transport/updatebusstoplocation", TransportHandlers::updateBusStop);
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

    /** The routes that ran on the date (dd-MM-yyyy), with their stops and the vehicle that runs them. */
    private static Object routeDetails(Request request) {
        JsonArray routes = new JsonArray();
        for (JsonElement element : table("vehicle_routes")) {
            String routeId = text(element.getAsJsonObject(), "id");
            JsonArray trips = where(where(table("route_trips"), "routeid", routeId), "date", request.value("date"));
            if (request.value("date") == null || trips.size() == 0) continue;
            JsonArray stops = new JsonArray();
            for (JsonElement stop : where(table("bus_stops"), "routeid", routeId)) {
                JsonObject record = stop.getAsJsonObject();
                stops.add(obj("pickup_drop_name", text(record, "name") + " (" + text(record, "type") + ")",
                        "pickup_drop_id", text(record, "id"), "route_id", routeId, "type", text(record, "type"),
                        "stop_code", text(record, "id"), "route_code", routeId));
            }
            String vehicleName = null;
            for (JsonElement vehicle : table("vehicles")) {
                if (vehicle.getAsJsonObject().getAsJsonArray("routeids").contains(new com.google.gson.JsonPrimitive(routeId))) {
                    vehicleName = text(vehicle.getAsJsonObject(), "vehicle_name");
                }
            }
            routes.add(obj("route_name", text(element.getAsJsonObject(), "route_name"), "route_detail_array", stops,
                    "tracking_url", "", "vehicle_name", vehicleName));
        }
        return obj("route_array", routes);
    }

    /** The positions of the latest trip of the route that served this pick-up or drop point. */
    private static Object routeTracking(Request request) {
        JsonArray trips = where(where(table("route_trips"), "routeid", request.value("routeid")),
                "pickupdropid", request.value("pickupdropid"));
        if (request.value("routeid") == null || request.value("pickupdropid") == null || trips.size() == 0) {
            return obj("status", "failure", "data", new JsonArray());
        }
        return obj("status", "success", "data", trips.get(trips.size() - 1).getAsJsonObject().getAsJsonArray("positions"));
    }

    /** Every recorded position of the route's trips that served this stop, oldest trip first. */
    private static Object tripHistory(Request request) {
        JsonArray positions = new JsonArray();
        if (request.value("routecode") != null && request.value("stopcode") != null) {
            for (JsonElement trip : where(where(table("route_trips"), "routeid", request.value("routecode")),
                    "pickupdropid", request.value("stopcode"))) {
                positions.addAll(trip.getAsJsonObject().getAsJsonArray("positions"));
            }
        }
        return obj("status", positions.size() > 0 ? "success" : "failure", "data", positions);
    }

    private static Object vehicles(Request request) {
        JsonArray vehicles = new JsonArray();
        for (JsonElement element : table("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            vehicles.add(obj("vechicle_id", text(vehicle, "id"), "vechicle_name", text(vehicle, "vehicle_name")));
        }
        return obj("vehicle_array", vehicles);
    }

    private static Object busStops(Request request) {
        JsonArray stops = new JsonArray();
        for (JsonElement element : table("bus_stops")) {
            JsonObject stop = element.getAsJsonObject();
            stops.add(obj("id", text(stop, "id"), "name", text(stop, "name") + " (" + text(stop, "type") + ")",
                    "latitude", text(stop, "latitude"), "longitude", text(stop, "longitude")));
        }
        return obj("data", stops);
    }

    /** The last recorded position of each chosen vehicle (vehicleids comma separated). */
    private static Object vehicleLocation(Request request) {
        JsonArray found = new JsonArray();
        String ids = request.value("vehicleids");
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject vehicle = first(table("vehicles"), "id", id.trim());
            if (vehicle == null || vehicle.getAsJsonArray("positions").size() == 0) continue;
            JsonArray positions = vehicle.getAsJsonArray("positions");
            JsonObject last = positions.get(positions.size() - 1).getAsJsonObject();
            found.add(obj("id", text(vehicle, "id"), "vechicle_id", text(vehicle, "id"),
                    "vechicle_name", text(vehicle, "vehicle_name"), "current_latitude", text(last, "latitude"),
                    "current_longitude", text(last, "longitude"), "updated_time", text(last, "time"),
                    "tracking_url", "", "registrationno", text(vehicle, "registrationno")));
        }
        return obj("vehicle_array", found);
    }

    private static Object updateBusStop(Request request) {
        JsonObject stop = first(table("bus_stops"), "id", request.value("busid"));
        if (stop == null || request.value("latitude") == null || request.value("longitude") == null) {
            return obj("status", "failure").toString();
        }
        stop.addProperty("latitude", request.value("latitude"));
        stop.addProperty("longitude", request.value("longitude"));
        return obj("status", "success").toString();
    }

    /**
     * Starts a trip of the in-charge's vehicle on the route: the stops of the trip's kind (pickup_drop
     * "1"/"pickup" or else drop) with the students whose pick-up (or drop) stop it is, none boarded yet.
     */
    private static Object busRoute(Request request) {
        String routeId = request.value("routeid");
        JsonObject route = first(table("vehicle_routes"), "id", routeId);
        JsonObject vehicle = first(table("vehicles"), "id", request.value("vehicleid"));
        if (route == null || vehicle == null || !Records.matches(vehicle, "incharge_employeeid", request.value("employeeid"))) {
            return obj("status", "failure");
        }
        String kind = request.value("pickup_drop");
        boolean pickup = kind != null && (kind.startsWith("1") || kind.toLowerCase(Locale.ROOT).startsWith("p"));
        JsonArray trips = table("vehicle_trips");
        String tripId = String.valueOf(nextId(trips, "id"));
        trips.add(obj("id", tripId, "routeid", routeId, "vehicleid", text(vehicle, "id"), "employeeid", request.value("employeeid"),
                "pickup_drop", pickup ? "Pickup" : "Drop", "positions", new JsonArray(), "ended", false));
        JsonArray stops = new JsonArray();
        for (JsonElement element : where(where(table("bus_stops"), "routeid", routeId), "type", pickup ? "Pickup" : "Drop")) {
            String stopName = text(element.getAsJsonObject(), "name");
            JsonArray students = new JsonArray();
            for (JsonElement transport : where(table("student_transport"), pickup ? "pickuprouteid" : "dropuprouteid", routeId)) {
                if (!Records.matches(transport.getAsJsonObject(), pickup ? "pickup_stop" : "drop_stop", stopName)) continue;
                JsonObject student = first(table("students"), "studentprofileid", text(transport.getAsJsonObject(), "studentprofileid"));
                if (student == null) continue;
                students.add(obj("student_id", text(student, "studentid"), "student_name", text(student, "studentname"),
                        "student_class", text(student, "classsectionname"), "status", "0", "image_path", text(student, "imagepath"),
                        "student_route_att_id", tripId + "-" + text(student, "studentid"), "rfid", text(student, "rfid")));
            }
            stops.add(obj("stop_name", stopName, "students", students));
        }
        return obj("vehicle_travel_id", tripId, "route_name", text(route, "route_name"), "bus_stops", stops);
    }

    private static Object vehiclePosition(Request request) {
        JsonObject trip = first(table("vehicle_trips"), "id", request.value("vehicle_travel_id"));
        if (trip == null || trip.get("ended").getAsBoolean()) return obj("status", "failure").toString();
        trip.getAsJsonArray("positions").add(obj("latitude", request.param("latitude"), "longitude", request.param("longitude"),
                "speed_in_km", request.param("speed_in_km"), "time", now()));
        return obj("status", "successfully").toString();
    }

    /** Stores each student's boarding status (attendance_data {"attendance_array": [...]}). */
    private static Object boarding(Request request) {
        String data = request.value("attendance_data");
        if (data == null) return obj("status", "failure").toString();
        JsonArray statuses = new com.google.gson.JsonParser().parse(data).getAsJsonObject().getAsJsonArray("attendance_array");
        for (JsonElement element : statuses) {
            JsonObject status = element.getAsJsonObject().deepCopy();
            status.addProperty("vehicleid", request.value("vehicleid"));
            table("bus_attendance").add(status);
        }
        return obj("status", "successfully").toString();
    }

    private static Object endTrip(Request request) {
        JsonObject trip = first(table("vehicle_trips"), "id", request.value("id"));
        if (trip == null || trip.get("ended").getAsBoolean()) return obj("status", "failure").toString();
        trip.addProperty("ended", true);
        trip.addProperty("end_latitude", request.param("latitude"));
        trip.addProperty("end_longitude", request.param("longitude"));
        return obj("status", "successfully").toString();
    }
}
