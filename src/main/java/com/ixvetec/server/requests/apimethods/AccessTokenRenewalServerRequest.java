/*
 * Renews a session by first running an ApiInitServerRequest and then, if login credentials were
 * supplied, a LoginServerRequest. The credentials travel in the request's extra data under two
 * fixed keys, which createServerRequestParams and addExtraLoginInfo write and execute reads back.
 * Login only runs after a successful init, because it needs the client id, access token and secret
 * from the init result. The caller always gets the init response back; a login failure only
 * replaces its error.
 */
package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.InitData;
import com.ixvetec.server.requests.IServerRequestScheduler;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRenewalServerRequest extends ServerRequest<InitData>
{
	private static final String USER_NAME_EXTRA = "userName";
	private static final String MD5_UTF_PASSWORD_EXTRA = "password";
	
    private static final String TAG = AccessTokenRenewalServerRequest.class.getName();
    
	public AccessTokenRenewalServerRequest()
	{
		super(null, HTTPMethod.POST, 1, false, false, IServerRequestScheduler.Priority.VERY_URGENT, 10);
	}
	
	@Override
	protected boolean isSuccessErrorCode(String errorCode)
	{
		// No error code counts as success here; execute builds its outcome from the init and login
		// responses it runs itself.
		return false;
	}

	@Override
	protected ServerRequestResponse<InitData> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
			throws JSONException
	{
		// Returns no response; the InitData returned by execute comes from the
		// ApiInitServerRequest parse.
		return null;
	}
	
    @Override
    public ServerRequestResponse<InitData> execute(ServerRequestParams genericServerRequestParams) throws Exception
    {
    	ApiInitServerRequest apiInitServerRequest = new ApiInitServerRequest();
    	// The same params, extra data included, go to the init request.
    	ServerRequestResponse<InitData> initResponse = apiInitServerRequest.execute(genericServerRequestParams);
    	
    	if (initResponse.getError() == null)
    	{
        	Map<String, Object> extraData = genericServerRequestParams.getExtraData();
        	
        	// Both values are read from the map that addExtraLoginInfo stored; if either is
        	// absent, login is skipped and the init response is returned as it is.
        	String userName = (String) extraData.get(USER_NAME_EXTRA);
        	String password = (String) extraData.get(MD5_UTF_PASSWORD_EXTRA);
        	
        	if (userName != null && password != null)
        	{
        	        		
	        	LoginServerRequest loginServerRequest = new LoginServerRequest();
	        	ServerRequestParams loginRequestParams = LoginServerRequest.createServerRequestParams(userName, 
	        			password);
	        	
	        	// add the apiclientID, apiaccessToken and apisecret from the ApiInitServerRequest result 
	        	// to the login request parameters
	        	AuthenticationInfo authenticationInfo = initResponse.getContent().getAuthenticationInfo();
	        	// The login request must carry the init's authentication info.
	        	LoginServerRequest.addExtraAuthenticationInfo(loginRequestParams, authenticationInfo); 
	        	
	        	ServerRequestResponse<String> loginResponse = loginServerRequest.execute(loginRequestParams);
	
	        	AppError loginError = loginResponse.getError();
	        	
	        	if (loginError != null)
	        	{
	        		// Only the error is copied over; the login response content is dropped, so the
	        		// returned content stays the InitData from init.
	        		initResponse.setError(loginError);
	        	}
        	}
    	}
    	
    	return initResponse;
    }
    
    /**
     * Hands setExtraData a fresh map that holds only the user name and password entries that
     * execute looks for.
     */
    public static void addExtraLoginInfo(ServerRequestParams requestParams, String userName, String md5PasswordUtf)
    {
    	Map<String, Object> extraData = new HashMap<String, Object>();
    	extraData.put(USER_NAME_EXTRA, userName);
    	extraData.put(MD5_UTF_PASSWORD_EXTRA, md5PasswordUtf);
    	
    	requestParams.setExtraData(extraData);
    }
    
    /**
     * Builds the api_init parameters and then attaches the login credentials, so that one params
     * object drives both steps of execute.
     */
    public static ServerRequestParams createServerRequestParams(String clientName, String clientVersion, 
    		String platformName, String platformVersion, String uniqueId, String userName, String md5PasswordUtf)
    {
    	ServerRequestParams apiInitRequestParams = ApiInitServerRequest.createServerRequestParams(clientName,
    			clientVersion, platformName, platformVersion, uniqueId);
    	
		addExtraLoginInfo(apiInitRequestParams, userName, md5PasswordUtf);
		
		return apiInitRequestParams;
    }
}
