/*
 * Gson reads three image URL strings into a holder that has getters only; any key missing from the
 * JSON leaves its field null.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

/**
 * The school's splash, logo and login background image URLs; kept as JSON in pref SchoolImagesList.
 */
public class SchoolImages {

    /**
     * Annotation strings must match the JSON keys exactly, but the Java field names can be changed
     * freely.
     */
    @SerializedName("splash_image")
    private String splashImage;

    @SerializedName("school_logo")
    private String schoolLogo;

    @SerializedName("background_image")
    private String backgroundImage;

    public String getSplashImage() {
        return splashImage;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }
}
