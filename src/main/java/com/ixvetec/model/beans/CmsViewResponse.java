/*
 * Wraps the single CmsContent of one article view; content stays null until setContent stores it.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * One CMS article.
 */
public class CmsViewResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private CmsContent content;

	public CmsContent getContent() {
		return content;
	}

	public void setContent(CmsContent content) {
		this.content = content;
	}
}
