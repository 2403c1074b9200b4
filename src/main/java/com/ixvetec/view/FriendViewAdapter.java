/*
 * Builds and fills one friend row with the username, the user title, an avatar requested from the
 * shared image cache, and optional accept and decline buttons for pending friend requests.
 * buildViewHolder looks up the row's child views once, and fillView rebinds them to a Friend each
 * time, attaching fresh click listeners that capture that Friend. Tapping the row opens the
 * friend's profile, while the two buttons forward to a FriendViewAdapterListener supplied by the
 * owner.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.Friend;
import com.ixvetec.util.NavigationActivityHelper;
import com.ixvetec.util.ServicesManager;

public class FriendViewAdapter extends ViewAdapter<Friend> implements View.OnClickListener{

	private DownloadImageListener downloadImageListener;
	/**
	 * False unless the four-argument constructor sets it; while false, no row shows the accept or
	 * decline buttons.
	 */
	private boolean showActionButtons;
	/**
	 * May be null, in which case tapping the accept or decline button does nothing.
	 */
	private FriendViewAdapterListener actionButtonsListener;
	
	public FriendViewAdapter(Activity context, DownloadImageListener downloadImageListener, boolean _showActionButtons, FriendViewAdapterListener _actionButtonListener) {
		this(context, downloadImageListener);
		showActionButtons = _showActionButtons; 
		actionButtonsListener = _actionButtonListener;
	}
	
	public FriendViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
		super(R.layout.friend_item, context);
		this.downloadImageListener = downloadImageListener;
	}
	
	protected BaseViewHolder<Friend> buildViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.usernameText = (TextView) convertView.findViewById(R.id.username_text);
		viewHolder.userTitleText = (TextView) convertView.findViewById(R.id.user_title);
		viewHolder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
		viewHolder.acceptButton = (Button) convertView.findViewById(R.id.friend_accept);
		viewHolder.declineButton = (Button) convertView.findViewById(R.id.friend_decline);
		
		return viewHolder;
	}
	
	protected View fillView(final Friend friend, BaseViewHolder<Friend> baseViewHolder, View view){
		final ViewHolder viewHolder = (ViewHolder) baseViewHolder; 
		viewHolder.usernameText.setText(friend.getUsername());
		viewHolder.userTitleText.setText(friend.getUsertitle());
		// set OnClickListeners con acciones para aceptar y declinar solicitd de amistad.
		if (showActionButtons && !friend.isAlreadyFriend()){
			viewHolder.acceptButton.setVisibility(View.VISIBLE);
			viewHolder.acceptButton.setOnClickListener(new View.OnClickListener(){
			 	@Override
				public void onClick(View v) {				
					if (actionButtonsListener != null){
						actionButtonsListener.onAcceptClick(viewHolder.acceptButton,
															viewHolder.declineButton,
															friend);
					}
					
				}
			});
			viewHolder.declineButton.setVisibility(View.VISIBLE);
			viewHolder.declineButton.setOnClickListener(new View.OnClickListener(){
			 	@Override
				public void onClick(View v) {
					if (actionButtonsListener != null){
						actionButtonsListener.onDeclineClick(viewHolder.acceptButton,
															 viewHolder.declineButton,
															 friend);
					}
					
				}
			});
		}else{
			// The buttons must be hidden explicitly because a recycled row may still have them
			// visible from a pending request it showed before.
			viewHolder.acceptButton.setVisibility(View.GONE);
			viewHolder.declineButton.setVisibility(View.GONE);
		}
		
		// The avatar URL, the listener and this row's image view are all handed to the image
		// cache, which loads the picture into that view.
		ServicesManager.getImageCache().asyncDownloadImage(friend.getAvatarurl(), downloadImageListener, viewHolder.avatarImageView);
		view.setOnClickListener(this); 
		
		return view;
	}
	
	public void onClick(View view) {
		// The Friend bound to the tapped row supplies the user id of the profile to open.
		final Friend friend = getData(view);
		NavigationActivityHelper.startProfile(getContext(), friend.getUserid());
	}
	
	protected class ViewHolder extends BaseViewHolder<Friend> {
		TextView usernameText;
		TextView userTitleText;
		ImageView avatarImageView;
		Button acceptButton;
		Button declineButton;
	}
	
	
	/**
	 * Callbacks for the friend-request buttons; both buttons are passed so a handler can change
	 * either one after the request is answered.
	 */
	public interface FriendViewAdapterListener{
    	public void onAcceptClick(View acceptButton, View declineButton, Friend friend);
    	public void onDeclineClick(View acceptButton, View declineButton, Friend friend);
    }
}
