/*
 * Gson reads the result list from resultdata, each item being a file name and a file path.
 * ResultData is Parcelable, so a list of them can travel through an Intent or Bundle to the screen
 * that pages through them.
 */
package com.belbevo.demotransport.domains.tables;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The student's result files, one page each in ResultActivity.
 */
public class Result {
    /**
     * Null when the answer has no resultdata field.
     */
    @SerializedName("resultdata")
    private List<ResultData> resultList;

    public List<ResultData> getResultList() {
        return resultList;
    }

    public static class ResultData implements Parcelable {
        @SerializedName("file_name")
        private String fileName;
        @SerializedName("file_path")
        private String filePath;

        /**
         * Reads the two strings in the same order writeToParcel writes them; swapping either side
         * would swap name and path.
         */
        protected ResultData(Parcel in) {
            fileName = in.readString();
            filePath = in.readString();
        }

        public static final Creator<ResultData> CREATOR = new Creator<ResultData>() {
            @Override
            public ResultData createFromParcel(Parcel in) {
                return new ResultData(in);
            }

            @Override
            public ResultData[] newArray(int size) {
                return new ResultData[size];
            }
        };

        public String getFileName() {
            return fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        /**
         * No file descriptors are written, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileName);
            dest.writeString(filePath);
        }
    }
}
