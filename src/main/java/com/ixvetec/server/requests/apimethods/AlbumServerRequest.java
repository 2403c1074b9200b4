/*
 * Loads the pictures of one album, page by page, over POST. createAlbumRequestParams sends the
 * album id and a fixed page size in the same params slot that ApiInitServerRequest fills with its
 * POST parameters. parseOutput builds the album model from the whole reply and reads the paging
 * data straight from its response object, then wraps both with a null error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.AlbumResponse;
import com.ixvetec.model.factories.AlbumResponseFactory;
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
 * This class is responsible for loading the data
 * for all the pictures from an album.
 *
 */
public class AlbumServerRequest extends PaginableServerRequest<AlbumResponse>
{
    private static final String TAG = AlbumServerRequest.class.getSimpleName();

    /**
     * The page size sent as perpage on every request.
     */
    private static final int ITEMS_PER_PAGE = 10;
    private static final String METHOD_NAME = "album_album";
    private static final String PARAM_ALBUMID = "albumid";
    private static final String PARAM_PER_PAGE = "perpage";

    public AlbumServerRequest()
    {
       super(METHOD_NAME, HTTPMethod.POST);
    }


    @Override
    protected boolean isSuccessErrorCode(String errorCode)
    {
        // Only a missing error code counts as success.
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<PaginableServerResponse<AlbumResponse>> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
            throws JSONException
    {

        AlbumResponse albumResponse = null;
        PageInfo pageInfo = null;
        // RESPONSE_JSON_FIELD is inherited from PaginableServerRequest.
        if (!jsonObject.isNull(RESPONSE_JSON_FIELD))
        {
            JSONObject jsonResponse = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);

            // The factory gets the whole reply, while paging is read from the response object.
            albumResponse = AlbumResponseFactory.getFactory().create(jsonObject);
            pageInfo = super.parsePageInfo(jsonResponse);
        }

        // If the response field is null, the content and page info are both null, but no error is
        // set.
        PaginableServerResponse<AlbumResponse> paginableServerResponse = new PaginableServerResponse<AlbumResponse>(albumResponse, pageInfo);
        ServerRequestResponse<PaginableServerResponse<AlbumResponse>> serverRequestResponse = new ServerRequestResponse<PaginableServerResponse<AlbumResponse>>(paginableServerResponse, null);
        return serverRequestResponse;
    }


    /**
     *
     * Prepares a ServerRequestParams object for further
     * processing by the ServerRequests mechanism.
     *
     * @param albumId            of the album for which the load pictures request will be sent
     *
     * @return ServerRequestParams
     */
    public static ServerRequestParams createAlbumRequestParams(int albumId)
    {
        List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
        // For example, album 7 gives albumid=7 and perpage=10.
        urlParams.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        urlParams.add(new BasicNameValuePair(PARAM_PER_PAGE, Integer.toString(ITEMS_PER_PAGE)));

        ServerRequestParams serverRequestParams = new ServerRequestParams(null, urlParams, null);
        return serverRequestParams;
    }

}
