/*
 * Shows an album's pictures. The album request is built here but handed to the adapter, and the
 * adapter's refresh() starts the loading. Errors from that request open a message dialog.
 */
package com.ixvetec.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.AlbumResponse;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.AlbumServerRequest;
import com.ixvetec.view.AlbumPictureListAdapter;

/**
 * The pictures of an album, all pages of them. A tap on a picture shows it.
 */
public class AlbumPictureListActivity extends BaseListActivity {

    /**
     * Read as an int extra, so a missing extra asks for album 0.
     */
    public static final String INTENT_EXTRA_ALBUMID = "INTENT_EXTRA_ALBUMID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitormessages_list);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.profile_photos_tab_text);

        // Only the parameters are set here. The request is not executed in this class.
        AlbumServerRequest albumServerRequest = new AlbumServerRequest();
        albumServerRequest.setServerRequestParams(AlbumServerRequest.createAlbumRequestParams(getIntent()
                .getIntExtra(INTENT_EXTRA_ALBUMID, 0)));
        AlbumPictureListAdapter albumPictureListAdapter = new AlbumPictureListAdapter(this,
                new ImageViewDownloadImageListener(getApplicationContext(), R.drawable.default_logged_user_avatar),
                albumServerRequest, new IServerRequest.ServerRequestListener<PaginableServerResponse<AlbumResponse>>() {
                    @Override
                    public void onServerRequestSuccess(PaginableServerResponse<AlbumResponse> response) {
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        showDialog(error);
                    }

                    @Override
                    public void onServerRequestCanceled() {
                    }
                });
        getListView().setAdapter(albumPictureListAdapter);
        // Runs after the adapter is attached to the list.
        albumPictureListAdapter.refresh();
    }
}
