/*
 * Builds a MemberInfo from the memberinfo object of a member answer. It copies four strings and
 * the canbefriend flag, each only when its key is present and not JSON null.
 */
package com.ixvetec.model.factories;

import com.ixvetec.model.beans.MemberInfo;

import org.json.JSONObject;

public class MemberInfoFactory implements ModelFactory<MemberInfo> {

	private static final String USERID_JSON_FIELD = "userid";
	private static final String USERNAME_JSON_FIELD = "username";
	private static final String USERTITLE_JSON_FIELD = "usertitle";
	private static final String AVATARURL_JSON_FIELD = "avatarurl";
	private static final String CANBEFRIEND_JSON_FIELD = "canbefriend";

	private static MemberInfoFactory factory = new MemberInfoFactory();

	public static MemberInfoFactory getFactory() {
		return factory;
	}

	@Override
	public MemberInfo create(JSONObject singleJsonModelObject) {
		MemberInfo result = new MemberInfo();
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
		// When the key is absent or null the setter is skipped, so the bean keeps whatever value
		// it was created with.
		if (!singleJsonModelObject.isNull(CANBEFRIEND_JSON_FIELD)) {
			// canbefriend goes through JsonUtil.optBoolean, so "1", " TRUE " or 3 read as true,
			// and "0", "no" or 0.4 read as false.
			result.setCanbefriend(JsonUtil.optBoolean(singleJsonModelObject, CANBEFRIEND_JSON_FIELD));
		}
		return result;
	}

}
