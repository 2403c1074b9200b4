package com.ixvetec.cache;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Told on the main thread when an image asked of ImageCache is ready.
 */
public interface DownloadImageListener {

	/**
	 * @param bitmap the image, or null when there is no url or the download failed
	 * @param imageView the view the image was asked for
	 */
	public void onImageDownloaded(String url, Bitmap bitmap, ImageView imageView);
}
