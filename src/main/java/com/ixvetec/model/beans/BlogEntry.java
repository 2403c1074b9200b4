/*
 * Serializable holder for one blog entry's id, title, author name, time and message text.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A blog entry; time is in seconds since 1970.
 */
public class BlogEntry implements Serializable {

	private static final long serialVersionUID = 1L;

	private String blogid;
	private String title;
	private String username;
	/**
	 * A long of seconds, so values past the int range still fit; java.util.Date needs it
	 * multiplied by 1000, as it counts milliseconds.
	 */
	private long time;
	private String message;

	public String getBlogid() {
		return blogid;
	}

	public void setBlogid(String blogid) {
		this.blogid = blogid;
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

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
