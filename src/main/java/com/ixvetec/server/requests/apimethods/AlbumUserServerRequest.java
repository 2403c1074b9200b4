/*
 * Loads the albums of a user, page by page, over GET. createAlbumUserRequestParams fills the first
 * params slot, the one BlogBlogServerRequest names its URI parameters, with an optional user id
 * and a fixed page size. parseOutput builds the model from the whole reply, reads paging from the
 * response object and raises any page number below 1 to 1, then wraps the result with a null
 * error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.AlbumUserResponse;
import com.ixvetec.model.factories.AlbumUserResponseFactory;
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
 * This class is responsible for loading
 * all the albums of a specified user.
 *
 */
public class AlbumUserServerRequest extends PaginableServerRequest<AlbumUserResponse>
{
    private static final String TAG = AlbumUserServerRequest.class.getSimpleName();

    /**
     * The page size sent as perpage on every request.
     */
    private static final int ITEMS_PER_PAGE = 10;
    private static final String METHOD_NAME = "album_user";
    private static final String PARAM_USERID = "userid";
    private static final String PARAM_PER_PAGE = "perpage";

    public AlbumUserServerRequest()
    {
       super(METHOD_NAME, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode)
    {
        // Only a missing error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<AlbumUserResponse>> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
            throws JSONException
    {

        AlbumUserResponse albumUserResponse = null;
        PageInfo pageInfo = null;
        if (!jsonObject.isNull(RESPONSE_JSON_FIELD))
        {
            JSONObject jsonResponse = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
            albumUserResponse = AlbumUserResponseFactory.getFactory().create(jsonObject);
            pageInfo = super.parsePageInfo(jsonResponse);
            // Raises the page number to at least 1, so a reply reporting page 0 or a negative page
            // is treated as page 1.
            if (pageInfo.getPageNumber() < 1)
            {
                pageInfo.setPageNumber(1);
            }
        }

        // With a null response field, the content and page info stay null and no error is set.
        PaginableServerResponse<AlbumUserResponse> paginableServerResponse = new PaginableServerResponse<AlbumUserResponse>(albumUserResponse, pageInfo);

        ServerRequestResponse<PaginableServerResponse<AlbumUserResponse>> serverRequestResponse = new ServerRequestResponse<PaginableServerResponse<AlbumUserResponse>>(paginableServerResponse, null);

        return serverRequestResponse;
    }


    /**
     *
     * Prepares a ServerRequestParams object for further
     * processing by the ServerRequests mechanism.
     *
     * @param userId           interrogated user id
     *
     * @return ServerRequestParams
     */
    public static ServerRequestParams createAlbumUserRequestParams(int userId)
    {
        List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();

        // A zero or negative id leaves userid out, so userId 0 sends only perpage=10, while 15
        // sends userid=15 and perpage=10.
        if (userId > 0)
        {
            urlParams.add(new BasicNameValuePair(PARAM_USERID, Integer.toString(userId)));
        }

        urlParams.add(new BasicNameValuePair(PARAM_PER_PAGE, Integer.toString(ITEMS_PER_PAGE)));

        // The list goes in the first slot, unlike the POST album requests, which use the second.
        ServerRequestParams serverRequestParams = new ServerRequestParams(urlParams, null, null);
        return serverRequestParams;
    }

}
