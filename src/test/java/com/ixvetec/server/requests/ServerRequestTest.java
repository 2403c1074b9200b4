/*
 * Tests ServerRequest's own work against the local server through Probe, a subclass that counts
 * one error code as success and keeps the URL it sent. The tests cover how error codes decide
 * between content and error, where parameters go, signature checking, paged execution on a copy of
 * the parameters, and cancelling of queued requests. Each test starts once the anonymous session
 * has a token.
 */
package com.ixvetec.server.requests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvetec.Listener;
import com.ixvetec.TestForumApplication;
import com.ixvetec.authentication.IAuthenticator;
import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.BasicNameValuePair;
import com.ixvetec.client.httprequest.IHTTPRequest;
import com.ixvetec.error.ErrorCodes;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.util.ServicesManager;

import java.util.Arrays;
import java.util.Objects;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {

	/** Accepts one error code and keeps the URL that was sent. */
	private static class Probe extends ServerRequest<String> {
		/**
		 * Null means success only when the response carries no error code, as Objects.equals
		 * treats two nulls as equal.
		 */
		private final String successCode;
		private String url;

		Probe(String apiMethod, HTTPMethod httpMethod, String successCode) {
			super(apiMethod, httpMethod);
			this.successCode = successCode;
		}

		@Override
		protected boolean isSuccessErrorCode(String errorCode) {
			return Objects.equals(successCode, errorCode);
		}

		@Override
		protected ServerRequestResponse<String> parseOutput(JSONObject jsonObject, IHTTPRequest httpRequest) {
			// The URL is read back by the tests; the content is the raw JSON text.
			url = httpRequest.getUrl();
			return new ServerRequestResponse<String>(jsonObject.toString(), null);
		}
	}

	private static final ServerRequestParams NO_PARAMS = new ServerRequestParams(null, null, null);

	@Before
	public void anonymousSession() {
		TestForumApplication.await(ServicesManager.getAuthenticator()::hasAccessToken);
	}

	@Test
	public void theErrorCodeDecidesBetweenContentAndError() throws Exception {
		// newthread_postthread answers redirect_postthanks: accepted when that is the success
		// code, returned as the error otherwise.
		assertNull(new Probe("newthread_postthread", ServerRequest.HTTPMethod.POST, "redirect_postthanks")
				.execute(NO_PARAMS).getError());
		assertEquals("redirect_postthanks", new Probe("newthread_postthread", ServerRequest.HTTPMethod.POST, null)
				.execute(NO_PARAMS).getError().getCode());
		// profile_buddylist returns no such code, so expecting one yields the unexpected-response
		// error.
		assertEquals(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE,
				new Probe("profile_buddylist", ServerRequest.HTTPMethod.GET, "redirect_postthanks")
						.execute(NO_PARAMS).getError().getCode());
	}

	@Test
	public void getParametersGoInTheQueryStringAndPostParametersInTheBody() throws Exception {
		Probe probe = new Probe("profile_buddylist", ServerRequest.HTTPMethod.POST, null);
		// The first list goes in the query string even for a POST, with the space form-encoded as
		// a plus after api_m; the second list stays out of the URL.
		assertNull(probe.execute(new ServerRequestParams(Arrays.asList(new BasicNameValuePair("shown", "1 2")),
				Arrays.asList(new BasicNameValuePair("hidden", "3")), null)).getError());
		assertTrue(probe.url, probe.url.contains("api_m=profile_buddylist&shown=1+2&"));
		assertFalse(probe.url, probe.url.contains("hidden"));
	}

	@Test
	public void aBadSignatureIsRefused() throws Exception {
		IAuthenticator authenticator = ServicesManager.getAuthenticator();
		AuthenticationInfo info = authenticator.getAuthenticationInfo();
		// Only the secret is changed, so the request is signed wrongly and the server refuses the
		// signature.
		authenticator.setAuthenticationInfo(info.getApiClientId(), info.getApiAccessToken(), "not the secret");
		assertEquals(ErrorCodes.INVALID_SIGNATURE_ERROR_CODE,
				new Probe("profile_buddylist", ServerRequest.HTTPMethod.GET, null).execute(NO_PARAMS).getError()
						.getCode());
	}

	@Test
	public void asyncExecuteForPageAsksForThatPageOnACopy() {
		Listener<PaginableServerResponse<MemberResponse>> listener = new Listener<PaginableServerResponse<MemberResponse>>();
		MemberServerRequest request = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(listener, "2",
				"visitor_messaging");
		request.asyncExecuteForPage(2);
		assertEquals(2, listener.await().result.getPageInfo().getPageNumber());
		// The page number was applied to a copy: the request's own parameters gain no pagenumber.
		assertNull(request.getServerRequestParams().getParameter("pagenumber"));
	}

	@Test
	public void cancelAllRequestsCancelsWhatIsQueuedOrRunning() {
		Listener<String> first = new Listener<String>();
		Listener<String> second = new Listener<String>();
		new Probe("profile_buddylist", ServerRequest.HTTPMethod.GET, null).asyncExecute(NO_PARAMS, first);
		new Probe("profile_buddylist", ServerRequest.HTTPMethod.GET, null).asyncExecute(NO_PARAMS, second);
		// Called right after queuing, so both requests are still queued or running and both
		// listeners report canceled.
		ServerRequest.cancelAllRequests();
		assertTrue(first.await().canceled);
		assertTrue(second.await().canceled);
	}
}
