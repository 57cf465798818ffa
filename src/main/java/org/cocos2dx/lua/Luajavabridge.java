/*
 * Static bridge that the Lua game calls into and that calls back into Lua. init must receive the
 * Cocos2dx activity before the other methods run, since most of them use sActivity.
 * platformDoAction parses an optional JSON message and dispatches on the action number to MoboSDK
 * login, payment and game info, local notifications and event tracking. UI work is posted to the
 * UI thread. onPlatformLoginResult and sendSimpleAction build JSON on the GL thread and pass it to
 * the global Lua function g_gameCallbackFunc. The version getters cache package info, and logEvent
 * and logMsg forward to Crashlytics and Answers.
 */
package org.cocos2dx.lua;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.mobileapptracker.MATEvent;
import com.vuacuopbien.haitac.R;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

import vn.lanbevan.mobo.sdk.MoboSDK;

public class Luajavabridge {
	private static Cocos2dxActivity sActivity = null;
	/**
	 * -1 means the version code has not been looked up yet.
	 */
	public static int sAppVersionCode = -1;
	public static String sAppVersionName = "";
	@SuppressWarnings("unused")
	private static int _gameCallbackHandler = 0;
	public static Boolean bDeferLogout = false;
	public static Boolean bDeferLogin = false;
	public static String _username = "";
	public static int _user_id = 0;
	/**
	 * Set inside runnables posted to the UI thread, once MoboSDK has been started.
	 */
	public static Boolean isSDKReady = false;
	public static String _session = "";

	public static void init(Cocos2dxActivity context) {
		sActivity = context;
	}

	/**
	 * Only logs and reports 1; the actual login runs through action 1 of platformDoAction.
	 */
	public static int platformLogin() {
		Log.d("KDP", "platformLogin");

		return 1;
	}

