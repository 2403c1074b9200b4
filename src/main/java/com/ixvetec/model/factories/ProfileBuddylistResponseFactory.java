/*
 * Builds a ProfileBuddylistResponse from the friends listed directly under response, with each
 * friend made by FriendFactory.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.ProfileBuddylistResponse;

import org.json.JSONObject;

public class ProfileBuddylistResponseFactory implements ModelFactory<ProfileBuddylistResponse> {

	private static final String RESPONSE_JSON_FIELD = "response";
	private static final String FRIENDS_JSON_FIELD = "friends";

	private static ProfileBuddylistResponseFactory factory = new ProfileBuddylistResponseFactory();

	public static ProfileBuddylistResponseFactory getFactory() {
		return factory;
	}

	@Override
	public ProfileBuddylistResponse create(JSONObject singleJsonModelObject) {
		ProfileBuddylistResponse result = new ProfileBuddylistResponse();
		JSONObject json = singleJsonModelObject.optJSONObject(RESPONSE_JSON_FIELD);
		// A missing block reads as an empty one, so lists come out empty rather than null.
		if (json == null) {
			json = new JSONObject();
		}
		// Uses the same friends key and FriendFactory as MemberResponseFactory, but nothing else
		// is read from response. A single friend object still gives a list of one.
		result.setFriends(JsonUtil.optModelObjectList(json.opt(FRIENDS_JSON_FIELD), FriendFactory.getFactory()));
		return result;
	}

}
