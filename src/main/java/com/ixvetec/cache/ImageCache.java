package com.ixvetec.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.ixvetec.build_434.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads images off the main thread and keeps them in memory. Results always reach the listener
 * on the main thread.
 */
public class ImageCache {

	private static final String TAG = ImageCache.class.getSimpleName();

	private static final int DOWNLOAD_THREADS = 3;
	private static final int TIMEOUT_MILLIS = 15000;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService executor = Executors.newFixedThreadPool(DOWNLOAD_THREADS, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, TAG);
			thread.setDaemon(true);
			return thread;
		}
	});
	// An eighth of the heap, counted in bytes.
	private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>((int) Math.min(Integer.MAX_VALUE,
			Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};

	/**
	 * Hands the image at url to the listener, from memory when it is there, else after downloading
	 * it. A null url or a failed download gives null. The view is cleared while the image loads; a
	 * view that asks for another url meanwhile (a reused row) does not get this one's result.
	 */
	public void asyncDownloadImage(final String url, final DownloadImageListener listener, final ImageView imageView) {
		if (imageView != null) {
			imageView.setTag(R.id.image_cache_url, url);
		}
		Bitmap cached = (url == null) ? null : bitmaps.get(url);
		if (url == null || cached != null) {
			deliver(url, cached, listener, imageView);
			return;
		}
		if (imageView != null) {
			imageView.setImageDrawable(null);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = download(url);
				if (bitmap != null) {
					bitmaps.put(url, bitmap);
				}
				deliver(url, bitmap, listener, imageView);
			}
		});
	}

	private void deliver(final String url, final Bitmap bitmap, final DownloadImageListener listener, final ImageView imageView) {
		Runnable callback = new Runnable() {
			@Override
			public void run() {
				boolean stale = imageView != null && !sameUrl(url, imageView.getTag(R.id.image_cache_url));
				if (listener != null && !stale) {
					listener.onImageDownloaded(url, bitmap, imageView);
				}
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.run();
		} else {
			mainHandler.post(callback);
		}
	}

	private static boolean sameUrl(String url, Object tag) {
		return (url == null) ? tag == null : url.equals(tag);
	}

	private Bitmap download(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MILLIS);
			connection.setReadTimeout(TIMEOUT_MILLIS);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.w(TAG, "Image " + url + " answered " + connection.getResponseCode());
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "Image " + url + " failed: " + e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

}
