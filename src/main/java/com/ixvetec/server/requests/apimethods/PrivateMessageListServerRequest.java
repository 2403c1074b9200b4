package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.PrivateMessageListResponse;
import com.ixvetec.model.factories.PrivateMessageListResponseFactory;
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
 * Fetches one page of private messages from a folder via GET. The result holds the parsed messages
 * and their page info.
 */
public class PrivateMessageListServerRequest extends PaginableServerRequest<PrivateMessageListResponse>{

	private static final String TAG = PrivateMessageListServerRequest.class.getSimpleName();
	
	//API methods and JSON fields
	private static final String METHOD_NAME = "private_messagelist"; //$NON-NLS-1$
	/**
	 * The top-level object that the page info is read from.
	 */
	private static final String RESPONSE_JSON_FIELD = "response"; //$NON-NLS-1$
	/**
	 * Sub-object of response that holds the paging data.
	 */
	private static final String HTML_JSON_FIELD = "HTML"; //$NON-NLS-1$
	
	//Required parameters
	private static final String PARAM_FOLDERID = "folderid"; //$NON-NLS-1$
	
	//Optional parameteres
	private static final String PARAM_PER_PAGE = "perpage"; //$NON-NLS-1$
	private static final String PARAM_SORT = "sort"; //$NON-NLS-1$
	private static final String PARAM_ORDER = "order"; //$NON-NLS-1$
	
	//Fixed values for previous parameters
	private static final int ITEMS_PER_PAGE = 10;
	private static final String SORT_TYPE = "date"; //$NON-NLS-1$
	private static final String ORDER_TYPE = "desc"; //$NON-NLS-1$
	
	
	public PrivateMessageListServerRequest() {
		super(METHOD_NAME, HTTPMethod.GET);
	}
	

	@Override
	protected boolean isSuccessErrorCode(String errorCode) {
		// Every error code is treated as success, a null one included.
		return(true);
	}

	
    /**
     * Parses the output of the PM List API into a PrivateMessageListResponse. The pagination
     * information is stored in the PageInfo object.
     * 
     * @param output JSON object to get the private messages from
     * @param httpRequest HTTP request sent to the server
     * @return ServerRequestResponse containing the PrivateMessageListResponse and PageInfo objects
     */
	@Override
	protected ServerRequestResponse<PaginableServerResponse<PrivateMessageListResponse>> parseOutput(JSONObject output, IHTTPRequest httpRequest)
			throws JSONException {
		
		// Both stay null when response is missing or JSON null. The caller still gets a response
		// wrapping the two nulls.
		PrivateMessageListResponse privateMessageListResponse = null;
		PageInfo pageInfo = null;
    			
		if(output.isNull(RESPONSE_JSON_FIELD) == false) {
			
			JSONObject responseObj = output.optJSONObject(RESPONSE_JSON_FIELD);
			
			// The factory receives the whole output, not just response. Paging is read from
			// response.HTML instead.
			privateMessageListResponse = PrivateMessageListResponseFactory.getFactory().create(output);
			pageInfo = super.parsePageInfo(responseObj.optJSONObject(HTML_JSON_FIELD));
		}
    	
		PaginableServerResponse<PrivateMessageListResponse> paginableServerResponse = new PaginableServerResponse<PrivateMessageListResponse>(privateMessageListResponse, pageInfo);
		ServerRequestResponse<PaginableServerResponse<PrivateMessageListResponse>> response = new ServerRequestResponse<PaginableServerResponse<PrivateMessageListResponse>>(paginableServerResponse, null);
		
		return(response);
    }
	
	
	/**
	 * Sends every value as a URL query parameter. For example, folderid 5 gives folderid=5,
	 * perpage=10, sort=date, order=desc.
	 */
	public static ServerRequestParams createPrivateMessageListRequestParams(int folderid) {
		
		//Requests ITEMS_PER_PAGE PMs per page, sorted by date in descending order
		
		List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
		
		urlParams.add(new BasicNameValuePair(PARAM_FOLDERID, Integer.toString(folderid)));
		urlParams.add(new BasicNameValuePair(PARAM_PER_PAGE, Integer.toString(ITEMS_PER_PAGE)));
		urlParams.add(new BasicNameValuePair(PARAM_SORT, SORT_TYPE));
		urlParams.add(new BasicNameValuePair(PARAM_ORDER, ORDER_TYPE));
	
		// Only URL params are set; this GET has no body.
		ServerRequestParams serverRequestParams = new ServerRequestParams(urlParams, null, null);
		return(serverRequestParams);
	}
}