	/**
	 * Returns 1 for every listed action, including those that do nothing, and 0 for unknown ones.
	 * Fields missing from the JSON fall back to 0 or "" through optInt and optString. An empty
	 * message skips parsing entirely.
	 */
	public static int platformDoAction(int action, String message) {
		Log.d("KDP", "action:" + action + "-" + message);
		int serverid = 0;
		@SuppressWarnings("unused")
		String itemInfo = "", itemName = "", notiMessage = "";
		@SuppressWarnings("unused")
		int itemPrice = 0;
		int notiHour = 0, notiMinute = 0, notiID = 0, nCharacterID = 0, card_type = 0, level = 0;
		String sCharacterName = "";

		try {
			if (!message.equals("")) {
				JSONObject jsonObject = new JSONObject(message);
				serverid = jsonObject.optInt("serverID");
				itemInfo = jsonObject.optString("itemInfo");
				itemName = jsonObject.optString("itemName");
				itemPrice = jsonObject.optInt("itemPrice");
				notiMessage = jsonObject.optString("notiMessage");

				notiHour = jsonObject.optInt("notiHour");
				notiMinute = jsonObject.optInt("notiMinute");
				notiID = jsonObject.optInt("notiID");

				sCharacterName = jsonObject.optString("sCharacterName");
				nCharacterID = jsonObject.optInt("nCharacterID");
				card_type = jsonObject.optInt("card_type");
				
				level = jsonObject.optInt("level");
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and dispatch goes on with whatever fields had been
			// read before the error.
			Log.e("KDP", e.getMessage());
		}

		switch (action) {
		case 1: // login
			Log.d("KDP", "Show login dialog");
			sActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					MoboSDK.getInstance().runMoboSDK(sActivity);
					isSDKReady = true;
				}
			});
			break;
		case 3: // billing add coin (month card)
			Log.d("KDP", "Show payment add coin (month card)");
			// The JSON is built by hand, with the name quoted and escaped. For example, card_type 1,
			// id 42, name abc and server 3 give
			// {"card_type":1,"character_id":"42","character_name":"abc","server_id":3}.
			String msg3 = "{\"card_type\":" + card_type + ",\"character_id\":\"" + nCharacterID + "\",\"character_name\":" + JSONObject.quote(sCharacterName) + ",\"server_id\":" + serverid + "}";
			MoboSDK.getInstance().sendGameInfo(msg3);
			sActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					MoboSDK.getInstance().callPayment();
				}
			});
			break;
		// Sends the same game-info payload as action 3 and then opens the same payment screen.
		case 2: // add coin
			Log.d("KDP", "Show payment card");
			String msg2 = "{\"card_type\":" + card_type + ",\"character_id\":\"" + nCharacterID + "\",\"character_name\":" + JSONObject.quote(sCharacterName) + ",\"server_id\":" + serverid + "}";
			MoboSDK.getInstance().sendGameInfo(msg2);
			sActivity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					MoboSDK.getInstance().callPayment();
				}
			});
			break;
		case 5: // set server id/get role
			Log.d("KDP", "set serverid = " + serverid);
			// Same payload as the payment actions, without card_type.
			String msg5 = "{\"character_id\":\"" + nCharacterID + "\",\"character_name\":" + JSONObject.quote(sCharacterName) + ",\"server_id\":" + serverid + "}";
			MoboSDK.getInstance().sendGameInfo(msg5);
			break;
		case 6:
			// Only logs, on the UI thread.
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("KDP", "Show vega button");
				}
			});
			break;
		case 7: // schedule local notification
			Log.d("KDP", "Scheduling notification, msg: " + notiMessage
					+ ", hour:" + notiHour + ", minute:" + notiMinute
					+ ", id = " + notiID);
			scheduleNotification(sActivity, notiMessage, notiHour, notiMinute,
					notiID);
			break;
		// Accepted as no-ops, so they return 1 rather than 0.
		case 4:
			break;
		case 12: // logout
			Log.d("KDP", "logout");
			sActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// If the SDK was never started, a logout request starts it and runs its login
					// instead.
					if(isSDKReady){
						MoboSDK.getInstance().logout();
					}else{
						MoboSDK.getInstance().runMoboSDK(sActivity);
						MoboSDK.getInstance().loginMoboSDK(sActivity);
						isSDKReady = true;
					}
					
				}
			});
			break;
		case 8:
			break;
		case 9:
			break;
		case 10:
			break;
		case 11:
			break;
		case 13:
			Log.d("KDP", "debug msg");
			break;
		case 14:
			Log.d("KDP", "reached level 10");
			// The level comes from the message and is passed on as given.
			MoboSDK.getInstance().trackEvent(new MATEvent("level_achieved").withLevel(level));
			break;
		default:
			Log.e("KDP", "Action not defined, actionid:" + action);
			return 0;
		}

		return 1;
	}

	/**
	 * The stored handle is not used by the callbacks in this class, which call g_gameCallbackFunc
	 * by name.
	 */
	public static int setGameCallbackFunc(int gameCallbackHandler) {
		Log.d("", "");
		_gameCallbackHandler = gameCallbackHandler;
		return 1;
	}

	public static void onPlatformLoginResult(final String username,
			final int user_id, final String session) {
		// Runs on the GL thread, where Lua runs. For example, username a, id 5 and session s give
		// {"action":"login","session":"s","username":"a","userid":5}.
		sActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				try {
					String msg = null;
					JSONStringer jsondata = new JSONStringer();
					msg = jsondata.object().key("action").value("login")
							.key("session").value(session).key("username")
							.value(username).key("userid").value(user_id)
							.endObject().toString();
					Log.d("KDP", msg);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"g_gameCallbackFunc", msg);

				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
			}
		});
	}

	public static int getAppVersionCode() {
		// Cached after the first successful lookup; a failed lookup leaves -1, so the next call
		// tries again.
		if (sAppVersionCode == -1) {
			PackageInfo info;
			try {
				info = sActivity.getPackageManager().getPackageInfo(
						sActivity.getPackageName(), 0);
				sAppVersionCode = info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		// Every call logs a login and a game-start event, even when the value is cached.
		Answers.getInstance().logLogin(new LoginEvent());
		logEvent("game-start", "Game start msg");
		return sAppVersionCode;
	}

	public static String getAppVersionName() {
		// Cached after the first lookup, in the same way as the version code.
		if (sAppVersionName == "") {
			PackageInfo info;
			try {
				info = sActivity.getPackageManager().getPackageInfo(
						sActivity.getPackageName(), 0);
				sAppVersionName = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return sAppVersionName;
	}

	private static void scheduleNotification(Cocos2dxActivity parent,
			String content, int hour, int minute, int id) {
		Intent notificationIntent = new Intent(parent,
				NotificationPublisher.class);
		// Alarms with the same id share one PendingIntent, because the intent and the request code
		// match. Scheduling an id again therefore replaces its earlier alarm.
		notificationIntent.setAction("com.example.action.TEST");
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION_ID, id);
		notificationIntent.putExtra(NotificationPublisher.NOTIFICATION, content);

		AlarmManager alarmManager = (AlarmManager) Cocos2dxActivity
				.getContext().getSystemService(Context.ALARM_SERVICE);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(parent, id,
				notificationIntent, 0);
		// Targets today at hour:minute:00, repeating every day. For example, at
		// 21:00 a time of 20:30 schedules nothing, while 22:00 fires daily from 22:00 tonight.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, 0);
		if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
			Log.d("KDP", "Do nothing because the time is in the past.");

		} else {
			// RTC_WAKEUP uses wall-clock time and wakes the device when the alarm fires.
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
					calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
		}
		Log.d("KDP", "scheduleNotification, content: " + content + ", id: "
				+ id + ", hour:" + hour + ", minute:" + minute
				+ ", calendar.getTimeInMillis() = "
				+ calendar.getTimeInMillis());
	}

	static Notification getNotification(Context parent,
			String content) {
		Log.d("KDP", "getNotification, content:" + content);
		// Builds a notification with a fixed title and the given text, using the app icon.
		Notification.Builder builder = new Notification.Builder(parent);
		builder.setContentTitle("Scheduled Notification");
		builder.setContentText(content);
		builder.setSmallIcon(R.drawable.icon);
		return builder.build();
	}

	public static void logEvent(String event, String msg) {
		 // Stores the message under the event key on crash reports and sends a custom Answers
		 // event whose one attribute has the same key.
		 Crashlytics.getInstance().core.setString(event, msg);
		 Answers.getInstance().logCustom(new CustomEvent(event)
		 .putCustomAttribute(event, msg));
	}

	public static void logMsg(String string) {

		 Crashlytics.getInstance().core.log(string);
	}

	public static void sendCrash() {
	}
	
	public static void sendSimpleAction(final String action){
		// Posts to the GL thread; for example, the action "x" reaches Lua as {"action":"x"}.
		sActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				try {
					String msg = null;
					JSONStringer jsondata = new JSONStringer();
					msg = jsondata.object().key("action").value(action)
							.endObject().toString();
					Log.d("KDP", "json msg=" + msg);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
							"g_gameCallbackFunc", msg);

				} catch (JSONException jsone) {
					jsone.printStackTrace();
				}
			}
		});
	}
}
