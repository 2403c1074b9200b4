package com.ixvetec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Draws one kind of row for items of type T. A row is inflated once from the layout, its holder is
 * kept in the row's tag, and later calls with that row only fill it again.
 */
public abstract class ViewAdapter<T> {

	private int layoutId;
	private Context context;
	private LayoutInflater inflater;

	public ViewAdapter(int layoutId, Context context) {
		this.layoutId = layoutId;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@SuppressWarnings("unchecked")
	public View getView(T item, View convertView, ViewGroup parent) {
		BaseViewHolder<T> holder;
		// A row without a holder of ours (e.g. one made by another adapter) is not reused.
		if (convertView == null || !(convertView.getTag() instanceof BaseViewHolder)) {
			convertView = inflater.inflate(layoutId, parent, false);
			holder = buildViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder<T>) convertView.getTag();
		}
		holder.data = item;
		return fillView(item, holder, convertView);
	}

	/**
	 * The item last drawn into this row, or null for a view this adapter did not draw.
	 */
	@SuppressWarnings("unchecked")
	public T getData(View view) {
		Object tag = view.getTag();
		return (tag instanceof BaseViewHolder) ? ((BaseViewHolder<T>) tag).data : null;
	}

	public Context getContext() {
		return context;
	}

	protected abstract BaseViewHolder<T> buildViewHolder(View convertView);

	protected abstract View fillView(T item, BaseViewHolder<T> holder, View view);

}
