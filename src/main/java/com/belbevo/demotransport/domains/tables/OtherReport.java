/*
 * Gson shape of a reports answer: a data list whose items carry the name, reportdate and url
 * fields as plain strings, read through getters only.
 */
package com.belbevo.demotransport.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Online reports answer (OtherService.getOnlineReports): the reports published for a student, or
 * the school's when no student is given, each with its name, date and the address it is read at.
 */
public class OtherReport {

    /**
     * Stays null when the answer has no data field, so callers must check it before iterating.
     */
    @SerializedName("data")
    private List<OtherReportData> data;

    public List<OtherReportData> getData() {
        return data;
    }

    /**
     * The date comes through as the server's string, unparsed.
     */
    public static class OtherReportData {

        @SerializedName("name")
        private String name;

        @SerializedName("reportdate")
        private String reportDate;

        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getReportDate() {
            return reportDate;
        }

        public String getUrl() {
            return url;
        }
    }
}
