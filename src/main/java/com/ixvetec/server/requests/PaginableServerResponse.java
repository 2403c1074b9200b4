package com.ixvetec.server.requests;

import java.io.Serializable;

/**
 * One page of a paginable request's content, with the page info read from the same answer.
 */
public class PaginableServerResponse<U> implements Serializable {

	private static final long serialVersionUID = 1L;

	private U responseContent;
	private PageInfo pageInfo;

	public PaginableServerResponse(U responseContent, PageInfo pageInfo) {
		this.responseContent = responseContent;
		this.pageInfo = pageInfo;
	}

	public U getResponseContent() {
		return responseContent;
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}
}
