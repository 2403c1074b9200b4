package com.ixvetec.server.requests.apimethods;

import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.model.beans.ConfigurationInfo;
import com.ixvetec.model.beans.InitData;
import com.ixvetec.model.factories.ConfigurationInfoFactory;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * This class is responsible for sending the 'api_init' request to the ixveTec server. The 
 * response carries the clientId, the accessToken and the secret used to secure the messages 
 * sent to the server, along with the configuration info.
 * 
 *
 */
public class ApiInitServerRequest extends ServerRequest<InitData> 
{
	public static final String API_CLIENT_ID_JSON_FIELD = "apiclientid";
	public static final String API_ACCESSTOKEN_JSON_FIELD = "apiaccesstoken";
	public static final String SECRET_JSON_FIELD = "secret";

    public static String INIT_API_METHOD = "api_init";
    public static String CLIENT_NAME_PARAMETER = "clientname";
    public static String CLIENT_VERSION_PARAMETER = "clientversion";
    public static String PLATFORM_NAME_PARAMETER = "platformname";
    public static String PLATFORM_VERSION_PARAMETER = "platformversion";
    public static String UNIQUE_ID_PARAMETER = "uniqueid";
    
    public ApiInitServerRequest()
    {
        // Sent at urgent priority; the token renewal request that wraps it uses VERY_URGENT.
        super(INIT_API_METHOD, HTTPMethod.POST, 1, false, false, URGENT_PRIORITY, 10);
    }
    
    /**
     * Prepares a ServerRequestParams object for further processing by the ServerRequests mechanism.
     * 
     * @param clientName Client name
     * @param clientVersion Client software version
     * @param platformName The platform name
     * @param platformVersion The platform version
     * @param uniqueId Unique identifier of the requester client
     */
    public static ServerRequestParams createServerRequestParams(String clientName, String clientVersion, 
    		String platformName, String platformVersion, String uniqueId)
    {
    	// All five fields are always added, even when a value is null; nothing is filtered here.
    	ArrayList<BasicNameValuePair> postParameters = new ArrayList<BasicNameValuePair>();
		postParameters.add(new BasicNameValuePair(CLIENT_NAME_PARAMETER, clientName));
		postParameters.add(new BasicNameValuePair(CLIENT_VERSION_PARAMETER, clientVersion));
		postParameters.add(new BasicNameValuePair(PLATFORM_NAME_PARAMETER, platformName));
		postParameters.add(new BasicNameValuePair(PLATFORM_VERSION_PARAMETER, platformVersion));
		postParameters.add(new BasicNameValuePair(UNIQUE_ID_PARAMETER, uniqueId));
		    	
    	return new ServerRequestParams(null, postParameters, null);
    }

    @Override
	protected ServerRequestResponse<InitData> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
			throws JSONException 
	{
    	// A missing field yields null rather than an empty string, so AuthenticationInfo may hold
    	// nulls.
    	String apiClientId = jsonObject.optString(API_CLIENT_ID_JSON_FIELD, null);
    	String apiAccessToken = jsonObject.optString(API_ACCESSTOKEN_JSON_FIELD, null);
    	String secret = jsonObject.optString(SECRET_JSON_FIELD, null);
    	
    	AuthenticationInfo authenticationInfo = new AuthenticationInfo(apiClientId, apiAccessToken, secret);
    	// Configuration info is parsed from the same top-level object as the credentials.
    	ConfigurationInfo configurationInfo = ConfigurationInfoFactory.getFactory().create(jsonObject);
    	
    	InitData initData = new InitData(authenticationInfo, configurationInfo);
    	// The error slot is always null; success is judged separately by isSuccessErrorCode.
    	return new ServerRequestResponse<InitData>(initData, null);
	}

	@Override
	protected boolean isSuccessErrorCode(String errorCode)
	{
		// Only a null error code counts as success.
		return (errorCode == null);
	}
}
