/*
 * Loads one blog by id over GET, with paging. createRequestParams puts the blog id in the first
 * params slot as a URI parameter. parseOutput builds the blog model from the whole reply, but
 * reads paging from the content object nested in the response. Both are wrapped together with a
 * null error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.BlogBlogResponse;
import com.ixvetec.model.factories.BlogBlogResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BlogBlogServerRequest extends PaginableServerRequest<BlogBlogResponse> {

    private static final String API_METHOD = "blog_blog";
    
    private static final String PARAM_BLOGID = "blogid";
    
    /**
     * The key of the object under response that holds the paging data.
     */
    private static final String CONTENT_JSON_FIELD = "content";

    public BlogBlogServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a missing error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<BlogBlogResponse>> parseOutput(JSONObject jsonObject,
            IHTTPRequest httpRequest) throws JSONException {


        BlogBlogResponse blogBlogResponse = null;
        PageInfo pageInfo = null;
        if (!jsonObject.isNull(RESPONSE_JSON_FIELD)) 
		{
            JSONObject jsonResponse = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
            // Goes down to content only when response is an object; otherwise jsonResponse stays
            // null and is passed to parsePageInfo as is.
            if (jsonResponse != null) {
                jsonResponse = jsonResponse.optJSONObject(CONTENT_JSON_FIELD);
            }
            // The factory gets the whole reply, not the nested content.
            blogBlogResponse = BlogBlogResponseFactory.getFactory().create(jsonObject);
            
            pageInfo = super.parsePageInfo(jsonResponse);
        }

        // When the response field is null, the content and page info stay null, yet no error is
        // set.
        PaginableServerResponse<BlogBlogResponse> paginableServerResponse =
                new PaginableServerResponse<BlogBlogResponse>(blogBlogResponse, pageInfo);
        ServerRequestResponse<PaginableServerResponse<BlogBlogResponse>> serverRequestResponse =
                new ServerRequestResponse<PaginableServerResponse<BlogBlogResponse>>(paginableServerResponse, null);
        return serverRequestResponse;
    }

    public static ServerRequestParams createRequestParams(String blogId) {
        List<BasicNameValuePair> uriParameters = new ArrayList<BasicNameValuePair>();
        // The id is sent as given, with no check, for example blogid=3.
        uriParameters.add(new BasicNameValuePair(PARAM_BLOGID, blogId));
    	
        ServerRequestParams serverRequestParams = new ServerRequestParams(uriParameters, null, null);
        return serverRequestParams;
    }
}
