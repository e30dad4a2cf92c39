package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the school vehicles that the start screens ask for
 * (VehicleTrackingService: a student's bus positions after a "Transport Alert" push, a transport
 * in-charge's vehicles and routes), answered from the data file's "vehicles" and "vehicle_routes".
 */
final class VehicleHandlers {

    private VehicleHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/transport/vehicletracking", VehicleHandlers::tracking);
        router.get("/mobapps/transport/vehicleroutes", VehicleHandlers::routes);
    }

    /** The recorded positions of the vehicle that carries this student (studentprofileid). */
    private static Object tracking(Request request) {
        String student = request.value("studentprofileid");
        for (JsonElement element : table("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (student != null && listHas(vehicle.getAsJsonArray("studentprofileids"), student)) {
                return obj("status", "success", "data", vehicle.getAsJsonArray("positions"));
            }
        }
        return obj("status", "failure", "data", new JsonArray());
    }

    /** The vehicles in this employee's charge and the routes they run. */
    private static Object routes(Request request) {
        String employee = request.value("employeeid");
        JsonArray vehicles = new JsonArray();
        JsonArray routes = new JsonArray();
        for (JsonElement element : table("vehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (employee == null || !matches(vehicle, "incharge_employeeid", employee)) continue;
            vehicles.add(obj("id", text(vehicle, "id"), "vehicle_name", text(vehicle, "vehicle_name")));
            for (JsonElement route : table("vehicle_routes")) {
                if (listHas(vehicle.getAsJsonArray("routeids"), text(route.getAsJsonObject(), "id"))) {
                    routes.add(obj("id", text(route.getAsJsonObject(), "id"), "route_name", text(route.getAsJsonObject(), "route_name")));
                }
            }
        }
        return obj("vehicles", vehicles, "routes", routes);
    }

    private static boolean listHas(JsonArray list, String value) {
        if (list == null) return false;
        for (JsonElement element : list) {
            if (element.getAsString().equals(value)) return true;
        }
        return false;
    }
}
