/*
 * Builds a CmsViewResponse holding the single item found at response.layout.content, made by
 * CmsContentFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.CmsViewResponse;

import org.json.JSONObject;

public class CmsViewResponseFactory implements ModelFactory<CmsViewResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String LAYOUT_JSON_FIELD = "layout";
	private static final String CONTENT_JSON_FIELD = "content";

	private static CmsViewResponseFactory factory = new CmsViewResponseFactory();

	public static CmsViewResponseFactory getFactory() {
		return factory;
	}

	@Override
	public CmsViewResponse create(JSONObject singleJsonModelObject) {
		CmsViewResponse result = new CmsViewResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (json != null) {
			json = json.optJSONObject(LAYOUT_JSON_FIELD);
		}
		// With no response or layout object, the empty fallback makes the content check fail, so
		// content stays unset.
		if (json == null) {
			json = new JSONObject();
		}
		// Here content is the item itself, one level above where CmsListResponseFactory reads its
		// list.
		if (!json.isNull(CONTENT_JSON_FIELD)) {
			result.setContent(JsonUtil.optModelObject(json.optJSONObject(CONTENT_JSON_FIELD), CmsContentFactory.getFactory()));
		}
		return result;
	}

}
