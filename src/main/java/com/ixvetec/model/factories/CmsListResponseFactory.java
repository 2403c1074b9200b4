/*
 * Builds a CmsListResponse from the items under response.layout.content.contents, with each item
 * turned into a CmsContent by CmsContentFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.CmsListResponse;

import org.json.JSONObject;

public class CmsListResponseFactory implements ModelFactory<CmsListResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String LAYOUT_JSON_FIELD = "layout";
	private static final String CONTENT_JSON_FIELD = "content";
	private static final String CONTENTS_JSON_FIELD = "contents";

	private static CmsListResponseFactory factory = new CmsListResponseFactory();

	public static CmsListResponseFactory getFactory() {
		return factory;
	}

	@Override
	public CmsListResponse create(JSONObject singleJsonModelObject) {
		CmsListResponse result = new CmsListResponse();
		// Each step down needs the level above it; a missing or non-object response, layout or
		// content leaves json null.
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (json != null) {
			json = json.optJSONObject(LAYOUT_JSON_FIELD);
		}
		if (json != null) {
			json = json.optJSONObject(CONTENT_JSON_FIELD);
		}
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// Example: a contents key holding one object rather than an array still yields a list of
		// one CmsContent.
		result.setContents(JsonUtil.optModelObjectList(json.opt(CONTENTS_JSON_FIELD), CmsContentFactory.getFactory()));
		return result;
	}

}
