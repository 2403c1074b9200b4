/*
 * Builds a PrivateMessageListResponse from the rows under response.HTML.messages, with each row
 * made by PrivateMessageFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.PrivateMessageListResponse;

import org.json.JSONObject;

public class PrivateMessageListResponseFactory implements ModelFactory<PrivateMessageListResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	/**
	 * The key is upper case and JSON keys are case sensitive, so a lower-case html object would
	 * not be found.
	 */
	private static final String HTML_JSON_FIELD = "HTML";
	private static final String MESSAGES_JSON_FIELD = "messages";

	private static PrivateMessageListResponseFactory factory = new PrivateMessageListResponseFactory();

	public static PrivateMessageListResponseFactory getFactory() {
		return factory;
	}

	@Override
	public PrivateMessageListResponse create(JSONObject singleJsonModelObject) {
		PrivateMessageListResponse result = new PrivateMessageListResponse();
		// A response that is not an object leaves json null here.
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (json != null) {
			json = json.optJSONObject(HTML_JSON_FIELD);
		}
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// Example: a messages array of three objects and one string yields three messages.
		result.setMessages(JsonUtil.optModelObjectList(json.opt(MESSAGES_JSON_FIELD), PrivateMessageFactory.getFactory()));
		return result;
	}

}
