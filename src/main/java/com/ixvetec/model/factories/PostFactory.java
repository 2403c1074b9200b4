/*
 * Builds one Post from its JSON. Seven scalar fields are copied when their key is present and not
 * JSON null, and the attachments are built through AttachmentFactory. Only posttime is numeric;
 * the ids stay strings.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Post;

import org.json.JSONObject;

public class PostFactory implements ModelFactory<Post> {

	private static final String POSTID_JSON_FIELD = "postid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String MESSAGE_JSON_FIELD = "message";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String POSTTIME_JSON_FIELD = "posttime";
	private static final String ATTACHMENTS_JSON_FIELD = "attachments";

	private static PostFactory factory = new PostFactory();

	public static PostFactory getFactory() {
		return factory;
	}

	@Override
	public Post create(JSONObject singleJsonModelObject) {
		Post result = new Post();
		if (!singleJsonModelObject.isNull(POSTID_JSON_FIELD)) {
			// A numeric postid such as 1234 is stored as the string "1234" by optString.
			result.setPostid(singleJsonModelObject.optString(POSTID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(MESSAGE_JSON_FIELD)) {
			result.setMessage(singleJsonModelObject.optString(MESSAGE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERID_JSON_FIELD)) {
			result.setUserid(singleJsonModelObject.optString(USERID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERNAME_JSON_FIELD)) {
			result.setUsername(singleJsonModelObject.optString(USERNAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(AVATARURL_JSON_FIELD)) {
			result.setAvatarurl(singleJsonModelObject.optString(AVATARURL_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(POSTTIME_JSON_FIELD)) {
			// posttime is read as a long: a numeric string is parsed, and anything unreadable
			// gives 0.
			result.setPosttime(singleJsonModelObject.optLong(POSTTIME_JSON_FIELD));
		}
		// attachments is always set. No key gives an empty list, one object gives a list of one,
		// and non-object items of an array are skipped before AttachmentFactory sees them.
		result.setAttachments(JsonUtil.optModelObjectList(singleJsonModelObject.opt(ATTACHMENTS_JSON_FIELD), AttachmentFactory.getFactory()));
		return result;
	}

}
