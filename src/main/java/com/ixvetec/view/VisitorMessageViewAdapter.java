package com.ixvetec.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.util.bbcode.CompositeHtmlTagHandler;

import java.text.DateFormat;
import java.util.Date;

/**
 * A visitor message row: author's avatar and name, date and the message, whose quotes and smileys
 * are drawn by the default tag handler. Messages written by the given user have the name in bold.
 */
public class VisitorMessageViewAdapter extends ViewAdapter<VisitorMessage> {

	private DownloadImageListener downloadImageListener;
	private String currentUserId;
	private DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

	public VisitorMessageViewAdapter(Context context, DownloadImageListener downloadImageListener, String currentUserId) {
		super(R.layout.visitormessage_item, context);
		this.downloadImageListener = downloadImageListener;
		this.currentUserId = currentUserId;
	}

	@Override
	protected BaseViewHolder<VisitorMessage> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.avatarImageView = (ImageView) convertView.findViewById(R.id.avatar);
		holder.usernameText = (TextView) convertView.findViewById(R.id.username_text);
		holder.dateText = (TextView) convertView.findViewById(R.id.date_text);
		holder.messageText = (TextView) convertView.findViewById(R.id.message_text);
		return holder;
	}

	@Override
	protected View fillView(VisitorMessage message, BaseViewHolder<VisitorMessage> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.usernameText.setText(message.getUsername());
		boolean own = currentUserId != null && currentUserId.equals(message.getUserid());
		holder.usernameText.setTypeface(null, own ? Typeface.BOLD : Typeface.NORMAL);
		// The date is in seconds since 1970.
		holder.dateText.setText(dateFormat.format(new Date(message.getDate() * 1000L)));
		String text = (message.getMessage() == null) ? "" : message.getMessage();
		// Wrapped in a known tag: the HTML parser takes an unknown leading tag as the document's root
		// and closes it only at the end of the text.
		holder.messageText.setText(Html.fromHtml("<span>" + text + "</span>", null, CompositeHtmlTagHandler.getDefault(getContext())));
		ServicesManager.getImageCache().asyncDownloadImage(message.getAvatarurl(), downloadImageListener, holder.avatarImageView);
		return view;
	}

	protected class ViewHolder extends BaseViewHolder<VisitorMessage> {
		ImageView avatarImageView;
		TextView usernameText;
		TextView dateText;
		TextView messageText;
	}

}
