/*
 * Serializable identity of one member: id, name, title, avatar address and the friend flag;
 * MemberResponse carries one of these for the profile shown.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * Who a member is; canbefriend tells whether the viewer may ask them to be a friend.
 */
public class MemberInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String userid;
	private String username;
	private String usertitle;
	private String avatarurl;
	/**
	 * A primitive, so it is false until setCanbefriend(true) runs, and a member built without that
	 * call reads as one that cannot be asked.
	 */
	private boolean canbefriend;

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

	public String getUsertitle() {
		return usertitle;
	}

	public void setUsertitle(String usertitle) {
		this.usertitle = usertitle;
	}

	public String getAvatarurl() {
		return avatarurl;
	}

	public void setAvatarurl(String avatarurl) {
		this.avatarurl = avatarurl;
	}

	public boolean isCanbefriend() {
		return canbefriend;
	}

	public void setCanbefriend(boolean canbefriend) {
		this.canbefriend = canbefriend;
	}
}
