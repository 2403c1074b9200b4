/*
 * Loads one page of a thread with a POST call carrying the thread ID in the body. It builds a
 * ShowThreadResponse from the whole JSON output. It also asks the paginable base class to parse
 * page info from the "response" object and names "totalposts" as the secondary total-items field.
 * The thread data and the page info are then returned together in one PaginableServerResponse.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.ShowThreadResponse;
import com.ixvetec.model.factories.ShowThreadResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowThreadServerRequest extends PaginableServerRequest<ShowThreadResponse> {

	@SuppressWarnings("unused")
	private static final String TAG = ShowThreadServerRequest.class.getSimpleName();
	
	//API methods and JSON fields
	private static final String METHOD_NAME = "showthread"; //$NON-NLS-1$
	
	//Required parameters
	private static final String PARAM_THREAD_ID = "threadid"; //$NON-NLS-1$
	
	/**
	 * Returned by getSecondaryTotalItemsJSONFieldName so that the base class can read the thread's
	 * post count.
	 */
	private static final String KEY_TOTAL_POSTS = "totalposts"; //$NON-NLS-1$
		
	/**
	 * A single static instance that getFactory hands to every caller.
	 */
	private static ShowThreadResponseFactory factory = new ShowThreadResponseFactory();
	
	public static ShowThreadResponseFactory getFactory() {
		return factory;
	}
	
	public ShowThreadServerRequest() {
		super(METHOD_NAME, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Only a null error code is success.
		return(errorCode == null ? true : false);
	}

	/**
     * Returns a ShowThreadResponse object together with the PageInfo object.
     */
	@Override
	protected ServerRequestResponse<PaginableServerResponse<ShowThreadResponse>> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		
		ShowThreadResponse showthreadResponse = null;
		PageInfo pageInfo = null;
		
		// Built from the full output before the "response" check, so the thread response is
		// present even when pageInfo stays null.
		showthreadResponse = ShowThreadResponseFactory.getFactory().create(output);
		
		// If "response" is missing or JSON null, pageInfo stays null in the result.
		if(output.isNull(RESPONSE_JSON_FIELD) == false) {
			JSONObject jsonResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
			pageInfo = super.parsePageInfo(jsonResponse);
		}
		
		PaginableServerResponse<ShowThreadResponse> paginableServerResponse = new PaginableServerResponse<ShowThreadResponse>(showthreadResponse, pageInfo);
		ServerRequestResponse<PaginableServerResponse<ShowThreadResponse>> response =
			new ServerRequestResponse<PaginableServerResponse<ShowThreadResponse>>(paginableServerResponse, null);
		
		return(response);
    }
	
	
	/**
	 * The thread ID goes in the POST body, not the URL, to match the POST method set in the
	 * constructor.
	 */
	public static ServerRequestParams createServerRequestParams(String threadId) {
		
		List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
		postParams.add(new BasicNameValuePair(PARAM_THREAD_ID, threadId));
		
		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParams, null);
		return(serverRequestParams);
	}


	@Override
	protected String getSecondaryTotalItemsJSONFieldName() {
		return(KEY_TOTAL_POSTS);
	}
}
