/*
 * Builds the POST request that creates a new forum thread and reads its result. The body
 * parameters can be built straight from the thread fields. They can also be built in two steps:
 * addParamsAsExtraInfo first stores the fields in an extra-data map on a ServerRequestParams, and
 * the map overload of createServerRequestParams later rebuilds the body from that map plus
 * poststarttime and posthash. Both steps use the same PARAM_ constants as map keys, so they must
 * stay in step. The server reports success through redirect error codes rather than data, so
 * parseOutput ignores the JSON and returns TRUE.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PostThreadServerRequest extends ServerRequest<Boolean> {

	private static final String API_METHOD = "newthread_postthread"; //$NON-NLS-1$
	
	private static final String PARAM_FORUMID = "forumid"; //$NON-NLS-1$
	private static final String PARAM_MESSAGE = "message"; //$NON-NLS-1$
	private static final String PARAM_SUBJECT = "subject"; //$NON-NLS-1$
	private static final String PARAM_LOGGEDINUSER = "loggedinuser"; //$NON-NLS-1$
	private static final String PARAM_TAGLIST = "taglist"; //$NON-NLS-1$
	private static final String PARAM_POSTSTARTTIME = "poststarttime"; //$NON-NLS-1$
	private static final String PARAM_POSTHASH = "posthash"; //$NON-NLS-1$
	
	/**
	 * Only these two error codes count as success in isSuccessErrorCode; any other code, null
	 * included, does not, because POSTTHANKS.equals(null) is false.
	 */
	private static final String POSTTHANKS = "redirect_postthanks"; //$NON-NLS-1$
	private static final String POSTMODERATE = "redirect_postthanks_moderate"; //$NON-NLS-1$
	
	public PostThreadServerRequest() {
		super(API_METHOD, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return POSTTHANKS.equals(errorCode) 
			|| POSTMODERATE.equals(errorCode);
	}

	/**
	 * The output is never read, so any response accepted by isSuccessErrorCode yields
	 * Boolean.TRUE.
	 */
	@Override
	protected ServerRequestResponse<Boolean> parseOutput(JSONObject output, IHTTPRequest httpRequest) throws JSONException {
		//No information is returned. If there is an error, we will get it in the errorCode
		return(new ServerRequestResponse<Boolean>(Boolean.TRUE, null));
	}

	
	/**
	 * Puts seven body parameters in this order: forumid, message, subject, taglist, loggedinuser,
	 * poststarttime, posthash. Every argument except loggedinuser is passed through unchanged,
	 * null included. A null or whitespace-only loggedinuser such as "  " is sent as "0".
	 */
	public static ServerRequestParams createServerRequestParams(String forumid, String ptext, String subject, String taglist
			, String loggedinuser, String poststarttime, String posthash) {
		
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair(PARAM_FORUMID, forumid));
		postParameters.add(new BasicNameValuePair(PARAM_MESSAGE, ptext));
		postParameters.add(new BasicNameValuePair(PARAM_SUBJECT, subject));
		
		//Set loggedinuser param to 0 if this param is empty.
		loggedinuser = (loggedinuser == null || loggedinuser.trim().length() == 0) ? "0" : loggedinuser; //$NON-NLS-1$
		
		postParameters.add(new BasicNameValuePair(PARAM_TAGLIST, taglist));
		postParameters.add(new BasicNameValuePair(PARAM_LOGGEDINUSER, loggedinuser));
		
		postParameters.add(new BasicNameValuePair(PARAM_POSTSTARTTIME, poststarttime));
		postParameters.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
		
		// Only the body list is filled; there are no URL parameters.
		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParameters, null);
		return(serverRequestParams);
	}
	
	
	/**
	 * Reads back the map written by addParamsAsExtraInfo, looking up each value by the same PARAM_
	 * key. A missing key gives null, which for loggedinuser then becomes "0". A value that is not
	 * a String fails the cast with ClassCastException.
	 */
	public static ServerRequestParams createServerRequestParams(Map<String, Object> extraData, String poststarttime, String posthash) {
	
		return(PostThreadServerRequest.createServerRequestParams(
				(String)extraData.get(PARAM_FORUMID),
				(String)extraData.get(PARAM_MESSAGE),
				(String)extraData.get(PARAM_SUBJECT),
				(String)extraData.get(PARAM_TAGLIST),
				(String)extraData.get(PARAM_LOGGEDINUSER), poststarttime, posthash));
		
	}
	
	
	/**
	 * The map keys must match the lookups in the map overload of createServerRequestParams, or
	 * those fields come back null.
	 */
	public static void addParamsAsExtraInfo(ServerRequestParams requestParams, String forumid, String threadText, String threadTitle, String taglist,
			String loggedinuser) {
		
		Map<String, Object> extraData = new HashMap<String, Object>();
		extraData.put(PostThreadServerRequest.PARAM_FORUMID, forumid);
		extraData.put(PostThreadServerRequest.PARAM_MESSAGE, threadText);
		extraData.put(PostThreadServerRequest.PARAM_SUBJECT, threadTitle);
		extraData.put(PostThreadServerRequest.PARAM_LOGGEDINUSER, loggedinuser);
		extraData.put(PostThreadServerRequest.PARAM_TAGLIST, taglist);
		requestParams.addExtraData(extraData);
	}
}
