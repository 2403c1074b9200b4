/*
 * Holds one folder's PrivateMessage list; it is null until setMessages runs, and the setter stores
 * the given list without copying it.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;
import java.util.List;

/**
 * The private messages of a folder.
 */
public class PrivateMessageListResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<PrivateMessage> messages;

	public List<PrivateMessage> getMessages() {
		return messages;
	}

	public void setMessages(List<PrivateMessage> messages) {
		this.messages = messages;
	}
}
