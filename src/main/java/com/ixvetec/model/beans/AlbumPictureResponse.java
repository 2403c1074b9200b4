/*
 * Carries one Picture; AlbumPictureResponseFactory fills it from the picture block and leaves it
 * null when that block is absent or null.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * One picture of an album.
 */
public class AlbumPictureResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private Picture picture;

	public Picture getPicture() {
		return picture;
	}

	public void setPicture(Picture picture) {
		this.picture = picture;
	}
}
