/*
 * Subscribes the user to a forum or to a thread with a GET. The server signals success through one
 * of two redirect codes, so only those codes count as success. parseOutput does not read the body
 * and returns TRUE. The params factory sends exactly one id, or none.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoAddSubscriptionServerRequest extends ServerRequest<Boolean> {

    private final static String API_METHOD = "subscription_doaddsubscription";

    /**
     * Parameters
     */
    
    private final static String PARAM_FORUM_ID = "forumid";
    
    private final static String PARAM_THREAD_ID = "threadid";
    
    /**
     * Response codes
     */
    private final static String REDIRECT_SUBSADD_THREAD = "redirect_subsadd_thread";
    private final static String REDIRECT_SUBSADD_FORUM = "redirect_subsadd_forum";
    
    public DoAddSubscriptionServerRequest() {
        super(API_METHOD, HTTPMethod.GET);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        // A null code is a failure here, unlike the requests that accept only null. Only the
        // thread or forum subscription redirect counts as success.
        return REDIRECT_SUBSADD_THREAD.equals(errorCode)
                || REDIRECT_SUBSADD_FORUM.equals(errorCode);
    }

    @Override
    protected ServerRequestResponse<Boolean> parseOutput(JSONObject jsonResponse, 
            IHTTPRequest httpRequest) throws JSONException {
        // The reply body is not read, and the result is TRUE with no error.
        return new ServerRequestResponse<Boolean>(Boolean.TRUE, null);
    }
    
    public static ServerRequestParams 
    createServerRequestParams(final String forumid, final String threadid) {
        List<BasicNameValuePair> uriParams = new ArrayList<BasicNameValuePair>();
        // The forum id takes priority. When both ids are given only forumid is sent. When both are
        // null the URI list is empty.
        if (forumid != null) {
            uriParams.add(new BasicNameValuePair(PARAM_FORUM_ID, forumid));
        } else if (threadid != null) {
            uriParams.add(new BasicNameValuePair(PARAM_THREAD_ID, threadid));
        }
        return new ServerRequestParams(uriParams, null, null);
    }
}
