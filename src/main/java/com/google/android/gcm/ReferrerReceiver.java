/*
 * Handles the Play Store install-referrer broadcast. The intent goes first to the analytics
 * campaign receiver. The referrer is then URL-decoded, sent through ApiService, and split into
 * key=value pairs. utm_source is saved in the INSTALL_PREFERENCE store and passed, with the whole
 * referrer, to MoboSDK.updateChannel. utm_medium is only saved. Each stage has its own try, so a
 * failure in the analytics receiver does not stop the referrer handling.
 */
package com.google.android.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.analytics.tracking.android.CampaignTrackingReceiver;

import java.net.URLDecoder;

import vn.lanbevan.mobo.sdk.MoboSDK;
import vn.lanbevan.mobo.util.ApiService;

public class ReferrerReceiver extends BroadcastReceiver {

	public static final String INSTALL_PREFERENCE = "MESDK_InstallPrefrences";
	public static final String utm_source_key = "utm_source";
	public static final String utm_medium_key = "utm_medium";

	String url = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only the install-referrer action is handled; any other broadcast is ignored.
		if (intent.getAction().compareTo("com.android.vending.INSTALL_REFERRER") == 0) {

			Log.d("ReferrerReceiver", "onReceive");
			try {
				CampaignTrackingReceiver ctr = new CampaignTrackingReceiver();
				ctr.onReceive(context, intent);

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (intent.hasExtra("referrer")) {
					// The whole referrer is decoded once here, and each key and value is decoded
					// again below. For example, "utm_source%3Dfb" becomes "utm_source=fb" before
					// splitting.
					String referrer = URLDecoder.decode(
							intent.getStringExtra("referrer"), "UTF-8");
					
					Log.w("ReferrerReceiver", referrer);
					
					ApiService.getInstance().sendReferrer(referrer, null);

					String[] items = referrer.split("&");
					for (String item : items) {
						String[] keyValue = item.split("=");
						if (keyValue == null) {
							continue;
						}
						// Items with no '=' or an empty value are skipped: "a=" splits to ["a"].
						// In "a=b=c" only "b" is kept as the value.
						if (keyValue.length < 2) {
							continue;
						}
						
						String key = keyValue[0];
						key = URLDecoder.decode(key, "UTF-8");
						String value = keyValue[1];
						value = URLDecoder.decode(value, "UTF-8");	
						Log.d("ReferrerReceiver", key+" = "+value);
						
						if (utm_source_key.equals(key)) {
							SharedPreferences pres_ins = context.getSharedPreferences(
									INSTALL_PREFERENCE, Context.MODE_PRIVATE);
							// commit writes synchronously, so the value is on disk before
							// updateChannel runs.
							pres_ins.edit().putString(utm_source_key, value)
									.commit();
							MoboSDK.getInstance().updateChannel(value, referrer);
						} else if (utm_medium_key.equals(key)) {
							SharedPreferences pres_ins = context.getSharedPreferences(
									INSTALL_PREFERENCE, Context.MODE_PRIVATE);
							// utm_medium is only stored; unlike utm_source, it is not sent to
							// MoboSDK.
							pres_ins.edit().putString(utm_medium_key, value)
									.commit();
						}
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

}
