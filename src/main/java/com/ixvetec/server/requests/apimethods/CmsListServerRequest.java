/*
 * Builds a paged GET request for CMS content, either a section view or a category list, and turns
 * the JSON reply into a CmsListResponse paired with paging data. The constructor fixes the API
 * method template. At call time getApiMethod adds the page number to section views only.
 * parseOutput builds the model from the whole reply and reads paging data from
 * response.layout.content. Any non-null error code counts as failure.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.CmsCategory;
import com.ixvetec.model.beans.CmsListResponse;
import com.ixvetec.model.beans.CmsSection;
import com.ixvetec.model.factories.CmsListResponseFactory;
import com.ixvetec.model.factories.JsonUtil;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class CmsListServerRequest extends PaginableServerRequest<CmsListResponse>{

    private final static String PARAM_PAGE = "page";
    
    /**
     * The %s is filled with the section id. For example, section id "5" gives
     * "cms.content_5_view".
     */
    private final static String API_LIST_SECTION_METHOD = "cms.content_%s_view";
    private final static String API_LIST_CATEGORY_METHOD = "cms.list_category_%s";
    
    /**
     * JSON Fields
     */
    private final static String LAYOUT_JSON_FIELD = "layout";
    private final static String CONTENT_JSON_FIELD = "content";

    public CmsListServerRequest() {
        // With no section given, the request targets section "1".
        super(String.format(API_LIST_SECTION_METHOD, "1"), HTTPMethod.GET);   
    }
    
    public CmsListServerRequest(CmsSection cmsSection) {
        super(String.format(API_LIST_SECTION_METHOD, cmsSection.getId()), HTTPMethod.GET);
    }
    
    public CmsListServerRequest(CmsCategory cmsCategory) {
        super(String.format(API_LIST_CATEGORY_METHOD, cmsCategory.getCmsCategoryid()), 
                HTTPMethod.GET);
    }
    
    @Override
    protected String getApiMethod(ServerRequestParams serverRequestParams) {
        // The section template contains "content" and the category template does not, so only
        // section views get a page suffix. For example, "cms.content_5_view" with page "2" becomes
        // "cms.content_5_view_2". Without a page parameter the template is used as it is.
        if (apiMethodTemplate.contains(CONTENT_JSON_FIELD) 
                && serverRequestParams.getParameter(PARAM_PAGE) != null) {
            return apiMethodTemplate+"_"+serverRequestParams.getParameter(PARAM_PAGE);
        } else {
            return apiMethodTemplate;
        }
    }
    
    @Override
    protected String getPageParameter() {
        return PARAM_PAGE;
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // Only a null error code is success; any code the server sends is treated as an error.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<CmsListResponse>> parseOutput(
            JSONObject jsonResponse, IHTTPRequest httpRequest) throws JSONException {
        // pageInfo stays null unless each level, response then layout then content, is a JSON
        // object; a missing level just leaves the reply without paging data.
        PageInfo pageInfo = null;
        JSONObject layoutObject = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
        if (layoutObject != null) {
            layoutObject = layoutObject.optJSONObject(LAYOUT_JSON_FIELD);
            if (layoutObject != null) {
                layoutObject = layoutObject.optJSONObject(CONTENT_JSON_FIELD);
                if (layoutObject != null) {
                    pageInfo = super.parsePageInfo(layoutObject);
                }
            }
        }
        // The model is built from the whole reply whether or not paging data was found, and the
        // response never carries an error.
        PaginableServerResponse<CmsListResponse> paginableCmsListResponse =
                new PaginableServerResponse<CmsListResponse>(
                        JsonUtil.optModelObject(jsonResponse, CmsListResponseFactory.getFactory()),
                        pageInfo);
        return new ServerRequestResponse<PaginableServerResponse<CmsListResponse>>(
                paginableCmsListResponse, null);
    }
    
    public static ServerRequestParams createRequestParams() {
        // All three parameter parts are null, so the request sends no URI, POST or extra values of
        // its own.
        return new ServerRequestParams(null, null, null);
    }
}
