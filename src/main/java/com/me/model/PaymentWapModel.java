/*
 * A payment item kind that differs from PaymentItemModel only by type.
 */
package com.me.model;

import org.json.JSONException;

public class PaymentWapModel extends PaymentItemModel {

	public PaymentWapModel(String data, int icon) throws JSONException {
		super(data, icon);
	}
}
