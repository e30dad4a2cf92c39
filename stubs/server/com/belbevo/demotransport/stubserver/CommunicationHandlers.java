package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.nextId;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: communication (mailboxes, compose, replies, SMS portal and
 * history), the event calendar, circulars, news, downloads and the website's news/circular
 * posts. Records: "messages" (routed by to_/from_studentid, to_/from_employeeid, or schoolbox
 * for the management mailbox), "sms", "departments", "events", "circulars", "news",
 * "downloads". Messages, events and SMS dates are dd-MM-yyyy.
 */
final class CommunicationHandlers {

    /** The replies that the app compares against (server spelling kept). */
    static final String DATA_SAVED = "data saved";
    static final String WEBSITE_SAVED = "Sucessfully Saved.";
    static final String SMS_SENT = "SMS sent successfully.";
    static final String FAIL = "fail";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final String[] MESSAGE_FIELDS = {"id", "message", "filepath", "subject", "filename", "statusid",
            "communicationid", "from", "date", "from_img_path", "creationdatetime", "communicationstudentid",
            "communicationteacherid", "employeename", "message_date", "mobileno", "from_name", "from_code", "message_to",
            "old_communications", "no_reply"};

    private CommunicationHandlers() {
    }

    static void register(Router router) {
        router.get("/mobapps/studentinbox", r -> messages("to_studentid", studentId(r.value("studentid"))));
        router.get("/mobapps/studentoutbox", r -> messages("from_studentid", studentId(r.value("studentid"))));
        router.get("/mobapps/teacher/inboxservice", r -> messages("to_employeeid", r.value("teacherid")));
        router.get("/mobapps/teacher/outboxservice", r -> messages("from_employeeid", r.value("teacherid")));
        router.get("/mobapps/management/schoolmailbox", r -> messages("schoolbox", "inbox"));
        router.get("/mobapps/management/schooloutbox", r -> messages("schoolbox", "outbox"));
        router.post("/mobapps/teacher/updatecommunicationstatus", CommunicationHandlers::markRead);
        router.post("/mobapps/studentcreatecomunicationdata", CommunicationHandlers::studentMessage);
        router.post("/mobapps/teacher/createmessageservice", CommunicationHandlers::staffMessage);
        router.post("/mobapps/teacher/replycommunication", CommunicationHandlers::reply);
        router.post("/mobapps/teacher/studentservice", CommunicationHandlers::sectionStudents);
        router.get("/mobile/StudentSMSHistory", CommunicationHandlers::smsHistory);
        router.post("/mobile/SendClassSMS", CommunicationHandlers::classSms);
        router.post("/mobile/SendMobileSMS", r -> sms(null, r.value("mobileno"), r.value("message")));
        router.post("/mobile/SendStaffSMS", CommunicationHandlers::staffSms);
        router.post("/mobile/SendEmployeeSMS", r -> sms(null, text(employee(r.value("employeeid")), "mobileno"), r.value("message")));
        router.get("/mobapps/teacher/eventcalenderservices", r -> calendar(r.value("date"), null, null));
        router.get("/mobapps/studenteventdata", r -> calendar(r.value("date"), r.value("classid"), r.value("sectionid")));
        router.get("/mobapps/studentcircular", r -> circulars(r.value("classid"), r.value("academciyearid")));
        router.get("/mobapps/teacher/circularservices", r -> circulars(null, r.value("academicyearid")));
        router.get("/mobapps/schoolnews", r -> obj("data", table("news").deepCopy()));
        router.get("/mobapps/downloads", CommunicationHandlers::downloads);
        router.post("/mobile/UpdateSchoolNews", CommunicationHandlers::postNews);
        router.post("/mobile/UpdateSchoolCircular", CommunicationHandlers::postCircular);
        router.loginPart(CommunicationHandlers::login);
    }

