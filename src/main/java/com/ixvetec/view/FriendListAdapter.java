/*
 * Backs a list of friends by handing each row to one shared FriendViewAdapter, which fills the row
 * view, while this class only supplies the Friend at each position. The shorter constructors start
 * from an empty list or hide the accept and decline buttons with no listener, and all of them end
 * in the five-argument constructor.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.Friend;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends UpdatableArrayAdapter<Friend>{
	private FriendViewAdapter friendViewAdapter;
	
	public FriendListAdapter(Activity activity, DownloadImageListener downloadImageListener, boolean _showActionButtons, FriendViewAdapter.FriendViewAdapterListener _actionButtonListener){
		this(activity, downloadImageListener, new ArrayList<Friend>(), _showActionButtons, _actionButtonListener);
	}
	
	public FriendListAdapter(Activity activity, DownloadImageListener downloadImageListener){
		this(activity, downloadImageListener, new ArrayList<Friend>(), false, null);
	}
	
	public FriendListAdapter(Activity activity, DownloadImageListener downloadImageListener, List<Friend> items){
		this(activity, downloadImageListener, items, false, null);
	}
	
	public FriendListAdapter(Activity activity, DownloadImageListener downloadImageListener, List<Friend> items, boolean _showActionButtons, FriendViewAdapter.FriendViewAdapterListener _actionButtonListener) {
		// The base adapter gets the application context, while the row adapter below keeps the
		// Activity itself.
		super(activity.getApplicationContext(), R.id.title_text, items);
		friendViewAdapter = new FriendViewAdapter(activity, downloadImageListener, _showActionButtons, _actionButtonListener);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is passed through unchanged so the row adapter can reuse a recycled row.
		final Friend item = getItem(position);
		return friendViewAdapter.getView(item, convertView, parent);
	}
}
