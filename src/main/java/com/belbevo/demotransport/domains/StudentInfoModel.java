/*
 * Only the nested StudentInfoData is declared: a label and key pair that Gson fills, or that code
 * builds directly with the two-argument constructor.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * The student strength answer's column types ("type_array"): each a label shown as a column
 * header and the key that names its counts.
 */
public class StudentInfoModel {

    public static class StudentInfoData {
        @SerializedName("label")
        private String label;
        @SerializedName("key")
        private String key;

        /**
         * Keeps a no-argument constructor available, which is otherwise lost once the two-argument
         * one is declared.
         */
        public StudentInfoData() {
        }

        public StudentInfoData(String label, String key) {
            this.label = label;
            this.key = key;
        }

        public String getLabel() {
            return label;
        }
    }
}
