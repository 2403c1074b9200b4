/*
 * Shows forums as a list of titles indented by depth and lets the user pick one. Tapping a row
 * puts the chosen Forum into a result intent, marks the result as OK and finishes the hosting
 * Activity, so the screen that started it for a result receives the choice. buildViewHolder looks
 * up the title view once, and fillView reuses it to set the text, the indentation and the click
 * handler.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.Forum;

public class ForumSimpleItemViewAdapter extends ViewAdapter<Forum> implements View.OnClickListener{
	/**
	 * Left padding per depth level, in pixels; a forum at depth 3 is indented by 60.
	 */
	private static final int INDENTATION_FACTOR = 20;
	
	public ForumSimpleItemViewAdapter(Activity context) {
		super(R.layout.forum_simple_list_item, context);
	}
	
	protected BaseViewHolder<Forum> buildViewHolder(View convertView){
		ViewHolder forumHolder = new ViewHolder();
		forumHolder.titleText = (TextView) convertView.findViewById(R.id.forum_title_text);
		return forumHolder;
	}
	
	protected View fillView(Forum forum, BaseViewHolder<Forum> baseViewHolder, View view) {
		ViewHolder forumHolder = (ViewHolder)baseViewHolder;
		forumHolder.titleText.setText(forum.getTitle_clean());
		forumHolder.titleText.setPadding(forum.getDepth() * INDENTATION_FACTOR, 0, 0, 0);
		view.setOnClickListener(this);
		return view;
	}
	
	public void onClick(View view) {
		final Forum forum = getData(view);
	    final Intent in = new Intent();
	    // The Forum is sent to the calling screen under this extra key, which the receiver must
	    // read with the same string.
	    in.putExtra("com.ixvetec.activity.INTENT_EXTRA.forum", forum);
	    final Activity callingActivity = (Activity)getContext();
	    callingActivity.setResult(Activity.RESULT_OK, in);
	    callingActivity.finish();
	}
	
	protected class ViewHolder extends BaseViewHolder<Forum>{
		TextView titleText;
	}
}
