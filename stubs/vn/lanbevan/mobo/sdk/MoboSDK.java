/*
 * Stand-in for the sign-in and payment SDK. It signs no one in and sells nothing: it keeps the
 * activity it is started with, opens the SDK's preference store, sets the request channel, and
 * logs every other call under the tag "MoboSDK".
 */
package vn.lanbevan.mobo.sdk;

import android.app.Activity;
import android.util.Log;

import com.mobileapptracker.MATEvent;

import vn.lanbevan.mobo.model.ModelRequestParams;
import vn.lanbevan.sdk.lib.Preference;

public class MoboSDK {
    private static final String TAG = "MoboSDK";
    private static MoboSDK instance;
    private Activity activity;

    public static MoboSDK getInstance() {
        if (instance == null) {
            instance = new MoboSDK();
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void runMoboSDK(Activity activity) {
        this.activity = activity;
        Preference.getInstance(activity);
        Log.d(TAG, "runMoboSDK");
    }

    public void loginMoboSDK(Activity activity) {
        this.activity = activity;
        Log.d(TAG, "loginMoboSDK");
    }

    public void logout() {
        Log.d(TAG, "logout");
    }

    public void callPayment() {
        Log.d(TAG, "callPayment: unpaid, nothing is bought");
    }

    public void sendGameInfo(String gameInfo) {
        Log.d(TAG, "sendGameInfo " + gameInfo);
    }

    public void trackEvent(MATEvent event) {
        Log.d(TAG, "trackEvent " + event);
    }

    public void updateChannel(String channel, String referrer) {
        ModelRequestParams.getInstance().setChannel(channel);
        ModelRequestParams.getInstance().setTrackingInfo(referrer);
        Log.d(TAG, "updateChannel " + channel);
    }
}
