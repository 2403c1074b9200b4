/*
 * Sends one forum API call and turns its JSON answer into a ServerRequestResponse. execute calls
 * send, and sends once more after renewing the access token when the server rejects it. send
 * builds the query from api_m, the GET params and, when signing, the client id, the access token
 * and an MD5 signature; it retries failed connections, checks the answer's signature, then passes
 * the JSON to the subclass's isSuccessErrorCode and parseOutput. asyncExecute wraps execute in a
 * job on one scheduler shared by every ServerRequest, turns exceptions into AppErrors, and the
 * listener hears of the outcome on the main thread.
 */
package com.ixvetec.server.requests;

import android.content.Context;
import android.util.Log;

import com.ixvetec.build_434.R;
import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.HTTPRequest;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.client.httprequest.Util;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.util.ServicesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A call to one method of the forum's API. The answer is a JSON object whose error code, if any, is
 * response.errormessage; isSuccessErrorCode decides whether it is parsed or reported as an error.
 */
public abstract class ServerRequest<T> implements IServerRequest<T> {

	public enum HTTPMethod {
		GET, POST
	}

	public static final String RESPONSE_JSON_FIELD = "response";
	public static final String SHOW_JSON_FIELD = "show";
	public static final IServerRequestScheduler.Priority URGENT_PRIORITY = IServerRequestScheduler.Priority.URGENT;

	/**
	 * Extra data key of an AuthenticationInfo to sign with instead of the authenticator's.
	 */
	public static final String AUTHENTICATION_INFO_EXTRA = "authenticationInfo";

	private static final String TAG = ServerRequest.class.getSimpleName();

	private static final String ERROR_CODE_JSON_FIELD = "errormessage";
	private static final String PARAM_API_METHOD = "api_m";
	private static final String PARAM_API_CLIENT_ID = "api_c";
	private static final String PARAM_API_ACCESS_TOKEN = "api_s";
	private static final String PARAM_API_SIGNATURE = "api_sig";
	/**
	 * Joins the API method, the canonical parameters and each part of sign's suffix in the text
	 * that is hashed.
	 */
	private static final String SEPARATOR = "|";

	/**
	 * In seconds; send multiplies it by 1000, so 10 gives HTTPRequest.execute 10000.
	 */
	private static final int DEFAULT_CONN_TIMEOUT = 10;
	/**
	 * With 2, a connection is tried at most 3 times, as attempts 0, 1 and 2; the IOException of
	 * the last attempt is rethrown.
	 */
	private static final int DEFAULT_MAX_NUM_RETRIES = 2;

	/**
	 * Static, so requests of every subclass share one scheduler and its single worker thread, and
	 * cancelAllRequests reaches all of them.
	 */
	private static final IServerRequestScheduler scheduler = new ServerRequestScheduler();

	/**
	 * Returned as it is by getApiMethod unless a subclass builds the method name from the params.
	 */
	protected String apiMethodTemplate;
	private HTTPMethod httpRequestMethod;
	private int defaultHttpClientConnTimeout;
	private boolean signatureEnabled;
	private boolean verifyIncommingSignature;
	private IServerRequestScheduler.Priority defaultPriority;
	private int maxNumRetries;

	/**
	 * Read only by the no-argument asyncExecute; the two-argument form is given its own params and
	 * listener.
	 */
	private ServerRequestParams serverRequestParams;
	private ServerRequestListener<T> serverRequestListener;

	public ServerRequest(String apiMethodTemplate, HTTPMethod httpRequestMethod) {
		// Defaults: a 10 s timeout, signing and the answer-signature check both on, NORMAL
		// priority and 2 retries.
		this(apiMethodTemplate, httpRequestMethod, DEFAULT_CONN_TIMEOUT, true, true,
				IServerRequestScheduler.Priority.NORMAL, DEFAULT_MAX_NUM_RETRIES);
	}

	/**
	 * @param defaultHttpClientConnTimeout connection timeout, in seconds
	 * @param maxNumRetries how many more times a failed connection is tried
	 */
	public ServerRequest(String apiMethodTemplate, HTTPMethod httpRequestMethod, int defaultHttpClientConnTimeout,
			boolean signatureEnabled, boolean verifyIncommingSignature, IServerRequestScheduler.Priority defaultPriority,
			int maxNumRetries) {
		this.apiMethodTemplate = apiMethodTemplate;
		this.httpRequestMethod = httpRequestMethod;
		this.defaultHttpClientConnTimeout = defaultHttpClientConnTimeout;
		this.signatureEnabled = signatureEnabled;
		this.verifyIncommingSignature = verifyIncommingSignature;
		this.defaultPriority = defaultPriority;
		this.maxNumRetries = maxNumRetries;
	}

