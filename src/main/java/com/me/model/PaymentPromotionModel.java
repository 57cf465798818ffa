/*
 * A payment item kind that has no behaviour beyond PaymentItemModel's.
 */
package com.me.model;

import org.json.JSONException;

public class PaymentPromotionModel extends PaymentItemModel {

	public PaymentPromotionModel(String data, int icon) throws JSONException {
		super(data, icon);
	}
}
