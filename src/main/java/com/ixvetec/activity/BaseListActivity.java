package com.ixvetec.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixvetec.build_434.R;
import com.ixvetec.error.AppError;

/**
 * Base of the list screens: the ad footer, message dialogs and an options menu whose one entry goes
 * back to getMenuEntryClass(). A layout may name its list list_paginble instead of
 * android.R.id.list; that list is then the one getListView() returns.
 */
public class BaseListActivity extends ListActivity {

    private static final int MENU_HOME = Menu.FIRST;

    /**
     * ListActivity looks its list up by android.R.id.list. A list_paginble list has that id only
     * while ListActivity looks, and gets its own id back afterwards.
     */
    @Override
    public void onContentChanged() {
        View paginableList = findViewById(R.id.list_paginble);
        if (paginableList != null && findViewById(android.R.id.list) == null) {
            paginableList.setId(android.R.id.list);
            try {
                super.onContentChanged();
            } finally {
                paginableList.setId(R.id.list_paginble);
            }
        } else {
            super.onContentChanged();
        }
    }

    /**
     * Adds the ad banner below the list. The ad network is not part of this build: the banner is a
     * plain placeholder view.
     */
    public void addFooterWhirlAds() {
        View banner = getLayoutInflater().inflate(R.layout.ad_banner, getListView(), false);
        getListView().addFooterView(banner, null, false);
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

    /**
     * The screen the menu's home entry goes back to; none (and no menu) by default.
     */
    public Class<? extends Activity> getMenuEntryClass() {
        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (getMenuEntryClass() == null) {
            return super.onCreateOptionsMenu(menu);
        }
        menu.add(Menu.NONE, MENU_HOME, Menu.NONE, R.string.menu_home);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_HOME && getMenuEntryClass() != null) {
            Intent intent = new Intent(this, getMenuEntryClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
