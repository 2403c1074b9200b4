/*
 * Error codes the app creates itself. DialogHelper maps all of them except redirect_editthanks,
 * which falls back to the unexpected-answer message.
 */
package com.ixvetec.error;

public class ErrorCodes {
	public static final String UNEXPECTED_SERVER_RESPONSE_ERROR_CODE = "unexpected_server_response";
	public static final String REDIRECT_EDITTHANKS_ERROR_CODE = "redirect_editthanks";
	public static final String INVALID_ACCESS_TOKEN_ERROR_CODE = "invalid_accesstoken";
	public static final String INVALID_SIGNATURE_ERROR_CODE = "invalid_signature";
	public static final String CONNECTION_ERROR_CODE = "connection_error";
}
