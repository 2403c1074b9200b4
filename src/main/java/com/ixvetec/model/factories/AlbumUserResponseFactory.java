/*
 * Builds an AlbumUserResponse from the albums entry of the top-level response object, passing each
 * album to AlbumInfoFactory by way of JsonUtil.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.AlbumUserResponse;

import org.json.JSONObject;

public class AlbumUserResponseFactory implements ModelFactory<AlbumUserResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String ALBUMS_JSON_FIELD = "albums";

	private static AlbumUserResponseFactory factory = new AlbumUserResponseFactory();

	public static AlbumUserResponseFactory getFactory() {
		return factory;
	}

	@Override
	public AlbumUserResponse create(JSONObject singleJsonModelObject) {
		AlbumUserResponse result = new AlbumUserResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// Unlike AlbumResponseFactory, the list from JsonUtil is stored as it comes, since
		// AlbumUserResponse takes any List.
		result.setAlbums(JsonUtil.optModelObjectList(json.opt(ALBUMS_JSON_FIELD), AlbumInfoFactory.getFactory()));
		return result;
	}

}
