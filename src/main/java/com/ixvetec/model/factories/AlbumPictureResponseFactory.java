/*
 * Reads the picture under the top-level response object and wraps it in an AlbumPictureResponse,
 * handing the inner object to PictureFactory through JsonUtil.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.AlbumPictureResponse;

import org.json.JSONObject;

public class AlbumPictureResponseFactory implements ModelFactory<AlbumPictureResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String PICTURE_JSON_FIELD = "picture";

	private static AlbumPictureResponseFactory factory = new AlbumPictureResponseFactory();

	public static AlbumPictureResponseFactory getFactory() {
		return factory;
	}

	@Override
	public AlbumPictureResponse create(JSONObject singleJsonModelObject) {
		AlbumPictureResponse result = new AlbumPictureResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing or non-object response becomes an empty object, so the isNull check below is
		// true and picture stays null instead of a NullPointerException.
		if (json == null) {
			json = new JSONObject();
		}
		if (!json.isNull(PICTURE_JSON_FIELD)) {
			result.setPicture(JsonUtil.optModelObject(json.optJSONObject(PICTURE_JSON_FIELD), PictureFactory.getFactory()));
		}
		return result;
	}

}
