/*
 * Serves as a Room row of table Birthday, a Gson model of the birthday answer, and a Parcelable
 * for the birthday screens. Gson fills the annotated fields from JSON. uniqueId comes from SQLite
 * on insert, and tag has no JSON key, so code that stores parsed rows must set tag itself to tell
 * the two kinds apart. Room maps the private fields through their getter and setter pairs, so each
 * column needs both.
 */
package com.belbevo.demotransport.domains;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A student or staff birthday (table Birthday); type holds BIRTHDAY or STAFF_BIRTHDAY.
 */
@Entity(tableName = "Birthday")
public class Birthday implements Parcelable {
    /**
     * With autoGenerate, a row inserted while uniqueId is 0 gets the next id from SQLite. Unless
     * the JSON has a uniqueId key, Gson leaves it 0, so inserting the same parsed birthday twice
     * stores two rows, not one.
     */
    @PrimaryKey(autoGenerate = true)
    private int uniqueId;
    @ColumnInfo(name = "dob")
    @SerializedName("dob")
    private String birthdayDate;
    /**
     * No ColumnInfo here, so the column takes the field's name, name.
     */
    @SerializedName("name")
    private String name;
    @ColumnInfo(name = "classname")
    @SerializedName("classname")
    private String className;
    @ColumnInfo(name = "sectionname")
    @SerializedName("sectionname")
    private String section;
    @ColumnInfo(name = "studentimage")
    @SerializedName("studentimage")
    private String photoUrl;
    /**
     * No SerializedName, so Gson sets this only if the JSON has a key named tag; otherwise it
     * stays null until the storing code sets it.
     */
    @ColumnInfo(name = "type")
    private String tag;

    public int getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getBirthdayDate() {
        return birthdayDate;
    }

    public void setBirthdayDate(String birthdayDate) {
        this.birthdayDate = birthdayDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Gson uses this no-argument constructor, and so does code that builds a row through the
     * setters; the other constructor needs a Parcel.
     */
    public Birthday() {
    }

    /**
     * Each birthday tab gets its list as Parcelables; the read order follows writeToParcel.
     */
    protected Birthday(Parcel in) {
        // uniqueId is read first as an int and the six strings follow, in the slots writeToParcel
        // fills.
        uniqueId = in.readInt();
        birthdayDate = in.readString();
        name = in.readString();
        className = in.readString();
        section = in.readString();
        photoUrl = in.readString();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing uniqueId keeps the row's database id across the parcel, so the receiving screen
        // still refers to the same stored row.
        dest.writeInt(uniqueId);
        dest.writeString(birthdayDate);
        dest.writeString(name);
        dest.writeString(className);
        dest.writeString(section);
        dest.writeString(photoUrl);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name when rebuilding a birthday from the parcel; newArray
     * returns a null-filled array for typed-array reads.
     */
    public static final Creator<Birthday> CREATOR = new Creator<Birthday>() {
        @Override
        public Birthday createFromParcel(Parcel in) {
            return new Birthday(in);
        }

        @Override
        public Birthday[] newArray(int size) {
            return new Birthday[size];
        }
    };
}
