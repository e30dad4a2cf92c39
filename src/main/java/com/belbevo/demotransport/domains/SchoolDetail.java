/*
 * Carries a school's profile and branding settings as parsed by Gson: name, code, about text,
 * website and social links, store package and URL, map coordinates, theme colors and flags. Every
 * value is kept as a string, so whoever reads the colors, coordinates and flags must parse them.
 * It implements Serializable so the whole object can go into an Intent extra or Bundle. Each field
 * has a getter and setter pair, so code can fill or change an instance after parsing.
 */
package com.belbevo.demotransport.domains;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolDetail implements Serializable {

    public String getVisitorApp() {
        return visitorApp;
    }

    public void setVisitorApp(String visitorApp) {
        this.visitorApp = visitorApp;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @SerializedName(value = "playstore_packege_name")
    private String playstorePackageName;

    @SerializedName(value = "playstore_url")
    private String playstoreUrl;

    @SerializedName(value = "about_us")
    private String aboutUs;

    /**
     * Mapped from the JSON key langitude and kept as a string. Callers convert it to a number
     * before using it as a coordinate, and Double.parseDouble throws on an empty or non-numeric
     * value.
     */
    @SerializedName(value = "langitude")
    private String longitude;

    @SerializedName(value = "fb_url")
    private String facebookUrl;

    @SerializedName(value = "school_name")
    private String schoolName;

    @SerializedName(value = "website")
    private String website;

    /**
     * Colors arrive as strings and are not checked here, so a malformed value only fails where it
     * is parsed for display.
     */
    @SerializedName(value = "middle_row_color")
    private String middleRowColor;

    /**
     * Mapped from the JSON key lattitude. It needs the same numeric conversion as longitude before
     * use.
     */
    @SerializedName(value = "lattitude")
    private String latitude;

    @SerializedName(value = "header_color")
    private String headerColor;

    @SerializedName(value = "text_color")
    private String textColor;

    @SerializedName(value = "instaUrl")
    private String instagramUrl;

    @SerializedName(value = "twitterUrl")
    private String twitterUrl;

    @SerializedName(value = "youtube_url")
    private String youtubeUrl;

    /**
     * is_visitor_app is a string, not a boolean, so what counts as true depends on the comparison
     * the caller makes.
     */
    @SerializedName(value = "is_visitor_app")
    private String visitorApp;

    /**
     * The key __school_code__ is matched exactly, underscores included.
     */
    @SerializedName(value = "__school_code__")
    private String schoolCode;

    /**
     * Has no SerializedName, so under Gson's default naming it maps to a JSON key named extraInfo.
     * Code can also set it directly through its setter.
     */
    private String extraInfo;

    @SerializedName(value = "feetemplate")
    private String feeTemplate;

    public String getPlaystorePackageName() {
        return playstorePackageName;
    }

    public void setPlaystorePackageName(String playstorePackageName) {
        this.playstorePackageName = playstorePackageName;
    }

    public String getPlaystoreUrl() {
        return playstoreUrl;
    }

    public void setPlaystoreUrl(String playstoreUrl) {
        this.playstoreUrl = playstoreUrl;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public void setFacebookUrl(String facebookUrl) {
        this.facebookUrl = facebookUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getMiddleRowColor() {
        return middleRowColor;
    }

    public void setMiddleRowColor(String middleRowColor) {
        this.middleRowColor = middleRowColor;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(String headerColor) {
        this.headerColor = headerColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public void setInstagramUrl(String instagramUrl) {
        this.instagramUrl = instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }

    public void setTwitterUrl(String twitterUrl) {
        this.twitterUrl = twitterUrl;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public void setSchoolCode(String schoolCode) {
        this.schoolCode = schoolCode;
    }

    public String getFeeTemplate() {
        return feeTemplate;
    }

    public void setFeeTemplate(String feeTemplate) {
        this.feeTemplate = feeTemplate;
    }
}
