/*
 * Copies the five fields of one blog entry from its JSON into a BlogEntry. Each key that is absent
 * or JSON null is skipped, so the setter for that key is never called.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.BlogEntry;

import org.json.JSONObject;

public class BlogEntryFactory implements ModelFactory<BlogEntry> {

	private static final String BLOGID_JSON_FIELD = "blogid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String TIME_JSON_FIELD = "time";
	private static final String MESSAGE_JSON_FIELD = "message";

	/**
	 * Shared instance; create keeps no state, so one object serves every caller.
	 */
	private static BlogEntryFactory factory = new BlogEntryFactory();

	public static BlogEntryFactory getFactory() {
		return factory;
	}

	@Override
	public BlogEntry create(JSONObject singleJsonModelObject) {
		BlogEntry result = new BlogEntry();
		if (!singleJsonModelObject.isNull(BLOGID_JSON_FIELD)) {
			// Ids are kept as strings: optString turns a number such as 42 into "42".
			result.setBlogid(singleJsonModelObject.optString(BLOGID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERNAME_JSON_FIELD)) {
			result.setUsername(singleJsonModelObject.optString(USERNAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TIME_JSON_FIELD)) {
			// A numeric string such as "123" is parsed, and an unreadable value gives 0.
			result.setTime(singleJsonModelObject.optLong(TIME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(MESSAGE_JSON_FIELD)) {
			result.setMessage(singleJsonModelObject.optString(MESSAGE_JSON_FIELD));
		}
		return result;
	}

}
