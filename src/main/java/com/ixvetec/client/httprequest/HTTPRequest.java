package com.ixvetec.client.httprequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * An API call over HttpURLConnection: the query string in the URL and, for POST, a form body.
 */
public class HTTPRequest implements IHTTPRequest {

	public static final String SIGNATURE_HEADER = "X-Api-Signature";

	private final String url;
	private final String body;
	private String responseSignature;

	/**
	 * @param body the form body, or null to send a GET
	 */
	public HTTPRequest(String url, String body) {
		this.url = url;
		this.body = body;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public String getResponseSignature() {
		return responseSignature;
	}

	/**
	 * Sends the request and returns the answer's body.
	 */
	public String execute(int connectTimeoutMillis) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(connectTimeoutMillis);
			if (body != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			int status = connection.getResponseCode();
			responseSignature = connection.getHeaderField(SIGNATURE_HEADER);
			InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			if (in != null) {
				try (InputStream input = in) {
					byte[] buffer = new byte[8192];
					for (int n; (n = input.read(buffer)) > 0;) {
						result.write(buffer, 0, n);
					}
				}
			}
			return result.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * name=value pairs, URL-encoded and joined with '&'. A null value is sent as empty.
	 */
	public static String encode(List<BasicNameValuePair> params) {
		StringBuilder result = new StringBuilder();
		for (BasicNameValuePair pair : params) {
			if (result.length() > 0) {
				result.append('&');
			}
			result.append(URLEncoder.encode(pair.getName(), StandardCharsets.UTF_8)).append('=');
			if (pair.getValue() != null) {
				result.append(URLEncoder.encode(pair.getValue(), StandardCharsets.UTF_8));
			}
		}
		return result.toString();
	}
}
