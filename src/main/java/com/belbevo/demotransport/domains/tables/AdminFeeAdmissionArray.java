/*
 * Holds a list of category labels and a list of named data arrays read by Gson, stores them as one
 * Room row, and can be passed as a Parcelable. writeToParcel and the Parcel constructor move
 * rowId, the string list and the info list in that order. The info objects travel through Java
 * serialization inside the parcel.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@Entity
public class AdminFeeAdmissionArray implements Parcelable {
    @PrimaryKey
    private int rowId;
    @SerializedName("category_array")
    private ArrayList<String> categoryArray;
    @SerializedName("admission_array")
    private ArrayList<AdminFeeAdmissionArrayInfo> admissionArray;

    /**
     * This is the only constructor, and its parameter names match the fields. Finding no
     * no-argument constructor, Gson allocates instances without running it, so rowId is 0 after
     * parsing unless a rowId key is present.
     */
    public AdminFeeAdmissionArray(int rowId, ArrayList<String> categoryArray, ArrayList<AdminFeeAdmissionArrayInfo> admissionArray) {
        this.rowId = rowId;
        this.categoryArray = categoryArray;
        this.admissionArray = admissionArray;
    }

    public int getRowId() {
        return rowId;
    }

    public ArrayList<String> getCategoryArray() {
        return categoryArray;
    }

    public ArrayList<AdminFeeAdmissionArrayInfo> getAdmissionArray() {
        return admissionArray;
    }

    protected AdminFeeAdmissionArray(Parcel in) {
        rowId = in.readInt();
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written.
        categoryArray = in.createStringArrayList();
        // Passing the class loader of the element class lets the read resolve it. writeList can only
        // write elements that Parcel knows how to write.
        admissionArray = in.readArrayList(AdminFeeAdmissionArrayInfo.class.getClassLoader());
    }

    public static final Creator<AdminFeeAdmissionArray> CREATOR = new Creator<AdminFeeAdmissionArray>() {
        @Override
        public AdminFeeAdmissionArray createFromParcel(Parcel in) {
            return new AdminFeeAdmissionArray(in);
        }

        @Override
        public AdminFeeAdmissionArray[] newArray(int size) {
            return new AdminFeeAdmissionArray[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rowId);
        dest.writeStringList(categoryArray);
        // This write must stay third to match the read order in the Parcel constructor.
        dest.writeList(admissionArray);
    }

    /**
     * Plain Gson holder. It is Serializable so that writeList above can write it.
     */
    public static class AdminFeeAdmissionArrayInfo implements Serializable {
        @SerializedName("data")
        private String[] data;  // string array
        @SerializedName("name")
        private String name;

        public String[] getData() {
            return data;
        }

        public String getName() {
            return name;
        }
    }
}
