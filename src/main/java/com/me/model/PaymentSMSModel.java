/*
 * A payment item kind that adds nothing to PaymentItemModel but its type.
 */
package com.me.model;

import org.json.JSONException;

public class PaymentSMSModel extends PaymentItemModel {

	public PaymentSMSModel(String data, int icon) throws JSONException {
		super(data, icon);
	}
}
