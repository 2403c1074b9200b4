package com.ixvetec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list a PaginableListAdapter shows its pages in. It needs nothing beyond a ListView: the
 * adapter sees the end of the list when its last row is drawn.
 */
public class PaginableListView extends ListView {

	public PaginableListView(Context context) {
		super(context);
	}

	public PaginableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PaginableListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

}
