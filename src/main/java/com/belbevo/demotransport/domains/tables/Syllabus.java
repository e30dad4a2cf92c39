/*
 * Parses the "syllabus_array" list from a JSON response into SyllabusData rows, each holding a
 * description, subject, attachment name and path. Each row gets a local Room key separate from the
 * server's "id", and a selection flag lives only in memory.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class Syllabus {

    @SerializedName("syllabus_array")
    private List<SyllabusData> syllabusList;

    public List<SyllabusData> getSyllabusList() {
        return syllabusList;
    }

    @Entity
    public static class SyllabusData {

        /**
         * Local key, not read from JSON; distinct from remoteId, which carries the server "id".
         */
        @PrimaryKey
        private int syllabusId;

        @SerializedName("id")
        private int remoteId;

        @SerializedName("description")
        private String description;

        /**
         * path and attachmentName arrive as separate keys, and nothing here joins them into a full
         * location.
         */
        @SerializedName("path")
        private String path;

        @SerializedName("attachment_name")
        private String attachmentName;

        @SerializedName("subject")
        private String subject;

        @Ignore
        private boolean selected;

        public int getSyllabusId() {
            return syllabusId;
        }

        public void setSyllabusId(int syllabusId) {
            this.syllabusId = syllabusId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public int getRemoteId() {
            return remoteId;
        }

        public void setRemoteId(int remoteId) {
            this.remoteId = remoteId;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDescription() {
            return description;
        }

        public void setAttachmentName(String attachmentName) {
            this.attachmentName = attachmentName;
        }

        public String getPath() {
            return path;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getAttachmentName() {
            return attachmentName;
        }

        public String getSubject() {
            return subject;
        }

        public boolean getSelected() {
            return selected;
        }
    }
}
