/*
 * Serializable album picture with numeric album and attachment ids, a title and its image address.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A picture of an album, found by its album id and attachment id.
 */
public class Picture implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ints, unlike the string ids of the other beans here, so both ids read 0 until their setters
	 * run.
	 */
	private int albumid;
	private int attachmentid;
	private String title;
	private String pictureUrl;

	public int getAlbumid() {
		return albumid;
	}

	public void setAlbumid(int albumid) {
		this.albumid = albumid;
	}

	public int getAttachmentid() {
		return attachmentid;
	}

	public void setAttachmentid(int attachmentid) {
		this.attachmentid = attachmentid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
}
