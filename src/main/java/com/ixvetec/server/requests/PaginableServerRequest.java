/*
 * Server request that fetches one page of results at a time and reads pagination data from the
 * JSON. asyncExecuteForPage writes the page number into the request params, choosing GET or POST
 * parameters by getPageMethod, and then runs the base asynchronous execute. parsePageInfo builds a
 * PageInfo from the first "pagenav" entry, or from top-level fields when there is none. The page
 * parameter name, the request method and the fallback total-items field are protected hooks that
 * subclasses can override.
 */
package com.ixvetec.server.requests;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.model.factories.JsonUtil;

import java.util.List;

import org.json.JSONObject;

public abstract class PaginableServerRequest<U> extends ServerRequest<PaginableServerResponse<U>> {
	
	private static final String TAG = PaginableServerRequest.class.getSimpleName();
	
	private static final String PAGE_NAV_JSON_FIELD = "pagenav";

	private static final String KEY_PAGE_NUMBER = "pagenumber";
	private static final String KEY_TOTAL_PAGES = "totalpages";
	private static final String KEY_TOTAL_ITEMS = "total";
	private static final String KEY_LIMIT_UPPER = "limitupper";
	
	private static final String PARAM_PAGE = KEY_PAGE_NUMBER;
	
	
	public PaginableServerRequest(String apiMethodTemplate, HTTPMethod httpRequestMethod) {
		super(apiMethodTemplate, httpRequestMethod);
	}
	
	public PaginableServerRequest(String apiMethodTemplate, HTTPMethod httpRequestMethod, int defaultHttpClientConnTimeout, 
			boolean signatureEnabled, boolean verifyIncommingSignature, IServerRequestScheduler.Priority defaultPriority, int maxNumRetries) {
		super(apiMethodTemplate, httpRequestMethod, defaultHttpClientConnTimeout, signatureEnabled, verifyIncommingSignature, defaultPriority, maxNumRetries);
	}

	protected String getPageParameter() {
		return PARAM_PAGE;
	}
	
	protected HTTPMethod getPageMethod() {
		return getHTTPRequestMethod();
	}
	
	public void asyncExecuteForPage(int page) {
		this.asyncExecuteForPage(page, getServerRequestListener());
	}
	
	public void asyncExecuteForPage(int page, IServerRequest.ServerRequestListener<PaginableServerResponse<U>> serverRequestListener) {
		// The page parameter is set on the params returned by safeClone(), not on the object that
		// getServerRequestParams() returns.
		ServerRequestParams serverRequestParamsNewPage = getServerRequestParams().safeClone();
		BasicNameValuePair pageValPair;
		HTTPMethod pageRequestMethod = getPageMethod();
		// The page number is sent as text. For example, page 3 becomes the pair "pagenumber"="3"
		// under the default parameter name.
		pageValPair = new BasicNameValuePair(getPageRequestParameter(), "" + page);
		if (pageRequestMethod == HTTPMethod.GET) {
			// A "replace" call is used, so a page value already present in the params is
			// overwritten rather than duplicated.
			serverRequestParamsNewPage.replaceInsideGetParameters(pageValPair);
		} else {
			serverRequestParamsNewPage.replaceInsidePostParameters(pageValPair);
		}
		super.asyncExecute(serverRequestParamsNewPage, serverRequestListener);
	}

	public PageInfo parsePageInfo(JSONObject posts) {
		PageInfo result = new PageInfo();
		if (posts != null) {
			List<JSONObject> pageNavs = JsonUtil.optJSONArray(posts.opt(PAGE_NAV_JSON_FIELD)); 
			// Whether there is one "pagenav" entry or several, only the first entry supplies the
			// page number, the total pages and the total items.
			if (pageNavs.size() == 1) {
				JSONObject pageNav = pageNavs.get(0);
				result.setPageNumber(pageNav.optInt(KEY_PAGE_NUMBER));
				result.setTotalPages(pageNav.optInt(KEY_TOTAL_PAGES));
				result.setTotalItems(pageNav.optInt(KEY_TOTAL_ITEMS));
			} else if (pageNavs.size() > 1) {
				JSONObject pageNav = pageNavs.get(0);
				result.setPageNumber(pageNav.optInt(KEY_PAGE_NUMBER));
				result.setTotalPages(pageNav.optInt(KEY_TOTAL_PAGES));
				result.setTotalItems(pageNav.optInt(KEY_TOTAL_ITEMS));
			} else {
				//pages are not shown, assume that array contains all the items
				result.setPageNumber(posts.optInt(KEY_PAGE_NUMBER));
				result.setTotalPages(1);
				// Without page navigation, everything counts as one page, and the item total comes
				// from the secondary field, "limitupper" by default. For example,
				// {"limitupper":25} gives page 1 of 1 with 25 items.
				result.setTotalItems(posts.optInt(getSecondaryTotalItemsJSONFieldName()));
			}	
		}
		// A missing page number reads as 0, and so does a null input, so both are reported as page
		// 1.
		if (result.getPageNumber() == 0) {
			result.setPageNumber(1);
		}
		return result;
	}
	
	protected String getSecondaryTotalItemsJSONFieldName() {
		return KEY_LIMIT_UPPER;
	}
	
	/**
	 * Defaults to getPageParameter(), so subclasses can override either method to rename the page
	 * parameter.
	 */
	protected String getPageRequestParameter() {
		return getPageParameter();
	}
	
}
