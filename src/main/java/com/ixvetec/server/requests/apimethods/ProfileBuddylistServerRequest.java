/*
 * Fetches the user's buddy list with a GET call and turns the JSON into a ProfileBuddylistResponse
 * through its factory via JsonUtil.optModelObject.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.ProfileBuddylistResponse;
import com.ixvetec.model.factories.JsonUtil;
import com.ixvetec.model.factories.ProfileBuddylistResponseFactory;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileBuddylistServerRequest extends ServerRequest<ProfileBuddylistResponse> {

	private static final String API_METHOD = "profile_buddylist"; //$NON-NLS-1$
	
	public ProfileBuddylistServerRequest() {
		super(API_METHOD, HTTPMethod.GET);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Success only when the server sent no error code; any non-null code counts as a failure.
		return(errorCode == null ? true : false);
	}

	/**
	 * Parses the output into a ProfileBuddylistResponse.
	 */
	@Override
	protected ServerRequestResponse<ProfileBuddylistResponse> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		
		//Parse the result object
		ProfileBuddylistResponse buddylistResponse = JsonUtil.optModelObject(output, ProfileBuddylistResponseFactory.getFactory());
		
		ServerRequestResponse<ProfileBuddylistResponse> serverResponse = new ServerRequestResponse<ProfileBuddylistResponse>(buddylistResponse, null);
		return(serverResponse);
	}
}
