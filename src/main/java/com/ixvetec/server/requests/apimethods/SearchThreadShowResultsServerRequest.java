package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.Thread;
import com.ixvetec.model.factories.JsonUtil;
import com.ixvetec.model.factories.ThreadFactory;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the threads a thread search found (response.searchbits, each item with its
 * top-level keywords, threadid and title), built with ThreadFactory. A search without results
 * (searchnoresults) gives an empty list.
 */
public class SearchThreadShowResultsServerRequest extends SearchShowResultsServerRequest<List<Thread>> {

	private static final String SEARCHBITS_JSON_FIELD = "searchbits"; //$NON-NLS-1$

	@Override
	protected ServerRequestResponse<PaginableServerResponse<List<Thread>>> parseOutput(JSONObject output,
			IHTTPRequest httpRequest) throws JSONException {
		ServerRequestResponse<PaginableServerResponse<List<Thread>>> pageResponse = super.parseOutput(output, httpRequest);
		JSONObject jsonResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
		List<Thread> threads = JsonUtil.optModelObjectList(
				(jsonResponse == null) ? null : jsonResponse.opt(SEARCHBITS_JSON_FIELD), ThreadFactory.getFactory());
		PaginableServerResponse<List<Thread>> paginableServerResponse =
				new PaginableServerResponse<List<Thread>>(threads, pageResponse.getContent().getPageInfo());
		return new ServerRequestResponse<PaginableServerResponse<List<Thread>>>(paginableServerResponse, null);
	}
}
