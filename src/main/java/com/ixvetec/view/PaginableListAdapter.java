package com.ixvetec.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.ixvetec.error.AppError;
import com.ixvetec.model.helper.ListExtractor;
import com.ixvetec.server.requests.IServerRequest.ServerRequestListener;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shows the items of every loaded page in page order, with a separator row before each page but
 * the first and a loading row while the next page loads. The item rows are drawn by the item
 * adapter, which is given all loaded items. When the last row is drawn and the page info says there
 * are more pages, the next one is asked for. Successes, errors and cancels of the pages it asks for
 * are passed on to the listener.
 */
public class PaginableListAdapter<T, U> extends BaseAdapter {

	private static final int FIRST_PAGE = 1;

	private static final int ITEM_ROW = 0;
	private static final int SEPARATOR_ROW = 1;
	private static final int LOADING_ROW = 2;

	private ArrayAdapter<T> itemAdapter;
	private PaginableServerRequest<U> request;
	private ListExtractor<T, U> listExtractor;
	private ServerRequestListener<PaginableServerResponse<U>> listener;
	private LoadingPageViewAdapter loadingPageViewAdapter;
	private PageSeparatorViewAdapter pageSeparatorViewAdapter;
	private Handler handler = new Handler(Looper.getMainLooper());

	/** Items of each loaded page, by page number. */
	private TreeMap<Integer, List<T>> pages = new TreeMap<Integer, List<T>>();
	/** Page info of the highest page loaded. */
	private PageInfo lastPageInfo;
	/** The page being asked for, 0 when none. */
	private int loadingPage = 0;
	/** Set when a page fails, is canceled or comes back as another page; refresh clears it. */
	private boolean stopped = false;
	/** Raised by refresh, so answers to requests made before it are dropped. */
	private int generation = 0;
	/** Kind and value of each row: the item's index in the item adapter, or a page number. */
	private List<int[]> rows = new ArrayList<int[]>();

	/**
	 * The list itself is not needed: the end of the list is seen when its last row is drawn.
	 */
	public PaginableListAdapter(Activity activity, PaginableListView listView, ArrayAdapter<T> itemAdapter,
			PaginableServerRequest<U> request, ListExtractor<T, U> listExtractor,
			ServerRequestListener<PaginableServerResponse<U>> listener) {
		this.itemAdapter = itemAdapter;
		this.request = request;
		this.listExtractor = listExtractor;
		this.listener = listener;
		loadingPageViewAdapter = new LoadingPageViewAdapter(activity);
		pageSeparatorViewAdapter = new PageSeparatorViewAdapter(activity);
	}

	/**
	 * Shows one page. Page 1 starts the list over; another page is added in its place by number.
	 */
	public void addPageToCache(PaginableServerResponse<U> response) {
		PageInfo pageInfo = response.getPageInfo();
		int page = pageInfo.getPageNumber();
		if (page <= FIRST_PAGE) {
			pages.clear();
		}
		List<T> items = listExtractor.getList(response);
		pages.put(page, (items == null) ? new ArrayList<T>() : items);
		if (page == pages.lastKey()) {
			lastPageInfo = pageInfo;
		}
		notifyDataSetChanged();
	}

	/**
	 * Loads the list again from page 1. What is shown stays until page 1 arrives.
	 */
	public void refresh() {
		generation++;
		stopped = false;
		loadPage(FIRST_PAGE);
	}

	private void loadPage(int page) {
		loadingPage = page;
		notifyDataSetChanged();
		request.asyncExecuteForPage(page, createPageListener(generation, page));
	}

	private boolean hasMorePages() {
		return lastPageInfo != null && lastPageInfo.getPageNumber() < lastPageInfo.getTotalPages();
	}

	/**
	 * Asks for the next page, unless one is already on its way. It is asked from a posted task, as
	 * the list is being laid out when its last row is drawn.
	 */
	private void onEndReached() {
		if (loadingPage == 0 && !stopped && hasMorePages()) {
			final int page = lastPageInfo.getPageNumber() + 1;
			final int requestGeneration = generation;
			loadingPage = page;
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (requestGeneration == generation) {
						loadPage(page);
					}
				}
			});
		}
	}

	private ServerRequestListener<PaginableServerResponse<U>> createPageListener(final int requestGeneration, final int page) {
		return new ServerRequestListener<PaginableServerResponse<U>>() {

			@Override
			public void onServerRequestSuccess(PaginableServerResponse<U> response) {
				if (requestGeneration != generation) {
					return;
				}
				loadingPage = 0;
				// A server that ignores the page asked for is not asked again and again.
				if (response.getPageInfo().getPageNumber() != page) {
					stopped = true;
				}
				addPageToCache(response);
				if (listener != null) {
					listener.onServerRequestSuccess(response);
				}
			}

			@Override
			public void onServerRequestError(AppError error) {
				if (requestGeneration != generation) {
					return;
				}
				onLoadFailed();
				if (listener != null) {
					listener.onServerRequestError(error);
				}
			}

			@Override
			public void onServerRequestCanceled() {
				if (requestGeneration != generation) {
					return;
				}
				onLoadFailed();
				if (listener != null) {
					listener.onServerRequestCanceled();
				}
			}
		};
	}

	/**
	 * Drops the loading row and stops loading pages by itself until refresh, so a failing page is
	 * not asked for again each time the list is drawn.
	 */
	private void onLoadFailed() {
		loadingPage = 0;
		stopped = true;
		notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetChanged() {
		rebuildRows();
		super.notifyDataSetChanged();
	}

	private void rebuildRows() {
		rows.clear();
		List<T> items = new ArrayList<T>();
		boolean firstPage = true;
		for (Map.Entry<Integer, List<T>> entry : pages.entrySet()) {
			if (!firstPage) {
				rows.add(new int[] { SEPARATOR_ROW, entry.getKey() });
			}
			firstPage = false;
			for (T item : entry.getValue()) {
				rows.add(new int[] { ITEM_ROW, items.size() });
				items.add(item);
			}
		}
		// A page already shown (page 1 on refresh) gets no loading row.
		if (loadingPage != 0 && !pages.containsKey(loadingPage)) {
			rows.add(new int[] { LOADING_ROW, loadingPage });
		}
		itemAdapter.setNotifyOnChange(false);
		itemAdapter.clear();
		itemAdapter.addAll(items);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		int[] row = rows.get(position);
		return (row[0] == ITEM_ROW) ? itemAdapter.getItem(row[1]) : Integer.valueOf(row[1]);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return itemAdapter.getViewTypeCount() + 2;
	}

	@Override
	public int getItemViewType(int position) {
		int[] row = rows.get(position);
		switch (row[0]) {
			case ITEM_ROW:
				return itemAdapter.getItemViewType(row[1]);
			case SEPARATOR_ROW:
				return itemAdapter.getViewTypeCount();
			default:
				return itemAdapter.getViewTypeCount() + 1;
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		int[] row = rows.get(position);
		return row[0] == ITEM_ROW && itemAdapter.isEnabled(row[1]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] row = rows.get(position);
		View view;
		switch (row[0]) {
			case ITEM_ROW:
				view = itemAdapter.getView(row[1], convertView, parent);
				break;
			case SEPARATOR_ROW:
				view = pageSeparatorViewAdapter.getView(row[1], convertView, parent);
				break;
			default:
				view = loadingPageViewAdapter.getView(row[1], convertView, parent);
				break;
		}
		if (position == rows.size() - 1) {
			onEndReached();
		}
		return view;
	}

}
