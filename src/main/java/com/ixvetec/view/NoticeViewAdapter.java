/*
 * Shows a notice as a row with its text and a close button, and reports taps to an optional
 * NoticeViewAdapterListener. A tap on the close button calls onNoticeClose, and a tap elsewhere on
 * the row calls onNoticeClick. Both callbacks receive the whole row view and the Notice it shows,
 * and nothing happens when no listener was given.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.Notice;

public class NoticeViewAdapter extends ViewAdapter<Notice> {
	
	private NoticeViewAdapterListener noticeViewAdapterListener;
	
	public NoticeViewAdapter(Activity activity, NoticeViewAdapterListener _noticeViewAdapterListener) {
		super(R.layout.notice_item, activity);
		noticeViewAdapterListener = _noticeViewAdapterListener;
	}

	@Override
	protected BaseViewHolder<Notice> buildViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.noticeLayout = convertView;
		viewHolder.noticeText = (TextView)convertView.findViewById(R.id.notice_text);
		viewHolder.closeButton = convertView.findViewById(R.id.close_button);
		return viewHolder;
	}
	
	@Override
	protected View fillView(final Notice item, BaseViewHolder<Notice> baseViewHolder, final View view) {
		ViewHolder viewHolder = (ViewHolder)baseViewHolder;
		String noticeMsg = item.getNoticePlain();
		// Plain text is preferred; the HTML version is used only when there is no plain text, and
		// it is set as a raw string with no HTML rendering here.
		if (noticeMsg == null){
			noticeMsg = item.getNoticeHtml();
		}
		viewHolder.noticeText.setText(noticeMsg);
		
		// Both listeners are rebuilt on every fill so that a recycled row reports the Notice it
		// shows now.
		viewHolder.closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				if (noticeViewAdapterListener != null){
					noticeViewAdapterListener.onNoticeClose(view, item);
				}
			}
		});
		
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {	
				if (noticeViewAdapterListener != null){
					noticeViewAdapterListener.onNoticeClick(view, item);
				}
			}
		});
		
		return view;
	}
	
	protected static class ViewHolder extends BaseViewHolder<Notice>{
		View noticeLayout;
		View closeButton;
		TextView noticeText;
	}
	
	public interface NoticeViewAdapterListener{
		public void onNoticeClick(View noticeView, Notice notice);
		public void onNoticeClose(View noticeView, Notice notice);
	}

}
