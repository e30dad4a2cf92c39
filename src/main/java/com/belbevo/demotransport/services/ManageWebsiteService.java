/*
 * Declares four form POST endpoints that publish website content: a circular, news, an achievement
 * image and a gallery image. Each carries a file as a filename, a content type and an attach_data
 * string, alongside an isbyte flag. All four return Call<String>, so the body comes back as text
 * and any further parsing is left to the caller.
 */
package com.belbevo.demotransport.services;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class ManageWebsiteService extends BaseImageService {
    /**
     * This is the only getter here, and it takes its Retrofit from buildScalarsRetrofit2 instead
     * of buildRetrofit. Every method in the interface returns String, which that Retrofit's
     * converters must be able to produce.
     */
    public static ManageWebsiteServiceApi getManageWebsiteApi() {
        return buildScalarsRetrofit2().create(ManageWebsiteServiceApi.class);
    }

    public interface ManageWebsiteServiceApi {
        /**
         * Retrofit URL-encodes every form field, so an attach_data string that holds characters
         * outside the unreserved set grows when it is sent. Null fields are left out of the body.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateSchoolCircular") 
        Call<String> updateSchoolCircular(
            @Field(value = "date") String date,
            @Field(value = "name") String name,
            @Field(value = "description") String description,
            @Field(value = "academicyearid") String academicyearid,
            @Field(value = "isbyte") String isbyte,
            @Field(value = "contenttype") String contenttype,
            @Field(value = "filename") String filename,
            @Field(value = "attach_data") String attach_data
        );

        /**
         * Differs from the circular upload by having subject, newsforid and employeeid in place of
         * name and academicyearid.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateSchoolNews") 
        Call<String> updateSchoolNews(
            @Field(value = "date") String date,
            @Field(value = "subject") String subject,
            @Field(value = "description") String description,
            @Field(value = "newsforid") String newsforid,
            @Field(value = "employeeid") String employeeid,
            @Field(value = "isbyte") String isbyte,
            @Field(value = "contenttype") String contenttype,
            @Field(value = "filename") String filename,
            @Field(value = "attach_data") String attach_data
        );

        /**
         * Shares its exact field list and order with updateSchoolImageGallery, and only the path
         * differs, so swapping the two methods would post to the other endpoint with no error from
         * the client.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateSchoolImageAchievement") 
        Call<String> updateSchoolImageAchievement(
            @Field(value = "date") String date,
            @Field(value = "seq") String seq,
            @Field(value = "description") String description,
            @Field(value = "title") String title,
            @Field(value = "isbyte") String isbyte,
            @Field(value = "contenttype") String contenttype,
            @Field(value = "filename") String filename,
            @Field(value = "attach_data") String attach_data
        );

        /**
         * The seq value is a String, so the caller chooses its exact text before the call.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateSchoolImageGallary") 
        Call<String> updateSchoolImageGallery(
            @Field(value = "date") String date,
            @Field(value = "seq") String seq,
            @Field(value = "description") String description,
            @Field(value = "title") String title,
            @Field(value = "isbyte") String isbyte,
            @Field(value = "contenttype") String contenttype,
            @Field(value = "filename") String filename,
            @Field(value = "attach_data") String attach_data
        );
    }
}
