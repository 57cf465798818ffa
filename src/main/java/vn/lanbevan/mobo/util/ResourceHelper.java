/*
 * Resolves drawable names to resource ids through whatever activity MoboSDK currently holds, so
 * the SDK must be started with an activity before the first lookup.
 */
package vn.lanbevan.mobo.util;

import android.content.Context;

import vn.lanbevan.mobo.sdk.MoboSDK;

/**
 * Looks resources up by name in the app's package, through the activity the SDK was started with.
 */
public class ResourceHelper {

    /**
     * Returns 0 when the app has no drawable of that name.
     */
    public static int getDrawableId(String name) {
        Context context = MoboSDK.getInstance().getActivity();
        // The name is looked up only in the app's own package, so drawables that belong to other
        // packages give 0.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
