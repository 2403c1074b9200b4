/*
 * Renders a separator row that marks where a new page of list items begins, labelled with that
 * page's number. Its single title view is looked up once in buildViewHolder and refilled in
 * fillView.
 */
package com.ixvetec.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;

public class PageSeparatorViewAdapter extends ViewAdapter<Integer>{
	public PageSeparatorViewAdapter(Context context) {
		super(R.layout.page_separator_item, context);
	}

	@Override
	protected BaseViewHolder<Integer> buildViewHolder(View convertView) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
		return viewHolder;
	}

	@Override
	protected View fillView(Integer pageNumber, BaseViewHolder<Integer> baseViewHolder, View view) {
		ViewHolder viewHolder = (ViewHolder)baseViewHolder;		
		// The page number is the format argument of the list_page_separator_tag string resource.
		viewHolder.titleText.setText(getContext().getString(R.string.list_page_separator_tag, pageNumber));
		return view;
	}
	
	protected class ViewHolder extends BaseViewHolder<Integer>{
		TextView titleText;
	}

}