    /**
     * What the login answer carries for this area: a student's inbox, circulars and the staff it
     * may write to; staff's communication types, news, events and birthdays (dob as "dd MMM"); an admin's departments.
     */
    static void login(JsonObject user, JsonObject answer) {
        String type = text(user, "usertype");
        if ("student".equals(type) || "parent".equals(type)) {
            JsonObject student = answer.getAsJsonObject("studentdatajson");
            String id = text(student, "studentid");
            answer.add("inbox_communication", messages("to_studentid", id).get("data"));
            answer.add("studentcircular", ((JsonObject) circulars(text(student, "classid"), null)).get("studentcircular"));
            answer.add("communicationtomap_array", table("communication_map").deepCopy());
            return;
        }
        answer.add("communicationtype_array", table("communication_types").deepCopy());
        answer.add("news", table("news").deepCopy());
        answer.add("calendar", ((JsonObject) calendar(null, null, null)).get("data"));
        JsonArray birthdays = new JsonArray(), staffBirthdays = new JsonArray();
        for (JsonElement element : table("students")) {
            JsonObject student = element.getAsJsonObject();
            birthdays.add(obj("dob", dayMonth(text(student, "dob")), "name", text(student, "name"), "classname", text(student, "classname"),
                    "sectionname", text(student, "sectionname"), "studentimage", text(student, "imagepath")));
        }
        for (JsonElement element : table("staff_birthdays")) {
            JsonObject staff = employee(text(element.getAsJsonObject(), "employeeid"));
            staffBirthdays.add(obj("dob", dayMonth(text(element.getAsJsonObject(), "dob")), "name", text(staff, "name"),
                    "studentimage", text(staff, "employeeimage")));
        }
        answer.add("birthdays", birthdays);
        answer.add("staff_birthdays", staffBirthdays);
        if ("admin".equals(type)) {
            JsonArray departments = new JsonArray();
            for (JsonElement element : table("departments")) {
                departments.add(obj("id", element.getAsJsonObject().get("id"), "name", text(element.getAsJsonObject(), "name")));
            }
            answer.add("departments", departments);
        }
    }

    /** "2016-05-14" as "14 May". */
    private static String dayMonth(String date) {
        return date == null ? null : LocalDate.parse(date).format(DateTimeFormatter.ofPattern("dd MMM", java.util.Locale.ENGLISH));
    }

    // ---------------------------------------------------------------- messages

    /** A student's id from either its student id or its profile id (the app sends both). */
    private static String studentId(String id) {
        JsonObject student = first(table("students"), "studentid", id);
        if (student == null) student = first(table("students"), "studentprofileid", id);
        return student == null ? null : text(student, "studentid");
    }

    private static JsonObject employee(String id) {
        return first(table("employees"), "employeeid", id);
    }

    /** The messages whose routing field equals the value, newest first, in the app's shape. */
    static JsonObject messages(String field, String value) {
        JsonArray list = new JsonArray();
        if (value != null) {
            JsonArray all = table("messages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject message = all.get(i).getAsJsonObject();
                if (matches(message, field, value)) list.add(view(message));
            }
        }
        return obj("data", list);
    }

    private static JsonObject view(JsonObject message) {
        JsonObject shown = new JsonObject();
        for (String field : MESSAGE_FIELDS) {
            if (message.has(field)) shown.add(field, message.get(field).deepCopy());
        }
        return shown;
    }

    /**
     * Marks a message read (statusid 1 becomes 2): the one of this communication (the app sends
     * the communication id as communicationteacherid) and, when given, this student.
     */
    static Object markRead(Request request) {
        String student = request.value("communicationstudentid"), communication = request.value("communicationteacherid");
        for (JsonElement element : table("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (matches(message, "communicationid", communication)
                    && (student == null || matches(message, "communicationstudentid", student))) {
                if ("1".equals(text(message, "statusid"))) message.addProperty("statusid", 2);
                return DATA_SAVED;
            }
        }
        return FAIL;
    }

