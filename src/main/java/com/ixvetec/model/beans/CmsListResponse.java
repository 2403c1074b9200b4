package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The articles of a CMS section or category.
 */
public class CmsListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<CmsContent> contents;

	public List<CmsContent> getContents() {
		return contents;
	}

	public void setContents(List<CmsContent> contents) {
		this.contents = contents;
	}
}
