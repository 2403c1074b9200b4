/*
 * Shows one album picture. It takes the album and attachment ids from the Picture in the intent
 * and asks the server for that picture. The answer's title becomes the screen title, and its image
 * is downloaded into the avatar view. Errors open a message dialog keyed by its string id.
 */
package com.ixvetec.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.AlbumPictureResponse;
import com.ixvetec.model.beans.Picture;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.AlbumPictureServerRequest;
import com.ixvetec.util.ServicesManager;

/**
 * Shows one picture of an album, with its title as the screen's title.
 */
public class AlbumSlideShowActivity extends Activity {

    public static final String INTENT_EXTRA_PICTURE = "INTENT_EXTRA_PICTURE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_picture_item);

        // The intent must carry this Picture. Without it, the next call fails with a
        // NullPointerException.
        Picture picture = (Picture) getIntent().getSerializableExtra(INTENT_EXTRA_PICTURE);
        new AlbumPictureServerRequest().asyncExecute(AlbumPictureServerRequest.createAlbumPictureRequestParams(
                picture.getAlbumid(), picture.getAttachmentid()),
                new IServerRequest.ServerRequestListener<PaginableServerResponse<AlbumPictureResponse>>() {
                    @Override
                    public void onServerRequestSuccess(PaginableServerResponse<AlbumPictureResponse> response) {
                        // Both the title and the image url come from the server's answer, not from
                        // the Picture in the intent.
                        Picture shown = response.getResponseContent().getPicture();
                        setTitle(shown.getTitle());
                        // A failed or missing download shows the default avatar drawable instead.
                        ServicesManager.getImageCache().asyncDownloadImage(shown.getPictureUrl(),
                                new ImageViewDownloadImageListener(getApplicationContext(),
                                        R.drawable.default_logged_user_avatar), (ImageView) findViewById(R.id.avatar));
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        showDialog(DialogHelper.getErrorMessageId(error));
                    }

                    @Override
                    public void onServerRequestCanceled() {
                    }
                });
    }

    /**
     * This class extends Activity directly, so it maps a dialog id to a message dialog itself.
     * DialogHelper treats each id as a string resource.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        return DialogHelper.createMessageDialog(this, id);
    }
}
