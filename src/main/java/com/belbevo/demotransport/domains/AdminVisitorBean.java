/*
 * Gson maps the visitor answer into two lists of one row type, and each row can then go to another
 * screen as a Parcelable. Rows cannot be changed after parsing: there are no setters, and the only
 * constructor reads from a Parcel, so Gson allocates rows without running it. Every field is a
 * string, including dates, times and the image address, so parsing, formatting and image loading
 * are up to the screens.
 */
package com.belbevo.demotransport.domains;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
/**
 * Visitor answer of the visitor services (OtherService.getVisitorServices[ByStudent]): the school's visitor register,
 * parent visitors and other visitors apart.
 */
public class AdminVisitorBean {
    /** Visitors who came for a student (student name and relation set). */
    @SerializedName("parentvisitors")
    private List<AdminVisitorData> parentVisitors;
    /** Visitors who came for the school itself (no student). */
    @SerializedName("othervisitors")
    private List<AdminVisitorData> otherVisitors;

    /**
     * Null rather than empty when the parentvisitors key is absent; check before iterating.
     */
    public List<AdminVisitorData> getParentVisitors() {
        return parentVisitors;
    }

    /**
     * Null when the othervisitors key is absent, so the same check applies.
     */
    public List<AdminVisitorData> getOtherVisitors() {
        return otherVisitors;
    }

    /** One visitor entry, handed between screens as a Parcelable. */
    public static class AdminVisitorData implements Parcelable {
        @SerializedName("visitorname")
        private String visitorName;
        @SerializedName("meetingto")
        private String meetingTo;
        @SerializedName("purpose")
        private String purpose;
        @SerializedName("intime")
        private String inTime;
        @SerializedName("outtime")
        private String outTime;
        @SerializedName("visitorpass")
        private String visitorPass;
        @SerializedName("studentname")
        private String studentName;
        @SerializedName("relation")
        private String relation;
        /**
         * Kept as text, so a leading zero or a plus sign is not lost.
         */
        @SerializedName("mobileno")
        private String mobileNo;
        @SerializedName("address")
        private String address;
        @SerializedName("visitdate")
        private String visitDate;
        @SerializedName("imageurl")
        private String imageUrl;

        /**
         * Reads the twelve strings in the order writeToParcel emits them. A line moved out of
         * place shifts every later value into the wrong field without any error.
         */
        protected AdminVisitorData(Parcel in) {
            visitorName = in.readString();
            meetingTo = in.readString();
            purpose = in.readString();
            inTime = in.readString();
            outTime = in.readString();
            visitorPass = in.readString();
            studentName = in.readString();
            relation = in.readString();
            mobileNo = in.readString();
            address = in.readString();
            visitDate = in.readString();
            imageUrl = in.readString();
        }

        /**
         * Android looks up this static field by name when unparcelling a visitor; newArray returns
         * a null-filled array for typed-array reads.
         */
        public static final Creator<AdminVisitorData> CREATOR = new Creator<AdminVisitorData>() {
            @Override
            public AdminVisitorData createFromParcel(Parcel in) {
                return new AdminVisitorData(in);
            }

            @Override
            public AdminVisitorData[] newArray(int size) {
                return new AdminVisitorData[size];
            }
        };

        public String getVisitorName() {
            return visitorName;
        }

        public String getMeetingTo() {
            return meetingTo;
        }

        public String getPurpose() {
            return purpose;
        }

        public String getInTime() {
            return inTime;
        }

        public String getOutTime() {
            return outTime;
        }

        public String getVisitorPass() {
            return visitorPass;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getRelation() {
            return relation;
        }

        public String getMobileNo() {
            return mobileNo;
        }

        public String getAddress() {
            return address;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public int describeContents() {
            // Zero because the parcel holds only strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null, so the other visitors, whose student name and relation are
            // empty, pass through as null and read back as null.
            dest.writeString(visitorName);
            dest.writeString(meetingTo);
            dest.writeString(purpose);
            dest.writeString(inTime);
            dest.writeString(outTime);
            dest.writeString(visitorPass);
            dest.writeString(studentName);
            dest.writeString(relation);
            dest.writeString(mobileNo);
            dest.writeString(address);
            dest.writeString(visitDate);
            dest.writeString(imageUrl);
        }
    }
}
