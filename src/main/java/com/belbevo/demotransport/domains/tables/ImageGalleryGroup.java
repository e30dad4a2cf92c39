/*
 * Wraps the gallery answer: Gson fills data with groups, and each group is also a row of the
 * ImageGallery table. A group carries its cover image path, its name, a direct image address and
 * its nested image list. The album accessors read and write the groupid value under a different
 * name.
 */
package com.belbevo.demotransport.domains.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.belbevo.demotransport.domains.ImageGalleryGridDomain;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Image gallery answer: a list of groups (table ImageGallery); images holds the group's image paths.
 */
public class ImageGalleryGroup {
    /**
     * Null when the answer has no data key.
     */
    @SerializedName("data")
    private List<ImageGalleryGroupData> data;

    public List<ImageGalleryGroupData> getData() {
        return data;
    }

    @Entity(tableName = "ImageGallery")
    public static class ImageGalleryGroupData {
        /**
         * The server's id is the primary key; autoGenerate assigns a new one only when the value
         * is 0, so saving the same group again reuses its id.
         */
        @PrimaryKey(autoGenerate = true)
        @SerializedName("id")
        private int id;
        @ColumnInfo(name = "groupid")
        @SerializedName("groupid")
        private String groupId;
        @ColumnInfo(name = "group_image")
        @SerializedName("group_image")
        private String imagePath;
        @ColumnInfo(name = "group_name")
        @SerializedName("group_name")
        private String title;
        @ColumnInfo(name = "image_direct_url")
        @SerializedName("image_direct_url")
        private String imageDirectUrl;
        /**
         * The nested list has neither ColumnInfo nor Ignore, so Room treats it as a column named
         * images.
         */
        @SerializedName("images")
        private ArrayList<ImageGalleryGridDomain> images;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * getAlbumId and setAlbumId are the only accessors of groupId; there is no getGroupId.
         */
        public String getAlbumId() {
            return groupId;
        }

        public void setAlbumId(String groupId) {
            this.groupId = groupId;
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageDirectUrl() {
            return imageDirectUrl;
        }

        public void setImageDirectUrl(String imageDirectUrl) {
            this.imageDirectUrl = imageDirectUrl;
        }

        public ArrayList<ImageGalleryGridDomain> getImages() {
            return images;
        }

        public void setImages(ArrayList<ImageGalleryGridDomain> images) {
            this.images = images;
        }
    }
}
