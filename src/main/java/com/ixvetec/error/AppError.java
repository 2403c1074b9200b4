package com.ixvetec.error;

import java.io.Serializable;

/**
 * An error reported to the app: the forum's error code, or one of ErrorCodes.
 */
public class AppError implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String code;

	public AppError(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	public String getLogMessage() {
		return "AppError [code=" + code + "]";
	}
}
