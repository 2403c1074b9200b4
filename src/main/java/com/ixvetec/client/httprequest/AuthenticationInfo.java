package com.ixvetec.client.httprequest;

import java.io.Serializable;

/**
 * The client id, access token and secret that api_init hands out; requests are signed with them.
 */
public class AuthenticationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String apiClientId;
	private String apiAccessToken;
	private String secret;

	public AuthenticationInfo(String apiClientId, String apiAccessToken, String secret) {
		this.apiClientId = apiClientId;
		this.apiAccessToken = apiAccessToken;
		this.secret = secret;
	}

	public String getApiClientId() {
		return apiClientId;
	}

	public String getApiAccessToken() {
		return apiAccessToken;
	}

	public void setApiAccessToken(String apiAccessToken) {
		this.apiAccessToken = apiAccessToken;
	}

	public String getSecret() {
		return secret;
	}
}
