/*
 * Holds a subject name and class section pair parsed from JSON by Gson. It is Parcelable so it can
 * be passed between Android components.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StaffInfoBeanSubData implements Parcelable {

    @SerializedName(value = "subject_name")
    private String subjectName;

    @SerializedName(value = "class_section")
    private String classSection;

    /**
     * Reads subjectName and then classSection, the same order writeToParcel uses. Changing the
     * order on one side only would swap the two values.
     */
    protected StaffInfoBeanSubData(Parcel in) {
        subjectName = in.readString();
        classSection = in.readString();
    }

    public static final Creator<StaffInfoBeanSubData> CREATOR = new Creator<StaffInfoBeanSubData>() {
        @Override
        public StaffInfoBeanSubData createFromParcel(Parcel in) {
            return new StaffInfoBeanSubData(in);
        }

        @Override
        public StaffInfoBeanSubData[] newArray(int size) {
            return new StaffInfoBeanSubData[size];
        }
    };

    public String getSubjectName() {
        return subjectName;
    }

    public String getClassSection() {
        return classSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subjectName);
        parcel.writeString(classSection);
    }
}
