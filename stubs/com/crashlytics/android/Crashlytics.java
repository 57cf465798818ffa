/*
 * Stand-in for Crashlytics. Nothing is reported: keys and log lines are logged under the tag
 * "Crashlytics".
 */
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final Crashlytics instance = new Crashlytics();

    public final Core core = new Core();

    public static Crashlytics getInstance() {
        return instance;
    }

    public static class Core {
        public void setString(String key, String value) {
            Log.d("Crashlytics", "setString " + key + "=" + value);
        }

        /**
         * The real core.log keeps the line for the next crash report instead of writing it to
         * logcat.
         */
        public void log(String msg) {
            Log.d("Crashlytics", "log " + msg);
        }
    }
}
