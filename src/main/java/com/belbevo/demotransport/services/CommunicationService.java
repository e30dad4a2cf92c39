/*
 * Declares the messaging endpoints for inboxes, outboxes, creating messages, replies and SMS
 * history, and offers three ways to build them from the inherited factories.
 * createCommunicationApi decodes JSON with 40-second timeouts. createScalarCommunicationApi
 * returns raw text with the same timeouts. createImageCommunicationApi returns raw text with the
 * 100-second timeouts of BaseImageService. The two raw-text instances register only the scalars
 * converter, so methods that return MessageResponseModel or CommunicationResponse must be called
 * on the instance from createCommunicationApi.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.CommunicationResponse;
import com.belbevo.demotransport.domains.tables.MessageResponseModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CommunicationService extends BaseImageService {

    /**
     * buildRetrofit comes from BaseService, and the choice between the plain client and the
     * school-code client is fixed at the moment this API is created.
     */
    public static CommunicationService.CommunicationApi createCommunicationApi() {
        return buildRetrofit().create(CommunicationService.CommunicationApi.class);
    }

    public static CommunicationService.CommunicationApi createScalarCommunicationApi() {
        return buildScalarsRetrofit().create(CommunicationService.CommunicationApi.class);
    }

    /**
     * Uses the 100-second clients, which gives large form bodies such as attachments more time to
     * be written.
     */
    public static CommunicationService.CommunicationApi createImageCommunicationApi() {
        return buildScalarsRetrofit2().create(CommunicationService.CommunicationApi.class);
    }


    public interface CommunicationApi {
        @GET(value = "/mobapps/management/schoolmailbox")
        Call<MessageResponseModel> fetchSchoolMailbox();

        @GET(value = "/mobapps/management/schooloutbox")
        Call<MessageResponseModel> fetchSchoolOutbox();

        /**
         * The profile id is sent under the studentid key.
         */
        @GET(value = "/mobapps/studentinbox")
        Call<MessageResponseModel> fetchStudentInbox(@Query(value = "studentid") String studentProfileId);

        @GET(value = "/mobapps/studentoutbox")
        Call<MessageResponseModel> fetchStudentOutbox(@Query(value = "studentid") String studentProfileId);

        @GET(value = "/mobapps/teacher/inboxservice")
        Call<MessageResponseModel> fetchTeacherInbox(@Query(value = "teacherid") String teacherId);

        @GET(value = "/mobapps/teacher/outboxservice")
        Call<MessageResponseModel> fetchTeacherOutbox(@Query(value = "teacherid") String teacherId);

        /**
         * Each argument maps to one form field, and null arguments are left out of the body.
         * attach_data carries the attachment content inline, and filename and contenttype describe
         * it.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/createmessageservice")
        Call<String> createMessage(@Field(value = "subject") String subject, @Field(value = "message") String message,
                                   @Field(value = "mul_studentid") String mulStudentId, @Field(value = "communicationtypeid") String communicationTypeId,
                                   @Field(value = "totypeid") String toTypeId, @Field(value = "mul_teacherid") String mulTeacherId,
                                   @Field(value = "employeeid") String employeeId, @Field(value = "filename") String fileName,
                                   @Field(value = "attach_data") String attachmentData, @Field(value = "contenttype") String contentType);

        /**
         * The second argument is posted under the teachertype key, and the attachment travels in
         * attach_data as it does in createMessage.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/studentcreatecomunicationdata")
        Call<String> createStudentCommunication(@Field(value = "studentid") String studentProfileId,
                                                @Field(value = "teachertype") String teacherId, @Field(value = "message") String message,
                                                @Field(value = "subject") String subject, @Field(value = "sectionid") String sectionId,
                                                @Field(value = "filename") String fileName, @Field(value = "attach_data") String attachmentData,
                                                @Field(value = "contenttype") String contentType);

        /**
         * Returns the body as a String, and the raw-text instances hand it back exactly as
         * received, without parsing it as JSON.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/updatecommunicationstatus")
        Call<String> updateCommunicationStatus(@Field(value = "communicationstudentid") String communicationStudentId,
                                               @Field(value = "communicationteacherid") String communicationTeacherId);

        /**
         * Posts seven String form fields, so the arguments must follow the declared order, and a
         * swapped pair would still compile.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/replycommunication")
        Call<String> replyToCommunication(@Field(value = "id") String id,
                                          @Field(value = "communicationteacherid") String communicationTeacherId,
                                          @Field(value = "reply") String reply, @Field(value = "teacherid") String teacherId,
                                          @Field(value = "communicationstudentid") String commStudentId,
                                          @Field(value = "studentid") String studentId, @Field(value = "studentprofileid") String studentProfileId);

        /**
         * sections is a single form field, so the caller must pass any combined value as one
         * string, and the reply decodes into CommunicationResponse.
         */
        @FormUrlEncoded
        @POST(value = "/mobapps/teacher/studentservice")
        Call<CommunicationResponse> fetchStudentsForSections(@Field(value = "sections") String section,
                                                             @Field(value = "academicyearid") String academicYearId);

        /**
         * Uses the /mobile path instead of /mobapps but decodes into the same MessageResponseModel
         * as the inbox calls.
         */
        @GET(value = "/mobile/StudentSMSHistory")
        Call<MessageResponseModel> fetchStudentSmsHistory(@Query(value = "studentprofileid") String studentProfileId);
    }
}
