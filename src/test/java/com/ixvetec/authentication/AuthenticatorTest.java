/*
 * Exercises the authenticator that ServicesManager shares, against the local forum server: the
 * anonymous session opened at startup, login and logout, a refused password, token renewal, the
 * automatic renewal of a refused token, and a restart from a saved unfinished login. Asynchronous
 * calls report through a Listener whose await returns the outcome, and each test checks its error
 * field before checking the session state.
 */
package com.ixvetec.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ixvetec.Listener;
import com.ixvetec.TestForumApplication;
import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.server.requests.ServerRequestResponse;
import com.ixvetec.server.requests.apimethods.LogoutServerRequest;
import com.ixvetec.util.ServicesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatorTest {

	private IAuthenticator authenticator;

	@Before
	public void anonymousSessionAtStart() {
		authenticator = ServicesManager.getAuthenticator();
		// Every test starts from the anonymous session the app opens on start, once it holds a
		// token.
		TestForumApplication.await(authenticator::hasAccessToken);
	}

	@Test
	public void theAppStartsWithAnAnonymousSession() {
		assertTrue(authenticator.isAnonymous());
		assertEquals(32, authenticator.getAuthenticationInfo().getApiAccessToken().length());
		assertEquals("Test Forum", authenticator.getConfigurationInfo().getForumtitle());
	}

	@Test
	public void logInThenLogOut() {
		// Kept to show that logout opens a new anonymous session instead of restoring the old one.
		String anonymousToken = authenticator.getAuthenticationInfo().getApiAccessToken();
		Listener<Void> login = new Listener<Void>();
		authenticator.login(login, "alice", "alicepass");
		assertNull(login.await().error);
		assertTrue(authenticator.isUserLogged());
		assertEquals("2", authenticator.getUserId());

		Listener<Void> logout = new Listener<Void>();
		authenticator.logout(logout);
		assertNull(logout.await().error);
		assertTrue(authenticator.isAnonymous());
		assertNull(authenticator.getUserId());
		assertNotEquals(anonymousToken, authenticator.getAuthenticationInfo().getApiAccessToken());
	}

	@Test
	public void aWrongPasswordKeepsTheAnonymousSession() {
		Listener<Void> login = new Listener<Void>();
		authenticator.login(login, "alice", "wrong");
		assertEquals("badlogin", login.await().error.getCode());
		assertTrue(authenticator.isAnonymous());
	}

	@Test
	public void renewalGivesANewToken() {
		AuthenticationInfo old = authenticator.getAuthenticationInfo();
		Listener<Void> renewal = new Listener<Void>();
		authenticator.renewAccessToken(renewal);
		assertNull(renewal.await().error);
		// Renewal is detected by a new client id, and it leaves the session anonymous.
		assertNotEquals(old.getApiClientId(), authenticator.getAuthenticationInfo().getApiClientId());
		assertTrue(authenticator.isAnonymous());
	}

	@Test
	public void anInvalidTokenIsRenewedAndTheRequestSentAgain() throws Exception {
		Listener<Void> login = new Listener<Void>();
		authenticator.login(login, "bob", "bobpass");
		login.await();
		AuthenticationInfo old = authenticator.getAuthenticationInfo();
		// Only the token is replaced, keeping the id and secret, so the logout request is refused
		// for its token alone; execute must then renew the token and resend, ending with no error,
		// a new client id and some content.
		authenticator.setAuthenticationInfo(old.getApiClientId(), "expired", old.getSecret());

		ServerRequestResponse<String> response = new LogoutServerRequest().execute(
				LogoutServerRequest.createServerRequestParams());

		assertNull(response.getError());
		assertNotEquals(old.getApiClientId(), authenticator.getAuthenticationInfo().getApiClientId());
		assertFalse(response.getContent().isEmpty());
	}

	@Test
	public void aRestartWithoutPhoneRightsAfterAnUnfinishedLoginOpensASession() {
		Context context = RuntimeEnvironment.getApplication();
		// A token renewal saved the state while a login was still running
		context.getSharedPreferences("IXVETEC_PREFERENCES", Context.MODE_PRIVATE).edit().clear()
				.putString("authState", "LOGIN_PROGRESS").commit();
		((ShadowTelephonyManager) Shadow.extract(context.getSystemService(Context.TELEPHONY_SERVICE)))
				.setReadPhoneStatePermission(false);
		// A new Authenticator is built on this context after the saved state and the denied phone
		// permission are in place, and its anonymous login must still succeed.
		Authenticator restarted = new Authenticator(context);
		Listener<Void> anonymous = new Listener<Void>();
		restarted.loginAnonymous(anonymous);
		assertNull(anonymous.await().error);
		assertTrue(restarted.isAnonymous());
	}
}
