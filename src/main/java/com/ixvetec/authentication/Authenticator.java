/*
 * Keeps the app's authentication state (user credentials, server-issued authentication and
 * configuration info, and a small state machine) and persists it to private SharedPreferences. The
 * constructor restores saved state and settles a device id. loginAnonymous and login start
 * asynchronous API-init and login requests. Their listeners move authState, store everything with
 * saveStateToPrefs, and then notify the caller's AuthenticatorListener. Logout falls back to an
 * anonymous token, and the two renewal methods replace authentication and configuration info
 * without touching authState. Instance fields are guarded by the object's monitor, while
 * clientVersion and deviceId are static and shared by every instance.
 */
package com.ixvetec.authentication;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixvetec.client.httprequest.AuthenticationInfo;
import com.ixvetec.client.httprequest.Util;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.ConfigurationInfo;
import com.ixvetec.model.beans.InitData;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.ServerRequest;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;
import com.ixvetec.server.requests.apimethods.AccessTokenRenewalServerRequest;
import com.ixvetec.server.requests.apimethods.ApiInitServerRequest;
import com.ixvetec.server.requests.apimethods.LoginServerRequest;
import com.ixvetec.server.requests.apimethods.LogoutServerRequest;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.util.SharedPreferencesHelper;

import java.util.Random;

public class Authenticator implements IAuthenticator {
	/**
	 * States ending in _PROGRESS mark a request in flight. loginAnonymous starts only from
	 * LOGGEDOUT and login only from LOGGEDOUT or ANON_LOGGED, so a repeated call during a progress
	 * state does nothing.
	 */
	private enum AuthState {
		LOGGEDOUT, ANON_PROGRESS, ANON_LOGGED, LOGIN_PROGRESS, LOGGED, LOGOUT_PROGRESS, RENEW_PROGRESS
	}
	
	protected final static String TAG = Authenticator.class.getName();
	
	private final static String CLIENT_NAME = "vBMobile";
	private final static String PLATFORM_NAME = "Android";
	/**
	 * Read once at class load and sent with every init and renewal request.
	 */
	private final static String PLATFORM_VERSION = Build.VERSION.RELEASE;
	/**
	 * Canonical form that normalizeZeroId gives any all-zero number, so a single equals check
	 * catches ids like "000" or " 0 ".
	 */
	private final static String ZERO_STR = "0";
	/**
	 * All keys below live in this one private preferences file, and saveStateToPrefs and
	 * retrieveStateFromPrefs must use the same keys for state to survive a restart.
	 */
	private final static String PREFS_NAME = "IXVETEC_PREFERENCES";
	private final static String KEY_USERID = "userId";
	private final static String KEY_MD5PASSWORD = "md5Password";
	private final static String KEY_USERNAME = "userName";
	private final static String KEY_AUTHSTATE = "authState";
	private final static String KEY_AUTH_APIACCESSTOKEN = "authApiAccessToken";
	private final static String KEY_AUTH_APICLIENTID = "authApiClientId";
	private final static String KEY_AUTH_SECRET = "authSecret";
	private final static String KEY_DEVICE_ID = "deviceId";
	private final static String KEY_CONFIG_INFO = "configurationInfo";

	/**
	 * Static, so each constructor call overwrites it for all instances.
	 */
	private static String clientVersion;
	/**
	 * Static cache: retrieveStateFromPrefs overwrites it with the stored value or null, and
	 * getDeviceId fills it when it is still null.
	 */
	private static String deviceId;
	
	private AuthenticationInfo authenticationInfo;
	private ConfigurationInfo configurationInfo;
	private String userId;
	private String userName;
	private String md5Password;
	private AuthState authState;
	private Context context;

