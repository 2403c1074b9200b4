package com.ixvetec.model.beans;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Date;

/**
 * An album of a member: its title (may hold HTML), the date of its last picture in seconds since
 * 1970, how many pictures it has and its cover picture.
 */
public class AlbumInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int albumId;
	private String titleHtml;
	private long lastPictureDate;
	private int pictureCount;
	private String pictureurl;

	public int getAlbumId() {
		return albumId;
	}

	public void setAlbumId(int albumId) {
		this.albumId = albumId;
	}

	public String getTitleHtml() {
		return titleHtml;
	}

	public void setTitleHtml(String titleHtml) {
		this.titleHtml = titleHtml;
	}

	public long getLastPictureDate() {
		return lastPictureDate;
	}

	public void setLastPictureDate(long lastPictureDate) {
		this.lastPictureDate = lastPictureDate;
	}

	/**
	 * The last picture's date in the default locale's medium style, or "" when the album has none.
	 */
	public String getFormattedLastPictureDate() {
		return lastPictureDate <= 0 ? "" : DateFormat.getDateInstance().format(new Date(lastPictureDate * 1000L));
	}

	public int getPictureCount() {
		return pictureCount;
	}

	public void setPictureCount(int pictureCount) {
		this.pictureCount = pictureCount;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}
}
