package com.ixvetec.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.ixvetec.build_434.R;
import com.ixvetec.error.AppError;
import com.ixvetec.error.ErrorCodes;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The message dialogs of the base screens. A dialog id is the string resource it shows, so
 * Activity.showDialog(int) works with string ids, and an error is shown through its message's id.
 */
final class DialogHelper {

    private static final String TAG = DialogHelper.class.getSimpleName();

    private static final Map<String, Integer> ERROR_MESSAGES = new HashMap<String, Integer>();

    static {
        ERROR_MESSAGES.put(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE, R.string.unexpected_server_response_error_message);
        ERROR_MESSAGES.put(ErrorCodes.CONNECTION_ERROR_CODE, R.string.connection_error_message);
        ERROR_MESSAGES.put(ErrorCodes.INVALID_ACCESS_TOKEN_ERROR_CODE, R.string.invalid_accesstoken_error_message);
        ERROR_MESSAGES.put(ErrorCodes.INVALID_SIGNATURE_ERROR_CODE, R.string.invalid_signature_error_message);
        ERROR_MESSAGES.put("badlogin", R.string.badlogin_error_message);
        ERROR_MESSAGES.put("redirect_friendspending", R.string.redirect_friendspending_error_message);
        ERROR_MESSAGES.put("nomessage", R.string.nomessage_error_message);
    }

    private DialogHelper() {
    }

    /**
     * The message for the error's code (compared ignoring case), or the unexpected-answer message
     * for a code without one.
     */
    static int getErrorMessageId(AppError error) {
        Log.w(TAG, (error == null) ? "null error" : error.getLogMessage());
        Integer messageId = null;
        if (error != null && error.getCode() != null) {
            messageId = ERROR_MESSAGES.get(error.getCode().toLowerCase(Locale.ROOT));
        }
        return (messageId != null) ? messageId : R.string.unexpected_server_response_error_message;
    }

    /**
     * A dialog showing the string messageId with an OK button.
     */
    static Dialog createMessageDialog(Context context, int messageId) {
        return new AlertDialog.Builder(context).setMessage(messageId).setPositiveButton(R.string.dialog_ok_button, null).create();
    }

}
