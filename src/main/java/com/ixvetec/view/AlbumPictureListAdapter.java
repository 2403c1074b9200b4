package com.ixvetec.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.AlbumResponse;
import com.ixvetec.model.beans.Picture;
import com.ixvetec.server.requests.IServerRequest.ServerRequestListener;
import com.ixvetec.server.requests.PaginableServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class AlbumPictureListAdapter extends UpdatableArrayAdapter<Picture> {

	private PaginableServerRequest<AlbumResponse> request;
	private ServerRequestListener<PaginableServerResponse<AlbumResponse>> listener;
	private AlbumPictureViewAdapter albumPictureViewAdapter;
	/**
	 * Collects pictures across pages until the last page arrives.
	 */
	private Vector<Picture> pictures = new Vector<Picture>();

	public AlbumPictureListAdapter(Activity activity, DownloadImageListener downloadImageListener, PaginableServerRequest<AlbumResponse> request,
			ServerRequestListener<PaginableServerResponse<AlbumResponse>> listener) {
		this(activity, downloadImageListener, request, listener, new ArrayList<Picture>());
	}

	public AlbumPictureListAdapter(Activity activity, DownloadImageListener downloadImageListener, PaginableServerRequest<AlbumResponse> request,
			ServerRequestListener<PaginableServerResponse<AlbumResponse>> listener, List<Picture> items) {
		super(activity.getApplicationContext(), R.id.title_text, items);
		this.request = request;
		this.listener = listener;
		albumPictureViewAdapter = new AlbumPictureViewAdapter(activity, downloadImageListener);
	}

	/**
	 * Restarts from page 1 with a new empty collection. Nothing happens without a request. The
	 * displayed list stays as it is until the last page arrives.
	 */
	public void refresh() {
		if (request != null) {
			pictures = new Vector<Picture>();
			request.asyncExecuteForPage(1, createServerRequestListener());
		}
	}

	/**
	 * A new listener is made for each page. Errors and cancels go straight to the outer listener,
	 * which gets one success for the whole album. A page of a chain that a later refresh replaced
	 * is dropped.
	 */
	private ServerRequestListener<PaginableServerResponse<AlbumResponse>> createServerRequestListener() {
		final Vector<Picture> chainPictures = pictures;
		return new ServerRequestListener<PaginableServerResponse<AlbumResponse>>() {

			@Override
			public void onServerRequestSuccess(PaginableServerResponse<AlbumResponse> response) {
				if (chainPictures == pictures) {
					processPage(response);
				}
			}

			@Override
			public void onServerRequestError(AppError error) {
				listener.onServerRequestError(error);
			}

			@Override
			public void onServerRequestCanceled() {
				listener.onServerRequestCanceled();
			}

		};
	}

	// Collects pictures page by page and reports once the last page has arrived.
	protected void processPage(PaginableServerResponse<AlbumResponse> response) {
		for (Picture p : response.getResponseContent().getPictures()) {
			pictures.add(p);
		}

		// Keeps requesting the next page until the page number equals the total. For example, with
		// 3 total pages it requests pages 1, 2 and 3, then updates.
		if (response.getPageInfo().getPageNumber() != response.getPageInfo().getTotalPages()) {
			request.asyncExecuteForPage(response.getPageInfo().getPageNumber() + 1, createServerRequestListener());
		} else {
			onDataChanged(pictures);
			// The response carries the pictures from every page, not just the last, before it
			// reaches the listener.
			response.getResponseContent().setPictures(pictures);
			listener.onServerRequestSuccess(response);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Picture picture = getItem(position);
		return albumPictureViewAdapter.getView(picture, convertView, parent);
	}

}
