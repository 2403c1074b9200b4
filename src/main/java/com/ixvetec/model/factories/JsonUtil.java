package com.ixvetec.model.factories;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the loosely typed JSON of the forum's answers: a list may come as an array or as a single
 * object, and a flag as a boolean, a number or a string.
 */
public class JsonUtil {

	/**
	 * The objects of an array, a single object as a one-item list, anything else as an empty list.
	 */
	public static List<JSONObject> optJSONArray(Object json) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		if (json instanceof JSONArray) {
			JSONArray array = (JSONArray) json;
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.optJSONObject(i);
				if (item != null) {
					result.add(item);
				}
			}
		} else if (json instanceof JSONObject) {
			result.add((JSONObject) json);
		}
		return result;
	}

	public static <T> List<T> optModelObjectList(Object json, ModelFactory<T> factory) {
		List<T> result = new ArrayList<T>();
		for (JSONObject item : optJSONArray(json)) {
			result.add(factory.create(item));
		}
		return result;
	}

	public static <T> T optModelObject(JSONObject json, ModelFactory<T> factory) {
		return json == null ? null : factory.create(json);
	}

	/**
	 * true for true, a non-zero number, "1" or "true"; false otherwise.
	 */
	public static boolean optBoolean(JSONObject json, String name) {
		Object value = json.opt(name);
		if (value instanceof Boolean) {
			return (Boolean) value;
		} else if (value instanceof Number) {
			return ((Number) value).intValue() != 0;
		} else if (value != null) {
			String text = value.toString().trim();
			return text.equals("1") || text.equalsIgnoreCase("true");
		}
		return false;
	}
}
