/*
 * Gson maps four text keys of a gallery photo with no conversion. The tagged names stay one string
 * that a caller must split on commas; for example, "A, B" gives two names.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * One photo of a gallery album: its caption, its server-relative path or full URL, and the names
 * of the students tagged in it (comma-separated).
 */
public class ImageGalleryGridDomain {
    @SerializedName("text")
    private String text;
    @SerializedName("image_path")
    private String imagePath;
    /**
     * Separate from imagePath; Gson fills each only from its own key.
     */
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("tagged_persons")
    private String taggedPersons;

    public String getText() {
        return text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTaggedPersons() {
        return taggedPersons;
    }
}
