/*
 * Fills a plain file attachment row with the attachment's extension and file name. No image is
 * loaded, and no click handling is set here.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.Attachment;

public class AttachmentFileItemViewAdapter extends ViewAdapter<Attachment> {

	public AttachmentFileItemViewAdapter(Activity context) {
		super(R.layout.attachment_file_item, context);
	}

	@Override
	protected BaseViewHolder<Attachment> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.fileExt = (TextView) convertView.findViewById(R.id.file_ext_text);
		holder.fileName = (TextView) convertView.findViewById(R.id.file_name_text);
		return holder;
	}

	@Override
	protected View fillView(Attachment attachment, BaseViewHolder<Attachment> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.fileExt.setText(attachment.getAttachmentextension());
		holder.fileName.setText(attachment.getFilename());
		return view;
	}

	/**
	 * Holds the two TextViews found in buildViewHolder so that fillView can write to them without
	 * looking them up again.
	 */
	protected class ViewHolder extends BaseViewHolder<Attachment> {

		TextView fileExt;
		TextView fileName;
	}

}
