/*
 * Reads a CMS category's id and title into a CmsCategory, skipping keys that are absent or JSON
 * null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.CmsCategory;

import org.json.JSONObject;

public class CmsCategoryFactory implements ModelFactory<CmsCategory> {

	private static final String CMSCATEGORYID_JSON_FIELD = "cmscategoryid";
	private static final String TITLE_JSON_FIELD = "title";

	/**
	 * Shared, stateless instance that CmsContentFactory uses for each category.
	 */
	private static CmsCategoryFactory factory = new CmsCategoryFactory();

	public static CmsCategoryFactory getFactory() {
		return factory;
	}

	@Override
	public CmsCategory create(JSONObject singleJsonModelObject) {
		CmsCategory result = new CmsCategory();
		if (!singleJsonModelObject.isNull(CMSCATEGORYID_JSON_FIELD)) {
			// The id stays a string, so a numeric id such as 7 becomes "7".
			result.setCmsCategoryid(singleJsonModelObject.optString(CMSCATEGORYID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		return result;
	}

}