    /** A new unread message with the attachment's name, if one was sent with data. */
    private static JsonObject newMessage(Request request, String fromName) {
        JsonArray messages = table("messages");
        int id = nextId(messages, "id");
        String now = LocalDate.now().format(DAY);
        String fileName = request.value("filename");
        boolean attached = fileName != null && request.value("attach_data") != null;
        return obj("id", id, "communicationid", id, "subject", request.value("subject"), "message", request.value("message"),
                "statusid", 1, "from", fromName, "from_name", fromName, "date", now, "message_date", now,
                "creationdatetime", LocalDateTime.now().toString(), "filename", attached ? fileName : null,
                "filepath", attached ? "uploads/" + fileName : null, "contenttype", request.value("contenttype"));
    }

    /** A student or parent writes to the staff member that its communication map entry names. */
    static Object studentMessage(Request request) {
        String student = studentId(request.value("studentid"));
        JsonObject to = employee(request.value("teachertype"));
        if (student == null || to == null || request.value("subject") == null) return FAIL;
        JsonObject record = newMessage(request, text(first(table("students"), "studentid", student), "name"));
        record.addProperty("from_studentid", student);
        record.addProperty("to_employeeid", text(to, "employeeid"));
        record.addProperty("message_to", text(to, "name"));
        record.addProperty("communicationstudentid", student);
        record.addProperty("communicationteacherid", text(to, "employeeid"));
        table("messages").add(record);
        return DATA_SAVED;
    }

    /** A teacher or admin writes to students (totypeid 1) or to teachers (2), one message each. */
    static Object staffMessage(Request request) {
        JsonObject from = employee(request.value("employeeid"));
        boolean toStudents = "1".equals(request.value("totypeid"));
        List<String> ids = split(request.value(toStudents ? "mul_studentid" : "mul_teacherid"));
        if (from == null || ids.isEmpty() || request.value("subject") == null) return FAIL;
        for (String id : ids) {
            JsonObject to = toStudents ? first(table("students"), "studentid", id) : employee(id);
            if (to == null) return FAIL;
        }
        for (String id : ids) {
            JsonObject record = newMessage(request, text(from, "name"));
            record.addProperty("from_employeeid", text(from, "employeeid"));
            record.addProperty("employeename", text(from, "name"));
            record.addProperty(toStudents ? "to_studentid" : "to_employeeid", id);
            record.addProperty("message_to", text(toStudents ? first(table("students"), "studentid", id) : employee(id), "name"));
            record.addProperty("communicationtypeid", request.value("communicationtypeid"));
            record.addProperty("communicationstudentid", toStudents ? id : null);
            record.addProperty("communicationteacherid", text(from, "employeeid"));
            table("messages").add(record);
        }
        return DATA_SAVED;
    }

    /**
     * Answers a received message: the original is marked replied (statusid 3) and keeps the reply
     * in its old_communications list, and the reply goes back to the sender as a new message (one
     * from the school mailbox is answered by the staff member and kept in the school's outbox).
     */
    static Object reply(Request request) {
        JsonObject original = first(table("messages"), "id", request.value("id"));
        String text = request.value("reply");
        if (original == null || text == null) return FAIL;
        JsonObject teacher = employee(request.value("teacherid"));
        String student = studentId(request.value("studentid"));
        if (student == null) student = studentId(request.value("studentprofileid"));
        boolean byStaff = text(original, "to_employeeid") != null || matches(original, "schoolbox", "inbox");
        String replier = byStaff ? text(teacher, "name") : text(first(table("students"), "studentid", student), "name");
        if (replier == null) return FAIL;
        JsonArray messages = table("messages");
        int id = nextId(messages, "id");
        String now = LocalDate.now().format(DAY);
        if (!original.has("old_communications") || !original.get("old_communications").isJsonArray()) {
            original.add("old_communications", new JsonArray());
        }
        original.getAsJsonArray("old_communications").add(obj("id", id, "message", text, "from_name", replier, "date", now));
        original.addProperty("statusid", 3);
        JsonObject answer = obj("id", id, "communicationid", id, "subject", "Re: " + text(original, "subject"), "message", text,
                "statusid", 1, "from", replier, "from_name", replier, "date", now, "message_date", now,
                "communicationstudentid", text(original, "communicationstudentid"),
                "communicationteacherid", text(original, "communicationteacherid"));
        route(answer, "from_", original, "to_");
        route(answer, "to_", original, "from_");
        if (original.has("schoolbox")) answer.addProperty("schoolbox", "outbox");
        messages.add(answer);
        return DATA_SAVED;
    }

