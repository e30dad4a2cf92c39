/*
 * Wraps one private SharedPreferences file behind a singleton that is created lazily. Every setter
 * goes through put, which stores String.valueOf of the value, and the typed getters parse that
 * text back, so the stored form is the same whichever setter wrote it. Writes use apply, so they
 * show in memory at once and reach disk later.
 */
package com.belbevo.demotransport.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belbevo.demotransport.MainApplication;

/**
 * The app's settings and session values. Every value is kept as text, so a key written as a
 * number or flag can be read back as text and the other way round (ids are written as int at
 * login and read both ways). A missing key reads as null, 0 or false.
 */
public class PreferenceService {

    private static final String FILE_NAME = "demotransport_preferences";

    /** Set when the splash screen has run in this process. */
    public static boolean splashLaunched;
    /** Cleared when the app is opened from a notification instead of the launcher. */
    public static boolean openedFromLauncher = true;

    private static PreferenceService instance;
    private final Context context;
    private final SharedPreferences preferences;

    private PreferenceService(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application context. */
    public static synchronized PreferenceService getInstance() {
        Context context = MainApplication.getContext();
        // The instance is rebuilt whenever MainApplication returns a different context object, so
        // the held context always matches the current one.
        if (instance == null || instance.context != context) instance = new PreferenceService(context);
        return instance;
    }

    /** Stores the value's text; null removes the key. */
    public void put(String key, Object value) {
        // Removing the key on null means a later getString returns null rather than the text
        // "null".
        if (value == null) preferences.edit().remove(key).apply();
        else preferences.edit().putString(key, String.valueOf(value)).apply();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        // The value is stored as the text "true" or "false", which getBoolean reads back.
        put(key, value);
    }

    public void putInt(String key, int value) {
        put(key, value);
    }

    /** The stored text, or null when the key is absent. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getPreference(String key) {
        return getString(key);
    }

    public String getId(String key) {
        return getString(key);
    }

    /** The stored number; 0 when absent or not a whole number. */
    public int getInt(String key) {
        String value = getString(key);
        if (value == null) return 0;
        try {
            // trim lets " 42 " read as 42. Text such as "4.5" or "abc" gives 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True only when the stored text is "true". */
    public boolean getBoolean(String key) {
        // parseBoolean ignores case and gives false for null, so a missing key reads as false.
        return Boolean.parseBoolean(getString(key));
    }

    public void clear() {
        // Removes every key in the file, session values and settings alike. The static flags are
        // not touched.
        preferences.edit().clear().apply();
    }
}
