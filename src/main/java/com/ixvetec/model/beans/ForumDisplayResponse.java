/*
 * Groups one forum page: foruminfo is the forum itself, forumbits its subforums, and the threads
 * come in two lists, sticky ones apart from the rest.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a forum: its subforums, the forum itself and its sticky and normal threads.
 */
public class ForumDisplayResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Forum> forumbits;
	private Forum foruminfo;
	/**
	 * Kept apart from threadbits, so a caller wanting every thread of the page has to read both
	 * lists.
	 */
	private List<Thread> threadbitsSticky;
	private List<Thread> threadbits;

	public List<Forum> getForumbits() {
		return forumbits;
	}

	public void setForumbits(List<Forum> forumbits) {
		this.forumbits = forumbits;
	}

	public Forum getForuminfo() {
		return foruminfo;
	}

	public void setForuminfo(Forum foruminfo) {
		this.foruminfo = foruminfo;
	}

	public List<Thread> getThreadbitsSticky() {
		return threadbitsSticky;
	}

	public void setThreadbitsSticky(List<Thread> threadbitsSticky) {
		this.threadbitsSticky = threadbitsSticky;
	}

	public List<Thread> getThreadbits() {
		return threadbits;
	}

	public void setThreadbits(List<Thread> threadbits) {
		this.threadbits = threadbits;
	}
}
