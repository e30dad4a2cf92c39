/*
 * Holds a lenient Gson instance and a nested interface that declares no endpoints.
 */
package com.belbevo.demotransport.services;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class AllVodafoneSchoolsService {
    private static Gson gson = new GsonBuilder().setLenient().create();

    public interface VodafoneSchoolsApi {
    }
}
