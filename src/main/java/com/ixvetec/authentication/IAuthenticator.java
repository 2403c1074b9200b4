package com.ixvetec.authentication;

import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.ConfigurationInfo;

public interface IAuthenticator {
	public interface AuthenticatorListener {
		public void onSuccess();
		public void onCanceled();
		public void onError(AppError error);
	}
	
	public void setAuthenticationInfo(String apiClientId, String apiAccessToken, String secret);
	public AuthenticationInfo getAuthenticationInfo();
	public ConfigurationInfo getConfigurationInfo();
	public String getUsername();
	public String getUserId();
	public void loginAnonymous(AuthenticatorListener authenticatorListener);
	public void login(AuthenticatorListener authenticatorListener, String userName, String password);
	public void logout(AuthenticatorListener authenticatorListener);	
	public void renewAccessToken(AuthenticatorListener authenticatorListener);
	
	/**
	 * Renews the access token synchronously.
	 * 
	 * If no user is logged-in, you will get an anonymous access token, otherwise a logged user
	 * session. 
	 * @throws Exception 
	 */
	public void renewAccessTokenSync() throws Exception;
	/**
	 * Checks whether the authenticator has an access token.
	 * 
	 * @return true when the authenticator has an access token, false otherwise
	 */
	public boolean hasAccessToken();

	/**
	 * Checks whether we have a logged in user.
	 * 
	 * @return true when we have a logged in user, false otherwise 
	 */
	public boolean isUserLogged();
	
	/**
	 * Checks whether we have an anonymous access token. 
	 * 
	 * @return true we have anonymous access, false otherwise
	 */
	public boolean isAnonymous();
}
