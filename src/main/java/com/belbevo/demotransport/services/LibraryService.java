/*
 * Declares read-only library endpoints for management, teacher and student views plus a book
 * search. Each returns a Call from a proxy that the inherited builder creates.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.SearchBook;
import com.belbevo.demotransport.domains.tables.Library;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class LibraryService extends BaseService {

    public static LibraryApi getLibraryApi() {
        return buildRetrofit().create(LibraryApi.class);
    }

    public interface LibraryApi {
        @GET(value = "/mobapps/management/LibraryService")
        Call<Library> getLibrary();

        @GET(value = "/mobapps/teacher/teacherlibrary") 
        Call<Library> getTeacherLibrary(@Query("employeeid") String empId);

        /**
         * Search criteria come only from the map, and each value is sent as its toString text. An
         * empty map sends the request with no query string.
         */
        @GET(value = "/mobapps/searchbook") 
        Call<SearchBook> searchBooks(
            @QueryMap Map<String, Object> options
        );

        /**
         * A null studentid is left out of the URL instead of being sent empty.
         */
        @GET(value = "/mobapps/studentlibrary")
        Call<Library> getStudentLibrary(@Query("studentid") String studentid);
    }
}
