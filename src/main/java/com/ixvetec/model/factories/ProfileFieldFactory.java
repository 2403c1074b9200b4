/*
 * Copies a profile field's title and value into a ProfileField, skipping either key when it is
 * absent or JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ProfileField;

import org.json.JSONObject;

public class ProfileFieldFactory implements ModelFactory<ProfileField> {

	private static final String TITLE_JSON_FIELD = "title";
	private static final String VALUE_JSON_FIELD = "value";

	private static ProfileFieldFactory factory = new ProfileFieldFactory();

	public static ProfileFieldFactory getFactory() {
		return factory;
	}

	@Override
	public ProfileField create(JSONObject singleJsonModelObject) {
		ProfileField result = new ProfileField();
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(VALUE_JSON_FIELD)) {
			// value is always stored as text: a number 25 becomes "25", and true becomes "true".
			result.setValue(singleJsonModelObject.optString(VALUE_JSON_FIELD));
		}
		return result;
	}

}
