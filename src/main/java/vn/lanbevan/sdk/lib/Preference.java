/*
 * Wraps the private SharedPreferences file mobo_sdk_prefs in one static instance that saves and
 * reads string values.
 */
package vn.lanbevan.sdk.lib;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's key-value store on SharedPreferences. getInstance(Context) must have run once before
 * getInstance() returns it.
 */
public class Preference {
    private static final String PREFS_NAME = "mobo_sdk_prefs";
    private static Preference instance;

    private final SharedPreferences prefs;

    private Preference(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static Preference getInstance(Context context) {
        // Every call replaces the shared instance with a new one. It is built on the application
        // context, so no activity stays referenced.
        instance = new Preference(context.getApplicationContext());
        return instance;
    }

    public static Preference getInstance() {
        return instance;
    }

    public void save(String key, String value) {
        // commit writes synchronously: the caller waits until the value is on disk.
        prefs.edit().putString(key, value).commit();
    }

    /**
     * Returns null when the key was never saved.
     */
    public String get(String key) {
        return prefs.getString(key, null);
    }
}
