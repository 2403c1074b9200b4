/*
 * Serializable header of a private message: id, title, sender and send time, with no body text
 * held here.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A private message in a folder; userid and username are its sender, sendtime is in seconds since 1970.
 */
public class PrivateMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String pmid;
	private String title;
	private String userid;
	private String username;
	/**
	 * A long of seconds, so times past the int range still fit; java.util.Date needs the value
	 * times 1000.
	 */
	private long sendtime;

	public String getPmid() {
		return pmid;
	}

	public void setPmid(String pmid) {
		this.pmid = pmid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public long getSendtime() {
		return sendtime;
	}

	public void setSendtime(long sendtime) {
		this.sendtime = sendtime;
	}
}
