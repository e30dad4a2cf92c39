/*
 * A Gson-only holder for a response with a list of category labels and two lists of name-and-data
 * pairs. No Room table is involved.
 */
package com.belbevo.demotransport.domains.tables;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdminLoginInfoModel {
    @SerializedName("categoryArray")
    private ArrayList<String> categoryArray;
    /**
     * seriesArray and studentSeriesArray share one element type, so each entry is just a name plus
     * a string array. Either list is null when its key is absent.
     */
    @SerializedName("seriesArray")
    private ArrayList<AdminLoginInfoData> seriesArray;
    @SerializedName("studentseriesArray")
    private ArrayList<AdminLoginInfoData> studentSeriesArray;

    public ArrayList<String> getCategoryArray() {
        return categoryArray;
    }

    public ArrayList<AdminLoginInfoData> getSeriesArray() {
        return seriesArray;
    }

    public ArrayList<AdminLoginInfoData> getStudentSeriesArray() {
        return studentSeriesArray;
    }

    public static class AdminLoginInfoData {
        @SerializedName("name")
        private String name;
        @SerializedName("data")
        private String[] data;

        public String[] getData() {
            return data;
        }

        public String getName() {
            return name;
        }
    }
}
