/*
 * Creates each API request object, gives it the parameters built by that request class's own
 * static createServerRequestParams, attaches the caller's listener and returns it without running
 * it. Every build method goes through prepare, so each request leaves here with both parameters
 * and listener set. The listener's type argument is the result type that request reports, such as
 * InitData for init and token renewal.
 */
package com.ixvetec.util;

import com.ixvetec.model.beans.InitData;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.server.requests.IServerRequest.ServerRequestListener;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.apimethods.AccessTokenRenewalServerRequest;
import com.ixvetec.server.requests.apimethods.ApiInitServerRequest;
import com.ixvetec.server.requests.apimethods.LoginServerRequest;
import com.ixvetec.server.requests.apimethods.LogoutServerRequest;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.server.requests.apimethods.ProfileDoAddListServerRequest;

/**
 * Builds each request with its parameters and listener, ready for asyncExecute().
 */
public class ServerRequestBuilder {

	/**
	 * Shared by every build method. It returns the same object typed as its own subclass R, so
	 * callers get a LoginServerRequest back without a cast. T ties the listener's type to the
	 * request's result type, so a listener of the wrong type does not compile.
	 */
	private static <T, R extends ServerRequest<T>> R prepare(R request, ServerRequestParams params,
			ServerRequestListener<T> listener) {
		request.setServerRequestParams(params);
		request.setServerRequestListener(listener);
		return request;
	}

	public ApiInitServerRequest buildApiInitServerRequest(ServerRequestListener<InitData> listener,
			String clientName, String clientVersion, String platformName, String platformVersion, String uniqueId) {
		return prepare(new ApiInitServerRequest(), ApiInitServerRequest.createServerRequestParams(clientName,
				clientVersion, platformName, platformVersion, uniqueId), listener);
	}

	public LoginServerRequest buildLoginServerRequest(ServerRequestListener<String> listener, String userName,
			String md5Password) {
		return prepare(new LoginServerRequest(), LoginServerRequest.createServerRequestParams(userName, md5Password),
				listener);
	}

	public LogoutServerRequest buildLogoutServerRequest(ServerRequestListener<String> listener) {
		return prepare(new LogoutServerRequest(), LogoutServerRequest.createServerRequestParams(), listener);
	}

	public AccessTokenRenewalServerRequest buildAccessTokenRenewalServerRequest(
			ServerRequestListener<InitData> listener, String clientName, String clientVersion, String platformName,
			String platformVersion, String uniqueId, String userName, String md5Password) {
		// Takes the same client and platform fields as init, plus the user's name and password,
		// all passed straight to the request's own parameter builder.
		return prepare(new AccessTokenRenewalServerRequest(), AccessTokenRenewalServerRequest.createServerRequestParams(
				clientName, clientVersion, platformName, platformVersion, uniqueId, userName, md5Password), listener);
	}

	public MemberServerRequest buildMemberServerRequest(
			ServerRequestListener<PaginableServerResponse<MemberResponse>> listener, String userId, String tabName) {
		return prepare(new MemberServerRequest(), MemberServerRequest.createServerRequestParams(userId, tabName),
				listener);
	}

	/**
	 * Unlike the other builders, the listener comes last here, and the add flag goes into the
	 * parameters as given.
	 */
	public ProfileDoAddListServerRequest buildProfileDoAddListServerRequest(String userid, String listName,
			boolean add, ServerRequestListener<Boolean> listener) {
		return prepare(new ProfileDoAddListServerRequest(),
				ProfileDoAddListServerRequest.createServerRequestParams(userid, listName, add), listener);
	}
}
