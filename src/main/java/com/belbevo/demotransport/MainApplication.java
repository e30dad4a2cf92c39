/*
 * onCreate stores the running Application in a static field before opening the database through
 * AppDatabase, so getInstance returns null and getContext throws until onCreate has run.
 */
package com.belbevo.demotransport;

import android.app.Application;
import android.content.Context;

import com.belbevo.demotransport.database.AppDatabase;

/**
 * The app's Application: hands its context to code that has none, and opens the local database.
 */
public class MainApplication extends Application {

    private static MainApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppDatabase.getInstance(this);
    }

    public static MainApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
