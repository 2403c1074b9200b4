/*
 * Builds a BlogListResponse from the entries under response.content.blogs, with each entry made by
 * BlogEntryFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.BlogListResponse;

import org.json.JSONObject;

public class BlogListResponseFactory implements ModelFactory<BlogListResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String CONTENT_JSON_FIELD = "content";
	private static final String BLOGS_JSON_FIELD = "blogs";

	private static BlogListResponseFactory factory = new BlogListResponseFactory();

	public static BlogListResponseFactory getFactory() {
		return factory;
	}

	@Override
	public BlogListResponse create(JSONObject singleJsonModelObject) {
		BlogListResponse result = new BlogListResponse();
		// A response or content that is not an object also yields null here.
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (json != null) {
			json = json.optJSONObject(CONTENT_JSON_FIELD);
		}
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// blogs may be an array or a single object. An array of two objects gives two entries, a
		// single object gives one, and array items that are not objects are dropped.
		result.setBlogs(JsonUtil.optModelObjectList(json.opt(BLOGS_JSON_FIELD), BlogEntryFactory.getFactory()));
		return result;
	}

}
