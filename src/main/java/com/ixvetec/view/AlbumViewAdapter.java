/*
 * Binds an AlbumInfo to a row that shows the title, the date of the last picture, the picture
 * count and a thumbnail, and opens the album by id when the row is clicked. buildViewHolder looks
 * up the row's views into a holder, and fillView then writes to that holder.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.AlbumInfo;
import com.ixvetec.util.NavigationActivityHelper;
import com.ixvetec.util.ServicesManager;

public class AlbumViewAdapter extends ViewAdapter<AlbumInfo> implements View.OnClickListener {

	private DownloadImageListener downloadImageListener;

	public AlbumViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
		super(R.layout.albuminfo_item, context);
		this.downloadImageListener = downloadImageListener;
	}

	@Override
	protected BaseViewHolder<AlbumInfo> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.titleText = (TextView) convertView.findViewById(R.id.album_title_text);
		holder.lastUpdateText = (TextView) convertView.findViewById(R.id.lastupdate_text);
		holder.pictureCountText = (TextView) convertView.findViewById(R.id.picturecount_text);
		holder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
		return holder;
	}

	@Override
	protected View fillView(AlbumInfo album, BaseViewHolder<AlbumInfo> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.titleText.setText(album.getTitleHtml());
		holder.lastUpdateText.setText(album.getFormattedLastPictureDate());
		// The count is wrapped in parentheses, so an album with 12 pictures shows as (12).
		holder.pictureCountText.setText("(" + album.getPictureCount() + ")");
		// The thumbnail comes from the shared image cache asynchronously and reports to
		// downloadImageListener.
		ServicesManager.getImageCache().asyncDownloadImage(album.getPictureurl(), downloadImageListener, holder.avatarImageView);
		// The adapter itself is the click listener for all rows, and onClick recovers each row's
		// album through getData.
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		AlbumInfo album = getData(view);
		NavigationActivityHelper.startViewAlbum(getContext(), album.getAlbumId());
	}

	protected class ViewHolder extends BaseViewHolder<AlbumInfo> {
		TextView titleText;
		TextView lastUpdateText;
		TextView pictureCountText;
		ImageView avatarImageView;
	}

}
