/*
 * Reads the forum title and forum URL from configuration JSON into a ConfigurationInfo.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ConfigurationInfo;

import org.json.JSONObject;

public class ConfigurationInfoFactory implements ModelFactory<ConfigurationInfo> {

	private static final String FORUMTITLE_JSON_FIELD = "forumtitle";
	private static final String FORUMURL_JSON_FIELD = "forumurl";

	private static ConfigurationInfoFactory factory = new ConfigurationInfoFactory();

	public static ConfigurationInfoFactory getFactory() {
		return factory;
	}

	@Override
	public ConfigurationInfo create(JSONObject singleJsonModelObject) {
		ConfigurationInfo result = new ConfigurationInfo();
		// With a null default, a missing or JSON-null key gives null instead of the empty string
		// that plain optString would give.
		result.setForumtitle(singleJsonModelObject.optString(FORUMTITLE_JSON_FIELD, null));
		result.setForumurl(singleJsonModelObject.optString(FORUMURL_JSON_FIELD, null));
		return result;
	}
}