    private static void route(JsonObject target, String targetPrefix, JsonObject source, String sourcePrefix) {
        for (String who : new String[]{"studentid", "employeeid"}) {
            if (text(source, sourcePrefix + who) != null) target.addProperty(targetPrefix + who, text(source, sourcePrefix + who));
        }
    }

    /** The students of the given comma separated class-sections, for the compose screen. */
    static Object sectionStudents(Request request) {
        List<String> sections = split(request.value("sections"));
        JsonArray data = new JsonArray();
        for (JsonElement element : table("students")) {
            JsonObject student = element.getAsJsonObject();
            if (sections.contains(text(student, "sectionid")) || sections.contains(text(student, "classsectionid"))) {
                data.add(obj("id", student.get("studentid"), "name", text(student, "name")));
            }
        }
        return obj("data", data);
    }

    // ---------------------------------------------------------------- SMS

    /** The SMS sent to a student's number, newest first, in the message shape. */
    static Object smsHistory(Request request) {
        String student = studentId(request.value("studentprofileid"));
        JsonArray sms = table("sms"), list = new JsonArray();
        for (int i = sms.size() - 1; i >= 0 && student != null; i--) {
            JsonObject record = sms.get(i).getAsJsonObject();
            if (matches(record, "studentid", student)) {
                list.add(obj("id", record.get("id"), "message", text(record, "message"), "message_to", text(record, "mobileno"),
                        "message_date", text(record, "date"), "date", text(record, "date"), "mobileno", text(record, "mobileno")));
            }
        }
        return obj("data", list);
    }

    /** Stores one sent SMS; a missing number or text fails the send. */
    private static Object sms(String studentId, String mobileNo, String message) {
        if (mobileNo == null || message == null) return FAIL;
        JsonArray sms = table("sms");
        sms.add(obj("id", nextId(sms, "id"), "studentid", studentId, "mobileno", mobileNo, "message", message,
                "date", LocalDate.now().format(DAY)));
        return SMS_SENT;
    }

    /** Sends the text to every student of the given classes or class-sections, at the student's number. */
    static Object classSms(Request request) {
        List<String> sections = split(request.value("classids"));
        String message = request.value("message");
        int sent = 0;
        for (JsonElement element : table("students")) {
            JsonObject student = element.getAsJsonObject();
            if (message != null && (sections.contains(text(student, "classid")) || sections.contains(text(student, "sectionid")))) {
                sms(text(student, "studentid"), text(student, "mobileno"), message);
                sent++;
            }
        }
        return sent > 0 ? SMS_SENT : FAIL;
    }

    static Object staffSms(Request request) {
        List<String> ids = split(request.value("staffids"));
        String message = request.value("message");
        if (ids.isEmpty() || message == null || employee(request.value("employeeid")) == null) return FAIL;
        for (String id : ids) {
            if (employee(id) == null) return FAIL;
        }
        for (String id : ids) sms(null, text(employee(id), "mobileno"), message);
        return SMS_SENT;
    }

