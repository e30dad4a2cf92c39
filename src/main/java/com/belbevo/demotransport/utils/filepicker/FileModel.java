/*
 * Carries one file path through an intent as a Parcelable.
 */
package com.belbevo.demotransport.utils.filepicker;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The file picked in FilePickActivity, handed back as the "selectedFile" extra.
 */
public class FileModel implements Parcelable {
    private final String filePath;

    public FileModel(String filePath) {
        this.filePath = filePath;
    }

    protected FileModel(Parcel in) {
        // Reads the single string that writeToParcel writes. A null path survives, since
        // writeString and readString both accept null.
        filePath = in.readString();
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FileModel> CREATOR = new Creator<FileModel>() {
        @Override
        public FileModel createFromParcel(Parcel in) {
            return new FileModel(in);
        }

        @Override
        public FileModel[] newArray(int size) {
            return new FileModel[size];
        }
    };
}