	/**
	 * Returns the cached id if one is set. Otherwise it takes ANDROID_ID, normalized, and falls
	 * back to a random 64-bit value in hex when that is null or zero; for example, nextLong()
	 * returning -1 gives "ffffffffffffffff". The result is cached so that later calls and
	 * saveStateToPrefs reuse the same id.
	 */
	private static synchronized String getDeviceId(Context context) {
		String deviceId = null;
		if (Authenticator.deviceId == null) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// a device without telephony has no manager, and recent versions refuse the id
			if (tm != null) {
				try {
					deviceId = tm.getDeviceId();
				} catch (SecurityException e) {
					// ignore
				}
			}
			deviceId = normalizeZeroId(deviceId);
			// the telephony id is read, but the ANDROID_ID replaces it
			deviceId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			deviceId = normalizeZeroId(deviceId);
			if ((deviceId == null) || deviceId.equals(ZERO_STR)) {
				// try another way
				Random r = new Random();
				deviceId = Long.toHexString(r.nextLong());
			}
			Authenticator.deviceId = deviceId;
		} else {
			deviceId = Authenticator.deviceId;
		}
		return deviceId;
	}
	
	/**
	 * Trims the string and maps any value parsing to long zero onto "0"; for example, " 00 "
	 * becomes "0". Non-numeric or out-of-range strings fail the parse and come back trimmed but
	 * otherwise unchanged, and null stays null.
	 */
	private static String normalizeZeroId(String s) {
		String result = s;
		if (s != null) {
			result = s.trim();
			try {
				long value = Long.parseLong(result);
				if (value == 0L) {
					result = ZERO_STR;
				}
			} catch (Exception e) {
				// ignore
			}
		}
		return result;
	}

	/**
	 * Order matters here: the saved state is restored before the device id is chosen, so an id
	 * stored by an earlier run is kept and a new one is generated only when none was saved.
	 */
	public Authenticator(Context context) {
		this.context = context;
		// read client version
		try {			
			clientVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, e.getMessage());
			// An empty version is still sent to the server when the package lookup fails.
			clientVersion = "";
		}
		
		retrieveStateFromPrefs();
		if (deviceId==null) {
			deviceId = getDeviceId(context);
		}
	}

	/**
	 * Replaces the info in memory only; it reaches preferences at the next saveStateToPrefs.
	 */
	@Override
	public synchronized void setAuthenticationInfo(String apiClientId,
			String apiAccessToken, String secret) {
		authenticationInfo = new AuthenticationInfo(apiClientId, apiAccessToken, secret);
	}

	public synchronized void setAuthenticationInfo(AuthenticationInfo authenticationInfo) {
		this.authenticationInfo = authenticationInfo;
	}

	@Override
	public synchronized AuthenticationInfo getAuthenticationInfo() {
		return authenticationInfo;
	}
	
	@Override
	public synchronized ConfigurationInfo getConfigurationInfo() {
		return configurationInfo;
	}

	public synchronized String getUsername() {
		return userName;
	}
	
	public String getUserId() {
		return userId;
	}

	/**
	 * Sends client, platform and device details. The request runs asynchronously, so this returns
	 * at once and the result arrives through the listener.
	 */
	private synchronized void apiInit(IServerRequest.ServerRequestListener<InitData> serverRequestListener) {
		ApiInitServerRequest apiInitServerRequest = 
				ServicesManager.getServerRequestBuilder().buildApiInitServerRequest(
						serverRequestListener, CLIENT_NAME, clientVersion, PLATFORM_NAME, PLATFORM_VERSION, deviceId);
		apiInitServerRequest.asyncExecute();
	}

	/**
	 * Any state other than LOGGEDOUT makes this a silent no-op, and the listener is never called.
	 * InitListener then moves the state to ANON_LOGGED on success or back to LOGGEDOUT on cancel
	 * or error.
	 */
	public synchronized void loginAnonymous(final AuthenticatorListener authenticatorListener) {
		if (authState==AuthState.LOGGEDOUT) {
			authState = AuthState.ANON_PROGRESS;

			apiInit(new InitListener(authenticatorListener));
		}
	}

	public synchronized void login(final AuthenticatorListener authenticatorListener, final String userName, final String password) {
		// proceed when nobody else is performing authentication
		if ((authState==AuthState.LOGGEDOUT) || 
			(authState==AuthState.ANON_LOGGED)) {
			// Captured before the next line overwrites authState, because it decides whether an
			// init request must run before the login request.
			final boolean needsApiInit = authState==AuthState.LOGGEDOUT;
			
			authState = AuthState.LOGIN_PROGRESS;
			this.userName = userName;
			// Only the MD5 hash is kept, stored and sent; the plain password is not retained.
			md5Password = Util.md5(password);			
			
			final LoginServerRequest loginServerRequest = 
					ServicesManager.getServerRequestBuilder().buildLoginServerRequest(
							new IServerRequest.ServerRequestListener<String>() {
								private final String TAG = Authenticator.TAG +  "-inner-login";
								
								@Override
								public void onServerRequestSuccess(String userId) {							
							                // The state change is made under the monitor, while
							                // saving and notifying happen outside it;
							                // saveStateToPrefs takes the monitor itself.
							                synchronized (Authenticator.this) {
										Authenticator.this.userId = userId;
										
										// user logged in successfully
										authState = AuthState.LOGGED;								
									}
									// store state
							                saveStateToPrefs();
											
									// notify listener
									authenticatorListener.onSuccess();
								}							
							
								@Override
								public void onServerRequestCanceled() {
									synchronized (Authenticator.this) {
										// Cancel and error both fall back to ANON_LOGGED, keeping
										// the token obtained by init. The userName and md5Password
										// set for this attempt stay in the fields and are saved
										// with it.
										authState = AuthState.ANON_LOGGED;
									}
									// store state
									saveStateToPrefs();
									authenticatorListener.onCanceled();
								}
	
								@Override
								public void onServerRequestError(AppError error) {
									Log.e(TAG, "Method onServerRequestError called, error: " + error.getLogMessage());
									
									synchronized (Authenticator.this) {
										authState = AuthState.ANON_LOGGED;
									}
									// store state
									saveStateToPrefs();
									authenticatorListener.onError(error);
								}
							}, this.userName, md5Password);
			if (needsApiInit) {
				// perform api init too
				apiInit(new InitListener(authenticatorListener) {
					private final String TAG = Authenticator.TAG +  "-inner-apiInit";
					
					@Override
					public void onServerRequestSuccess(InitData initData) {
						synchronized (Authenticator.this) {
					   		authenticationInfo = initData.getAuthenticationInfo();
							configurationInfo = initData.getConfigurationInfo();
						
							authState = AuthState.ANON_LOGGED;
						}								
						// store state
						saveStateToPrefs();
						// logging in the user
						loginServerRequest.asyncExecute();
					}
				});
			} else {
				// let's try to login
			        loginServerRequest.asyncExecute();
			}
		}
	}
	
	/**
	 * Runs regardless of authState. On success, the state returns to ANON_LOGGED and the
	 * credentials are cleared. Only the access token is replaced by the one the server returns,
	 * while the client id and secret are kept. Cancel or error leave state and credentials
	 * unchanged.
	 */
	public synchronized void logout(final AuthenticatorListener authenticatorListener) {
		final LogoutServerRequest logoutServerRequest = 
				ServicesManager.getServerRequestBuilder().buildLogoutServerRequest(
						new IServerRequest.ServerRequestListener<String>() {
							private final String TAG = Authenticator.TAG +  "-inner-logout";
							
							@Override
							public void onServerRequestSuccess(String apiAccessToken) {
							           synchronized (Authenticator.this) {
									authState = AuthState.ANON_LOGGED;
									userId = null;
									userName = null;
									md5Password = null;
									// replace old access token with the new one
									authenticationInfo.setApiAccessToken(apiAccessToken);
									// store state
									saveStateToPrefs();
								}
								authenticatorListener.onSuccess();
							}
							
							@Override
							public void onServerRequestCanceled() {
								authenticatorListener.onCanceled();
							}
							
							@Override
							public void onServerRequestError(AppError error) {
								Log.e(TAG, "Method onServerRequestError called, error: " + error.getLogMessage());
								authenticatorListener.onError(error);
							}
						});
		
		// Runs before the logout request is started, so the logout request itself is not yet
		// running when the others are cancelled.
		ServerRequest.cancelAllRequests();  // cancel already running requests
		logoutServerRequest.asyncExecute();
	}

	/**
	 * Sends the stored user name and hash only while LOGGED; otherwise it sends nulls and asks for
	 * an anonymous token. Success replaces both info objects but leaves authState as it was, and
	 * cancel or error change nothing before the listener is notified.
	 */
	public synchronized void renewAccessToken(final AuthenticatorListener authenticatorListener) {
		// join login parameters, if exists
		String tempUserName = null;
		String tempMd5Password = null;
		if (isUserLogged()) {
			tempUserName = userName;
			tempMd5Password = md5Password;
		}
		
		AccessTokenRenewalServerRequest accessTokenRenewalServerRequest = 
				ServicesManager.getServerRequestBuilder().buildAccessTokenRenewalServerRequest(
						new IServerRequest.ServerRequestListener<InitData>() {
							private final String TAG = Authenticator.TAG + "-inner-token-renewal";
							
							@Override
							public void onServerRequestSuccess(InitData initData) {
								synchronized (Authenticator.this) {
							   		authenticationInfo = initData.getAuthenticationInfo();
									configurationInfo = initData.getConfigurationInfo();
								}								
								// store state
								saveStateToPrefs();
								authenticatorListener.onSuccess();
							}
							
							@Override
							public void onServerRequestCanceled() {
								authenticatorListener.onCanceled();
							}
							
							@Override
							public void onServerRequestError(AppError error) {
								Log.e(TAG, error.getLogMessage());
								
								authenticatorListener.onError(error);
							}
						}, CLIENT_NAME, clientVersion, PLATFORM_NAME, PLATFORM_VERSION, deviceId,
                           tempUserName, tempMd5Password);
		accessTokenRenewalServerRequest.asyncExecute();
	}
	
	@Override
	public void renewAccessTokenSync() throws Exception {
		// The whole network call runs inside the monitor, so every other synchronized method
		// blocks until it returns. An exception from execute propagates before any field is
		// changed.
		synchronized (this) {
			// join login parameters, if exist
			String tempUserName = null;
			String tempMd5Password = null;
			if (isUserLogged()) {
				tempUserName = userName;
				tempMd5Password = md5Password;
			}

			AccessTokenRenewalServerRequest serverRequest = new AccessTokenRenewalServerRequest();
			ServerRequestParams serverRequestParams = AccessTokenRenewalServerRequest
					.createServerRequestParams(CLIENT_NAME, clientVersion,
							PLATFORM_NAME, PLATFORM_VERSION, deviceId,
							tempUserName, tempMd5Password);

			// execute synchronously, throwing an exception here, if an error occurs
			serverRequest.setServerRequestParams(serverRequestParams);
			ServerRequestResponse<InitData> response = serverRequest
					.execute(serverRequestParams);

			// Re-enters the monitor that this thread already holds, so it does not block.
			synchronized (this) {
				authenticationInfo = response.getContent().getAuthenticationInfo();
				configurationInfo = response.getContent().getConfigurationInfo();
			}
			// store state
			saveStateToPrefs();
		}
	}
	
	/**
	 * False during every _PROGRESS state even when a token is held. For example, a login started
	 * from ANON_LOGGED makes this return false until the login request finishes.
	 */
	public synchronized boolean hasAccessToken() {
		return (authState==AuthState.ANON_LOGGED) ||
			   (authState==AuthState.LOGGED);
	}

	public synchronized boolean isUserLogged() {
		return authState==AuthState.LOGGED;
	}
	
	public synchronized boolean isAnonymous() {
		return authState==AuthState.ANON_LOGGED;
	}
	
	/**
	 * Shared callbacks for the init request. Success stores the server's info and moves to
	 * ANON_LOGGED, while cancel or error return to LOGGEDOUT. Each path saves the state before it
	 * notifies the caller.
	 */
	private class InitListener implements IServerRequest.ServerRequestListener<InitData> {
		private final String TAG = InitListener.class.getName();
		AuthenticatorListener authenticatorListener;
		
		public InitListener(AuthenticatorListener authenticatorListener) {
			this.authenticatorListener = authenticatorListener;
		}
		
		@Override
		public void onServerRequestSuccess(InitData initData) {
			synchronized (Authenticator.this) {
		   		authenticationInfo = initData.getAuthenticationInfo();
				configurationInfo = initData.getConfigurationInfo();
			
				// first init ok
				authState = AuthState.ANON_LOGGED;
			}								
			// store state
			saveStateToPrefs();
			
			// notify listener
			this.authenticatorListener.onSuccess();
		}
		
		@Override
		public void onServerRequestCanceled() {
			synchronized (Authenticator.this) {
				authState = AuthState.LOGGEDOUT;
			}
			// store state
			saveStateToPrefs();

			// notify listener
			this.authenticatorListener.onCanceled();
		}

		@Override
		public void onServerRequestError(AppError error) {
			Log.e(TAG, "Method onServerRequestCanceled called, error: " + error.getLogMessage());
			
			// first init did not succeed
			synchronized (Authenticator.this) {
				authState = AuthState.LOGGEDOUT;
			}
			// store state
			saveStateToPrefs();

			// notify listener
			this.authenticatorListener.onError(error);
		}		
	}
	
	/**
	 * Expects authenticationInfo to be non-null; retrieveStateFromPrefs always creates one. Each
	 * string is committed separately, and a null value such as a cleared userId removes its key,
	 * which is read back as null.
	 */
	private synchronized void saveStateToPrefs() {
		savePreference(context, KEY_USERID, userId);
		savePreference(context, KEY_MD5PASSWORD, md5Password);
		savePreference(context, KEY_USERNAME, userName);
		savePreference(context, KEY_AUTHSTATE, authState.toString());
		savePreference(context, KEY_AUTH_APIACCESSTOKEN, authenticationInfo.getApiAccessToken());
		savePreference(context, KEY_AUTH_APICLIENTID, authenticationInfo.getApiClientId());
		savePreference(context, KEY_AUTH_SECRET, authenticationInfo.getSecret());
		savePreference(context, KEY_DEVICE_ID, deviceId);
		SharedPreferencesHelper.setPreference(context, KEY_CONFIG_INFO, configurationInfo);
	}
	
	private synchronized void retrieveStateFromPrefs() {
		SharedPreferences sharedPreferences = getSharedPreference(context);
		
		userId = sharedPreferences.getString(KEY_USERID, null);
		md5Password = sharedPreferences.getString(KEY_MD5PASSWORD, null);
		userName = sharedPreferences.getString(KEY_USERNAME, null);
		authenticationInfo = new AuthenticationInfo(
								sharedPreferences.getString(KEY_AUTH_APICLIENTID, null),
								sharedPreferences.getString(KEY_AUTH_APIACCESSTOKEN, null),
								sharedPreferences.getString(KEY_AUTH_SECRET, null));
		// The configuration is stored as an object through the helper rather than as a string, and
		// it stays null when nothing was saved.
		Object configInfoObj = SharedPreferencesHelper.getObjectPreference(context, KEY_CONFIG_INFO, null);
		if (configInfoObj != null) {
                configurationInfo = (ConfigurationInfo) configInfoObj;
		} else {
            configurationInfo = null;
		}
		
		// A missing key defaults to LOGGEDOUT. A stored string that is not a constant name makes
		// valueOf throw IllegalArgumentException.
		authState = AuthState.valueOf(sharedPreferences.getString(KEY_AUTHSTATE, AuthState.LOGGEDOUT.toString()));
		// A saved _PROGRESS state can only come from a request that did not finish before the
		// process ended.
		if (authState.toString().endsWith("_PROGRESS")) {
			// the request in progress ended with the app: start again logged out
			authState = AuthState.LOGGEDOUT;
		}
		// Can be null on first run; the constructor then generates an id through getDeviceId.
		deviceId = sharedPreferences.getString(KEY_DEVICE_ID, null);
	}

	private static synchronized SharedPreferences getSharedPreference(
			Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Writes one key through its own editor. commit writes synchronously, so each call blocks
	 * until the preferences are written.
	 */
	private static synchronized void savePreference(Context context, String key,
			String value) {
		SharedPreferences settings = getSharedPreference(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Same single-key commit pattern as the String overload, for int values.
	 */
	@SuppressWarnings("unused")
	private static synchronized void savePreference(Context context, String key,
			int value) {
		SharedPreferences settings = getSharedPreference(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Same single-key commit pattern, for boolean values.
	 */
	@SuppressWarnings("unused")
	private static synchronized void savePreference(Context context, String key,
			boolean value) {
		SharedPreferences settings = getSharedPreference(context);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
}
