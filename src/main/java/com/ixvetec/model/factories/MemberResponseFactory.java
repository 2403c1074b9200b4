/*
 * Builds a MemberResponse from the response object of a member profile answer. The member info
 * goes through MemberInfoFactory, and the profile categories, visitor messages and friends lists
 * each go through their own factory. Three display flags are read with JsonUtil.optBoolean.
 * FriendListExtractor and VisitorMessageListExtractor later copy the friends and visitor-message
 * lists out of the result for paged lists.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.MemberResponse;

import org.json.JSONObject;

public class MemberResponseFactory implements ModelFactory<MemberResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String MEMBERINFO_JSON_FIELD = "memberinfo";
	private static final String PROFILECATEGORIES_JSON_FIELD = "profilecategories";
	private static final String VISITORMESSAGES_JSON_FIELD = "visitormessages";
	private static final String FRIENDS_JSON_FIELD = "friends";
	private static final String SHOWVISITORMESSAGES_JSON_FIELD = "showvisitormessages";
	private static final String SHOWADDFRIEND_JSON_FIELD = "showaddfriend";
	private static final String CANSENDVISITORMESSAGE_JSON_FIELD = "cansendvisitormessage";

	private static MemberResponseFactory factory = new MemberResponseFactory();

	public static MemberResponseFactory getFactory() {
		return factory;
	}

	@Override
	public MemberResponse create(JSONObject singleJsonModelObject) {
		MemberResponse result = new MemberResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		if (!json.isNull(MEMBERINFO_JSON_FIELD)) {
			result.setMemberInfo(JsonUtil.optModelObject(json.optJSONObject(MEMBERINFO_JSON_FIELD), MemberInfoFactory.getFactory()));
		}
		// Each list is set even when its key is missing, so callers get an empty list; a single
		// object in place of an array becomes a one-item list.
		result.setProfileCategories(JsonUtil.optModelObjectList(json.opt(PROFILECATEGORIES_JSON_FIELD), ProfileCategoryFactory.getFactory()));
		result.setVisitorMessages(JsonUtil.optModelObjectList(json.opt(VISITORMESSAGES_JSON_FIELD), VisitorMessageFactory.getFactory()));
		result.setFriends(JsonUtil.optModelObjectList(json.opt(FRIENDS_JSON_FIELD), FriendFactory.getFactory()));
		// Each flag is set only when its key holds a value. A present value of "0" sets false,
		// while an absent key leaves the setter uncalled.
		if (!json.isNull(SHOWVISITORMESSAGES_JSON_FIELD)) {
			result.setShowVisitorMessages(JsonUtil.optBoolean(json, SHOWVISITORMESSAGES_JSON_FIELD));
		}
		if (!json.isNull(SHOWADDFRIEND_JSON_FIELD)) {
			result.setShowAddFriend(JsonUtil.optBoolean(json, SHOWADDFRIEND_JSON_FIELD));
		}
		if (!json.isNull(CANSENDVISITORMESSAGE_JSON_FIELD)) {
			result.setCanSendVisitorMessage(JsonUtil.optBoolean(json, CANSENDVISITORMESSAGE_JSON_FIELD));
		}
		return result;
	}

}