	/**
	 * Decides which error code counts as success: null for methods that answer with plain data, or
	 * a redirect code for methods that answer with one, as ProfileDoAddListServerRequest does.
	 */
	protected abstract boolean isSuccessErrorCode(String errorCode);

	/**
	 * Builds the result from an answer whose error code passed isSuccessErrorCode.
	 */
	protected ServerRequestResponse<T> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest)
			throws JSONException {
		return null;
	}

	/**
	 * Override point for a method name that depends on the params; the result goes both into api_m
	 * and into the signed text.
	 */
	protected String getApiMethod(ServerRequestParams serverRequestParams) {
		return apiMethodTemplate;
	}

	public HTTPMethod getHTTPRequestMethod() {
		return httpRequestMethod;
	}

	public ServerRequestListener<T> getServerRequestListener() {
		return serverRequestListener;
	}

	public void setServerRequestListener(ServerRequestListener<T> serverRequestListener) {
		this.serverRequestListener = serverRequestListener;
	}

	public ServerRequestParams getServerRequestParams() {
		return serverRequestParams;
	}

	public void setServerRequestParams(ServerRequestParams serverRequestParams) {
		this.serverRequestParams = serverRequestParams;
	}

	/**
	 * Sends the request and waits for its result. An answer that says the access token is not valid
	 * renews it through the authenticator and sends the request once more.
	 * 
	 * @throws IOException when no connection could be made after maxNumRetries more tries
	 */
	@Override
	public ServerRequestResponse<T> execute(ServerRequestParams params) throws Exception {
		ServerRequestResponse<T> response = send(params);
		AppError error = response.getError();
		// The renewal is only tried for signed requests that use the authenticator's info: with
		// extra authentication info, send would sign with that same info again, so a new token
		// would change nothing. It is done once; a second rejection is returned as it is.
		if (error != null && ErrorCodes.INVALID_ACCESS_TOKEN_ERROR_CODE.equals(error.getCode())
				&& signatureEnabled && getExtraAuthenticationInfo(params) == null) {
			// Blocks, which is fine because asyncExecute calls execute on the worker thread; the
			// next send reads the renewed info from the authenticator.
			ServicesManager.getAuthenticator().renewAccessTokenSync();
			response = send(params);
		}
		return response;
	}

	private ServerRequestResponse<T> send(ServerRequestParams params) throws Exception {
		Context context = ServicesManager.getContext();
		// The API key is never sent; it only enters the signatures through sign.
		String apiKey = context.getString(R.string.forum_api_key);
		String apiMethod = getApiMethod(params);
		// Null lists count as empty, so a request without parameters, such as logout, still builds
		// its query.
		List<BasicNameValuePair> getParams = nonNull(params.getGetParams());
		List<BasicNameValuePair> postParams = nonNull(params.getPostParams());

		List<BasicNameValuePair> query = new ArrayList<BasicNameValuePair>();
		// api_m comes first, then the GET params; the signing params are appended after them.
		query.add(new BasicNameValuePair(PARAM_API_METHOD, apiMethod));
		query.addAll(getParams);
		AuthenticationInfo authenticationInfo = null;
		if (signatureEnabled) {
			authenticationInfo = getExtraAuthenticationInfo(params);
			if (authenticationInfo == null) {
				authenticationInfo = ServicesManager.getAuthenticator().getAuthenticationInfo();
			}
			// Every GET and POST pair becomes name=value, with a null value giving "name=", and
			// all of them are sorted together. E.g. userid=3 and tab=friends for method member
			// join as tab=friends&userid=3, and the MD5 input is member|tab=friends&userid=3
			// followed by sign's |token|client id|secret|API key.
			List<String> canonical = new ArrayList<String>();
			for (BasicNameValuePair pair : getParams) {
				canonical.add(pair.getName() + "=" + nonNull(pair.getValue()));
			}
			for (BasicNameValuePair pair : postParams) {
				canonical.add(pair.getName() + "=" + nonNull(pair.getValue()));
			}
			Collections.sort(canonical);
			query.add(new BasicNameValuePair(PARAM_API_CLIENT_ID, authenticationInfo.getApiClientId()));
			query.add(new BasicNameValuePair(PARAM_API_ACCESS_TOKEN, authenticationInfo.getApiAccessToken()));
			query.add(new BasicNameValuePair(PARAM_API_SIGNATURE, Util.md5(apiMethod + SEPARATOR
					+ String.join("&", canonical) + sign(authenticationInfo, apiKey))));
		}

		// The query, signature included, always goes in the URL; only a POST sends the encoded
		// POST params as a body, and a GET passes null.
		HTTPRequest httpRequest = new HTTPRequest(context.getString(R.string.forum_api_url) + "?"
				+ HTTPRequest.encode(query), httpRequestMethod == HTTPMethod.POST ? HTTPRequest.encode(postParams) : null);
		String body;
		// Only IOException leads to another try; each failure is logged with its 1-based attempt
		// number, and the next try starts at once.
		for (int attempt = 0;; attempt++) {
			try {
				body = httpRequest.execute(defaultHttpClientConnTimeout * 1000);
				break;
			} catch (IOException e) {
				Log.w(TAG, apiMethod + ": connection failed, attempt " + (attempt + 1) + ": " + e);
				if (attempt >= maxNumRetries) {
					throw e;
				}
			}
		}

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(body);
		} catch (JSONException e) {
			// A body that isn't JSON is returned as an error rather than thrown, so an async
			// caller gets it through onServerRequestError.
			return new ServerRequestResponse<T>(null, new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
		}
		String errorCode = null;
		// The error code sits at response.errormessage; when "response" is missing or not an
		// object, errorCode stays null.
		JSONObject response = jsonObject.optJSONObject(RESPONSE_JSON_FIELD);
		if (response != null) {
			errorCode = response.optString(ERROR_CODE_JSON_FIELD, null);
		}
		// The server can't sign an answer for a token it doesn't know.
		if (verifyIncommingSignature && authenticationInfo != null
				&& !ErrorCodes.INVALID_ACCESS_TOKEN_ERROR_CODE.equals(errorCode)
				&& !Util.md5(body + sign(authenticationInfo, apiKey)).equals(httpRequest.getResponseSignature())) {
			// A mismatch discards the whole answer, even a successful one, before
			// isSuccessErrorCode sees it. The expected value is the MD5 of the raw body followed
			// by sign's suffix, compared with the signature HTTPRequest read from the answer.
			return new ServerRequestResponse<T>(null, new AppError(ErrorCodes.INVALID_SIGNATURE_ERROR_CODE));
		}
		if (isSuccessErrorCode(errorCode)) {
			return parseOutput(jsonObject, httpRequest);
		}
		// A failure keeps the server's own code, e.g. redirect_friendspending for
		// ProfileDoAddList. A null code that isn't success, as when a method expects a redirect
		// code and gets none, becomes UNEXPECTED_SERVER_RESPONSE_ERROR_CODE.
		return new ServerRequestResponse<T>(null, new AppError(errorCode != null ? errorCode
				: ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
	}

	private static String sign(AuthenticationInfo authenticationInfo, String apiKey) {
		// Starts with a separator so it can be appended to both the request's and the answer's
		// signature text.
		return SEPARATOR + authenticationInfo.getApiAccessToken() + SEPARATOR + authenticationInfo.getApiClientId()
				+ SEPARATOR + authenticationInfo.getSecret() + SEPARATOR + apiKey;
	}

	private static AuthenticationInfo getExtraAuthenticationInfo(ServerRequestParams params) {
		// Null when there is no extra data or no entry under AUTHENTICATION_INFO_EXTRA; an entry
		// there is cast to AuthenticationInfo.
		return params.getExtraData() == null ? null
				: (AuthenticationInfo) params.getExtraData().get(AUTHENTICATION_INFO_EXTRA);
	}

	private static String nonNull(String value) {
		return value == null ? "" : value;
	}

	private static List<BasicNameValuePair> nonNull(List<BasicNameValuePair> params) {
		return params == null ? new ArrayList<BasicNameValuePair>() : params;
	}

	@Override
	public void asyncExecute() {
		// Uses the params and listener set beforehand, read at the time of this call.
		asyncExecute(serverRequestParams, serverRequestListener);
	}

	/**
	 * Queues the request; the listener is called on the main thread.
	 */
	public void asyncExecute(final ServerRequestParams params, final ServerRequestListener<T> listener) {
		scheduler.schedule(defaultPriority, new IServerRequestScheduler.Job() {
			// Written by run on the worker thread and read by deliver on the main thread. It is
			// still null when the job was canceled before it started, which is why deliver tests
			// canceled first.
			private ServerRequestResponse<T> response;

			@Override
			public void run() {
				try {
					response = execute(params);
				} catch (IOException e) {
					response = new ServerRequestResponse<T>(null, new AppError(ErrorCodes.CONNECTION_ERROR_CODE));
				} catch (Exception e) {
					Log.e(TAG, "Request failed", e);
					response = new ServerRequestResponse<T>(null,
							new AppError(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE));
				}
			}

			@Override
			public void deliver(boolean canceled) {
				if (canceled) {
					listener.onServerRequestCanceled();
				} else if (response.getError() != null) {
					// An AppError on the response takes precedence over any content it holds.
					listener.onServerRequestError(response.getError());
				} else {
					listener.onServerRequestSuccess(response.getContent());
				}
			}
		});
	}

	/**
	 * Cancels every queued or running request; their listeners get onServerRequestCanceled.
	 */
	public static void cancelAllRequests() {
		scheduler.cancelAll();
	}
}
