/*
 * Stand-in for Google Analytics v3's campaign receiver. Nothing is reported: the referrer it is
 * handed is logged under the tag "CampaignTrackingReceiver".
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Starts no service, unlike Google Analytics v3, which hands the referrer to
        // CampaignTrackingService.
        Log.d("CampaignTrackingReceiver", "referrer " + intent.getStringExtra("referrer"));
    }
}
