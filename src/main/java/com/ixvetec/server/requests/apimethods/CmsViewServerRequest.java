/*
 * Fetches one CMS content item together with one page of its comments through a GET whose method
 * name holds both the content id and the page. parseOutput builds the CmsViewResponse from the
 * whole reply and reads paging data from response.layout.content.comment_block.node_comments. When
 * the response field is missing or null, both the model and the paging data stay null, and the
 * result still has no error. Any non-null error code counts as failure.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.CmsViewResponse;
import com.ixvetec.model.factories.CmsViewResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsViewServerRequest extends PaginableServerRequest<CmsViewResponse>{

    private final static String PARAM_PAGE = "page";
    
    /**
     * For example, content id "42" and page 3 give "cms.content_42_view_3". Because %d needs an
     * int, the page is fixed when the request is constructed.
     */
    private final static String API_METHOD = "cms.content_%s_view_%d";
    
    /**
     * JSON fields
     */
    private final static String LAYOUT_JSON_FIELD = "layout";
    private final static String CONTENT_JSON_FIELD = "content";
    private final static String COMMENT_BLOCK_JSON_FIELD = "comment_block";
    private final static String NODE_COMMENTS_JSON_FIELD = "node_comments";
    
    public CmsViewServerRequest(String contentid, int page) {
        super(String.format(API_METHOD, contentid, page), HTTPMethod.GET);
    }
    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected String getPageRequestParameter() {
        // Gives "page" as the name of the paging parameter to the paginable base class.
        return PARAM_PAGE;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<CmsViewResponse>> parseOutput(
            JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        CmsViewResponse cmsViewResponse = null;
        PageInfo pageInfo = null;
        // isNull is true both for a missing key and for a JSON null, so either case skips parsing
        // and returns empty content instead of an error.
        if (!jsonResponse.isNull(RESPONSE_JSON_FIELD)) {
            cmsViewResponse = CmsViewResponseFactory.getFactory().create(jsonResponse);
            JSONObject nodeCommentsObject = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
            if (nodeCommentsObject != null) {
                nodeCommentsObject = nodeCommentsObject.optJSONObject(LAYOUT_JSON_FIELD);
                if (nodeCommentsObject != null) {
                    nodeCommentsObject = nodeCommentsObject.optJSONObject(CONTENT_JSON_FIELD);
                    if (nodeCommentsObject != null) {
                        // Each step goes down one level. A missing level leaves pageInfo null
                        // while the already built cmsViewResponse is kept.
                        nodeCommentsObject = 
                                nodeCommentsObject.optJSONObject(COMMENT_BLOCK_JSON_FIELD);
                        if (nodeCommentsObject != null) {
                            nodeCommentsObject = 
                                    nodeCommentsObject.optJSONObject(NODE_COMMENTS_JSON_FIELD);
                            if (nodeCommentsObject != null) {
                                pageInfo = parsePageInfo(nodeCommentsObject);
                            }
                        } 
                    }
                }
            }
        }
        
        // The wrapper is built even when both parts are null, and its error slot is always null.
        PaginableServerResponse<CmsViewResponse> paginableCmsViewResponse = 
                new PaginableServerResponse<CmsViewResponse>(cmsViewResponse, pageInfo);
        return new ServerRequestResponse<PaginableServerResponse<CmsViewResponse>>(
                paginableCmsViewResponse, null);
    }
    
    public static ServerRequestParams createRequestParams() {
        return new ServerRequestParams(null, null, null);
    }
}
