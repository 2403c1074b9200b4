/*
 * Serializable holder for one attachment's fields, filled by AttachmentFactory; every field is a
 * string and stays null when the JSON omits it or sets it to null.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A file attached to a post; pictureurl is set for images.
 */
public class Attachment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as a string, unlike Picture.attachmentid, which is an int, so comparing the two needs a
	 * conversion.
	 */
	private String attachmentid;
	private String filename;
	private String attachmentextension;
	private String url;
	private String pictureurl;

	public String getAttachmentid() {
		return attachmentid;
	}

	public void setAttachmentid(String attachmentid) {
		this.attachmentid = attachmentid;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getAttachmentextension() {
		return attachmentextension;
	}

	public void setAttachmentextension(String attachmentextension) {
		this.attachmentextension = attachmentextension;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPictureurl() {
		return pictureurl;
	}

	public void setPictureurl(String pictureurl) {
		this.pictureurl = pictureurl;
	}
}
