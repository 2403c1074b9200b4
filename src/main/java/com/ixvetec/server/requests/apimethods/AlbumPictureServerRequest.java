/*
 * Loads one album picture together with its comment area, page by page.
 * createAlbumPictureRequestParams puts the album id and picture id in the params slot that
 * ApiInitServerRequest fills with its POST parameters. parseOutput builds the picture model from
 * the whole reply, but takes the paging data from the nested comment area, so paging here follows
 * the comments. The result is always wrapped with a null error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.AlbumPictureResponse;
import com.ixvetec.model.factories.AlbumPictureResponseFactory;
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
 * for a picture of an album.
 *
 */
public class AlbumPictureServerRequest extends PaginableServerRequest<AlbumPictureResponse>
{
    private static final String TAG = AlbumPictureServerRequest.class.getSimpleName();

    private static final String METHOD_NAME = "album_picture";
    /**
     * Kept here in this class; the sibling requests use the inherited field of the same name.
     */
    private static final String RESPONSE_JSON_FIELD = "response";
    private static final String PICTURECOMMENT_COMMENTAREA_JSON_FIELD = "picturecomment_commentarea";
    private static final String PARAM_ALBUMID = "albumid";
    private static final String PARAM_PICTUREID = "attachmentid";

    public AlbumPictureServerRequest()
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
    protected ServerRequestResponse<PaginableServerResponse<AlbumPictureResponse>> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
            throws JSONException
    {

        AlbumPictureResponse albumPictureResponse = null;
        PageInfo pageInfo = null;
        if (!jsonObject.isNull(RESPONSE_JSON_FIELD))
        {
            // Paging lives two levels down, under response and then picturecomment_commentarea.
            JSONObject jsonResponse = jsonObject.optJSONObject(RESPONSE_JSON_FIELD)
                    .optJSONObject(PICTURECOMMENT_COMMENTAREA_JSON_FIELD);

            // The factory gets the whole reply object, not the nested comment area.
            albumPictureResponse = AlbumPictureResponseFactory.getFactory().create(jsonObject);
            pageInfo = super.parsePageInfo(jsonResponse);
        }

        // When the response field is null, both the content and the page info stay null, yet a
        // response is still returned with no error.
        PaginableServerResponse<AlbumPictureResponse> paginableServerResponse = new PaginableServerResponse<AlbumPictureResponse>(albumPictureResponse, pageInfo);
        ServerRequestResponse<PaginableServerResponse<AlbumPictureResponse>> serverRequestResponse = new ServerRequestResponse<PaginableServerResponse<AlbumPictureResponse>>(paginableServerResponse, null);
        return serverRequestResponse;
    }


    /**
     *
     * Prepares a ServerRequestParams object for further
     * processing by the ServerRequests mechanism.
     *
     * @param albumId            albumID the picture belongs to
     * @param pictureId          id of the picture
     *
     * @return ServerRequestParams
     */
    public static ServerRequestParams createAlbumPictureRequestParams(int albumId, int pictureId)
    {
        // For example, album 5 and picture 12 give albumid=5 and attachmentid=12.
        List<BasicNameValuePair> urlParams = new ArrayList<BasicNameValuePair>();
        urlParams.add(new BasicNameValuePair(PARAM_ALBUMID, Integer.toString(albumId)));
        urlParams.add(new BasicNameValuePair(PARAM_PICTUREID, Integer.toString(pictureId)));

        ServerRequestParams serverRequestParams = new ServerRequestParams(null, urlParams, null);
        return serverRequestParams;
    }

}
