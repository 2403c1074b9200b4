/*
 * Removes a subscription to one forum or one thread with a GET call. The target is set by an ID in
 * the URL, and a forum ID takes priority over a thread ID. The server answers with a redirect
 * error code instead of data. isSuccessErrorCode accepts the two redirect codes, and parseOutput
 * then reports TRUE.
 */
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
 * Request to remove the subscription to a certain FORUM or THREAD
 *
 */
public class RemoveSubscriptionServerRequest extends ServerRequest<Boolean> {
	
	private static final String API_METHOD = "subscription_removesubscription"; //$NON-NLS-1$
	
	private static final String PARAM_THREAD_ID = "threadid"; //$NON-NLS-1$
	private static final String PARAM_FORUM_ID = "forumid"; //$NON-NLS-1$
	
	private static final String REDIRECT_SUBSREMOVE_THREAD = "redirect_subsremove_thread"; //$NON-NLS-1$
	private static final String REDIRECT_SUBSREMOVE_FORUM = "redirect_subsremove_forum"; //$NON-NLS-1$
	
	public RemoveSubscriptionServerRequest() {
		super(API_METHOD, HTTPMethod.GET);
	}
	
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// A null code or any other code is a failure; only the thread or forum redirect code
		// counts as success.
		return(REDIRECT_SUBSREMOVE_THREAD.equals(errorCode) || REDIRECT_SUBSREMOVE_FORUM.equals(errorCode));
	}	
	
	/**
	 * Parses the output got from the API method.
	 */
	@Override
	protected ServerRequestResponse<Boolean> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		
		//There is no useful return info from the server. Just return a success response.
		ServerRequestResponse<Boolean> serverRequestResponse = new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
		// The output JSON is never read.
		return(serverRequestResponse);
	}

	/**
	 * Builds URL parameters only, with no body.
	 */
	public static ServerRequestParams createServerRequestParams(String forumid, String threadId) {
		
		List<BasicNameValuePair> uriParams = new ArrayList<BasicNameValuePair>();
		
		// If both IDs are given, only forumid is sent, e.g. ("5", "9") sends forumid=5. If both
		// are null, the list stays empty and the request carries no ID.
		if(forumid != null) {
			uriParams.add(new BasicNameValuePair(PARAM_FORUM_ID, forumid));
		} else if (threadId != null){
			uriParams.add(new BasicNameValuePair(PARAM_THREAD_ID, threadId));
		}
		ServerRequestParams serverRequestParams = new ServerRequestParams(uriParams, null, null);
		return(serverRequestParams);
		
	}
	
}
