/*
 * Holds the forum's title and address as plain strings; InitData pairs it with the session's
 * AuthenticationInfo, and both fields are null until their setters run.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * The forum's details that api_init gives.
 */
public class ConfigurationInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String forumtitle;
	private String forumurl;

	public String getForumtitle() {
		return forumtitle;
	}

	public void setForumtitle(String forumtitle) {
		this.forumtitle = forumtitle;
	}

	public String getForumurl() {
		return forumurl;
	}

	public void setForumurl(String forumurl) {
		this.forumurl = forumurl;
	}
}
