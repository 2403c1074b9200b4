/*
 * Sets up the shared services before any screen runs, then starts an anonymous session when the
 * authenticator holds no access token. The login result is only logged, so a failed login leaves
 * the app without a token.
 */
package com.ixvetec;

import android.app.Application;
import android.util.Log;

import com.ixvetec.authentication.IAuthenticator;
import com.ixvetec.error.AppError;
import com.ixvetec.util.ServicesManager;

/**
 * The app's start: creates the services and, when there is no session yet, asks for an anonymous one.
 */
public class ForumApplication extends Application {

	private static final String TAG = ForumApplication.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs first, so the services exist when the authenticator is fetched on the next line.
		ServicesManager.init(this);
		IAuthenticator authenticator = ServicesManager.getAuthenticator();
		if (!authenticator.hasAccessToken()) {
			authenticator.loginAnonymous(new IAuthenticator.AuthenticatorListener() {
				@Override
				public void onSuccess() {
					Log.i(TAG, "Anonymous session started");
				}

				@Override
				public void onCanceled() {
				}

				@Override
				public void onError(AppError error) {
					Log.e(TAG, "No anonymous session: " + error.getLogMessage());
				}
			});
		}
	}
}
