/*
 * Builds a ForumDisplayResponse from the response object of a forum page. The forum rows under
 * forumbits and the foruminfo object go through ForumFactory, and the sticky and normal thread
 * rows go through ThreadFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ForumDisplayResponse;

import org.json.JSONObject;

public class ForumDisplayResponseFactory implements ModelFactory<ForumDisplayResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String FORUMBITS_JSON_FIELD = "forumbits";
	private static final String FORUMINFO_JSON_FIELD = "foruminfo";
	private static final String THREADBITS_STICKY_JSON_FIELD = "threadbits_sticky";
	private static final String THREADBITS_JSON_FIELD = "threadbits";

	private static ForumDisplayResponseFactory factory = new ForumDisplayResponseFactory();

	public static ForumDisplayResponseFactory getFactory() {
		return factory;
	}

	@Override
	public ForumDisplayResponse create(JSONObject singleJsonModelObject) {
		ForumDisplayResponse result = new ForumDisplayResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// The three lists are always set, and are empty when their key is missing; foruminfo is
		// set only when its key holds a value.
		result.setForumbits(JsonUtil.optModelObjectList(json.opt(FORUMBITS_JSON_FIELD), ForumFactory.getFactory()));
		// foruminfo is a single object and reuses ForumFactory, the same factory that builds each
		// forumbits row.
		if (!json.isNull(FORUMINFO_JSON_FIELD)) {
			result.setForuminfo(JsonUtil.optModelObject(json.optJSONObject(FORUMINFO_JSON_FIELD), ForumFactory.getFactory()));
		}
		// Sticky and normal threads come from separate keys and stay in separate lists.
		result.setThreadbitsSticky(JsonUtil.optModelObjectList(json.opt(THREADBITS_STICKY_JSON_FIELD), ThreadFactory.getFactory()));
		result.setThreadbits(JsonUtil.optModelObjectList(json.opt(THREADBITS_JSON_FIELD), ThreadFactory.getFactory()));
		return result;
	}

}
