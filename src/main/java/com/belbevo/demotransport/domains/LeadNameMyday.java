/*
 * Gson reads the "data" array of the lead search into id and name pairs. The ids are strings, and
 * the list is null when the key is absent.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the lead name search (GET /mobile/LeadSearch).
 */
public class LeadNameMyday {
    @SerializedName("data")
    private List<leadNameData> data;

    public List<leadNameData> getData() {
        return data;
    }

    public static class leadNameData {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
