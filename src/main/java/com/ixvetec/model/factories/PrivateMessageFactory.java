/*
 * Builds a PrivateMessage from one message row, copying its pmid, title, userid, username and
 * sendtime when each key is present and not JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.PrivateMessage;

import org.json.JSONObject;

public class PrivateMessageFactory implements ModelFactory<PrivateMessage> {

	private static final String PMID_JSON_FIELD = "pmid";
	private static final String TITLE_JSON_FIELD = "title";
	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String SENDTIME_JSON_FIELD = "sendtime";

	/**
	 * Shared instance that PrivateMessageListResponseFactory uses for every row.
	 */
	private static PrivateMessageFactory factory = new PrivateMessageFactory();

	public static PrivateMessageFactory getFactory() {
		return factory;
	}

	@Override
	public PrivateMessage create(JSONObject singleJsonModelObject) {
		PrivateMessage result = new PrivateMessage();
		// pmid is kept as a string, so a number such as 9 becomes "9".
		if (!singleJsonModelObject.isNull(PMID_JSON_FIELD)) {
			result.setPmid(singleJsonModelObject.optString(PMID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(TITLE_JSON_FIELD)) {
			result.setTitle(singleJsonModelObject.optString(TITLE_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERID_JSON_FIELD)) {
			result.setUserid(singleJsonModelObject.optString(USERID_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(USERNAME_JSON_FIELD)) {
			result.setUsername(singleJsonModelObject.optString(USERNAME_JSON_FIELD));
		}
		if (!singleJsonModelObject.isNull(SENDTIME_JSON_FIELD)) {
			// sendtime is the only numeric field: optLong parses a numeric string and gives 0 for
			// an unreadable value.
			result.setSendtime(singleJsonModelObject.optLong(SENDTIME_JSON_FIELD));
		}
		return result;
	}

}
