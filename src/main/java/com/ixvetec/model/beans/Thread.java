/*
 * Serializable holder for one thread's data wherever a thread is listed: ids, title, author,
 * counts, preview, last post time and status flags. Every flag is a primitive, so each reads false
 * until its setter runs, and the counts and rating read 0. Nothing here derives one field from
 * another; each value is only what a caller stored.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A thread as forum lists, thread pages and search results give it. lastposttime is in
 * seconds since 1970; replied, moved, new, hot and closed come from its status.
 */
public class Thread implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean approved;
	private boolean deleted;
	private boolean subscribed;
	/**
	 * A long of seconds since 1970; multiply by 1000 for java.util.Date, so 1600000000 becomes
	 * 1600000000000 ms.
	 */
	private long lastposttime;
	private String postuserid;
	private String postusername;
	private String preview;
	/**
	 * An int that reads 0 when unset, so no rating and a rating of zero look the same.
	 */
	private int rating;
	/**
	 * A separate string from threadid, with its own getter and setter; neither is filled from the
	 * other.
	 */
	private String realthreadid;
	/**
	 * Reads 0 when unset, so a thread with no replies and one whose count was never set look
	 * alike.
	 */
	private int replycount;
	private boolean replied;
	private boolean moved;
	/**
	 * Named newPosts because new is a reserved word in Java; its accessors are still isNew and
	 * setNew.
	 */
	private boolean newPosts;
	private boolean hot;
	private boolean closed;
	/**
	 * Set on its own, not from which ForumDisplayResponse list holds the thread, so it reads false
	 * unless setSticky(true) runs.
	 */
	private boolean sticky;
	private String threadid;
	private String threadtitle;
	private int views;

	public boolean isApproved() {
		return approved;
	}

	public void setApproved(boolean approved) {
		this.approved = approved;
	}

	public boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(boolean deleted) {
		this.deleted = deleted;
	}

	public boolean isSubscribed() {
		return subscribed;
	}

	public void setSubscribed(boolean subscribed) {
		this.subscribed = subscribed;
	}

	public long getLastposttime() {
		return lastposttime;
	}

	public void setLastposttime(long lastposttime) {
		this.lastposttime = lastposttime;
	}

	public String getPostuserid() {
		return postuserid;
	}

	public void setPostuserid(String postuserid) {
		this.postuserid = postuserid;
	}

	public String getPostusername() {
		return postusername;
	}

	public void setPostusername(String postusername) {
		this.postusername = postusername;
	}

	public String getPreview() {
		return preview;
	}

	public void setPreview(String preview) {
		this.preview = preview;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public String getRealthreadid() {
		return realthreadid;
	}

	public void setRealthreadid(String realthreadid) {
		this.realthreadid = realthreadid;
	}

	public int getReplycount() {
		return replycount;
	}

	public void setReplycount(int replycount) {
		this.replycount = replycount;
	}

	public boolean isReplied() {
		return replied;
	}

	public void setReplied(boolean replied) {
		this.replied = replied;
	}

	public boolean isMoved() {
		return moved;
	}

	public void setMoved(boolean moved) {
		this.moved = moved;
	}

	public boolean isNew() {
		return newPosts;
	}

	public void setNew(boolean newPosts) {
		this.newPosts = newPosts;
	}

	public boolean isHot() {
		return hot;
	}

	public void setHot(boolean hot) {
		this.hot = hot;
	}

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	public boolean isSticky() {
		return sticky;
	}

	public void setSticky(boolean sticky) {
		this.sticky = sticky;
	}

	public String getThreadid() {
		return threadid;
	}

	public void setThreadid(String threadid) {
		this.threadid = threadid;
	}

	public String getThreadtitle() {
		return threadtitle;
	}

	public void setThreadtitle(String threadtitle) {
		this.threadtitle = threadtitle;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}
}
