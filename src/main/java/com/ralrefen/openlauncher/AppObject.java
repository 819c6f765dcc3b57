/*
 * Keeps itself in a static field for get(), which returns null until onCreate has run, and builds
 * the preferences helper the consent check reads; any value other than exactly "1", including a
 * missing key, skips analytics.
 */
package com.ralrefen.openlauncher;

import android.app.Application;

/**
 * The app's Application. Once the user has consented ("uminit" stored as "1"), every later start
 * initializes analytics here, since later launches skip the consent dialog.
 */
public class AppObject extends Application {
    private static AppObject instance;
    public SharedPreferencesHelper sharedPreferencesHelper;

    public static AppObject get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        sharedPreferencesHelper = new SharedPreferencesHelper(this);
        // A missing key gives null, and calling equals on the literal keeps that from throwing.
        if ("1".equals(sharedPreferencesHelper.getString("uminit"))) {
            new UmInitConfig().UMinit(this);
        }
    }
}
