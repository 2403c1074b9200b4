/*
 * Sends the logout API method by POST with no parameters and returns the access token the server
 * answers with as its result.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user out. The session goes on as anonymous with the new access token that is returned.
 */
public class LogoutServerRequest extends ServerRequest<String> {

	private static final String API_METHOD = "login_logout";

	public LogoutServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Any error code at all, the rejected-token code included, is reported as an error.
		return errorCode == null;
	}

	@Override
	protected ServerRequestResponse<String> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
			throws JSONException {
		// The token is read from the top level of the answer, not from under "response", using the
		// field name ApiInitServerRequest defines; an answer without it becomes
		// UNEXPECTED_SERVER_RESPONSE_ERROR_CODE.
		String apiAccessToken = jsonObject.optString(ApiInitServerRequest.API_ACCESSTOKEN_JSON_FIELD, null);
		return apiAccessToken != null ? new ServerRequestResponse<String>(apiAccessToken, null)
				: new ServerRequestResponse<String>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
	}

	public static ServerRequestParams createServerRequestParams() {
		// No extra data, so the request is signed with the authenticator's info, and a rejected
		// token can be renewed and the request sent once more.
		return new ServerRequestParams(null, null, null);
	}
}
