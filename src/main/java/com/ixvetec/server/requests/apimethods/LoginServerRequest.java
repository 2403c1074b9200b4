package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a user in with the user name and the MD5 of the password. The result is the user id.
 */
public class LoginServerRequest extends ServerRequest<String> {

	private static final String API_METHOD = "login_login";

	private static final String PARAM_USERNAME = "username";
	private static final String PARAM_MD5PASSWORD = "md5password";

	private static final String USERID_JSON_FIELD = "userid";

	public LoginServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return errorCode == null;
	}

	@Override
	protected ServerRequestResponse<String> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
			throws JSONException {
		String userId = jsonObject.getJSONObject(RESPONSE_JSON_FIELD).optString(USERID_JSON_FIELD, null);
		return userId != null ? new ServerRequestResponse<String>(userId, null)
				: new ServerRequestResponse<String>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
	}

	public static ServerRequestParams createServerRequestParams(String userName, String md5Password) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair(PARAM_USERNAME, userName));
		postParameters.add(new BasicNameValuePair(PARAM_MD5PASSWORD, md5Password));
		return new ServerRequestParams(null, postParameters, null);
	}

	/**
	 * Makes the login be signed with this authentication info instead of the authenticator's, as
	 * when it follows an api_init whose result is not stored yet.
	 */
	public static void addExtraAuthenticationInfo(ServerRequestParams requestParams,
			AuthenticationInfo authenticationInfo) {
		Map<String, Object> extraData = new HashMap<String, Object>();
		extraData.put(AUTHENTICATION_INFO_EXTRA, authenticationInfo);
		requestParams.addExtraData(extraData);
	}
}
