package com.ixvetec.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows the downloaded image in its view, or the default drawable when there is no image.
 */
public class ImageViewDownloadImageListener implements DownloadImageListener {

	private Context context;
	private int defaultDrawableId;

	public ImageViewDownloadImageListener(Context context, int defaultDrawableId) {
		this.context = context;
		this.defaultDrawableId = defaultDrawableId;
	}

	@Override
	public void onImageDownloaded(String url, Bitmap bitmap, ImageView imageView) {
		if (imageView == null) {
			return;
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageDrawable(context.getResources().getDrawable(defaultDrawableId, context.getTheme()));
		}
	}

}
