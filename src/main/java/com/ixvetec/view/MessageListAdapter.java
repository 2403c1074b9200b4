/*
 * Backs a list of visitor messages by handing each row to one shared VisitorMessageViewAdapter,
 * while this class only supplies the message at each position. The current user's id is passed
 * through unchanged to that row adapter.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.VisitorMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageListAdapter extends UpdatableArrayAdapter<VisitorMessage>{

	private VisitorMessageViewAdapter visitorMessageViewAdapter;
	
	
	public MessageListAdapter(Activity activity, DownloadImageListener downloadImageListener, String currentUserId){
		this(activity, downloadImageListener, currentUserId, new ArrayList<VisitorMessage>());
	}

	public MessageListAdapter(Activity activity, DownloadImageListener downloadImageListener, String currentUserId, List<VisitorMessage> items) {
		super(activity.getApplicationContext(), R.id.title_text, items);
		// Unlike FriendListAdapter, this class gives its row adapter the application context
		// rather than the Activity.
		visitorMessageViewAdapter = new VisitorMessageViewAdapter(activity.getApplicationContext(), downloadImageListener, currentUserId);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VisitorMessage item = getItem(position);
		return visitorMessageViewAdapter.getView(item, convertView, parent);
	}
}
