package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.factories.MemberResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a member's profile with one page of the list of a profile tab ("visitor_messaging" or
 * "friends"), via GET. Page info is read from response.pagenav.
 */
public class MemberServerRequest extends PaginableServerRequest<MemberResponse> {

	private static final String METHOD_NAME = "member"; //$NON-NLS-1$

	private static final String PARAM_USERID = "userid"; //$NON-NLS-1$
	private static final String PARAM_TAB = "tab"; //$NON-NLS-1$

	public MemberServerRequest() {
		super(METHOD_NAME, HTTPMethod.GET);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return errorCode == null;
	}

	/**
	 * The model and the page info stay null when "response" is absent or null.
	 */
	@Override
	protected ServerRequestResponse<PaginableServerResponse<MemberResponse>> parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {
		MemberResponse memberResponse = null;
		PageInfo pageInfo = null;
		if (!output.isNull(RESPONSE_JSON_FIELD)) {
			memberResponse = MemberResponseFactory.getFactory().create(output);
			pageInfo = super.parsePageInfo(output.optJSONObject(RESPONSE_JSON_FIELD));
		}
		PaginableServerResponse<MemberResponse> paginableServerResponse =
				new PaginableServerResponse<MemberResponse>(memberResponse, pageInfo);
		return new ServerRequestResponse<PaginableServerResponse<MemberResponse>>(paginableServerResponse, null);
	}

	/**
	 * Both values go in the query string, e.g. userid=3&tab=friends.
	 */
	public static ServerRequestParams createServerRequestParams(String userId, String tabName) {
		List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
		urlParams.add(new BasicNameValuePair(PARAM_USERID, userId));
		urlParams.add(new BasicNameValuePair(PARAM_TAB, tabName));
		return new ServerRequestParams(urlParams, null, null);
	}
}
