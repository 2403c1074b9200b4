package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a thread: its posts and the thread itself.
 */
public class ShowThreadResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Post> postbits;
	private Thread thread;

	public List<Post> getPostbits() {
		return postbits;
	}

	public void setPostbits(List<Post> postbits) {
		this.postbits = postbits;
	}

	public Thread getThread() {
		return thread;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}
}
