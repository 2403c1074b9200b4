/*
 * Keeps one instance of each app-wide service in static fields, created together by init and read
 * through static getters. The getters return null until init has run, and a second init replaces
 * every service.
 */
package com.ixvetec.util;

import android.content.Context;

import com.ixvetec.authentication.Authenticator;
import com.ixvetec.authentication.IAuthenticator;
import com.ixvetec.cache.ImageCache;

/**
 * Holds the app's single services. The app's Application creates them at start, before any screen
 * or request runs.
 */
public class ServicesManager {

	private static Context context;
	private static IAuthenticator authenticator;
	private static ServerRequestBuilder serverRequestBuilder;
	private static ImageCache imageCache;

	public static synchronized void init(Context context) {
		// The application context is kept instead of the one passed in, so a static field never
		// holds an activity. The authenticator is built after this because it is given the stored
		// context.
		ServicesManager.context = context.getApplicationContext();
		serverRequestBuilder = new ServerRequestBuilder();
		imageCache = new ImageCache();
		authenticator = new Authenticator(ServicesManager.context);
	}

	public static Context getContext() {
		return context;
	}

	public static IAuthenticator getAuthenticator() {
		return authenticator;
	}

	public static ServerRequestBuilder getServerRequestBuilder() {
		return serverRequestBuilder;
	}

	public static ImageCache getImageCache() {
		return imageCache;
	}
}
