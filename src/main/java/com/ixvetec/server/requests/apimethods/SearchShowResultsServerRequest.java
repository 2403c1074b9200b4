package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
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
 * Base class for those API methods which return search results.
 */
public abstract class SearchShowResultsServerRequest<T> extends PaginableServerRequest<T>{

	//Method name in API
	private static final String SHOW_RESULTS_METHOD_NAME = "search_showresults"; //$NON-NLS-1$
	
	//Various constants
	private static final String PARAM_PAGENUMBER = "pagenumber"; //$NON-NLS-1$	
	/**
	 * Total hit count, read from the response object.
	 */
	private static final String TOTAL_JSON_FIELD = "total"; //$NON-NLS-1$	
	/**
	 * An empty search comes back with this code. It is accepted so that no results is not reported
	 * as an error.
	 */
	private static final String ERROR_CODE_NO_RESULTS = "searchnoresults"; //$NON-NLS-1$	
	private static final String SEARCH_ID = "searchid"; //$NON-NLS-1$	
	
	public SearchShowResultsServerRequest() {
		super(SHOW_RESULTS_METHOD_NAME, HTTPMethod.POST);
	}

	
	/**
	 * Checks the error code: there is no error or the error is searchnoresults. In other case, these error should be thrown.
	 */
	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		return(errorCode == null || errorCode.equals(ERROR_CODE_NO_RESULTS));
	}

	
	/**
	 * The result item is always null here; only PageInfo is filled in. With no response field,
	 * both are null.
	 */
	@Override
	protected ServerRequestResponse<PaginableServerResponse<T>> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		T searchShowResultsResponse = null;
		PageInfo pageInfo = null;
		
		//We perform this check because it may happen that there is no results for this search
		if(output.isNull(RESPONSE_JSON_FIELD) == false) {
			
			JSONObject jsonResponse = output.optJSONObject(RESPONSE_JSON_FIELD);
			
			//Parse the pageInfo
			pageInfo = super.parsePageInfo(jsonResponse);
			
			//Add the total items from the search_showresults response.
			pageInfo.setTotalItems(jsonResponse.optInt(TOTAL_JSON_FIELD));
		}

		PaginableServerResponse<T> paginableServerResponse = new PaginableServerResponse<T>(searchShowResultsResponse, pageInfo);
		ServerRequestResponse<PaginableServerResponse<T>> response =
					new ServerRequestResponse<PaginableServerResponse<T>>(paginableServerResponse, null);
		
		return(response);
	}
	
	
	/**
	 * POST body with the search id and page number. The page is sent as a decimal string, for
	 * example 3 becomes "3".
	 */
	public static ServerRequestParams createSearchShowResultsParams(String searchid, int nextPageToBeRequestedPageNum) {
		
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		
		postParameters.add(new BasicNameValuePair(SEARCH_ID, searchid));
		postParameters.add(new BasicNameValuePair(PARAM_PAGENUMBER, nextPageToBeRequestedPageNum + "")); //$NON-NLS-1$
	
		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParameters, null);
		return(serverRequestParams);
	}
	
	
	/**
	 * Same body as above but with no page number.
	 */
	public static ServerRequestParams createSearchShowResultsParamsNoPage(String searchid) {
		
		List<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		
		postParameters.add(new BasicNameValuePair(SEARCH_ID, searchid));
	
		ServerRequestParams serverRequestParams = new ServerRequestParams(null, postParameters, null);
		return(serverRequestParams);
	}	
}
