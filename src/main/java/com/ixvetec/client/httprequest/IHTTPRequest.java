package com.ixvetec.client.httprequest;

/**
 * The HTTP request that was sent to the server for an API call.
 */
public interface IHTTPRequest {
	public String getUrl();
}
