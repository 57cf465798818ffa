/*
 * Parses a payment-options JSON into pay-method models, using the jObj and title fields from
 * BaseModel. The constructor reads the title, description, optional hotline and rate, and optional
 * warning and promotion models. It adds one item for each known pay key present, in a fixed order:
 * mopaysdk, sms, card, inapp_google, banking, wap, wallet. items[0..len-1] therefore hold the
 * options found, and later slots stay null. The warning getters return "" when no warning was
 * given.
 */
package com.me.model;

import org.json.JSONException;

import vn.lanbevan.mobo.util.ResourceHelper;

public class PaymentModel extends BaseModel {

	private String description; 
	public BaseModel[] items;
	public int len = 0;
	private WarningBaseModel warningMsgModel;

	public PaymentPromotionModel promotionModel;
	private String hotline;
	private String rate;
	private boolean hasMopay = false;

	/**
	 * title and description are required: getString throws JSONException when either is missing,
	 * and the constructor passes that exception on.
	 */
	public PaymentModel(String data) throws JSONException {
		super(data);

		// One slot per known pay key; len counts the filled items.
		items = new BaseModel[7];

		title = jObj.getString("title");
		description = jObj.getString("description");
		if (jObj.has("hotline")) {
			hotline = jObj.getString("hotline");
		}
		if (jObj.has("rate")) {
			rate = jObj.getString("rate");
		}

		if (jObj.has("warning_message")) {
			warningMsgModel = new WarningBaseModel(jObj.getString("warning_message"));
		}

		if (jObj.has("mopaysdk")) {
			items[len] = new MopayModel(jObj.getString("mopaysdk"), 
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay"));
			// setPayType gets the index before len++ raises it. With mopaysdk and card present,
			// mopaysdk gets 0, card gets 1, and len ends at 2.
			items[len].setPayType("mopaysdk", len++);
			// hasMopay is set only by the mopaysdk key, although wallet below also builds a
			// MopayModel.
			hasMopay = true;
		}

		if (jObj.has("sms")) {
			items[len] = new PaymentSMSModel(jObj.getString("sms"), 
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_sms"));
			items[len].setPayType("sms", len++);
		}

		if (jObj.has("card")) {
			items[len] = new PaymentItemModel(jObj.getString("card"),
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_card"));
			items[len].setPayType("card", len++);
		}

		if (jObj.has("inapp_google")) {
			items[len] = new PaymentINAPPModel(jObj.getString("inapp_google"),
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_inapp"));
			items[len].setPayType("inapp_google", len++);
		}

		if (jObj.has("banking")) {
			items[len] = new PaymentItemModel(jObj.getString("banking"),
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_bank"));
			items[len].setPayType("banking", len++);
		}

		if (jObj.has("wap")) {
			items[len] = new PaymentWapModel(jObj.getString("wap"),
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_vi"));
			items[len].setPayType("wap", len++);
		}

		if (jObj.has("wallet")) {
			// wallet uses the same icon as wap.
			items[len] = new MopayModel(jObj.getString("wallet"),
					ResourceHelper.getDrawableId("sdk_payment_ico_mopay_vi"));
			items[len].setPayType("wallet", len++);
		}

		// Promotions are kept apart from items and do not change len.
		if (jObj.has("promotions")) {
			promotionModel = new PaymentPromotionModel(
					jObj.getString("promotions"),
					ResourceHelper.getDrawableId("sdk_mobo_crosssale_iconsale"));
		}
	}

	public String getDescription() {
		return description;
	}

	public String getHotline() {
		return hotline;
	}

	public String getRate() {
		return rate;
	}

	/**
	 * Returns "" rather than null when the JSON had no warning_message.
	 */
	public String getWarning_message_after() {
		return warningMsgModel == null ? "" : warningMsgModel.getWarning_message_after();
	}

	public String getWarning_message_before() {
		return warningMsgModel == null ? "" : warningMsgModel.getWarning_message_before();
	}

	public boolean hasMopay() {
		return hasMopay;
	}

}
