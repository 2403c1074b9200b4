package com.ixvetec.model.factories;

import org.json.JSONObject;

/**
 * Builds a model object from its JSON.
 */
public interface ModelFactory<T> {
	public T create(JSONObject singleJsonModelObject);
}
