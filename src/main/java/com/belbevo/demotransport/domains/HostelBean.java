/*
 * Holds the hostel screen's choices as strings, set one by one through the setters and passed
 * between screens as a Parcelable. writeToParcel and the Parcel constructor must handle the four
 * fields in the same order: hostel, floors, frequency, date. Otherwise the values come back
 * shifted into the wrong fields.
 */
package com.belbevo.demotransport.domains;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The hostel, floors (comma-separated ids), frequency and date chosen on the hostel screen.
 */
public class HostelBean implements Parcelable {
    private String hostelId;
    /**
     * Several floors are joined into one string; for example, "2,5" stands for two floors.
     */
    private String floorId;
    private String frequencyId;
    private String date;

    public HostelBean() {
    }

    protected HostelBean(Parcel in) {
        hostelId = in.readString();
        floorId = in.readString();
        frequencyId = in.readString();
        date = in.readString();
    }

    public String getHostelId() {
        return hostelId;
    }

    public void setHostelId(String hostelId) {
        this.hostelId = hostelId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getFrequencyId() {
        return frequencyId;
    }

    public void setFrequencyId(String frequencyId) {
        this.frequencyId = frequencyId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(hostelId);
        parcel.writeString(floorId);
        parcel.writeString(frequencyId);
        parcel.writeString(date);
    }

    /**
     * Android calls this to rebuild the bean from the Parcel on the receiving side.
     */
    public static final Creator<HostelBean> CREATOR = new Creator<HostelBean>() {
        @Override
        public HostelBean createFromParcel(Parcel in) {
            return new HostelBean(in);
        }

        @Override
        public HostelBean[] newArray(int size) {
            return new HostelBean[size];
        }
    };
}
