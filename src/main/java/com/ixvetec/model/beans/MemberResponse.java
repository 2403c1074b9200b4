/*
 * Collects what a profile page needs: the member, the About categories, one tab's list and three
 * flags for what the viewer may do. Only the list of the tab asked for is filled, so the other of
 * visitorMessages and friends may stay null. The three booleans are primitives and read false
 * until their setters run.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A member's profile page: member info, About categories, and the list of the tab asked for
 * (visitor messages or friends), with what the viewer may do there.
 */
public class MemberResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private MemberInfo memberInfo;
	/**
	 * Each ProfileCategory holds its own field list, so showing the About rows means each category
	 * followed by its fields.
	 */
	private List<ProfileCategory> profileCategories;
	private List<VisitorMessage> visitorMessages;
	private List<Friend> friends;
	private boolean showVisitorMessages;
	private boolean showAddFriend;
	private boolean canSendVisitorMessage;

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public List<ProfileCategory> getProfileCategories() {
		return profileCategories;
	}

	public void setProfileCategories(List<ProfileCategory> profileCategories) {
		this.profileCategories = profileCategories;
	}

	public List<VisitorMessage> getVisitorMessages() {
		return visitorMessages;
	}

	public void setVisitorMessages(List<VisitorMessage> visitorMessages) {
		this.visitorMessages = visitorMessages;
	}

	public List<Friend> getFriends() {
		return friends;
	}

	public void setFriends(List<Friend> friends) {
		this.friends = friends;
	}

	public boolean isShowVisitorMessages() {
		return showVisitorMessages;
	}

	public void setShowVisitorMessages(boolean showVisitorMessages) {
		this.showVisitorMessages = showVisitorMessages;
	}

	public boolean isShowAddFriend() {
		return showAddFriend;
	}

	public void setShowAddFriend(boolean showAddFriend) {
		this.showAddFriend = showAddFriend;
	}

	/**
	 * Named without the is prefix, unlike the other boolean getters here, so bean tools that look
	 * for isX or getX accessors will not see this property.
	 */
	public boolean canSendVisitorMessage() {
		return canSendVisitorMessage;
	}

	public void setCanSendVisitorMessage(boolean canSendVisitorMessage) {
		this.canSendVisitorMessage = canSendVisitorMessage;
	}
}
