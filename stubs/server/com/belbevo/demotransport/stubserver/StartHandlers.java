package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the start endpoints (school lookup, school images, user type,
 * the logins of each user type, forgot password, guest menu), from the Retrofit declarations of
 * GlobalService, SchoolService, LoginService, OtherService and GuestService, and the school images.
 */
final class StartHandlers {

    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";
    private static final String[] FAMILY_FIELDS = {"name", "sectionid", "userid", "studentprofileid", "studenttypeid",
            "studentid", "classid", "enrollmentno"};
    private static final String[] IMAGES = {"splash_image", "school_logo", "background_image"};

    private StartHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/common/schoolservice", StartHandlers::schools);
        router.get("/mobile/SchoolImages", StartHandlers::schoolImages);
        router.get("/mobapps/loginservice", StartHandlers::userType);
        router.get("/mobile/StudentLoginService", request -> studentLogin(request, router));
        router.get("/mobapps/studentfamilydata", request -> familyData(request, router));
        router.get("/mobapps/teacher/teacherloginservice", request -> staffLogin(request, router));
        router.post("/mobapps/common/forgetpasswordservice", StartHandlers::forgetPassword);
        router.get("/mobapps/guestuser/GuestUserInfo", StartHandlers::guestUserInfo);
        for (JsonElement images : table("school_images")) {
            for (String name : IMAGES) {
                String path = text(images.getAsJsonObject(), name);
                if (path != null && !path.isEmpty()) {
                    router.get("/" + path, request -> java.nio.file.Files.readAllBytes(SchoolServer.file(path)));
                }
            }
        }
    }

    /** Schools whose code or group matches school_code, or whose group matches school_group_id. */
    static Object schools(Request request) {
        String code = request.value("school_code");
        String group = request.value("school_group_id");
        JsonArray found = new JsonArray();
        for (JsonElement element : table("schools")) {
            JsonObject school = element.getAsJsonObject();
            boolean byCode = code != null && (matches(school.getAsJsonObject("school_detail"), "__school_code__", code)
                    || matches(school, "school_group_id", code));
            if (byCode || group != null && matches(school, "school_group_id", group)) {
                found.add(domainOf(school));
            }
        }
        return obj("count", found.size(), "domainlist", found);
    }

    /** A school as the app's Domain: its own record, with this server as its domain URL. */
    private static JsonObject domainOf(JsonObject school) {
        JsonObject domain = school.deepCopy();
        domain.remove("school_group_id");
        domain.remove("login_settings");
        domain.addProperty("domain", SchoolServer.baseUrl());
        return domain;
    }

    /** The school's images for the mobile type; the data file holds paths under this server. */
    static Object schoolImages(Request request) {
        JsonObject images = first(table("school_images"), "mobile_type", request.value("mobile_type"));
        JsonObject answer = new JsonObject();
        if (images != null) {
            for (String name : IMAGES) {
                String path = text(images, name);
                answer.addProperty(name, path == null || path.isEmpty() ? path : SchoolServer.baseUrl() + path);
            }
        }
        return answer;
    }

    /** The stored user with this user name and password, or null. */
    private static JsonObject user(Request request) {
        String username = request.value("username");
        String password = request.param("password");
        JsonObject user = username == null ? null : first(table("users"), "username", username);
        return user != null && password != null && password.equals(text(user, "password")) ? user : null;
    }

    private static JsonObject failure(Request request) {
        return obj("status", FAIL, "message", request.value("username") == null || request.value("password") == null
                ? "Please enter user name and password" : "Invalid user name or password");
    }

    static Object userType(Request request) {
        JsonObject user = user(request);
        if (user == null) return failure(request);
        return obj("status", SUCCESS, "data", obj("usertype", text(user, "usertype"), "userid", user.get("userid")));
    }

    /** Student and parent login: the first ward as the student, every ward in the family list. */
    static Object studentLogin(Request request, Router router) {
        return studentAnswer(user(request), null, request, router);
    }

    /** A parent's switch of ward: the parent's login answer with the ward of studentid as the student. */
    static Object familyData(Request request, Router router) {
        JsonObject parent = first(table("users"), "userid", request.value("familyuserid"));
        return studentAnswer(parent, request.value("studentid"), request, router);
    }

    private static Object studentAnswer(JsonObject user, String wardId, Request request, Router router) {
        String type = user == null ? null : text(user, "usertype");
        if (!"student".equals(type) && !"parent".equals(type)) return failure(request);
        JsonArray wards = new JsonArray();
        JsonArray family = new JsonArray();
        for (JsonElement id : user.getAsJsonArray("studentids")) {
            JsonObject student = first(table("students"), "studentid", id.getAsString());
            if (student == null) continue;
            wards.add(withYear(student.deepCopy()));
            JsonObject member = new JsonObject();
            for (String name : FAMILY_FIELDS) member.addProperty(name, text(student, name));
            member.addProperty("class_name", text(student, "classname"));
            member.addProperty("section_name", text(student, "sectionname"));
            member.addProperty("academicyearid", text(student, "academciyearid"));
            family.add(member);
        }
        JsonObject answer = loginAnswer(user, "student");
        JsonObject shown = wards.size() > 0 ? wards.get(0).getAsJsonObject() : null;
        for (JsonElement ward : wards) {
            if (java.util.Objects.equals(text(ward.getAsJsonObject(), "studentid"), wardId)) shown = ward.getAsJsonObject();
        }
        if (shown != null) answer.add("studentdatajson", shown);
        if ("parent".equals(type)) {
            answer.add("familyuserid", user.get("userid"));
            answer.add("familylist", family);
        }
        return finish(router, user, answer, request);
    }

    /** Teacher, transport in-charge, and admin login (the admin's request says type=management). */
    static Object staffLogin(Request request, Router router) {
        JsonObject user = user(request);
        String type = user == null ? null : text(user, "usertype");
        boolean management = "management".equalsIgnoreCase(request.value("type"));
        if (type == null || (management ? !"admin".equals(type) : !"teacher".equals(type) && !"transport_incharge".equals(type))) {
            return failure(request);
        }
        JsonObject employee = first(table("employees"), "employeeid", text(user, "employeeid"));
        JsonObject answer = loginAnswer(user, management ? "admin" : "teacher");
        if (employee != null) {
            employee = withYear(employee.deepCopy());
            employee.add("userid", user.get("userid"));
            answer.add("employeedata", employee);
        }
        JsonObject year = SchoolServer.data().getAsJsonObject("academic_year");
        JsonObject staffUser = year == null ? new JsonObject() : year.deepCopy();
        staffUser.add("userid", user.get("userid"));
        staffUser.addProperty("usertype", type);
        answer.add("userdata", staffUser);
        answer.add("classes", table("classes"));
        // The school's sections, each named with its class ("V-A"): the admin's class pickers list them alone.
        JsonArray classSections = new JsonArray();
        for (JsonElement section : table("sections")) {
            JsonObject named = section.getAsJsonObject().deepCopy();
            named.add("name", named.get("fullname"));
            classSections.add(named);
        }
        answer.add("class_sections", classSections);
        answer.add("employee_classes", classesOf(employee, "classes", table("classes")));
        answer.add("employee_sections", classesOf(employee, "sections", table("sections")));
        return finish(router, user, answer, request);
    }

    /**
     * The record that the app stores as its User row, with the school's academic year: its id as
     * academciyearid and its dates as the app's readers parse them (dd-MM-yyyy).
     */
    private static JsonObject withYear(JsonObject record) {
        JsonObject year = SchoolServer.data().getAsJsonObject("academic_year");
        if (year != null) {
            for (java.util.Map.Entry<String, JsonElement> field : year.entrySet()) record.add(field.getKey(), field.getValue());
        }
        return record;
    }

    /**
     * What every login answer holds: status, the user's school with its login settings (banner,
     * flags) and the dashboard of the role.
     */
    private static JsonObject loginAnswer(JsonObject user, String dashboardType) {
        JsonObject answer = obj("status", SUCCESS);
        JsonObject school = first(table("schools"), "id", text(user, "schoolid"));
        if (school != null) {
            JsonObject detail = school.getAsJsonObject("school_detail");
            answer.add("school_info", obj("school_id", text(school, "id"), "school_name", text(detail, "school_name"),
                    "school_code", text(detail, "__school_code__")));
            JsonObject settings = school.getAsJsonObject("login_settings");
            if (settings != null) {
                for (java.util.Map.Entry<String, JsonElement> setting : settings.entrySet()) answer.add(setting.getKey(), setting.getValue());
            }
        }
        answer.add("dashboard", Records.where(table("dashboard"), "usertype", dashboardType));
        if ("admin".equals(dashboardType)) {
            answer.add("switched_teacher_dashboard", Records.where(table("dashboard"), "usertype", "switched_teacher"));
        }
        return answer;
    }

    /** The classes (or sections) that the employee's record lists under "classes" ("sections"). */
    private static JsonArray classesOf(JsonObject employee, String listField, JsonArray all) {
        JsonArray found = new JsonArray();
        JsonArray ids = employee == null ? null : employee.getAsJsonArray(listField);
        if (ids == null) return found;
        for (JsonElement id : ids) {
            JsonObject record = first(all, "id", id.getAsString());
            if (record != null) found.add(record.deepCopy());
        }
        return found;
    }

    /** Lets the areas add their lists, and records the login with the device the app sent. */
    private static JsonObject finish(Router router, JsonObject user, JsonObject answer, Request request) {
        for (Router.LoginPart part : router.loginParts()) part.add(user, answer);
        JsonObject login = obj("userid", user.get("userid"), "username", text(user, "username"),
                "usertype", text(user, "usertype"), "logintime", java.time.LocalDateTime.now().toString());
        for (String name : new String[]{"regid", "deviceid", "deviceModelName", "manufacturerName", "androidOSVersion", "appversioncode"}) {
            login.addProperty(name, request.param(name));
        }
        table("logins").add(login);
        return answer;
    }

    /**
     * The signed-in user's school: that of the latest login made to this server (the app's requests
     * name no user or school); null before any login.
     */
    static String schoolId() {
        JsonArray logins = table("logins");
        return logins.size() == 0 ? null : text(first(table("users"), "userid",
                text(logins.get(logins.size() - 1).getAsJsonObject(), "userid")), "schoolid");
    }

    /**
     * usertypeid 1: a student's enrollment no with a mobile no of the student or a parent;
     * 2: a staff member's employee code with the staff member's mobile no.
     */
    static Object forgetPassword(Request request) {
        String number = request.value("enrollmentno");
        String userTypeId = request.value("usertypeid");
        String mobile = request.value("mobileno");
        if (number == null || userTypeId == null || mobile == null) {
            return obj("is_valid", "No", "message", "Please enter all the details.");
        }
        JsonObject person = null;
        if (userTypeId.equals("1")) {
            person = first(table("students"), "enrollmentno", number);
            if (person != null && !matches(person, "mobileno", mobile) && !matches(person, "father_phoneno", mobile)
                    && !matches(person, "mother_phoneno", mobile)) person = null;
        } else if (userTypeId.equals("2")) {
            person = first(table("employees"), "employeecode", number);
            if (person != null && !matches(person, "mobileno", mobile)) person = null;
        }
        if (person == null) {
            return obj("is_valid", "No", "message", "No user found with these details.");
        }
        table("password_requests").add(obj("usertypeid", userTypeId, "number", number, "mobileno", mobile));
        return obj("is_valid", "Yes", "message", "The password has been sent to " + mobile + ".");
    }

    /** The guest menu in sequence order with a new guest id; an empty body when there is no menu. */
    static Object guestUserInfo(Request request) {
        JsonArray menu = table("guest_menu");
        if (menu.size() == 0) return null;
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement element : menu) items.add(element.getAsJsonObject().deepCopy());
        items.sort(java.util.Comparator.comparingInt(item -> item.get("sequence").getAsInt()));
        JsonArray sorted = new JsonArray();
        for (JsonObject item : items) {
            String path = text(item, "path");
            if (path != null && !path.contains("://")) item.addProperty("path", SchoolServer.baseUrl() + path);
            sorted.add(item);
        }
        JsonArray guests = table("guest_users");
        int guestId = Records.nextId(guests, "guestid");
        guests.add(obj("guestid", guestId));
        return obj("guestid", guestId, "items", sorted);
    }
}
