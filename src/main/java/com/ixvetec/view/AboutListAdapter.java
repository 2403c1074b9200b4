/*
 * Shows profile data as a flat list in which each category header is followed by its fields.
 * getItemViewType picks one of two row kinds from isCategory, and getView hands the entry to the
 * matching view adapter. isEnabled makes headers unselectable. onDataChanged rebuilds the whole
 * list from the given categories.
 */
package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.ProfileCategory;
import com.ixvetec.model.beans.ProfileEntry;
import com.ixvetec.model.beans.ProfileField;

import java.util.ArrayList;
import java.util.List;

public class AboutListAdapter extends ArrayAdapter<ProfileEntry> {

	private static final int VIEW_TYPE_COUNT = 2;
	private static final int PROFILE_FIELD_VIEW_TYPE = 0;
	private static final int PROFILE_CATEGORY_VIEW_TYPE = 1;

	private ProfileFieldViewAdapter profileFieldViewAdapter;
	private ProfileCategoryViewAdapter profileCategoryViewAdapter;

	public AboutListAdapter(Activity activity) {
		this(activity, new ArrayList<ProfileEntry>());
	}

	public AboutListAdapter(Activity activity, List<ProfileEntry> items) {
		super(activity.getApplicationContext(), R.id.title_text, items);
		profileCategoryViewAdapter = new ProfileCategoryViewAdapter(activity.getApplicationContext());
		profileFieldViewAdapter = new ProfileFieldViewAdapter(activity.getApplicationContext());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		ProfileEntry entry = getItem(position);
		// Entries that report isCategory must be ProfileCategory instances and all other entries
		// must be ProfileField, or the cast throws ClassCastException.
		switch (viewType) {
			case PROFILE_FIELD_VIEW_TYPE:
				convertView = profileFieldViewAdapter.getView((ProfileField) entry, convertView, parent);
				break;
			case PROFILE_CATEGORY_VIEW_TYPE:
				convertView = profileCategoryViewAdapter.getView((ProfileCategory) entry, convertView, parent);
				break;
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		ProfileEntry entry = getItem(position);
		int type;
		if (entry.isCategory()) {
			type = PROFILE_CATEGORY_VIEW_TYPE;
		} else {
			type = PROFILE_FIELD_VIEW_TYPE;
		}
		return type;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_TYPE_COUNT;
	}

	@Override
	public boolean isEnabled(int position) {
		return !(getItem(position).isCategory());
	}

	public void onDataChanged(List<ProfileCategory> profileCategories) {
		// Notification is paused so that clear and each add do not refresh the list one by one.
		// The single notifyDataSetChanged at the end also switches ArrayAdapter's auto-notify back
		// on.
		setNotifyOnChange(false);
		clear();

		if (profileCategories != null) {
			for (ProfileCategory category : profileCategories) {
				List<ProfileField> fields = category.getFields();
				// A category with null or no fields is left out entirely, header included. A null
				// list leaves the adapter empty.
				if (fields != null && !fields.isEmpty()) {
					add(category);
					for (ProfileField field : fields) {
						add(field);
					}
				}
			}
		}

		notifyDataSetChanged();
	}

}
