/*
 * Holds the parsed JSON object that the payment models read from, along with the title, the pay
 * key and the slot position that PaymentModel fills in.
 */
package com.me.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses data into jObj for the subclasses to read. payType and index are set once the model has
 * its slot in PaymentModel.items.
 */
public class BaseModel {

	protected JSONObject jObj;
	public String title;
	public String payType;
	public int index;

	public BaseModel(String data) throws JSONException {
		// Text that is not valid JSON throws here, so no model of any subclass is built from it.
		jObj = new JSONObject(data);
	}

	public void setPayType(String type, int index) {
		this.payType = type;
		this.index = index;
	}
}
