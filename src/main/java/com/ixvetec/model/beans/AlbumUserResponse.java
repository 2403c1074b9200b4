/*
 * Holds the AlbumInfo list that AlbumUserResponseFactory reads from the albums entry of the
 * response block, built with AlbumInfoFactory.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The albums of a member.
 */
public class AlbumUserResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AlbumInfo> albums;

	public List<AlbumInfo> getAlbums() {
		return albums;
	}

	public void setAlbums(List<AlbumInfo> albums) {
		this.albums = albums;
	}
}
