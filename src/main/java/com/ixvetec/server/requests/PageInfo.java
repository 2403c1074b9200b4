/*
 * Holds where a paginated answer stands: the page number, the total number of pages and of items.
 * It is Serializable, so it can travel inside a PaginableServerResponse.
 */
package com.ixvetec.server.requests;

import java.io.Serializable;

public class PageInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private int pageNumber;
	private int totalPages;
	private int totalItems;

	public int getPageNumber() {
		return pageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}
}
