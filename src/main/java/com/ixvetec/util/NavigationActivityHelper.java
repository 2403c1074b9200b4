/*
 * Opens the profile, album picture list and album slide show screens. Each method builds an
 * explicit Intent for its activity, puts the one value that screen reads from its extras, and
 * starts it from the given context.
 */
package com.ixvetec.util;

import android.content.Context;
import android.content.Intent;

import com.ixvetec.activity.AlbumPictureListActivity;
import com.ixvetec.activity.AlbumSlideShowActivity;
import com.ixvetec.activity.ProfileTab;
import com.ixvetec.model.beans.Picture;

/**
 * Opens the screens that list rows lead to.
 */
public class NavigationActivityHelper {

	public static void startProfile(Context context, String userid) {
		Intent intent = new Intent(context, ProfileTab.class);
		// The action is set alongside the user id extra, so ProfileTab gets both the action and
		// the user id.
		intent.setAction(ProfileTab.SHOW_USER_PROFILE_ACTION);
		intent.putExtra(ProfileTab.INTENT_EXTRA_USER_ID, userid);
		context.startActivity(intent);
	}

	public static void startViewAlbum(Context context, int albumId) {
		Intent intent = new Intent(context, AlbumPictureListActivity.class);
		// The album id goes in as an int extra under AlbumPictureListActivity's own key.
		intent.putExtra(AlbumPictureListActivity.INTENT_EXTRA_ALBUMID, albumId);
		context.startActivity(intent);
	}

	public static void startAlbumSlideShowActivity(Context context, Picture picture) {
		Intent intent = new Intent(context, AlbumSlideShowActivity.class);
		// The whole Picture object is put in the extras, not just an id.
		intent.putExtra(AlbumSlideShowActivity.INTENT_EXTRA_PICTURE, picture);
		context.startActivity(intent);
	}
}
