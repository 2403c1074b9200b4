/*
 * Draws one profile field row. A newly inflated row's holder keeps its name and value views, and
 * each fill sets the field's title into the first and its value into the second.
 */
package com.ixvetec.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.ProfileField;

/**
 * Row of one profile field: its title above its value.
 */
public class ProfileFieldViewAdapter extends ViewAdapter<ProfileField> {

	public ProfileFieldViewAdapter(Context context) {
		super(R.layout.profile_field_item, context);
	}

	@Override
	protected BaseViewHolder<ProfileField> buildViewHolder(View convertView) {
		ViewHolder holder = new ViewHolder();
		// Both views are looked up once per inflated row; a reused row gets them back from its tag
		// through ViewAdapter.
		holder.nameText = (TextView) convertView.findViewById(R.id.field_name_text);
		holder.valueText = (TextView) convertView.findViewById(R.id.field_value_text);
		return holder;
	}

	@Override
	protected View fillView(ProfileField field, BaseViewHolder<ProfileField> baseHolder, View view) {
		ViewHolder holder = (ViewHolder) baseHolder;
		holder.nameText.setText(field.getTitle());
		holder.valueText.setText(field.getValue());
		return view;
	}

	protected class ViewHolder extends BaseViewHolder<ProfileField> {
		TextView nameText;
		TextView valueText;
	}

}
