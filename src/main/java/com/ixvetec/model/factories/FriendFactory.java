/*
 * Builds a Friend from one friend's JSON, copying four string fields and a flag. Each is copied
 * only when its key is present and not JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.Friend;

import org.json.JSONObject;

public class FriendFactory implements ModelFactory<Friend> {

	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String USERTITLE_JSON_FIELD = "usertitle";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String ALREADYFRIEND_JSON_FIELD = "alreadyfriend";

	/**
	 * Used by both MemberResponseFactory and ProfileBuddylistResponseFactory.
	 */
	private static FriendFactory factory = new FriendFactory();

	public static FriendFactory getFactory() {
		return factory;
	}

	@Override
	public Friend create(JSONObject singleJsonModelObject) {
		Friend result = new Friend();
		// userid stays a string, so a number such as 15 is stored as "15".
		if (!singleJsonModelObject.isNull(USERID_JSON_FIELD)) {
			result.setUserid(singleJsonModelObject.optString(USERID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERNAME_JSON_FIELD)) {
			result.setUsername(singleJsonModelObject.optString(USERNAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERTITLE_JSON_FIELD)) {
			result.setUsertitle(singleJsonModelObject.optString(USERTITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(AVATARURL_JSON_FIELD)) {
			result.setAvatarurl(singleJsonModelObject.optString(AVATARURL_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(ALREADYFRIEND_JSON_FIELD)) {
			// The flag may arrive as a boolean, a number or a string. true, 1 and "true" give
			// true, while 0, "0" and "yes" give false.
			result.setAlreadyFriend(JsonUtil.optBoolean(singleJsonModelObject, ALREADYFRIEND_JSON_FIELD));
		}
		return result;
	}

}
