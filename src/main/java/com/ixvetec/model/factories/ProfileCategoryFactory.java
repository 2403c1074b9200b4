/*
 * Builds a ProfileCategory from its title and the profile fields under fields, with each field
 * made by ProfileFieldFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ProfileCategory;

import org.json.JSONObject;

public class ProfileCategoryFactory implements ModelFactory<ProfileCategory> {

	private static final String TITLE_JSON_FIELD = "title";
	private static final String FIELDS_JSON_FIELD = "fields";

	private static ProfileCategoryFactory factory = new ProfileCategoryFactory();

	public static ProfileCategoryFactory getFactory() {
		return factory;
	}

	@Override
	public ProfileCategory create(JSONObject singleJsonModelObject) {
		ProfileCategory result = new ProfileCategory();
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		// fields is always set: a missing key gives an empty list, one object gives a one-item
		// list, and items that are not objects are dropped.
		result.setFields(JsonUtil.optModelObjectList(singleJsonModelObject.opt(FIELDS_JSON_FIELD), ProfileFieldFactory.getFactory()));
		return result;
	}

}
