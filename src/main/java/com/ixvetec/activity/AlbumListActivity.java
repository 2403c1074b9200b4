/*
 * Loads one user's albums with a single server request and puts them in an album adapter that
 * draws cover images. An embedding screen passes INTENT_ACTION_EMBEDDED to hide this screen's own
 * title bar. Request errors appear as message dialogs from BaseListActivity.
 */
package com.ixvetec.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.AlbumUserResponse;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.AlbumUserServerRequest;
import com.ixvetec.view.AlbumListAdapter;

/**
 * The photo albums of a user. Embedded (as ProfileTab's Photos tab) it hides its title bar. A tap
 * on an album opens its pictures.
 */
public class AlbumListActivity extends BaseListActivity {

    public static final String INTENT_ACTION_EMBEDDED = "INTENT_ACTION_EMBEDDED";
    /**
     * Read as an int extra, so a missing extra asks for user 0.
     */
    public static final String INTENT_EXTRA_USERID = "INTENT_EXTRA_USERID";

    private AlbumListAdapter albumListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitormessages_list);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.profile_photos_tab_text);
        // The constant is the receiver, so an intent with no action (null) simply keeps the title
        // bar.
        if (INTENT_ACTION_EMBEDDED.equals(getIntent().getAction())) {
            findViewById(R.id.title_bar_layout).setVisibility(View.GONE);
        }

        albumListAdapter = new AlbumListAdapter(this, new ImageViewDownloadImageListener(getApplicationContext(),
                R.drawable.default_logged_user_avatar));
        // The footer is added before setAdapter, which older ListView versions require.
        addFooterWhirlAds();
        getListView().setAdapter(albumListAdapter);

        new AlbumUserServerRequest().asyncExecute(AlbumUserServerRequest.createAlbumUserRequestParams(getIntent()
                .getIntExtra(INTENT_EXTRA_USERID, 0)),
                new IServerRequest.ServerRequestListener<PaginableServerResponse<AlbumUserResponse>>() {
                    @Override
                    public void onServerRequestSuccess(PaginableServerResponse<AlbumUserResponse> response) {
                        // Replaces the adapter's data with the returned albums. A canceled request
                        // leaves the list empty.
                        albumListAdapter.onDataChanged(response.getResponseContent().getAlbums());
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        showDialog(error);
                    }

                    @Override
                    public void onServerRequestCanceled() {
                    }
                });
    }
}
