/*
 * Serializable notice with an id and two forms of its text, plain and HTML, kept in separate
 * fields so neither is derived from the other; all three are null until set.
 */
package com.ixvetec.model.beans;

import java.io.Serializable;

/**
 * A forum notice, as plain text and as HTML.
 */
public class Notice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String noticeid;
	private String noticePlain;
	private String noticeHtml;

	public String getNoticeid() {
		return noticeid;
	}

	public void setNoticeid(String noticeid) {
		this.noticeid = noticeid;
	}

	public String getNoticePlain() {
		return noticePlain;
	}

	public void setNoticePlain(String noticePlain) {
		this.noticePlain = noticePlain;
	}

	public String getNoticeHtml() {
		return noticeHtml;
	}

	public void setNoticeHtml(String noticeHtml) {
		this.noticeHtml = noticeHtml;
	}
}
