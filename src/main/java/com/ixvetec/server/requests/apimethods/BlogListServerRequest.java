/*
 * Fetches a paged list of blogs over GET, optionally filtered by type, category or user.
 * createRequestParams builds the URI parameters, leaving out each filter that is null and always
 * asking for output without HTML. parseOutput takes paging from response.content and builds the
 * list model from the whole reply. The model is built even when there is no paging data, and the
 * result always carries a null error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.BlogListResponse;
import com.ixvetec.model.factories.BlogListResponseFactory;
import com.ixvetec.model.factories.JsonUtil;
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
 *
 * This class is responsible for fetching the blog list.
 *
 */
public class BlogListServerRequest extends PaginableServerRequest<BlogListResponse> {

    private static final String API_METHOD = "blog_list";

    private static final String PARAM_BLOGTYPE = "blogtype";
    /**
     * Values callers can pass as the blogType argument of createRequestParams.
     */
    public static final String BLOGTYPE_BEST = "best";
    public static final String BLOGTYPE_RECENT = "recent";
    
    private static final String PARAM_BLOGCATEGORYID = "blogcategoryid";
    private static final String PARAM_USER_ID = "userid";
    private static final String PARAM_NOHTML = "nohtml";
    /**
     * Sent on every request, so the server is asked for content without HTML.
     */
    private static final String PARAM_NOHTML_VALUE = "1";

    /**
     * The key of the object under response that holds the paging data.
     */
    private static final String CONTENT_JSON_FIELD = "content";

    public BlogListServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a missing error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<BlogListResponse>> parseOutput(JSONObject jsonObject,
            IHTTPRequest httpRequest) throws JSONException {


        PageInfo pageInfo = null;
        
        // Content exists
        if (!jsonObject.isNull(RESPONSE_JSON_FIELD)) {
            
        	// Response is an object, you will need to navigate through it to reach the good content.
        	JSONObject jsonResponse = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
        	// Paging is read only when both response and response.content are objects; in any
        	// other case pageInfo stays null.
        	if (jsonResponse != null) {
        		jsonResponse = jsonResponse.optJSONObject(CONTENT_JSON_FIELD);
        		if (jsonResponse != null)
        		    pageInfo = super.parsePageInfo(jsonResponse);
        	}
        }

        // The model is built from the whole reply in every case, even when paging was not found.
        PaginableServerResponse<BlogListResponse> response =
                new PaginableServerResponse<BlogListResponse>(JsonUtil.optModelObject(jsonObject , BlogListResponseFactory.getFactory()), pageInfo);
        ServerRequestResponse<PaginableServerResponse<BlogListResponse>> serverResponse =
                new ServerRequestResponse<PaginableServerResponse<BlogListResponse>>(response, null);
        return serverResponse;
    }

    /**
     * For example, ("best", null, "42") gives blogtype=best, userid=42 and nohtml=1; a null
     * argument leaves its parameter out.
     */
    public static ServerRequestParams createRequestParams(String blogType, String categoryId, String userId) {

        List<BasicNameValuePair> uriParameters = new ArrayList<BasicNameValuePair>();
        
        if (blogType != null){
        	uriParameters.add(new BasicNameValuePair(PARAM_BLOGTYPE, blogType));
        }
        
        if (categoryId != null){
        	uriParameters.add(new BasicNameValuePair(PARAM_BLOGCATEGORYID, categoryId));
        }
        
        if (userId != null){
        	uriParameters.add(new BasicNameValuePair(PARAM_USER_ID, userId));
        }
        
    	// Added last, after any filters, whatever the arguments are.
    	uriParameters.add(new BasicNameValuePair(PARAM_NOHTML, PARAM_NOHTML_VALUE));
        
        // The list goes in the first slot as URI parameters, in line with the GET method.
        ServerRequestParams serverRequestParams = new ServerRequestParams(uriParameters, null, null);
        return serverRequestParams;
    }
}
