package com.ixvetec.server.requests;

import com.ixvetec.error.AppError;

/**
 * What a request gave: its content, or the error that the server or the app reported.
 */
public class ServerRequestResponse<T> {

	private T content;
	private AppError error;

	public ServerRequestResponse(T content, AppError error) {
		this.content = content;
		this.error = error;
	}

	public T getContent() {
		return content;
	}

	public AppError getError() {
		return error;
	}

	public void setError(AppError error) {
		this.error = error;
	}
}
