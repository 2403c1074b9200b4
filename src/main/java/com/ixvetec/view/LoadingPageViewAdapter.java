/*
 * Renders a placeholder row for a list page that is still loading, labelled with that page's
 * number. The row's single title view is looked up once in buildViewHolder and refilled in
 * fillView.
 */
package com.ixvetec.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;

public class LoadingPageViewAdapter extends ViewAdapter<Integer>{
	public LoadingPageViewAdapter(Context context) {
		super(R.layout.loading_page_item, context);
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
		// The page number is the format argument of the list_page_loading_tag string resource.
		viewHolder.titleText.setText(getContext().getString(R.string.list_page_loading_tag, pageNumber));
		return view;
	}
	
	protected class ViewHolder extends BaseViewHolder<Integer>{
		TextView titleText;
	}

}
