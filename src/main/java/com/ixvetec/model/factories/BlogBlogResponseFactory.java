/*
 * Builds a BlogBlogResponse from a blog-view answer. It descends through response and then
 * content, and passes the object under blog to BlogEntryFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.BlogBlogResponse;

import org.json.JSONObject;

public class BlogBlogResponseFactory implements ModelFactory<BlogBlogResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String CONTENT_JSON_FIELD = "content";
	private static final String BLOG_JSON_FIELD = "blog";

	private static BlogBlogResponseFactory factory = new BlogBlogResponseFactory();

	public static BlogBlogResponseFactory getFactory() {
		return factory;
	}

	@Override
	public BlogBlogResponse create(JSONObject singleJsonModelObject) {
		BlogBlogResponse result = new BlogBlogResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (json != null) {
			json = json.optJSONObject(CONTENT_JSON_FIELD);
		}
		if (json == null) {
			json = new JSONObject();
		}
		// A blog key that holds a non-object passes this test, but optJSONObject then yields null,
		// so the blog is set to null.
		if (!json.isNull(BLOG_JSON_FIELD)) {
			result.setBlog(JsonUtil.optModelObject(json.optJSONObject(BLOG_JSON_FIELD), BlogEntryFactory.getFactory()));
		}
		return result;
	}

}
