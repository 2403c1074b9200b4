package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A section of the CMS (CmsListServerRequest lists its content).
 */
public class CmsSection implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String title;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
