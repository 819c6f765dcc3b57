/*
 * Keeps strings in the private preferences file named "app"; put saves through apply, so the value
 * can be read at once in this process while the disk write finishes later.
 */
package com.ralrefen.openlauncher;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's own preferences file.
 */
public class SharedPreferencesHelper {
    private final SharedPreferences preferences;

    public SharedPreferencesHelper(Context context) {
        preferences = context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** Returns null when the key was never written. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }
}
