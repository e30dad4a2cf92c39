/*
 * Gson maps the service's "data" array to a list of id and name pairs; the list is null when the
 * key is missing.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The students of the sections a teacher picks in the compose screen, as the teacher student
 * service returns them.
 */
public class CommunicationResponse {

    @SerializedName(value = "data")
    private List<CommunicationData> data;

    public List<CommunicationData> getData() {
        return data;
    }

    /**
     * One student: its id and display name.
     */
    public static class CommunicationData {

        @SerializedName(value = "id")
        private int id;

        @SerializedName(value = "name")
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
