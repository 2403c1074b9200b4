/*
 * Checks that the image cache's asynchronous download puts the listener's default drawable into
 * the view when the image is missing, and the decoded bitmap when it exists.
 */
package com.ixvetec.cache;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.ixvetec.TestForumApplication;
import com.ixvetec.build_434.R;
import com.ixvetec.util.ServicesManager;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

	@Test
	public void aFailedDownloadShowsTheDefaultImageAndAGoodOneItsBitmap() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		String images = "http://127.0.0.1:" + URI.create(activity.getString(R.string.forum_api_url)).getPort() + "/images/";
		// One listener serves both downloads; the target view is passed with each call.
		DownloadImageListener listener = new ImageViewDownloadImageListener(activity, R.drawable.default_logged_user_avatar);
		ImageView missing = new ImageView(activity), avatar = new ImageView(activity);
		ServicesManager.getImageCache().asyncDownloadImage(images + "missing.png", listener, missing);
		ServicesManager.getImageCache().asyncDownloadImage(images + "avatar.png", listener, avatar);
		TestForumApplication.await(() -> missing.getDrawable() != null && avatar.getDrawable() != null);

		// The shadow records the resource the drawable was made from; avatar.png decodes to 16 by
		// 16 pixels.
		assertEquals(R.drawable.default_logged_user_avatar, shadowOf(missing.getDrawable()).getCreatedFromResId());
		Bitmap bitmap = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
		assertEquals(16, bitmap.getWidth());
		assertEquals(16, bitmap.getHeight());
	}
}
