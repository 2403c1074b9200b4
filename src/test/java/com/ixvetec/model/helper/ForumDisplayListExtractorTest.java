/*
 * Checks that the forum display extractor puts subforums, forum info and sticky threads only on
 * page one, with normal threads on both pages.
 */
package com.ixvetec.model.helper;

import static org.junit.Assert.assertEquals;

import com.ixvetec.model.beans.ForumDisplayResponse;
import com.ixvetec.model.beans.Thread;
import com.ixvetec.model.factories.ForumDisplayResponseFactory;
import com.ixvetec.server.requests.PageInfo;
import com.ixvetec.server.requests.PaginableServerResponse;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForumDisplayListExtractorTest {

	/**
	 * Only the page number is set in the page info, and the extractor's choice of rows depends on
	 * it.
	 */
	private static List<Object> rows(ForumDisplayResponse response, int page) {
		PageInfo pageInfo = new PageInfo();
		pageInfo.setPageNumber(page);
		return new ForumDisplayListExtractor().getList(new PaginableServerResponse<ForumDisplayResponse>(response, pageInfo));
	}

	@Test
	public void onlyTheFirstPageListsSubforumsForumAndStickies() throws Exception {
		ForumDisplayResponse response = ForumDisplayResponseFactory.getFactory().create(new JSONObject("{response:{"
				+ "forumbits:{forumid:'4'},foruminfo:{forumid:'2'},threadbits_sticky:{threadid:'10'},threadbits:{threadid:'11'}}}"));
		// One of each block gives four rows on page 1; page 2 keeps only the plain thread 11.
		assertEquals(4, rows(response, 1).size());
		List<Object> later = rows(response, 2);
		assertEquals(1, later.size());
		assertEquals("11", ((Thread) later.get(0)).getThreadid());
	}
}
