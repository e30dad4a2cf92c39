/*
 * Gson copies a dish's text, image name and image URL as plain strings. The URL value still has to
 * be parsed as JSON before its address can be used.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * One dish of a meal menu entry; the image URL is a JSON text whose "servingUrl" is the address.
 */
public class MealMenuDataSubData {

    @SerializedName("text")
    private String text;

    @SerializedName("imagename")
    private String imageName;

    @SerializedName("imageurl")
    private String imageUrl;

    public String getText() {
        return text;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
