package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in member's friends and the friend requests waiting for an answer
 * (Friend.isAlreadyFriend false).
 */
public class ProfileBuddylistResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Friend> friends;

	public List<Friend> getFriends() {
		return friends;
	}

	public void setFriends(List<Friend> friends) {
		this.friends = friends;
	}
}
