package com.ixvetec.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.widget.Toast;

import com.ixvetec.build_434.R;
import com.ixvetec.error.AppError;

/**
 * Base of the tabbed screens: a progress dialog, toasts and message dialogs.
 */
public class BaseTabActivity extends TabActivity {

    private ProgressDialog progressDialog;

    public void showInderterminateProgressBar() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setMessage(getString(R.string.loading_message));
        }
        progressDialog.show();
    }

    public void hideInderterminateProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the error's message in a dialog.
     */
    public void showDialog(AppError error) {
        showDialog(DialogHelper.getErrorMessageId(error));
    }

    /**
     * The dialog id is the string resource the dialog shows.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return DialogHelper.createMessageDialog(this, id);
    }

    @Override
    protected void onDestroy() {
        hideInderterminateProgressBar();
        super.onDestroy();
    }

}
