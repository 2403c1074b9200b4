/*
 * Opens a post for editing with a GET and reads from the reply what the later update must send
 * back: the post start time and the post hash. It also reads editor limits. parseOutput takes the
 * response, show and vboptions objects from the top level of the reply and falls back to defaults
 * for limits that are missing. It returns a HashInfo only when both time and hash are present;
 * otherwise it returns an unexpected-server-response error. The params factory sends the post id
 * and an optional forum password hash.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.model.factories.JsonUtil;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditPostServerRequest extends ServerRequest<HashInfo> {

    private final static String API_METHOD = "editpost_editpost";

    /**
     * These defaults are used when vboptions is absent or lacks the field: 85 characters for a
     * title and 3 for a post.
     */
    private final static int DEFAULT_TITLEMAXCHARS = 85;
    private final static int DEFAULT_POSTMINCHARS = 3;

    /**
     * Parameters
     */
    private final static String PARAM_POSTID = "postid";

    private final static String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    /**
     * JSON fields
     */
    private final static String VBOPTIONS_JSON_FIELD = "vboptions";
    private final static String TITLEMAXCHARS_JSON_FIELD = "titlemaxchars";
    private final static String POSTMINCHARS_JSON_FIELD = "postminchars";
    private final static String JSONFIELD_POSTSTARTTIME = "poststarttime";
    private final static String JSONFIELD_POSTHASH = "posthash";

    private final static String TAG_OPTION_JSON_FIELD = "tag_option";

    public EditPostServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return errorCode == null;
    }

    @Override
    protected ServerRequestResponse<HashInfo> parseOutput(JSONObject jsonResponse, 
            IHTTPRequest httpRequest) throws JSONException {
        ServerRequestResponse<HashInfo> hashInfoServerRequestResponse = null;
        boolean success = false;
        // A missing or null response field goes straight to the error path below.
        if (!jsonResponse.isNull(RESPONSE_JSON_FIELD)) {
            JSONObject responseJsonObject = jsonResponse.optJSONObject(RESPONSE_JSON_FIELD);
            // show and vboptions sit beside response at the top level of the reply, not inside it.
            JSONObject showJsonObject = jsonResponse.optJSONObject(SHOW_JSON_FIELD);
            JSONObject vboptions = jsonResponse.optJSONObject(VBOPTIONS_JSON_FIELD);
            if (responseJsonObject != null) {
                // A null default keeps a missing field null, so the check below catches it.
                String poststarttime = responseJsonObject.optString(JSONFIELD_POSTSTARTTIME, null);
                String posthash = responseJsonObject.optString(JSONFIELD_POSTHASH, null);
                boolean tagOption = false;
                // The limits start at their defaults so that an absent show or vboptions object
                // leaves them in place.
                int titleMaxChars = DEFAULT_TITLEMAXCHARS;
                int postMinChars = DEFAULT_POSTMINCHARS;
                if (showJsonObject != null) {
                    tagOption = JsonUtil.optBoolean(showJsonObject, TAG_OPTION_JSON_FIELD);
                }
                if (vboptions != null) {
                    // optInt falls back to the default when the key is missing or not numeric. For
                    // example, vboptions {"titlemaxchars":100} gives a title limit of 100 and a
                    // post minimum of 3.
                    titleMaxChars = vboptions.optInt(TITLEMAXCHARS_JSON_FIELD, 
                            DEFAULT_TITLEMAXCHARS);
                    postMinChars = vboptions.optInt(POSTMINCHARS_JSON_FIELD, 
                            DEFAULT_POSTMINCHARS);
                }
                // Both values are needed by EditUpdatePostServerRequest. Without either one the
                // result is an error, even though the call itself returned no error code.
                if (poststarttime != null && posthash != null) {
                    HashInfo hashInfo = new HashInfo(poststarttime, posthash, tagOption, 
                            titleMaxChars, postMinChars);
                    hashInfoServerRequestResponse = 
                            new ServerRequestResponse<HashInfo>(hashInfo, null);
                    success = true;
                }
            }
        }
        // This covers every failing path: no response field, a response that is not an object, or
        // a missing time or hash.
        if (!success) {
            AppError error=new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE); 
            hashInfoServerRequestResponse = 
                    new ServerRequestResponse<HashInfo>(null, error);
        }
        return hashInfoServerRequestResponse;
    }

    public static ServerRequestParams
            createServerRequestParams(final String idPost, final String forumpwdmd5) {
        List<BasicNameValuePair> uriParams = new ArrayList<BasicNameValuePair>();
        // postid is always added; the forum password hash is added only when non-null.
        uriParams.add(new BasicNameValuePair(PARAM_POSTID, idPost));
        if (forumpwdmd5 != null) {
            uriParams.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, forumpwdmd5));
        }
        return new ServerRequestParams(uriParams, null, null);
    }
}
