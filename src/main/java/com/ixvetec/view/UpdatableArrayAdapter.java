package com.ixvetec.view;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * An ArrayAdapter whose items can be replaced in one go.
 */
public class UpdatableArrayAdapter<T> extends ArrayAdapter<T> {

	public UpdatableArrayAdapter(Context context, int resource, List<T> items) {
		super(context, resource, items);
	}

	/**
	 * Replaces the items with the given ones (none for null) and redraws the list once. The list is
	 * copied first, so passing a list this adapter already shows is safe.
	 */
	public void onDataChanged(List<T> items) {
		List<T> copy = (items == null) ? new ArrayList<T>() : new ArrayList<T>(items);
		setNotifyOnChange(false);
		clear();
		addAll(copy);
		notifyDataSetChanged();
	}

}
