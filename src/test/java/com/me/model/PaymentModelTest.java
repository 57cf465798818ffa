/*
 * Robolectric tests that build PaymentModel from config JSON and check its text fields, the order,
 * type and slot index of its items, and the icons looked up for them.
 */
package com.me.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.cocos2dx.lua.AppActivity;
import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vn.lanbevan.mobo.sdk.MoboSDK;

@RunWith(RobolectricTestRunner.class)
public class PaymentModelTest {

	/**
	 * The seven pay keys, in the order the second test expects the items to follow.
	 */
	private static final String[] KEYS = { "mopaysdk", "sms", "card", "inapp_google", "banking", "wap", "wallet" };

	@Before
	public void startSdk() {
		// Starts MoboSDK with a real game activity, because the icon lookups resolve drawables
		// through the activity the SDK holds.
		MoboSDK.getInstance().runMoboSDK(Robolectric.buildActivity(AppActivity.class).setup().get());
	}

	@Test
	public void readsTheConfigWithItsItemsInOrder() throws Exception {
		// Only sms, card and wallet count as pay keys here. promotions and warning_message are
		// read separately, so len is 3.
		PaymentModel model = new PaymentModel("{\"title\":\"Pay\",\"description\":\"d\",\"hotline\":\"1900\","
				+ "\"rate\":\"1:1\",\"sms\":{\"title\":\"SMS\"},\"card\":{},\"wallet\":{},\"promotions\":{},"
				+ "\"warning_message\":{\"warning_message_before\":\"b\",\"warning_message_after\":\"a\"}}");

		assertEquals("Pay", model.title);
		assertEquals("d", model.getDescription());
		assertEquals("1900", model.getHotline());
		assertEquals("1:1", model.getRate());
		assertEquals("b", model.getWarning_message_before());
		assertEquals("a", model.getWarning_message_after());
		assertEquals(3, model.len);
		String[] types = { "sms", "card", "wallet" };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], model.items[i].payType);
			// index equals the slot number: sms is 0, card is 1 and wallet is 2.
			assertEquals(i, model.items[i].index);
		}
		assertTrue(model.items[0] instanceof PaymentSMSModel);
		// The wallet key yields a MopayModel.
		assertTrue(model.items[2] instanceof MopayModel);
		assertNotEquals(0, ((PaymentItemModel) model.items[1]).icon);
		assertNotEquals(0, model.promotionModel.icon);
		// This config has no mopaysdk key, so hasMopay is false. The next test includes that key
		// and expects true.
		assertFalse(model.hasMopay());
	}

	@Test
	public void holdsAllSevenPayKeys() throws Exception {
		StringBuilder json = new StringBuilder("{\"title\":\"Pay\",\"description\":\"d\"");
		for (String key : KEYS) {
			json.append(",\"").append(key).append("\":{}");
		}
		PaymentModel model = new PaymentModel(json.append("}").toString());

		assertEquals(7, model.len);
		for (int i = 0; i < KEYS.length; i++) {
			assertEquals(KEYS[i], model.items[i].payType);
			assertNotEquals(0, ((PaymentItemModel) model.items[i]).icon);
		}
		assertTrue(model.hasMopay());
		// With no warning_message object both warnings are "", yet a missing hotline gives null.
		assertEquals("", model.getWarning_message_before());
		assertEquals("", model.getWarning_message_after());
		assertNull(model.getHotline());
	}

	@Test
	public void titleAndDescriptionAreRequired() {
		// Leaving out either title or description must throw JSONException. Reaching fail means
		// the model was built anyway.
		for (String json : new String[] { "{\"description\":\"d\"}", "{\"title\":\"Pay\"}" }) {
			try {
				new PaymentModel(json);
				fail(json);
			} catch (JSONException expected) {
			}
		}
	}
}
