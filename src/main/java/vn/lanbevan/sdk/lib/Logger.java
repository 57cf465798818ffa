/*
 * Writes error lines to the Android log under the caller's tag, putting in front of each message
 * the version that was given to the constructor.
 */
package vn.lanbevan.sdk.lib;

import android.util.Log;

/**
 * The SDK's logger. Each line is prefixed with the SDK version it was made with.
 */
public class Logger {
    private final String version;
    private String domainURL;

    public Logger(String version) {
        this.version = version;
    }

    public void setDomainURL(String domainURL) {
        this.domainURL = domainURL;
    }

    public void e(String tag, String message) {
        // With version "1.0" and the message "x", the line reads "[sdk 1.0] x", which is the form
        // ModelMoboUserInfoTest expects.
        Log.e(tag, "[sdk " + version + "] " + message);
    }
}
