/*
 * Flattens a forum display page into one mixed list of items. On page 1 the list holds, in order:
 * the subforum list as a single element, the current forum, the sticky threads, and then the
 * regular threads. On every other page it holds only the regular threads. A null server response
 * or null content gives an empty list.
 */
package com.ixvetec.model.helper;

import com.ixvetec.model.beans.Forum;
import com.ixvetec.model.beans.ForumDisplayResponse;
import com.ixvetec.model.beans.Thread;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.ArrayList;
import java.util.List;

public class ForumDisplayListExtractor implements ListExtractor<Object, ForumDisplayResponse> {
	
	private static final int FIRST_PAGE_NUMBER = 1;
	
	@Override
	public List<Object> getList(PaginableServerResponse<ForumDisplayResponse> serverResponse) {
		List<Object> result = new ArrayList<>();
		if (serverResponse != null) {
			ForumDisplayResponse response = serverResponse.getResponseContent();
			if (response != null) {
				if (serverResponse.getPageInfo().getPageNumber() == FIRST_PAGE_NUMBER) {
					List<Forum> subforums = response.getForumbits();
					if (subforums != null && !subforums.isEmpty()) {
						// The whole subforum list is added as one element, not spread out like the
						// thread lists, so callers must check each item's type.
						result.add(subforums);
					}
					Forum currentForum = response.getForuminfo();
					if (currentForum != null) {
						result.add(currentForum);
					}
					List<Thread> stickyThreads = response.getThreadbitsSticky();
					if (stickyThreads != null) {
						result.addAll(stickyThreads);
					}
				}
				// Regular threads are appended on every page, after any page-1 items.
				List<Thread> threads = response.getThreadbits();
				if (threads != null) {
					result.addAll(threads);
				}
			}
		}
		return result;
	}

}
