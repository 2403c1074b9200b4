/*
 * Test listener for both server requests and authenticator calls. Each callback stores what
 * arrived before setting done, so a test that polls done through await already sees the result,
 * error or canceled flag. The authenticator's cancel and error callbacks reuse the request ones.
 */
package com.ixvetec;

import com.ixvetec.authentication.IAuthenticator;
import com.ixvetec.error.AppError;
import com.ixvetec.server.requests.IServerRequest;

/**
 * Records how a request or an authenticator call ended.
 */
public class Listener<T> implements IServerRequest.ServerRequestListener<T>, IAuthenticator.AuthenticatorListener {

	public volatile boolean done;
	public volatile boolean canceled;
	public volatile T result;
	public volatile AppError error;

	@Override
	public void onServerRequestSuccess(T response) {
		result = response;
		done = true;
	}

	@Override
	public void onServerRequestError(AppError error) {
		this.error = error;
		done = true;
	}

	@Override
	public void onServerRequestCanceled() {
		canceled = true;
		done = true;
	}

	@Override
	public void onSuccess() {
		// onSuccess carries no value, so only done is set and result stays null.
		done = true;
	}

	@Override
	public void onCanceled() {
		onServerRequestCanceled();
	}

	@Override
	public void onError(AppError error) {
		onServerRequestError(error);
	}

	/**
	 * Waits, running the main looper, until the call ended.
	 */
	public Listener<T> await() {
		TestForumApplication.await(() -> done);
		return this;
	}
}
