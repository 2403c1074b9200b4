/*
 * Lists one forum's contents page by page with a GET. The params fix the forum id and ten items
 * per page. parseOutput builds the ForumDisplayResponse from the whole reply and the paging data
 * from its response object. Only a null error code counts as success.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.ForumDisplayResponse;
import com.ixvetec.model.factories.ForumDisplayResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumDisplayServerRequest extends PaginableServerRequest<ForumDisplayResponse> {

    private static final String TAG = ForumDisplayServerRequest.class.getSimpleName();
    
    private final static String METHOD_NAME = "forumdisplay";

    /**
     * Request parameters names.
     */
    private static final String PARAM_FORUM_ID = "forumid";

    private static final String PARAM_PER_PAGE = "perpage";

    /**
     * Server response fields names.
     */
    private static final String RESPONSE_JSON_FIELD = "response";

    /**
     * Number of items to show per page.
     */
    private static final int ITEMS_PER_PAGE = 10;

    public ForumDisplayServerRequest() {
        super(METHOD_NAME, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return null == errorCode;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<ForumDisplayResponse>> parseOutput(
                JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        
        ForumDisplayResponse forumDisplayResponse = null;
        PageInfo pageInfo = null;
        
        // A missing or null response field leaves both the model and the paging data null, and the
        // result still has no error.
        if (!jsonResponse.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject jsonForumDisplayResponse = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
            forumDisplayResponse = ForumDisplayResponseFactory.getFactory().create(jsonResponse);
            // Paging data comes from the response object, while the factory above receives the
            // whole reply.
            pageInfo = super.parsePageInfo(jsonForumDisplayResponse);
        }
        
        PaginableServerResponse<ForumDisplayResponse> pagenableResponse = 
                new PaginableServerResponse<ForumDisplayResponse>(forumDisplayResponse, pageInfo);

        return new ServerRequestResponse<PaginableServerResponse<ForumDisplayResponse>>(
                pagenableResponse, null);                
    }

    public static ServerRequestParams createForumDisplayRequestParams(String forumId) {
        List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
        urlParams.add(new BasicNameValuePair(PARAM_FORUM_ID, forumId));
        // Concatenating with an empty string turns 10 into the text "10".
        urlParams.add(new BasicNameValuePair(PARAM_PER_PAGE, ITEMS_PER_PAGE + ""));
        return new ServerRequestParams(urlParams, null, null);
    }
}
