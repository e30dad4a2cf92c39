/*
 * Writes messages to the Android log. logError writes at error level. Every other method writes at
 * debug level, including the info ones.
 */
package com.belbevo.demotransport.utils;

import android.util.Log;

/**
 * Logging under one tag per caller; an empty tag is logged under the app's name.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "DemoTransport";

    public static void log(String tag, String message) {
        // A null message is logged as the text null.
        Log.d(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        // The same default-tag rule as log applies here, at error level.
        Log.e(tag == null || tag.isEmpty() ? DEFAULT_TAG : tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        log(tag, message);
    }

    public static void d(String tag, String message) {
        log(tag, message);
    }

    public static void printLog(String tag, String message) {
        log(tag, message);
    }

    public static void logInfo(String tag, String message) {
        log(tag, message);
    }

    public static void info(String tag, String message) {
        log(tag, message);
    }

    public static void i(String tag, String message) {
        log(tag, message);
    }
}
