/*
 * Wraps a single BlogEntry; the field is null until setBlog stores one.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * One blog entry.
 */
public class BlogBlogResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private BlogEntry blog;

	public BlogEntry getBlog() {
		return blog;
	}

	public void setBlog(BlogEntry blog) {
		this.blog = blog;
	}
}
