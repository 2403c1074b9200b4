/*
 * Binds a Picture to an album row. The thumbnail is loaded asynchronously through the shared image
 * cache, and a click opens the slide show for that picture.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.Picture;
import com.ixvetec.util.NavigationActivityHelper;
import com.ixvetec.util.ServicesManager;

public class AlbumPictureViewAdapter extends ViewAdapter<Picture> implements View.OnClickListener {

	private DownloadImageListener downloadImageListener;

	public AlbumPictureViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
		super(R.layout.album_picture_item, context);
		this.downloadImageListener = downloadImageListener;
	}

	@Override
	protected BaseViewHolder<Picture> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
		return holder;
	}

	@Override
	protected View fillView(Picture picture, BaseViewHolder<Picture> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.avatarImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The download fills the row's ImageView asynchronously, and downloadImageListener is
		// handed to the cache along with it.
		ServicesManager.getImageCache().asyncDownloadImage(picture.getPictureUrl(), downloadImageListener, holder.avatarImageView);
		// One listener instance, this adapter, serves every row, so onClick maps the clicked view
		// back to its Picture through getData.
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View view) {
		Picture picture = getData(view);
		NavigationActivityHelper.startAlbumSlideShowActivity(getContext(), picture);
	}

	protected class ViewHolder extends BaseViewHolder<Picture> {
		ImageView avatarImageView;
	}

}
