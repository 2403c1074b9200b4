/*
 * Runs the post edit as one request that has no API method of its own. execute first calls
 * EditPostServerRequest to get the post start time and hash. It then passes them, along with the
 * edit fields stored in the params' extra data, to EditUpdatePostServerRequest. The caller's
 * params must therefore already hold the extra data, as
 * EditUpdatePostServerRequest.addParamsAsExtraInfo sets it. A failed first step comes back as
 * FALSE with that step's error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.Map;

/**
 * This request is not intended to invoke to the server. It is used as a complete (or logical)
 * request. It invokes several server requests to finally perform the launch of the
 * edit post action.
 *
 */
public class EditPostCompleteServerRequest extends ServerRequest<Boolean> {

    
    private final static String TAG = EditPostCompleteServerRequest.class.getName();
    
    public EditPostCompleteServerRequest() {
        // No method name or HTTP method is given, because execute is overridden and sends nothing
        // for this object itself.
        super(null, null);
    }

    @Override
    protected boolean isSuccessErrorCode(String errorCode) {
        return false;
    }

    @Override
    public ServerRequestResponse<Boolean> 
            execute(ServerRequestParams serverRequestParams) throws Exception {
        
        // The caller's params go unchanged to the first request, so they must carry both its URI
        // parameters and the extra data read below.
        EditPostServerRequest editPostServerRequest = new EditPostServerRequest();
        ServerRequestResponse<HashInfo> editPostServerResponse = 
                editPostServerRequest.execute(serverRequestParams);
        ServerRequestResponse<Boolean> editPostResponse = null;
        if (editPostServerResponse.getError() == null) {
            Map<String, Object> extraData = serverRequestParams.getExtraData();
            HashInfo hashInfo = editPostServerResponse.getContent();
            // editPostResponse is still null at this point, so the update is always sent after a
            // successful first step.
            if (editPostResponse == null || editPostResponse.getError()==null) {
                // The time and hash from the first reply go with the update. The user, post id,
                // title, message and forum password come from extraData.
                ServerRequestParams editUpdatePostRequestParams = 
                        EditUpdatePostServerRequest.createServerRequestParams(extraData, 
                                hashInfo.getTime(), hashInfo.getHash());
                EditUpdatePostServerRequest editUpdatePostServerRequest = 
                        new EditUpdatePostServerRequest();
                editPostResponse = 
                        editUpdatePostServerRequest.execute(editUpdatePostRequestParams);
            }
            
        } else {
            // A failed first step skips the update and returns FALSE with the first step's error.
            editPostResponse = 
                    new ServerRequestResponse<Boolean>(Boolean.FALSE, 
                            editPostServerResponse.getError());
        }
        return editPostResponse;
    }
}
