/*
 * Posts the typed text as a visitor message to the user whose id is in the intent. The send button
 * is disabled while a request is in flight. It is enabled again on error or cancel. On success a
 * preference flag is set, RESULT_OK is returned to the caller and the form closes.
 */
package com.ixvetec.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvetec.build_434.R;
import com.ixvetec.error.AppError;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.apimethods.VisitorMessageServerRequest;
import com.ixvetec.util.SharedPreferencesHelper;

/**
 * Form to post a visitor message to the profile of the user in INTENT_EXTRA_USERID. On success the
 * visitor messages list is marked dirty, so it reloads, and the form finishes with RESULT_OK.
 */
public class VisitorMessagePublishFormActivity extends Activity {

    /**
     * Read with getStringExtra, so the caller must pass a String. An int extra under this key
     * reads as null.
     */
    public static final String INTENT_EXTRA_USERID = "INTENT_EXTRA_USERID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitormessage_form);

        findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button first stops a second tap from sending the same message
                // twice.
                v.setEnabled(false);
                sendMessage(((EditText) findViewById(R.id.message_text)).getText().toString());
            }
        });
    }

    private void sendMessage(String message) {
        // The text is sent as typed, and that includes an empty message.
        new VisitorMessageServerRequest().asyncExecute(VisitorMessageServerRequest.createServerRequestParams(
                getIntent().getStringExtra(INTENT_EXTRA_USERID), message),
                new IServerRequest.ServerRequestListener<Boolean>() {
                    @Override
                    public void onServerRequestSuccess(Boolean response) {
                        SharedPreferencesHelper.setPreference(getApplicationContext(),
                                "visitorMessagesListDirty", true);
                        // RESULT_OK reaches only a caller that used startActivityForResult.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        // Enabling the button again lets the user retry after the dialog is
                        // dismissed.
                        findViewById(R.id.send_button).setEnabled(true);
                        showDialog(DialogHelper.getErrorMessageId(error));
                    }

                    @Override
                    public void onServerRequestCanceled() {
                        findViewById(R.id.send_button).setEnabled(true);
                    }
                });
    }

    /**
     * The dialog id is the string resource from getErrorMessageId.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return DialogHelper.createMessageDialog(this, id);
    }
}
