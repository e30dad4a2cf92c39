/*
 * Creates a Gson-decoding Retrofit client for calendar events. It has one student endpoint and a
 * teacher endpoint that can be called with or without query options, and all three methods decode
 * into MyCalendar.
 */
package com.belbevo.demotransport.services;

import com.belbevo.demotransport.domains.tables.MyCalendar;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CalendarService extends BaseService {
    public static CalendarApi createCalendarApi() {
        return buildRetrofit().create(CalendarApi.class);
    }

    public interface CalendarApi {
        @GET(value = "/mobapps/teacher/eventcalenderservices")
        Call<MyCalendar> fetchCalendarEvents();

        @GET(value = "/mobapps/studenteventdata")
        Call<MyCalendar> fetchStudentCalendarEvents(@QueryMap Map<String, Object> options);

        /**
         * Uses the same path as fetchCalendarEvents, and the options map only appends query
         * parameters to it.
         */
        @GET(value = "/mobapps/teacher/eventcalenderservices")
        Call<MyCalendar> fetchTeacherCalendarEvents(@QueryMap Map<String, Object> options);
    }
}
