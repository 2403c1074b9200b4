/*
 * Serializable id, cleaned title and depth of one forum; ForumDisplayResponse uses this type both
 * for its subforum list and for the forum being shown.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A forum; depth is its nesting level under the forum shown.
 */
public class Forum implements Serializable {

	private static final long serialVersionUID = 1L;

	private String forumid;
	private String title_clean;
	/**
	 * A primitive, so it reads 0 until setDepth runs.
	 */
	private int depth;

	public String getForumid() {
		return forumid;
	}

	public void setForumid(String forumid) {
		this.forumid = forumid;
	}

	public String getTitle_clean() {
		return title_clean;
	}

	public void setTitle_clean(String title_clean) {
		this.title_clean = title_clean;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
}
