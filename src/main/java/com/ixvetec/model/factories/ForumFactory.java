/*
 * Copies a forum's id, title_clean and depth into a Forum, skipping keys that are absent or JSON
 * null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Forum;

import org.json.JSONObject;

public class ForumFactory implements ModelFactory<Forum> {

	private static final String FORUMID_JSON_FIELD = "forumid";
	private static final String TITLE_CLEAN_JSON_FIELD = "title_clean";
	private static final String DEPTH_JSON_FIELD = "depth";

	/**
	 * Shared by both the forumbits rows and foruminfo in ForumDisplayResponseFactory.
	 */
	private static ForumFactory factory = new ForumFactory();

	public static ForumFactory getFactory() {
		return factory;
	}

	@Override
	public Forum create(JSONObject singleJsonModelObject) {
		Forum result = new Forum();
		if (!singleJsonModelObject.isNull(FORUMID_JSON_FIELD)) {
			result.setForumid(singleJsonModelObject.optString(FORUMID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_CLEAN_JSON_FIELD)) {
			result.setTitle_clean(singleJsonModelObject.optString(TITLE_CLEAN_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(DEPTH_JSON_FIELD)) {
			// depth is read as an int: a numeric string like "2" is parsed, and an unreadable
			// value gives 0.
			result.setDepth(singleJsonModelObject.optInt(DEPTH_JSON_FIELD));
		}
		return result;
	}

}
