/*
 * Declares the image gallery HTTP endpoints as a Retrofit interface and hands out proxies for it
 * through two static getters, which differ only in the inherited builder that supplies the
 * Retrofit instance. Nothing is sent until a returned Call is executed or enqueued. Each Call runs
 * once unless it is cloned.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.BaseResponse;
import com.belbevo.demotransport.domains.tables.ImageGalleryGroup;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public class ImageGalleryService extends BaseImageService {

    /**
     * Asks the Retrofit from buildRetrofit for a proxy, while getImageGalleryApiAlt takes its
     * Retrofit from buildGsonRetrofit; both proxies expose the same methods.
     */
    public static ImageGalleryApi getImageGalleryApi() {
        return buildRetrofit().create(ImageGalleryApi.class);
    }

    public static ImageGalleryApi getImageGalleryApiAlt() {
        return buildGsonRetrofit().create(ImageGalleryApi.class);
    }

    public interface ImageGalleryApi {
        /**
         * The leading slash makes the path absolute from the host root, so any path segment in the
         * base URL is not kept.
         */
        @GET(value = "/mobile/StudentImageGallary")
        Call<ImageGalleryGroup> getImageGallery();

        /**
         * Sends five filename and attachment pairs plus metadata as a URL-encoded form body.
         * Retrofit leaves out any field passed as null, so unused slots can be null instead of
         * empty strings.
         */
        @FormUrlEncoded
        @POST(value = "/mobile/UpdateStudentImageGaalary")
        Call<BaseResponse> updateImageGallery(
            @Field(value = "filename_1") String filename1,
            @Field(value = "filename_2") String filename2,
            @Field(value = "filename_3") String filename3,
            @Field(value = "filename_4") String filename4,
            @Field(value = "filename_5") String filename5,
            @Field(value = "attach_data_1") String attachData1,
            @Field(value = "attach_data_2") String attachData2,
            @Field(value = "attach_data_3") String attachData3,
            @Field(value = "attach_data_4") String attachData4,
            @Field(value = "attach_data_5") String attachData5,
            @Field(value = "contenttype") String contentType,
            @Field(value = "title") String title,
            @Field(value = "academicyearid") String academicYearId,
            @Field(value = "sectionid") String sectionId,
            @Field(value = "imageDate") String imageDate,
            @Field(value = "studentid") String studentId
        );

        /**
         * Reads from a /mobapps path, not the /mobile path that getImageGallery uses. Each map
         * entry becomes a query parameter.
         */
        @GET(value = "/mobapps/studentimagegallary")
        Call<ImageGalleryGroup> getImageGalleryByQuery(
            @QueryMap Map<String, Object> options
        );

        /**
         * Uses the same path as getImageGallery but adds the map's entries as query parameters.
         * Retrofit rejects a null key or value in the map with IllegalArgumentException when it
         * builds the request.
         */
        @GET(value = "/mobile/StudentImageGallary")
        Call<ImageGalleryGroup> getImageGalleryFiltered(
            @QueryMap Map<String, Object> options
        );
    }

}
