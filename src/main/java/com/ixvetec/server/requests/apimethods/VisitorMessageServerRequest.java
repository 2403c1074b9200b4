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
 * Posts a visitor message to a user's profile. The server returns no data, so the result is always
 * TRUE unless the error code marks a failure.
 */
public class VisitorMessageServerRequest extends ServerRequest<Boolean> {

	private static final String API_METHOD = "visitormessage_message"; //$NON-NLS-1$

	private static final String PARAM_USERID = "userid"; //$NON-NLS-1$
	private static final String PARAM_MESSAGE = "message"; //$NON-NLS-1$

	private static final String MESSAGETHANKS = "redirect_visitormessagethanks"; //$NON-NLS-1$

	public VisitorMessageServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return MESSAGETHANKS.equals(errorCode);
	}

	@Override
	protected ServerRequestResponse<Boolean> parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
		//No information is returned. If there is an error, we will get it in the errorCode
		return(new ServerRequestResponse<Boolean>(Boolean.TRUE, null));
	}

	public static ServerRequestParams createServerRequestParams(String userid, String message) {
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair(PARAM_USERID, userid));
		postParameters.add(new BasicNameValuePair(PARAM_MESSAGE, message));
		return(new ServerRequestParams(null, postParameters, null));
	}
}
