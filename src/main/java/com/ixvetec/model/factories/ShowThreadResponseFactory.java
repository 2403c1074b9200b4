/*
 * Builds the response for one thread view from JSON. Posts come from the "postbits" field inside
 * "response" through PostFactory, and the thread comes from "thread" through ThreadFactory. If
 * both "show" and a thread are present, the "show.subscribed" value replaces whatever subscribed
 * flag ThreadFactory set on that thread.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ShowThreadResponse;
import com.ixvetec.model.beans.Thread;

import org.json.JSONObject;

public class ShowThreadResponseFactory implements ModelFactory<ShowThreadResponse> {
	
	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String POSTBITS_JSON_FIELD = "postbits";
	private static final String THREAD_JSON_FIELD = "thread";
	private static final String SHOW_JSON_FIELD = "show";
	private static final String SUBSCRIBED_JSON_FIELD = "subscribed";
	
	/**
	 * Shared single instance, reached through getFactory().
	 */
	private static ShowThreadResponseFactory factory = new ShowThreadResponseFactory();
	
	public static ShowThreadResponseFactory getFactory() {
		return factory;
	}

	@Override
	public ShowThreadResponse create(JSONObject singleJsonModelObject) {
		ShowThreadResponse result = new ShowThreadResponse();
		Thread t = null;
		if (!singleJsonModelObject.isNull(RESPONSE_JSON_FIELD)) {
			JSONObject responseJson = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
			if (!responseJson.isNull(POSTBITS_JSON_FIELD)) {
				result.setPostbits(JsonUtil.optModelObjectList(responseJson.opt(POSTBITS_JSON_FIELD), PostFactory.getFactory()));
			}
			if (!responseJson.isNull(THREAD_JSON_FIELD)) {
				t = ThreadFactory.getFactory().create(responseJson.optJSONObject(THREAD_JSON_FIELD));
			}
		}
		// The subscribed value is read only when a thread was built, so without a thread, "show"
		// is ignored.
		if (t != null && !singleJsonModelObject.isNull(SHOW_JSON_FIELD)) {
			JSONObject showJson = singleJsonModelObject.optJSONObject(SHOW_JSON_FIELD);
			if (!showJson.isNull(SUBSCRIBED_JSON_FIELD)) {
				// Only the exact value 1 counts as subscribed, so 1 gives true and 0 or 2 give
				// false. A non-numeric value reads as 0 through optInt and also gives false.
				t.setSubscribed(showJson.optInt(SUBSCRIBED_JSON_FIELD) == 1);
			}
		}
		// The thread may stay null when "response" or "response.thread" is missing.
		result.setThread(t);
		return result;
	}

}
