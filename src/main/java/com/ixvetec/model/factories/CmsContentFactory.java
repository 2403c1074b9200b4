/*
 * Builds one CmsContent from its JSON. Five scalar fields are copied when present and not JSON
 * null, and each entry under categories is built through CmsCategoryFactory.
 * CmsListResponseFactory and CmsViewResponseFactory both use it as their item factory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.CmsContent;

import org.json.JSONObject;

public class CmsContentFactory implements ModelFactory<CmsContent> {

	private static final String CONTENTID_JSON_FIELD = "contentid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String PUBLISHDATE_JSON_FIELD = "publishdate";
	private static final String PAGETEXT_JSON_FIELD = "pagetext";
	private static final String CATEGORIES_JSON_FIELD = "categories";

	private static CmsContentFactory factory = new CmsContentFactory();

	public static CmsContentFactory getFactory() {
		return factory;
	}

	@Override
	public CmsContent create(JSONObject singleJsonModelObject) {
		CmsContent result = new CmsContent();
		if (!singleJsonModelObject.isNull(CONTENTID_JSON_FIELD)) {
			result.setContentid(singleJsonModelObject.optString(CONTENTID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERNAME_JSON_FIELD)) {
			result.setUsername(singleJsonModelObject.optString(USERNAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PUBLISHDATE_JSON_FIELD)) {
			// publishdate is read as a long: a numeric string is parsed, and an unreadable value
			// gives 0.
			result.setPublishdate(singleJsonModelObject.optLong(PUBLISHDATE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(PAGETEXT_JSON_FIELD)) {
			result.setPagetext(singleJsonModelObject.optString(PAGETEXT_JSON_FIELD));
		}
		// Unlike the scalar fields, this one is always set: a missing categories key gives an
		// empty list, and a single object gives a one-item list.
		result.setCategories(JsonUtil.optModelObjectList(singleJsonModelObject.opt(CATEGORIES_JSON_FIELD), CmsCategoryFactory.getFactory()));
		return result;
	}

}
