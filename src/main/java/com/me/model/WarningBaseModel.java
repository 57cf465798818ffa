/*
 * Reads both warning texts from the parsed JSON once, in the constructor, and returns them
 * unchanged through plain getters.
 */
package com.me.model;

import org.json.JSONException;

/**
 * The warnings shown before and after a payment. A missing key reads as "".
 */
public class WarningBaseModel extends BaseModel {

	private String warning_message_before;
	private String warning_message_after;

	public WarningBaseModel(String data) throws JSONException {
		super(data);
		// Both values are copied here, so later edits to jObj do not reach these fields, and a
		// number stored under the key comes back as its text.
		warning_message_before = jObj.optString("warning_message_before");
		warning_message_after = jObj.optString("warning_message_after");
	}

	public String getWarning_message_before() {
		return warning_message_before;
	}

	public String getWarning_message_after() {
		return warning_message_after;
	}
}
