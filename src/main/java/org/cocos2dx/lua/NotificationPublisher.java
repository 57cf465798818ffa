/*
 * When the alarm broadcast arrives, reads the notification id and text from the intent's extras,
 * has Luajavabridge.getNotification build the notification and posts it through the system
 * NotificationManager.
 */
package org.cocos2dx.lua;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily alarm set by Luajavabridge.scheduleNotification and posts its notification
 * under the id NOTIFICATION_ID with the text NOTIFICATION.
 */
public class NotificationPublisher extends BroadcastReceiver {

	public static final String NOTIFICATION_ID = "notification-id";
	public static final String NOTIFICATION = "notification";

	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// An intent without the id extra posts under 0. Posting again with an id already in use
		// replaces the notification shown under it.
		int id = intent.getIntExtra(NOTIFICATION_ID, 0);
		// If the text extra is missing, null is passed to getNotification.
		notificationManager.notify(id, Luajavabridge.getNotification(context,
				intent.getStringExtra(NOTIFICATION)));
	}
}
