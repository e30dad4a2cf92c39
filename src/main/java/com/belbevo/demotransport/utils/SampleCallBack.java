/*
 * A Parcelable with no fields, so that an instance can be put into an intent and rebuilt on the
 * other side.
 */
package com.belbevo.demotransport.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The callback handed to the BillDesk payment screen under "callback". It carries no state; the
 * payment screen only needs it to travel in the intent.
 */
public class SampleCallBack implements Parcelable {

    public SampleCallBack() {
    }

    protected SampleCallBack(Parcel in) {
    }

    public static final Creator<SampleCallBack> CREATOR = new Creator<SampleCallBack>() {
        @Override
        public SampleCallBack createFromParcel(Parcel in) {
            return new SampleCallBack(in);
        }

        @Override
        public SampleCallBack[] newArray(int size) {
            return new SampleCallBack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
