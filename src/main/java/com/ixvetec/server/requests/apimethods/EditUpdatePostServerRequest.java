/*
 * Saves an edited post with a POST, as the second step after EditPostServerRequest supplies the
 * post start time and hash. The edit fields can be passed directly. They can also be stored as
 * extra data with addParamsAsExtraInfo and read back by the Map overload, which uses the parameter
 * names as keys. Success is a null code or the edit-thanks redirect code, and the body is not
 * read.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EditUpdatePostServerRequest extends ServerRequest<Boolean> {

    private final static String API_METHOD = "editpost_updatepost";

    /**
     * Parameters
     */
    private final static String PARAM_WYSIWYG = "wysiwyg";

    private final static String PARAM_LOGGEDIN_USER = "loggedinuser";

    private final static String PARAM_MESSAGE = "message";

    private final static String PARAM_POSTID = "postid";

    private final static String PARAM_TITLE = "title";

    private final static String PARAM_FORUMPWDMD5 = "forumpwdmd5";

    private final static String PARAM_POSTSTARTIME = "poststarttime";

    private final static String PARAM_POSTHASH = "posthash";

    public EditUpdatePostServerRequest() {
        super(API_METHOD, HTTPMethod.POST);
    }

    @Override
    protected boolean isSuccessErrorCode(final String errorCode) {
        // The redirect code is compared ignoring case, so it is accepted in any letter case.
        return errorCode == null || ErrorCodes.REDIRECT_EDITTHANKS_ERROR_CODE.equalsIgnoreCase(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(final JSONObject jsonResponse, 
            final IHTTPRequest httpRequest) throws JSONException {
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }

    public static ServerRequestParams createServerRequestParams(final String loggedinuser,
            final String idPost, final String title, final String message, 
            final String forumpwdmd5, final String poststarttime, final String posthash) {
        List<BasicNameValuePair> postParams = new ArrayList<BasicNameValuePair>();
        postParams.add(new BasicNameValuePair(PARAM_WYSIWYG, "0"));
        // A null or blank user is sent as "0", as PostThreadServerRequest does.
        postParams.add(new BasicNameValuePair(PARAM_LOGGEDIN_USER,
                (loggedinuser == null || loggedinuser.trim().length() == 0) ? "0" : loggedinuser));
        // The post id, title, message, start time and hash are always added, even when null, in
        // this fixed order after wysiwyg and loggedinuser.
        postParams.add(new BasicNameValuePair(PARAM_POSTID, idPost));
        postParams.add(new BasicNameValuePair(PARAM_TITLE, title));
        postParams.add(new BasicNameValuePair(PARAM_MESSAGE, message));
        postParams.add(new BasicNameValuePair(PARAM_POSTSTARTIME, poststarttime));
        postParams.add(new BasicNameValuePair(PARAM_POSTHASH, posthash));
        // The forum password hash is sent only when one is given.
        if (forumpwdmd5 != null) {
            postParams.add(new BasicNameValuePair(PARAM_FORUMPWDMD5, forumpwdmd5));
        }
        
        // Every value goes in the POST body slot; nothing is sent in the URI.
        return new ServerRequestParams(null, postParams, null);
    }

    public static ServerRequestParams
            createServerRequestParams(final Map<String, Object> extraData, final String poststarttime,
                    final String posthash) {
        // extraData must be non-null. Each value must be a String or absent, since a missing key
        // gives null and any other type throws ClassCastException. A null user here still becomes
        // "0" in the overload above.
        return createServerRequestParams((String) extraData.get(PARAM_LOGGEDIN_USER),
                (String) extraData.get(PARAM_POSTID), (String) extraData.get(PARAM_TITLE),
                (String) extraData.get(PARAM_MESSAGE), (String) extraData.get(PARAM_FORUMPWDMD5),
                poststarttime, posthash);
    }

    public static void addParamsAsExtraInfo(final ServerRequestParams requestParams,
            final String loggedinuser, final String idPost, final String title,
            final String message, final String forumpwdmd5) {
        // The keys are the same constants the Map overload reads back, which keeps both sides in
        // step.
        final Map<String, Object> extraData = new HashMap<String, Object>();
        extraData.put(PARAM_LOGGEDIN_USER, loggedinuser);
        extraData.put(PARAM_POSTID, idPost);
        extraData.put(PARAM_TITLE, title);
        extraData.put(PARAM_MESSAGE, message);
        extraData.put(PARAM_FORUMPWDMD5, forumpwdmd5);
        requestParams.addExtraData(extraData);
    }
}
