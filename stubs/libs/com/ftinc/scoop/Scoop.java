// Stand-in for Scoop (com.ftinc.scoop), the theme-switching library, which no registry here serves.
// The chosen theme (a style resource id) is kept in the app's SharedPreferences; apply() sets it
// on an activity before its views are inflated. With no theme chosen the activity keeps its own.
package com.ftinc.scoop;

import android.app.Activity;
import android.content.Context;

public class Scoop {
    private static final String PREFS = "scoop";
    private static final String KEY_THEME = "theme";
    private static Scoop instance;

    public static synchronized Scoop getInstance() {
        if (instance == null) {
            instance = new Scoop();
        }
        return instance;
    }

    public void apply(Activity activity) {
        int theme = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_THEME, 0);
        if (theme != 0) {
            activity.setTheme(theme);
        }
    }
}
