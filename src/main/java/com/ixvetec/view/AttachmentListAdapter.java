/*
 * Lists attachments with two row kinds: image attachments get a picture row and everything else
 * gets a file row. getItemViewType chooses the kind from the extension, and getView hands the
 * attachment to the view adapter for that kind, so each layout is only recycled into its own kind.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentListAdapter extends ArrayAdapter<Attachment> {

	/**
	 * Every id that getItemViewType returns must be at least 0 and below VIEW_TYPE_COUNT, or the
	 * list's view recycling breaks.
	 */
	protected static final int VIEW_TYPE_COUNT = 2;
	protected static final int ATTACHMENT_IMAGE_VIEW_TYPE = 0;
	protected static final int ATTACHMENT_FILE_VIEW_TYPE = 1;

	private ViewAdapter<Attachment> imageViewAdapter;
	private ViewAdapter<Attachment> fileViewAdapter;

	public AttachmentListAdapter(Activity activity, DownloadImageListener downloadImageListener) {
		this(activity, downloadImageListener, new ArrayList<Attachment>());
	}

	public AttachmentListAdapter(Activity activity, DownloadImageListener avatarDownloadImageListener, List<Attachment> items) {
		super(activity.getApplicationContext(), R.id.title_text, items);
		imageViewAdapter = new AttachmentImageItemViewAdapter(activity, avatarDownloadImageListener);
		fileViewAdapter = new AttachmentFileItemViewAdapter(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		Attachment attachment = getItem(position);
		switch (viewType) {
			case ATTACHMENT_IMAGE_VIEW_TYPE:
				convertView = imageViewAdapter.getView(attachment, convertView, parent);
				break;
			case ATTACHMENT_FILE_VIEW_TYPE:
				convertView = fileViewAdapter.getView(attachment, convertView, parent);
				break;
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		Attachment attachment = getItem(position);
		int type;
		// String.matches requires the whole extension to match and is case-sensitive. So jpg gives
		// an image row, while JPG, photo.jpg or a null extension each give a file row.
		if (attachment.getAttachmentextension() != null && attachment.getAttachmentextension().matches("(png|jpg|jpeg|gif|bmp)")) {
			type = ATTACHMENT_IMAGE_VIEW_TYPE;
		} else {
			type = ATTACHMENT_FILE_VIEW_TYPE;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

}
