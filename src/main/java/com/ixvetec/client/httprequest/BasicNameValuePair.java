package com.ixvetec.client.httprequest;

import java.io.Serializable;

/**
 * One request parameter: a name and its value, which may be null.
 */
public class BasicNameValuePair implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final String value;

	public BasicNameValuePair(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
