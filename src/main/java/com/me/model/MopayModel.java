/*
 * A payment item kind that adds nothing to PaymentItemModel but its type.
 */
package com.me.model;

import org.json.JSONException;

public class MopayModel extends PaymentItemModel {

	public MopayModel(String data, int icon) throws JSONException {
		super(data, icon);
	}
}
