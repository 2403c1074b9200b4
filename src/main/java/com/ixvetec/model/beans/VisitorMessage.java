/*
 * Serializable message left on a profile: its id, the writer's id, name and avatar, the time and
 * the text.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A message left on a member's profile; date is in seconds since 1970.
 */
public class VisitorMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;
	private String userid;
	private String username;
	private String avatarurl;
	/**
	 * Seconds in a long; 86400, for example, is one day after the start of 1970, and
	 * java.util.Date needs the value times 1000.
	 */
	private long date;
	private String message;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
