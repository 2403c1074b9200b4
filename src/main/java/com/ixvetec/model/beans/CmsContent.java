/*
 * Serializable holder for one CMS article: id, title, author name, publish time, page text and the
 * categories it belongs to.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A CMS article; pagetext is its text (a preview in lists). publishdate is in seconds since 1970.
 */
public class CmsContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String contentid;
	private String title;
	private String username;
	/**
	 * Seconds, not milliseconds: a value of 1000 here is 1000000 ms once converted for
	 * java.util.Date.
	 */
	private long publishdate;
	private String pagetext;
	/**
	 * Null until setCategories runs; the setter keeps the caller's list itself, so later changes
	 * to that list show here too.
	 */
	private List<CmsCategory> categories;

	public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public long getPublishdate() {
		return publishdate;
	}

	public void setPublishdate(long publishdate) {
		this.publishdate = publishdate;
	}

	public String getPagetext() {
		return pagetext;
	}

	public void setPagetext(String pagetext) {
		this.pagetext = pagetext;
	}

	public List<CmsCategory> getCategories() {
		return categories;
	}

	public void setCategories(List<CmsCategory> categories) {
		this.categories = categories;
	}
}
