package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A row of a member's About list: a category header or one of its fields.
 */
public abstract class ProfileEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public abstract boolean isCategory();
}
