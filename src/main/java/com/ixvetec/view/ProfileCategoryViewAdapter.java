/*
 * Draws a profile category header row. The holder built for a newly inflated row keeps its title
 * view, and each fill puts the category's title into it.
 */
package com.ixvetec.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.ProfileCategory;

/**
 * Header row of a profile category: its title.
 */
public class ProfileCategoryViewAdapter extends ViewAdapter<ProfileCategory> {

	public ProfileCategoryViewAdapter(Context context) {
		super(R.layout.profile_category_item, context);
	}

	@Override
	protected BaseViewHolder<ProfileCategory> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		holder.titleText = (TextView) convertView.findViewById(R.id.title_text);
		return holder;
	}

	@Override
	protected View fillView(ProfileCategory category, BaseViewHolder<ProfileCategory> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.titleText.setText(category.getTitle());
		return view;
	}

	/**
	 * Keeps the looked-up title view so a reused row skips findViewById. The inherited data field
	 * holds the category last drawn into the row.
	 */
	protected class ViewHolder extends BaseViewHolder<ProfileCategory> {
		TextView titleText;
	}

}
