package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the admin's user login info (OtherService.getUserLoginInfo),
 * the signed-in school's teacher and student logins of each of the "daycount" days that end on
 * "todate", counted from the data file's "login_history" (a user, its type, days before today) and
 * the logins made to this server ("logins", with their logintime).
 */
final class LoginInfoHandlers {

    private LoginInfoHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/management/userlogininfo", LoginInfoHandlers::loginInfo);
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** Whether the login is that of a user of the signed-in school. */
    private static boolean ofSchool(JsonObject login) {
        return matches(first(table("users"), "userid", text(login, "userid")), "schoolid", StartHandlers.schoolId());
    }

    private static int count(String userType, LocalDate date) {
        int count = 0;
        for (JsonElement element : table("login_history")) {
            JsonObject login = element.getAsJsonObject();
            if (matches(login, "usertype", userType) && ofSchool(login)
                    && LocalDate.now().minusDays(login.get("days_ago").getAsLong()).equals(date)) count++;
        }
        for (JsonElement element : table("logins")) {
            JsonObject login = element.getAsJsonObject();
            if (matches(login, "usertype", userType) && ofSchool(login)
                    && LocalDateTime.parse(text(login, "logintime")).toLocalDate().equals(date)) count++;
        }
        return count;
    }

    private static JsonArray series(String name, String userType, LocalDate to, int days) {
        JsonArray data = new JsonArray();
        for (int i = days - 1; i >= 0; i--) data.add(String.valueOf(count(userType, to.minusDays(i))));
        JsonArray series = new JsonArray();
        series.add(obj("name", name, "data", data));
        return series;
    }

    private static Object loginInfo(Request request) {
        LocalDate to = LocalDate.parse(request.value("todate"), DAY);
        int days = Integer.parseInt(request.value("daycount") == null ? "7" : request.value("daycount"));
        JsonArray dates = new JsonArray();
        for (int i = days - 1; i >= 0; i--) dates.add(to.minusDays(i).format(DAY));
        return obj("categoryArray", dates, "seriesArray", series("Teachers", "teacher", to, days),
                "studentseriesArray", series("Students", "student", to, days));
    }
}