    /**
     * Whether the employee belongs to one of the comma separated departments that the SMS portal
     * sends as departmentid (the staff list, served by RecordsHandlers, keeps everyone without it).
     */
    static boolean inDepartments(Request request, JsonObject employee) {
        List<String> departments = split(request.value("departmentid"));
        if (departments.isEmpty()) return true;
        for (JsonElement element : table("departments")) {
            JsonObject department = element.getAsJsonObject();
            if (departments.contains(text(department, "id"))) {
                for (JsonElement id : department.getAsJsonArray("employeeids")) {
                    if (id.getAsString().equals(text(employee, "employeeid"))) return true;
                }
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- calendar, circulars, news, downloads

    /**
     * The school's events, and a class's own ones for a class: a date (01-M-yyyy) keeps that
     * month's events ("days"), no date gives the whole list ("data").
     */
    static Object calendar(String date, String classId, String sectionId) {
        LocalDate month = null;
        if (date != null) {
            month = LocalDate.parse(date, DateTimeFormatter.ofPattern("d-M-yyyy"));
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : table("events")) {
            JsonObject event = element.getAsJsonObject();
            String eventClass = text(event, "classid");
            if (eventClass != null && (classId == null || !eventClass.equals(classId))) continue;
            if (month != null) {
                LocalDate day = LocalDate.parse(text(event, "eventdate"), DAY);
                if (day.getMonthValue() != month.getMonthValue() || day.getYear() != month.getYear()) continue;
            }
            list.add(obj("eventdate", text(event, "eventdate"), "eventname", text(event, "eventname"),
                    "isholiday", text(event, "isholiday"), "color_code", text(event, "color_code"), "eventtype", text(event, "eventtype")));
        }
        return obj(month != null ? "days" : "data", list);
    }

    static Object circulars(String classId, String academicYearId) {
        JsonArray list = new JsonArray();
        for (JsonElement element : table("circulars")) {
            JsonObject circular = element.getAsJsonObject();
            String forClass = text(circular, "classid");
            if (forClass != null && !forClass.equals(classId)) continue;
            if (academicYearId != null && text(circular, "academicyearid") != null && !matches(circular, "academicyearid", academicYearId)) continue;
            list.add(obj("id", circular.get("id"), "date", text(circular, "date"), "name", text(circular, "name"),
                    "description", text(circular, "description"), "path", text(circular, "path"), "filename", text(circular, "filename")));
        }
        return obj("studentcircular", list);
    }

    static Object downloads(Request request) {
        String classId = request.value("classid");
        JsonArray list = new JsonArray();
        for (JsonElement element : table("downloads")) {
            JsonObject download = element.getAsJsonObject();
            String forClass = text(download, "classid");
            if (forClass == null || forClass.equals(classId)) {
                JsonObject shown = download.deepCopy();
                shown.remove("classid");
                list.add(shown);
            }
        }
        return obj("downloads", list);
    }

    static Object postNews(Request request) {
        if (request.value("subject") == null || employee(request.value("employeeid")) == null) return FAIL;
        JsonArray news = table("news");
        String fileName = request.value("filename");
        boolean attached = fileName != null && request.value("attach_data") != null;
        news.add(obj("id", nextId(news, "id"), "news_date", request.value("date"), "subject", request.value("subject"),
                "description", request.value("description"), "file_name", attached ? fileName : null,
                "file_path", attached ? "uploads/" + fileName : null, "newsforid", request.value("newsforid")));
        return WEBSITE_SAVED;
    }

    static Object postCircular(Request request) {
        if (request.value("name") == null) return FAIL;
        JsonArray circulars = table("circulars");
        String fileName = request.value("filename");
        boolean attached = fileName != null && request.value("attach_data") != null;
        circulars.add(obj("id", nextId(circulars, "id"), "date", request.value("date"), "name", request.value("name"),
                "description", request.value("description"), "filename", attached ? fileName : null,
                "path", attached ? "uploads/" + fileName : null, "academicyearid", request.value("academicyearid")));
        return WEBSITE_SAVED;
    }

    private static List<String> split(String ids) {
        return ids == null ? java.util.Collections.<String>emptyList() : Arrays.asList(ids.replace(" ", "").split(","));
    }
}
