package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.server.requests.ServerRequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Defines the request to send to the server to search threads
 *
 */
public class SearchThreadProcessServerRequest extends SearchProcessServerRequest {

	/**
	 * Fixed settings sent on every thread search. All values are strings.
	 */
	private static final String VALUE_SEARCH_TYPE_PARAM = "1"; //$NON-NLS-1$
	private static final String KEY_SEARCH_TYPE_PARAM = "search_type"; //$NON-NLS-1$
	
	private static final String VALUE_CONTENTTYPEID_PARAM = "1"; //$NON-NLS-1$
	private static final String KEY_CONTENTTYPEID_PARAM = "contenttypeid"; //$NON-NLS-1$

	private static final String VALUE_SHOWPOSTS_PARAM = "0"; //$NON-NLS-1$
	private static final String KEY_SHOWPOSTS_PARAM = "showposts"; //$NON-NLS-1$
	
	private static final String KEY_QUERY_PARAM = "query"; //$NON-NLS-1$
	
	
	/**
	 * Creates the parameters for the search request to be sent to the server.
	 * 
	 * @param query Query to do for the search
	 * @return the request parameters
	 */
	public static ServerRequestParams createSearchThreadRequestParams(String query) {
		// POST body in the order search_type, showposts, contenttypeid, query. The query is passed
		// through unchanged, null included.
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		
		postParameters.add(new BasicNameValuePair(KEY_SEARCH_TYPE_PARAM, VALUE_SEARCH_TYPE_PARAM));
		postParameters.add(new BasicNameValuePair(KEY_SHOWPOSTS_PARAM, VALUE_SHOWPOSTS_PARAM));
		postParameters.add(new BasicNameValuePair(KEY_CONTENTTYPEID_PARAM, VALUE_CONTENTTYPEID_PARAM));
		postParameters.add(new BasicNameValuePair(KEY_QUERY_PARAM, query));
		
		ServerRequestParams requestParams = new ServerRequestParams(null, postParameters, null);
		return(requestParams);
	}
}
