/*
 * Robolectric tests that call Luajavabridge.platformDoAction with the action numbers and JSON
 * messages the Lua scripts send, on a running AppActivity. They check what reaches MoboSDK, the
 * alarm and notification managers, Crashlytics, Answers and the Lua callback, all through the
 * lines ShadowLog records under each tag.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.vuacuopbien.haitac.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import vn.lanbevan.mobo.sdk.MoboSDK;

/** What the Lua scripts ask of the bridge, on a running AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class LuajavabridgeTest {

	private AppActivity activity;

	/**
	 * Collects only the messages logged under the tag, in order, so a whole sequence can be
	 * compared with one list.
	 */
	static List<String> logs(String tag) {
		List<String> msgs = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			msgs.add(item.msg);
		}
		return msgs;
	}

	@Before
	public void startGame() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// isSDKReady is static and carries over between tests, so each test starts with the SDK
		// marked not ready.
		Luajavabridge.isSDKReady = false;
	}

	@Test
	public void loginStartsTheSdkWithTheGameActivity() {
		// Action 1 returns 1 and starts MoboSDK with the activity set up above.
		assertEquals(1, Luajavabridge.platformDoAction(1, ""));

		assertSame(activity, MoboSDK.getInstance().getActivity());
		assertTrue(Luajavabridge.isSDKReady);
	}

	@Test
	public void logoutStartsAndLogsInFirstThenLogsOut() {
		// On an SDK that is not ready, action 12 first starts it and logs in. Only a second call
		// logs out.
		Luajavabridge.platformDoAction(12, "");
		assertEquals(Arrays.asList("runMoboSDK", "loginMoboSDK"), logs("MoboSDK"));
		assertTrue(Luajavabridge.isSDKReady);

		ShadowLog.reset();
		Luajavabridge.platformDoAction(12, "");
		assertEquals(Arrays.asList("logout"), logs("MoboSDK"));
	}

	@Test
	public void paymentSendsGameInfoThenOpensPaymentAndRoleInfoOnlySends() throws Exception {
		// Keys are renamed on the way to the SDK: serverID becomes server_id, nCharacterID becomes
		// character_id as a string, sCharacterName becomes character_name, and card_type is kept.
		String message = "{\"serverID\":3,\"nCharacterID\":42,\"sCharacterName\":\"abc\",\"card_type\":1}";
		String info = "{\"card_type\":1,\"character_id\":\"42\",\"character_name\":\"abc\",\"server_id\":3}";
		// Actions 2 and 3 behave alike: each sends the game info, then calls payment.
		for (int action : new int[] { 2, 3 }) {
			ShadowLog.reset();
			assertEquals(1, Luajavabridge.platformDoAction(action, message));
			assertEquals(Arrays.asList("sendGameInfo " + info, "callPayment: unpaid, nothing is bought"),
					logs("MoboSDK"));
		}

		ShadowLog.reset();
		// Action 5 sends the same info without card_type and opens no payment.
		Luajavabridge.platformDoAction(5, message);
		assertEquals(Arrays.asList("sendGameInfo {\"character_id\":\"42\",\"character_name\":\"abc\",\"server_id\":3}"),
				logs("MoboSDK"));

		// A name holding quotes and a backslash. Parsing the sent text back and finding the name
		// intact, with server_id still 3, shows the info is built as JSON rather than by joining
		// strings.
		String name = "a\",\"server_id\":9,\"x\":\"\\";
		for (int action : new int[] { 2, 3, 5 }) {
			ShadowLog.reset();
			Luajavabridge.platformDoAction(action, new JSONObject().put("serverID", 3).put("sCharacterName", name).toString());
			JSONObject sent = new JSONObject(logs("MoboSDK").get(0).substring("sendGameInfo ".length()));
			assertEquals(name, sent.getString("character_name"));
			assertEquals(3, sent.getInt("server_id"));
		}
	}

	@Test
	public void notificationIsScheduledDailyAndPostedWhenTheAlarmFires() throws Exception {
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// With hour and minute both 0 no alarm may be set, while 23:59 below is set.
		Luajavabridge.platformDoAction(7, "{\"notiMessage\":\"early\",\"notiHour\":0,\"notiMinute\":0,\"notiID\":4}");
		assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());

		Luajavabridge.platformDoAction(7, "{\"notiMessage\":\"Come back\",\"notiHour\":23,\"notiMinute\":59,\"notiID\":5}");
		List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
		assertEquals(1, scheduled.size());
		ScheduledAlarm alarm = scheduled.get(0);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.getTriggerAtMs());
		assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
		// 86400000 ms is 24 hours, so the alarm repeats daily. Its request code is the notiID, 5.
		assertEquals(86400000, alarm.getIntervalMs());
		assertEquals(23, at.get(Calendar.HOUR_OF_DAY));
		assertEquals(59, at.get(Calendar.MINUTE));
		assertEquals(5, shadowOf(alarm.operation).getRequestCode());

		// Firing the PendingIntent by hand delivers the broadcast, which NotificationPublisher
		// posts under id 5 with the message as its text.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification posted = shadowOf(manager).getNotification(5);
		assertEquals("Come back", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("Scheduled Notification", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The small icon is the app's icon drawable.
		assertEquals(R.drawable.icon, posted.getSmallIcon().getResId());
	}

	@Test
	public void levelIsTrackedAndUnknownActionsAndBadMessagesAreHandled() {
		Luajavabridge.platformDoAction(14, "{\"level\":10}");
		assertEquals(Arrays.asList("trackEvent level_achieved level=10"), logs("MoboSDK"));

		ShadowLog.reset();
		// Malformed JSON still tracks the event, with level 0, and the second line under KDP is an
		// error.
		Luajavabridge.platformDoAction(14, "{level");
		assertEquals(Arrays.asList("trackEvent level_achieved level=0"), logs("MoboSDK"));
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("KDP").get(1).type);

		ShadowLog.reset();
		// A known action with an empty message returns 1. Unknown action 99 returns 0 and tracks
		// nothing, so only one trackEvent line is logged.
		assertEquals(1, Luajavabridge.platformDoAction(14, ""));
		assertEquals(0, Luajavabridge.platformDoAction(99, "{\"level\":10}"));
		assertEquals(Arrays.asList("trackEvent level_achieved level=0"), logs("MoboSDK"));
	}

	@Test
	public void resultsReachLuaOnTheGlThread() {
		// Results are queued rather than delivered at once: nothing is logged until the main
		// looper is drained.
		Luajavabridge.onPlatformLoginResult("u", 7, "s");
		Luajavabridge.sendSimpleAction("logout");
		assertTrue(logs("Cocos2dxLuaJavaBridge").isEmpty());

		shadowOf(Looper.getMainLooper()).idle();
		// Each result reaches Lua, in the order sent, as a call to g_gameCallbackFunc with a JSON
		// object.
		assertEquals(Arrays.asList(
				"g_gameCallbackFunc({\"action\":\"login\",\"session\":\"s\",\"username\":\"u\",\"userid\":7})",
				"g_gameCallbackFunc({\"action\":\"logout\"})"), logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void versionComesFromTheManifestAndEventsReachCrashlyticsAndAnswers() {
		// The version code and name are read from the package info; here they are 1 and "1.0".
		assertEquals(1, Luajavabridge.getAppVersionCode());
		assertEquals("1.0", Luajavabridge.getAppVersionName());
		Luajavabridge.logMsg("hello");

		// Only "log hello" comes from logMsg. The game-start key and the Answers events were
		// logged before it.
		assertEquals(Arrays.asList("setString game-start=Game start msg", "log hello"), logs("Crashlytics"));
		assertEquals(Arrays.asList("logLogin", "logCustom game-start {game-start=Game start msg}"), logs("Answers"));
	}
}
