package com.belbevo.demotransport.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.belbevo.demotransport.stubserver.Records.first;
import static com.belbevo.demotransport.stubserver.Records.matches;
import static com.belbevo.demotransport.stubserver.Records.nextId;
import static com.belbevo.demotransport.stubserver.Records.obj;
import static com.belbevo.demotransport.stubserver.Records.text;
import static com.belbevo.demotransport.stubserver.Records.where;
import static com.belbevo.demotransport.stubserver.SchoolServer.table;

/**
 * Part of the stand-in school server: the gallery, achievement and result endpoints
 * (ImageGalleryService, AchievementService, ResultService, StudentNameService and the gallery and
 * achievement posts of ManageWebsiteService), answered from the data file's "gallery_albums",
 * "achievements", "results", "school_website_posts", "students" and "employees".
 */
final class GalleryHandlers {

    private GalleryHandlers() {
    }

    /** Kept to serve the photos that uploads bring. */
    private static Router files;

    static void register(Router router) {
        files = router;
        router.get("/mobapps/studentimagegallary", GalleryHandlers::studentAlbums);
        router.get("/mobile/StudentImageGallary", GalleryHandlers::staffAlbums);
        router.post("/mobile/UpdateStudentImageGaalary", GalleryHandlers::uploadAlbum);
        router.get("/mobapps/studentachivementdata", request ->
                obj("achivementdata", where(table("achievements"), "studentprofileid", required(request, "studentprofileid"))));
        router.get("/mobapps/studentresult", GalleryHandlers::results);
        router.get("/mobapps/teacher/studentservice", GalleryHandlers::studentsOfSections);
        router.post("/mobile/UpdateSchoolImageAchievement", request -> websitePost(request, "ACHIEVEMENT"));
        router.post("/mobile/UpdateSchoolImageGallary", request -> websitePost(request, "IMAGE_GALLERY"));
    }

    /** A student's albums: those posted for the student's section or naming the student. */
    private static Object studentAlbums(Request request) {
        JsonObject student = first(table("students"), "studentprofileid", required(request, "studentprofileid"));
        JsonArray albums = new JsonArray();
        if (student != null) {
            for (JsonElement album : table("gallery_albums")) {
                JsonObject record = album.getAsJsonObject();
                if (listHas(record, "sectionids", text(student, "sectionid")) || listHas(record, "studentids", text(student, "studentid"))) {
                    albums.add(album(record));
                }
            }
        }
        return obj("data", albums);
    }

    /** A teacher's albums: those posted for the teacher's section; every album when no employee is given (admin). */
    private static Object staffAlbums(Request request) {
        String employeeId = request.value("employeeid");
        JsonObject employee = employeeId == null ? null : first(table("employees"), "employeeid", employeeId);
        JsonArray albums = new JsonArray();
        for (JsonElement album : table("gallery_albums")) {
            if (employeeId == null || employee != null && listHas(album.getAsJsonObject(), "sectionids", text(employee, "sectionid"))) {
                albums.add(album(album.getAsJsonObject()));
            }
        }
        return obj("data", albums);
    }

    /** The album as the app reads it: the section and student ids stay on the server. */
    private static JsonObject album(JsonObject record) {
        JsonObject album = record.deepCopy();
        album.remove("sectionids");
        album.remove("studentids");
        return album;
    }

    /**
     * Stores the posted photos (up to five, Base64) as a new album for the given sections and
     * students; each photo is kept in memory and served at its image_path.
     */
    private static Object uploadAlbum(Request request) {
        String title = request.value("title");
        String sections = request.value("sectionid");
        JsonArray albums = table("gallery_albums");
        int id = nextId(albums, "groupid");
        JsonArray images = new JsonArray();
        java.util.Map<String, byte[]> photos = new java.util.HashMap<>();
        for (int i = 1; i <= 5; i++) {
            String data = request.value("attach_data_" + i);
            if (data != null) {
                String name = request.value("filename_" + i);
                images.add(obj("text", name, "image_path", "uploads/gallery/" + id + "/" + name, "image_url", "", "tagged_persons", ""));
                photos.put("/uploads/gallery/" + id + "/" + name, java.util.Base64.getDecoder().decode(data));
            }
        }
        if (title == null || sections == null || images.size() == 0) {
            return obj("message", "Title, section and at least one photo are required");
        }
        photos.forEach((path, bytes) -> files.get(path, request1 -> bytes));
        JsonObject album = obj("id", id, "groupid", String.valueOf(id), "group_name", title,
                "group_image", text(images.get(0).getAsJsonObject(), "image_path"), "image_direct_url", "",
                "images", images, "sectionids", split(sections), "studentids", split(request.value("studentid")),
                "image_date", request.value("imageDate"));
        albums.add(album);
        return obj("message", "Data Saved");
    }

    /** The result files of the student and academic year asked for. */
    private static Object results(Request request) {
        JsonArray found = new JsonArray();
        for (JsonElement result : where(table("results"), "studentid", required(request, "studentid"))) {
            if (matches(result.getAsJsonObject(), "academicyearid", request.value("academicyearid"))) {
                found.add(obj("file_name", text(result.getAsJsonObject(), "file_name"), "file_path", text(result.getAsJsonObject(), "file_path")));
            }
        }
        return obj("resultdata", found);
    }

    /** The students of the comma-separated sections, for tagging in an upload. */
    private static Object studentsOfSections(Request request) {
        JsonArray students = new JsonArray();
        JsonArray records = new JsonArray();
        String sections = request.param("sections") != null ? request.param("sections") : required(request, "sectionid");
        for (String section : sections.split(",")) {
            for (JsonElement student : where(table("students"), "sectionid", section)) {
                JsonObject record = student.getAsJsonObject();
                students.add(obj("name", text(record, "studentname"), "studentprofileid", text(record, "studentprofileid"),
                        "id", text(record, "studentid")));
                // MyStudentService.getStudentRecords (one "sectionid") reads the same students as "data".
                records.add(obj("id", text(record, "studentid"), "name", text(record, "studentname"),
                        "studentprofileid", text(record, "studentprofileid"), "mobile", text(record, "mobileno"),
                        "enrollmentno", text(record, "enrollmentno"), "image_url", text(record, "imagepath")));
            }
        }
        return obj("studentarray", students, "data", records);
    }

    /** A school achievement or gallery image for the school's website; title and sequence are required. */
    private static Object websitePost(Request request, String kind) {
        if (request.value("title") == null || request.value("seq") == null) return "Title and sequence are required";
        JsonArray posts = table("school_website_posts");
        posts.add(obj("id", nextId(posts, "id"), "kind", kind, "title", request.value("title"), "seq", request.value("seq"),
                "date", request.value("date"), "description", request.param("description"),
                "filename", request.param("filename"), "contenttype", request.param("contenttype"),
                "has_attachment", request.value("attach_data") != null));
        return "Sucessfully Saved.";
    }

    private static String required(Request request, String name) {
        String value = request.value(name);
        if (value == null) throw new IllegalArgumentException(name + " is required");
        return value;
    }

    private static boolean listHas(JsonObject record, String field, String value) {
        JsonElement list = record.get(field);
        if (list == null || !list.isJsonArray() || value == null) return false;
        for (JsonElement element : list.getAsJsonArray()) {
            if (element.getAsString().equalsIgnoreCase(value)) return true;
        }
        return false;
    }

    private static JsonArray split(String commaSeparated) {
        JsonArray values = new JsonArray();
        if (commaSeparated != null) {
            for (String value : commaSeparated.split(",")) {
                if (!value.trim().isEmpty()) values.add(value.trim());
            }
        }
        return values;
    }
}
