package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a member to one of the logged-in member's lists (e.g. "friend"), or takes them off it, via
 * POST. The forum answers success with the redirect code REDIRECT_DOADDLIST; any other code is an
 * error, among them "redirect_friendspending" when a friend request to that member is still
 * waiting (ProfileTab shows its own message for it).
 */
public class ProfileDoAddListServerRequest extends ServerRequest<Boolean> {

	private static final String API_METHOD = "profile_doaddlist"; //$NON-NLS-1$

	private static final String PARAM_USERID = "userid"; //$NON-NLS-1$
	private static final String PARAM_LIST = "list"; //$NON-NLS-1$
	private static final String PARAM_ADD = "add"; //$NON-NLS-1$

	private static final String REDIRECT_DOADDLIST = "redirect_doaddlist"; //$NON-NLS-1$

	public ProfileDoAddListServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return REDIRECT_DOADDLIST.equals(errorCode);
	}

	/**
	 * The body carries nothing to read, so reaching this point means the list was changed.
	 */
	@Override
	protected ServerRequestResponse<Boolean> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
	}

	/**
	 * POST body userid, list and add ("1" to add, "0" to remove).
	 */
	public static ServerRequestParams createServerRequestParams(String userid, String listName, boolean add) {
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_USERID, userid));
		postParams.add(new BasicNameValuePair(PARAM_LIST, listName));
		postParams.add(new BasicNameValuePair(PARAM_ADD, add ? "1" : "0")); //$NON-NLS-1$ //$NON-NLS-2$
		return new ServerRequestParams(null, postParams, null);
	}
}
