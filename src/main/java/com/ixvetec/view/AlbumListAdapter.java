/*
 * An array adapter for album summaries that delegates building, recycling and filling of each row
 * to an AlbumViewAdapter, which also handles row clicks.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends UpdatableArrayAdapter<AlbumInfo> {

	private AlbumViewAdapter albumViewAdapter;

	public AlbumListAdapter(Activity activity, DownloadImageListener downloadImageListener) {
		this(activity, downloadImageListener, new ArrayList<AlbumInfo>());
	}

	public AlbumListAdapter(Activity activity, DownloadImageListener downloadImageListener, List<AlbumInfo> items) {
		super(activity.getApplicationContext(), R.id.title_text, items);
		// The view adapter gets the Activity itself, while the array adapter gets the application
		// context. The download listener is passed on for the row thumbnails.
		albumViewAdapter = new AlbumViewAdapter(activity, downloadImageListener);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AlbumInfo album = getItem(position);
		return albumViewAdapter.getView(album, convertView, parent);
	}
}
