/*
 * Serializable id-and-title pair for one CMS category; CmsContent keeps a list of these, so one
 * article can carry several categories, each with its own id string.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A category of the CMS (CmsListServerRequest lists its content).
 */
public class CmsCategory implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cmsCategoryid;
	private String title;

	public String getCmsCategoryid() {
		return cmsCategoryid;
	}

	public void setCmsCategoryid(String cmsCategoryid) {
		this.cmsCategoryid = cmsCategoryid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
