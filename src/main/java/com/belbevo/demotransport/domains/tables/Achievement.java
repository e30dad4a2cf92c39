/*
 * Gson reads a response whose achivementdata array becomes a list of AchievementData objects. Each
 * of those is a Room row and can also be passed between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel form a pair that must move the same fields in the same
 * order.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Entity
public class Achievement {
    /**
     * This is null when the JSON has no achivementdata key, and an empty array gives an empty
     * list.
     */
    @SerializedName("achivementdata")
    private List<AchievementData> achievements;

    public List<AchievementData> getAchievements() {
        return achievements;
    }

    @Entity
    public static class AchievementData implements Parcelable {
        /**
         * The primary key comes straight from the JSON uniqueId key, so two records with the same
         * uniqueId share one primary key value.
         */
        @SerializedName("uniqueId")
        @PrimaryKey
        private int uniqueId;
        @SerializedName("id")
        private int id;
        @SerializedName("activity_name")
        private String activityName;
        @SerializedName("activity_date")
        private String activityDate;
        @SerializedName("description")
        private String description;
        @SerializedName("image_file_name")
        private String imageFileName;
        @SerializedName("image_file_path")
        private String imageFilePath;
        @SerializedName("level")
        private String level;
        @SerializedName("position_no")
        private String positionNo;

        /**
         * Gson and Room can use this no-argument constructor to create instances before filling
         * their fields.
         */
        public AchievementData() {
        }

        public int getUniqueId() {
            return uniqueId;
        }

        public void setUniqueId(int uniqueId) {
            this.uniqueId = uniqueId;
        }

        public void setActivityDate(String activityDate) {
            this.activityDate = activityDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityDate() {
            return activityDate;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setImageFileName(String imageFileName) {
            this.imageFileName = imageFileName;
        }

        public String getDescription() {
            return description;
        }

        public void setImageFilePath(String imageFilePath) {
            this.imageFilePath = imageFilePath;
        }

        public String getImageFileName() {
            return imageFileName;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getImageFilePath() {
            return imageFilePath;
        }

        public void setPositionNo(String positionNo) {
            this.positionNo = positionNo;
        }

        public String getLevel() {
            return level;
        }


        public String getPositionNo() {
            return positionNo;
        }

        /**
         * Reads in exactly the order writeToParcel writes: two ints, then seven strings, with
         * activityDate before activityName. Swapping any two reads would not fail; it would shift
         * values into the wrong fields.
         */
        protected AchievementData(Parcel in) {
            uniqueId = in.readInt();
            id = in.readInt();
            activityDate = in.readString();
            activityName = in.readString();
            description = in.readString();
            imageFileName = in.readString();
            imageFilePath = in.readString();
            level = in.readString();
            positionNo = in.readString();
        }

        /**
         * The platform looks up this factory by the name CREATOR when unparceling. newArray only
         * allocates an array of nulls.
         */
        public static final Creator<AchievementData> CREATOR = new Creator<AchievementData>() {
            @Override
            public AchievementData createFromParcel(Parcel in) {
                return new AchievementData(in);
            }

            @Override
            public AchievementData[] newArray(int size) {
                return new AchievementData[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Any field added to the class must be written here and read at the same position in the
         * Parcel constructor. Otherwise it is lost or misaligned when the object is passed.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uniqueId);
            dest.writeInt(id);
            dest.writeString(activityDate);
            dest.writeString(activityName);
            dest.writeString(description);
            dest.writeString(imageFileName);
            dest.writeString(imageFilePath);
            dest.writeString(level);
            dest.writeString(positionNo);
        }
    }
}
