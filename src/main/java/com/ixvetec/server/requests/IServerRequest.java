package com.ixvetec.server.requests;

import com.ixvetec.error.AppError;

/**
 * A request to the forum's API whose result is a T.
 */
public interface IServerRequest<T> {

	/**
	 * Told on the main thread how an asynchronous request ended.
	 */
	public interface ServerRequestListener<T> {
		public void onServerRequestSuccess(T response);
		public void onServerRequestError(AppError error);
		public void onServerRequestCanceled();
	}

	public ServerRequestResponse<T> execute(ServerRequestParams serverRequestParams) throws Exception;

	public void asyncExecute();
}
