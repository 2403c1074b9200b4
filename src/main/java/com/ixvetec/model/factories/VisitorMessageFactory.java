/*
 * Builds a VisitorMessage from one message row of a member answer. It copies the id, userid,
 * username, avatarurl, date and message when each key is present and not JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.VisitorMessage;

import org.json.JSONObject;

public class VisitorMessageFactory implements ModelFactory<VisitorMessage> {

	private static final String ID_JSON_FIELD = "id";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String DATE_JSON_FIELD = "date";
	private static final String MESSAGE_JSON_FIELD = "message";

	/**
	 * Shared instance that MemberResponseFactory uses for each visitor message.
	 */
	private static VisitorMessageFactory factory = new VisitorMessageFactory();

	public static VisitorMessageFactory getFactory() {
		return factory;
	}

	@Override
	public VisitorMessage create(JSONObject singleJsonModelObject) {
		VisitorMessage result = new VisitorMessage();
		if (!singleJsonModelObject.isNull(ID_JSON_FIELD)) {
			// The id keeps its string form, so a numeric id 501 becomes "501".
			result.setId(singleJsonModelObject.optString(ID_JSON_FIELD));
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
		if (!singleJsonModelObject.isNull(DATE_JSON_FIELD)) {
			// date is the only numeric field and is read as a long: a numeric string is parsed,
			// and an unreadable value gives 0.
			result.setDate(singleJsonModelObject.optLong(DATE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(MESSAGE_JSON_FIELD)) {
			result.setMessage(singleJsonModelObject.optString(MESSAGE_JSON_FIELD));
		}
		return result;
	}

}
