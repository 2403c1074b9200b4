package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a search (POST) and returns the id of its results, response.searchid, which
 * SearchShowResultsServerRequest pages through. Subclasses build the search parameters.
 */
public class SearchProcessServerRequest extends ServerRequest<String> {

	private static final String METHOD_NAME = "search_process"; //$NON-NLS-1$

	private static final String SEARCHID_JSON_FIELD = "searchid"; //$NON-NLS-1$

	public SearchProcessServerRequest() {
		super(METHOD_NAME, HTTPMethod.POST);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return errorCode == null;
	}

	/**
	 * An answer without a search id is reported as UNEXPECTED_SERVER_RESPONSE_ERROR_CODE.
	 */
	@Override
	protected ServerRequestResponse<String> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		JSONObject response = output.optJSONObject(RESPONSE_JSON_FIELD);
		String searchId = (response == null) ? null : response.optString(SEARCHID_JSON_FIELD, null);
		if (searchId == null) {
			return new ServerRequestResponse<String>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
		}
		return new ServerRequestResponse<String>(searchId, null);
	}
}
