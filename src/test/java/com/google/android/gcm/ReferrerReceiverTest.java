/*
 * Robolectric tests of the install-referrer receiver. Each install broadcasts the Play install
 * intent, drains the main looper so the receiver runs, then reads the install preference file, the
 * SDK channel and the logged lines.
 */
package com.google.android.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import vn.lanbevan.mobo.model.ModelRequestParams;

@RunWith(RobolectricTestRunner.class)
public class ReferrerReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private SharedPreferences install(String referrer) {
		Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
		// With a null referrer the intent carries no extra at all, which covers the case of a
		// missing referrer.
		if (referrer != null) {
			intent.putExtra("referrer", referrer);
		}
		app.sendBroadcast(intent);
		// Draining the main looper delivers the broadcast before the preferences are read.
		shadowOf(Looper.getMainLooper()).idle();
		return app.getSharedPreferences(ReferrerReceiver.INSTALL_PREFERENCE, 0);
	}

	@Test
	public void storesTheCampaignAndSetsTheSdkChannel() {
		// The referrer arrives URL-encoded; it must be decoded to utm_source=abc&utm_medium=cpc
		// before the two values are split out.
		SharedPreferences prefs = install("utm_source%3Dabc%26utm_medium%3Dcpc");

		assertEquals("abc", prefs.getString(ReferrerReceiver.utm_source_key, null));
		assertEquals("cpc", prefs.getString(ReferrerReceiver.utm_medium_key, null));
		assertEquals("abc", ModelRequestParams.getInstance().getChannel());
		// The receiver logs the raw encoded referrer, while sendReferrer gets the decoded form.
		assertEquals("referrer utm_source%3Dabc%26utm_medium%3Dcpc",
				ShadowLog.getLogsForTag("CampaignTrackingReceiver").get(0).msg);
		assertEquals("sendReferrer utm_source=abc&utm_medium=cpc",
				ShadowLog.getLogsForTag("ApiService").get(0).msg);
	}

	@Test
	public void storesNothingWithoutUtmValues() {
		// Three installs write to the same file: no utm keys, empty utm values, and no referrer.
		// None of them may leave any entry.
		install("gclid%3D1");
		install("utm_source%3D%26utm_medium%3D");
		SharedPreferences prefs = install(null);

		assertTrue(prefs.getAll().isEmpty());
	}
}
