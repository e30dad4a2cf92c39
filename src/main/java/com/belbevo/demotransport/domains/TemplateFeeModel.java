/*
 * Gson maps "data" to a list of templates. Each template has a code and a name from the JSON, plus
 * a selection flag that is kept only locally.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The fee templates a student can pay under. Each template's fee answer stands beside this list
 * under the key "template_fee_json_" + its code.
 */
public class TemplateFeeModel {
    @SerializedName("data")
    private List<TemplateFeeData> data;

    public List<TemplateFeeData> getData() {
        return data;
    }

    public static class TemplateFeeData {
        @SerializedName("template_code")
        private String templateCode;
        @SerializedName("template_name")
        private String templateName;
        /**
         * Because the field is transient, Gson skips it in both directions. It is false after
         * parsing, is never serialized, and holds only what setSelected stores.
         */
        private transient boolean selected;

        public String getTemplateCode() {
            return templateCode;
        }

        public String getTemplateName() {
            return templateName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
