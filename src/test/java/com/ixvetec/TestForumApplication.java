package com.ixvetec;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvetec.build_434.R;

import forumstub.ForumStub;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.URI;
import java.util.function.BooleanSupplier;

/**
 * The app's own Application, started once the stand-in forum server listens where the app's setting
 * points (started once per JVM, with the data folder stubs/data).
 */
public class TestForumApplication extends ForumApplication {

	private static ForumStub stub;

	@Override
	public void onCreate() {
		synchronized (TestForumApplication.class) {
			if (stub == null) {
				try {
					stub = ForumStub.start(URI.create(getString(R.string.forum_api_url)).getPort(),
							new File("stubs/data"), getString(R.string.forum_api_key));
				} catch (BindException e) {
					// Already listening: started in another Robolectric sandbox of this JVM
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
		}
		super.onCreate();
	}

	/**
	 * Runs the main looper until the condition holds, for at most ten seconds.
	 */
	public static void await(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		assertTrue("timed out", condition.getAsBoolean());
	}
}
