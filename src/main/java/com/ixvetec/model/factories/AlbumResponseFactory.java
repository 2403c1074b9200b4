/*
 * Builds an AlbumResponse from the pictures entry of the top-level response object, passing each
 * picture to PictureFactory by way of JsonUtil.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.AlbumResponse;
import com.ixvetec.model.beans.Picture;

import java.util.Vector;

import org.json.JSONObject;

public class AlbumResponseFactory implements ModelFactory<AlbumResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String PICTURES_JSON_FIELD = "pictures";

	private static AlbumResponseFactory factory = new AlbumResponseFactory();

	public static AlbumResponseFactory getFactory() {
		return factory;
	}

	@Override
	public AlbumResponse create(JSONObject singleJsonModelObject) {
		AlbumResponse result = new AlbumResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// opt hands the raw value on to JsonUtil whatever its type; the result is copied into a
		// new Vector because AlbumResponse stores a Vector, not any List.
		result.setPictures(new Vector<Picture>(JsonUtil.optModelObjectList(json.opt(PICTURES_JSON_FIELD), PictureFactory.getFactory())));
		return result;
	}

}
