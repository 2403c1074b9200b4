package com.ixvetec.model.helper;

import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.List;

/**
 * Takes the rows a paged list shows out of one page of a request's answer.
 */
public interface ListExtractor<T, U> {
	public List<T> getList(PaginableServerResponse<U> serverResponse);
}
