package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.Vector;

/**
 * The pictures of an album (one page, or all of them once AlbumPictureListAdapter has collected them).
 */
public class AlbumResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Vector<Picture> pictures;

	public Vector<Picture> getPictures() {
		return pictures;
	}

	public void setPictures(Vector<Picture> pictures) {
		this.pictures = pictures;
	}
}
