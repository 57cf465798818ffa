/*
 * Stand-in for the SDK's server client. There is no server here: a request is logged under the
 * tag "ApiService" and no answer comes back, so the callback is never called.
 */
package vn.lanbevan.mobo.util;

import android.util.Log;

public class ApiService {
    private static ApiService instance;

    public static ApiService getInstance() {
        if (instance == null) {
            instance = new ApiService();
        }
        return instance;
    }

    public void sendReferrer(String referrer, Object callback) {
        Log.d("ApiService", "sendReferrer " + referrer);
    }
}
