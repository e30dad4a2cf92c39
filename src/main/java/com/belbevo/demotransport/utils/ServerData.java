/*
 * Decides which server every request goes to and which school identifiers go with it. The chosen
 * domain URL lives in PreferenceService under one key: setDomainUrl writes it,
 * setDomainSelected(false) clears it, and getCurrentServer and getBaseUrl read it again on every
 * call. The many id and code getters are aliases for one constant or for one stored school code.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;

import com.belbevo.demotransport.MainApplication;
import com.belbevo.demotransport.R;

/**
 * Which server the app talks to. Before a school is chosen that is the global server
 * (R.string.globalUrl); once a school's domain is chosen, the domain URL it hands out, kept in
 * the settings so that it outlives the process. R.bool.useVodafoneServer sends every request to
 * R.string.vodafoneUrl with the school code instead.
 */
public class ServerData {

    /** This build's app id: 1 is the app that asks for a school code. */
    private static final int APP_ID = 1;
    /**
     * The one preference key that getCurrentServer, setDomainSelected and setDomainUrl share.
     */
    private static final String DOMAIN_URL_KEY = "DomainUrl";

    private static ServerData instance;

    /** A server the app can talk to. */
    public static class Server {
        private final String baseUrl;

        Server(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getBaseUrl() {
            return baseUrl;
        }
    }

    public static ServerData getInstance() {
        if (instance == null) instance = new ServerData();
        return instance;
    }

    public static boolean isVodafoneServer() {
        return MainApplication.getContext().getResources().getBoolean(R.bool.useVodafoneServer);
    }

    public static boolean isVodafone() {
        return isVodafoneServer();
    }

    /** The chosen school's server, or the global server while none is chosen. */
    public static Server getCurrentServer() {
        String domainUrl = PreferenceService.getInstance().getString(DOMAIN_URL_KEY);
        // A missing, empty or whitespace-only value all mean that no school is chosen.
        if (domainUrl == null || domainUrl.trim().isEmpty())
            return new Server(MainApplication.getContext().getString(R.string.globalUrl));
        // Makes a stored domain always end in "/". For example, a stored "host/api" gives the base
        // URL "host/api/".
        return new Server(domainUrl.endsWith("/") ? domainUrl : domainUrl + "/");
    }

    /** Forgets the chosen school's server when no school is selected. */
    public static void setDomainSelected(boolean selected) {
        // Passing true changes nothing. It never stores a URL; only setDomainUrl does.
        if (!selected) PreferenceService.getInstance().putString(DOMAIN_URL_KEY, null);
    }

    public static int getAppId() {
        return APP_ID;
    }

    /**
     * The server, school, type and client ids all return the app id, 1.
     */
    public static int getServerId() {
        return getAppId();
    }

    public static int getSchoolId() {
        return getAppId();
    }

    public static int getServerType() {
        return getAppId();
    }

    public static int getClientId() {
        return getAppId();
    }

    /** Makes the chosen domain's URL the server for all later requests. */
    public void setDomainUrl(String domainUrl) {
        PreferenceService.getInstance().putString(DOMAIN_URL_KEY, domainUrl);
    }

    public void setDomainInfo(String domainUrl) {
        setDomainUrl(domainUrl);
    }

    /** The school code or group id the user's school was found by; "" before one is chosen. */
    public String getSchoolCodeOrGroupId(Context context) {
        PreferenceService preferences = PreferenceService.getInstance();
        // The permanent code wins. The temporary one is read only when no permanent code is stored
        // at all, so a stored empty string is returned as it is.
        String code = preferences.getString("SchoolCodeOrGroupId");
        if (code == null) code = preferences.getString("TemporarySchoolCodeOrGroupId");
        return code != null ? code : "";
    }

    public String getSchoolId(Context context) {
        return getSchoolCodeOrGroupId(context);
    }

    public String getGroupId(Context context) {
        return getSchoolCodeOrGroupId(context);
    }

    public String getClientCode(Context context) {
        return getSchoolCodeOrGroupId(context);
    }

    public String getNamespace(Context context) {
        return getSchoolCodeOrGroupId(context);
    }

    /** The current server's address without its closing slash. */
    public String getBaseUrl() {
        String baseUrl = getCurrentServer().getBaseUrl();
        // Removes a single closing slash so that callers can append paths beginning with "/". For
        // example, "host/api/" becomes "host/api".
        return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
    }

    /** The fee payment terms page of the given school on its server. */
    public String getDisclaimerLink(String schoolCodeOrGroupId) {
        // A null code gives "school_code=" with an empty value.
        return getBaseUrl() + "/disclaimer?school_code=" + (schoolCodeOrGroupId != null ? schoolCodeOrGroupId : "");
    }
}
