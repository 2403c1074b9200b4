/*
 * Holds blog entries as a List; it is null until setBlogs runs, and the setter stores the caller's
 * list itself, not a copy.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A list of blog entries.
 */
public class BlogListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BlogEntry> blogs;

	public List<BlogEntry> getBlogs() {
		return blogs;
	}

	public void setBlogs(List<BlogEntry> blogs) {
		this.blogs = blogs;
	}
}
