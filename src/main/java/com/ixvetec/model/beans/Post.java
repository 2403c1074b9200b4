/*
 * Serializable post of a thread: id, title, message, author id, name and avatar, post time and its
 * attachments.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A post of a thread, as showthread lists it. posttime is in seconds since 1970.
 */
public class Post implements Serializable {

	private static final long serialVersionUID = 1L;

	private String postid;
	private String title;
	private String message;
	private String userid;
	private String username;
	private String avatarurl;
	/**
	 * Seconds since 1970 in a long; for java.util.Date multiply by 1000, so 1500000000 becomes
	 * 1500000000000 ms.
	 */
	private long posttime;
	/**
	 * Null until setAttachments runs; the setter keeps the given list itself rather than a copy.
	 */
	private List<Attachment> attachments;

	public String getPostid() {
		return postid;
	}

	public void setPostid(String postid) {
		this.postid = postid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public long getPosttime() {
		return posttime;
	}

	public void setPosttime(long posttime) {
		this.posttime = posttime;
	}

	public List<Attachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}
}
