/*
 * Exposes the fixed SDK version string both as a constant and through a getter.
 */
package vn.lanbevan.mobo.util;

public class AppUtils {
    public static final String SDK_VERSION = "1.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
