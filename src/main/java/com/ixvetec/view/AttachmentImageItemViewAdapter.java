/*
 * Fills an image attachment row by loading a picture into its ImageView through the shared image
 * cache, reporting to the given download listener.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.Attachment;
import com.ixvetec.util.ServicesManager;

public class AttachmentImageItemViewAdapter extends ViewAdapter<Attachment> {

	private DownloadImageListener downloadImageListener;

	public AttachmentImageItemViewAdapter(Activity context, DownloadImageListener downloadImageListener) {
		super(R.layout.attachment_image_item, context);
		this.downloadImageListener = downloadImageListener;
	}

	@Override
	protected BaseViewHolder<Attachment> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.image = (ImageView) convertView.findViewById(R.id.attachment_image);
		return holder;
	}

	@Override
	protected View fillView(Attachment attachment, BaseViewHolder<Attachment> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		// Prefers pictureurl and falls back to url only when pictureurl is null. An empty
		// pictureurl string is still used as it is.
		ServicesManager.getImageCache().asyncDownloadImage((attachment.getPictureurl() != null) ? attachment.getPictureurl() : attachment.getUrl(),
				downloadImageListener, holder.image);
		return view;
	}

	/**
	 * Keeps the single ImageView found in buildViewHolder.
	 */
	protected class ViewHolder extends BaseViewHolder<Attachment> {

		ImageView image;
	}

}
