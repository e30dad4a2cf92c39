/*
 * Gson model of the management homework lookup. data holds the rows, and each row is also a
 * Parcelable so a screen can put it into an Intent or Bundle. A row's twelve string fields are
 * written to the Parcel and read back one by one in a single fixed sequence; CREATOR rebuilds a
 * row through the protected Parcel constructor. The row class has no no-argument constructor and
 * no setters, so Gson allocates rows without running a constructor and fills the fields by
 * reflection.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the management homework lookup by date and section: the homework rows of that day.
 */
public class AdminHomeworkResponse {

    /**
     * Null when the answer lacks the data key; an empty JSON array gives an empty list.
     */
    @SerializedName(value = "data")
    private List<AdminHomeworkData> data;

    public List<AdminHomeworkData> getData() {
        return data;
    }

    /**
     * One homework row; passed on to the details screen as a Parcelable.
     */
    public static class AdminHomeworkData implements Parcelable {

        @SerializedName(value = "standard")
        private String standard;

        @SerializedName(value = "section")
        private String section;

        @SerializedName(value = "subject")
        private String subject;

        @SerializedName(value = "classname")
        private String className;

        @SerializedName(value = "sectionname")
        private String sectionName;

        @SerializedName(value = "assignmentname")
        private String assignmentName;

        @SerializedName(value = "assignmenttype")
        private String assignmentType;

        @SerializedName(value = "submissiondate")
        private String submissionDate;

        @SerializedName(value = "createdon")
        private String createdOn;

        @SerializedName(value = "createdby")
        private String createdBy;

        @SerializedName(value = "description")
        private String description;

        @SerializedName(value = "attachment")
        private String attachment;

        /**
         * The read order has to match writeToParcel.
         */
        protected AdminHomeworkData(Parcel in) {
            standard = in.readString();
            section = in.readString();
            subject = in.readString();
            className = in.readString();
            sectionName = in.readString();
            assignmentName = in.readString();
            assignmentType = in.readString();
            submissionDate = in.readString();
            createdOn = in.readString();
            createdBy = in.readString();
            description = in.readString();
            attachment = in.readString();
        }

        /**
         * Android looks up a public static field with exactly this name when it turns the parcel
         * back into an object. Renaming it or narrowing its access breaks getParcelableExtra and
         * readParcelable for this type.
         */
        public static final Creator<AdminHomeworkData> CREATOR = new Creator<AdminHomeworkData>() {
            @Override
            public AdminHomeworkData createFromParcel(Parcel in) {
                return new AdminHomeworkData(in);
            }

            @Override
            public AdminHomeworkData[] newArray(int size) {
                // Used when a typed array of rows is read from a parcel; the slots start as null
                // and the framework fills them.
                return new AdminHomeworkData[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // writeString accepts null and readString returns null, so fields the server left out
            // survive the round trip as null. A value written out of step with the constructor
            // does not fail; every later value silently lands in the wrong field.
            parcel.writeString(standard);
            parcel.writeString(section);
            parcel.writeString(subject);
            parcel.writeString(className);
            parcel.writeString(sectionName);
            parcel.writeString(assignmentName);
            parcel.writeString(assignmentType);
            parcel.writeString(submissionDate);
            parcel.writeString(createdOn);
            parcel.writeString(createdBy);
            parcel.writeString(description);
            // attachment is written last, so it is also the last value the constructor reads.
            parcel.writeString(attachment);
        }

        public String getStandard() {
            return standard;
        }

        public String getSection() {
            return section;
        }

        public String getSubject() {
            return subject;
        }

        public String getClassName() {
            return className;
        }

        public String getSectionName() {
            return sectionName;
        }

        public String getAssignmentName() {
            return assignmentName;
        }

        public String getAssignmentType() {
            return assignmentType;
        }

        public String getSubmissionDate() {
            return submissionDate;
        }

        public String getCreatedOn() {
            return createdOn;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getDescription() {
            return description;
        }

        public String getAttachment() {
            return attachment;
        }
    }
}
