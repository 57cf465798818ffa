/*
 * Adds a drawable resource id to the base model, stored exactly as it is passed and never checked.
 */
package com.me.model;

import org.json.JSONException;

/**
 * One payment method of the config with the id of the drawable it shows.
 */
public class PaymentItemModel extends BaseModel {

	public int icon;

	public PaymentItemModel(String data, int icon) throws JSONException {
		super(data);
		this.icon = icon;
	}
}
