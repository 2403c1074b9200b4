/*
 * Checks where parsePageInfo finds the page number, page count and item count in a response.
 */
package com.ixvetec.server.requests;

import static org.junit.Assert.assertEquals;

import com.ixvetec.server.requests.apimethods.MemberServerRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaginableServerRequestTest {

	/** page/total pages/total items, as parsePageInfo reads them from the JSON (or null). */
	private static String pages(String json) throws Exception {
		PageInfo info = new MemberServerRequest().parsePageInfo(json == null ? null : new JSONObject(json));
		return info.getPageNumber() + "/" + info.getTotalPages() + "/" + info.getTotalItems();
	}

	@Test
	public void theFirstPagenavElseTheObjectItselfElsePageOne() throws Exception {
		// An object pagenav is read directly and an array's first entry wins; without pagenav,
		// limitupper gives the item count with one page, and null JSON gives page 1 with zero
		// counts.
		assertEquals("2/3/25", pages("{pagenav:{pagenumber:2,totalpages:3,total:25}}"));
		assertEquals("3/4/40", pages("{pagenav:[{pagenumber:3,totalpages:4,total:40},{pagenumber:1,total:1}]}"));
		assertEquals("2/1/5", pages("{pagenumber:2,limitupper:5,total:9}"));
		assertEquals("1/0/0", pages(null));
	}
}
