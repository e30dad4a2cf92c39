/*
 * Declares the homework, subject and syllabus endpoints and builds them from two inherited setups.
 * createHomeworkServiceApi decodes JSON with 40-second timeouts, and createImageHomeworkServiceApi
 * returns raw text with 100-second timeouts. Homework can be created in two ways: as a multipart
 * upload with a file part, or as a form post that carries the attachment in a field. Methods that
 * return TeacherLogin, StudentLogin, EmployeeSubjects, AdminHomeworkResponse or Syllabus need the
 * JSON instance, because the raw-text instance registers only the scalars converter and Retrofit
 * rejects those return types there.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.AdminHomeworkResponse;
import com.belbevo.demotransport.domains.EmployeeSubjects;
import com.belbevo.demotransport.domains.StudentLogin;
import com.belbevo.demotransport.domains.TeacherLogin;
import com.belbevo.demotransport.domains.tables.Syllabus;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

public class HomeworkService extends BaseImageService {

    public static HomeworkServiceApi createHomeworkServiceApi() {
        return buildRetrofit().create(HomeworkServiceApi.class);
    }

    /**
     * Gives uploads such as createHomeworkWithAttachment 100 seconds each to connect, write and
     * read, and returns the reply as plain text.
     */
    public static HomeworkServiceApi createImageHomeworkServiceApi() {
        return buildScalarsRetrofit2().create(HomeworkServiceApi.class);
    }
    public interface HomeworkServiceApi {
        /**
         * These query maps go from String to String, and a null value in a map makes Retrofit
         * throw, so unset keys must be left out of the map.
         */
        @GET(value = "/mobapps/teacher/homeworkservices")
        Call<TeacherLogin> fetchTeacherHomeworks(@QueryMap Map<String, String> map);

        @GET(value = "/mobapps/studenthomework")
        Call<StudentLogin> fetchStudentHomeworks(@QueryMap Map<String, String> map);

        /**
         * Each RequestBody part carries its own content type. The file part is passed whole, so
         * its form name and filename come from the MultipartBody.Part that the caller builds, not
         * from this declaration.
         */
        @Multipart
        @POST(value = "/mobapps/teacher/ioscreatehomeworkservice")
        Call<String> createHomeworkWithAttachment(@Part(value = "classid") RequestBody classId,
                                                  @Part(value = "sectionid") RequestBody sectionId,
                                                  @Part(value = "subjectid") RequestBody subjectId,
                                                  @Part(value = "assignmenttypeid") RequestBody assignmentTypeId,
                                                  @Part(value = "name") RequestBody name,
                                                  @Part(value = "date") RequestBody date,
                                                  @Part(value = "deadlinedate") RequestBody deadlineDate,
                                                  @Part(value = "description") RequestBody description,
                                                  @Part(value = "filename") RequestBody fileName,
                                                  @Part(value = "contenttype") RequestBody contentType,
                                                  @Part(value = "academicyearid") RequestBody acYearId,
                                                  @Part(value = "employeeid") RequestBody employeeId,
                                                  @Part(value = "maxmarks") RequestBody maxMarks,
                                                  @Part MultipartBody.Part file);

        /**
         * Has the same fields as the multipart version, but all of them are form-encoded Strings,
         * and the file content travels in attach_data as the base64String the caller passes in, so
         * the body grows with the file size.
         */
        @FormUrlEncoded
        @POST (value = "/mobapps/teacher/createhomeworkservice")
        Call<String> createHomework(@Field(value = "classid") String classId,
                                    @Field(value = "sectionid") String sectionId,
                                    @Field(value = "subjectid") String subjectId,
                                    @Field(value = "assignmenttypeid") String assignmentTypeId,
                                    @Field(value = "name") String name,
                                    @Field(value = "date") String date,
                                    @Field(value = "deadlinedate") String deadlineDate,
                                    @Field(value = "description") String description,
                                    @Field(value = "filename") String fileName,
                                    @Field(value = "contenttype") String contentType,
                                    @Field(value = "academicyearid") String acYearId,
                                    @Field(value = "employeeid") String employeeId,
                                    @Field(value = "maxmarks") String maxMarks,
                                    @Field(value = "attach_data") String base64String);

        /**
         * Uses the /mobile path and decodes into EmployeeSubjects, with the query keys taken from
         * the options map.
         */
        @GET(value = "/mobile/EmployeeSubject")
        Call<EmployeeSubjects> fetchEmployeeSubjects(@QueryMap Map<String, String> options);

        /**
         * Posts the date and the section id as form fields, and the reply decodes into
         * AdminHomeworkResponse.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/management/homeworkservice")
        Call<AdminHomeworkResponse> fetchHomeworkByDate(@Field(value = "date") String date,
                                                        @Field(value = "sectionid") String sectionId);

        /**
         * The syllabus of a class and section, which fills the SyllabusData table.
         */
        @GET(value = "/mobapps/studentsyllabus")
        Call<Syllabus> fetchSyllabus(@QueryMap Map<String, String> map);
    }
}
