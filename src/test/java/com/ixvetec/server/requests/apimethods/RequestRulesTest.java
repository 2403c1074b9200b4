/*
 * Checks, under Robolectric, which server error codes several API request classes treat as
 * success, and how two requests parse particular answers. successCodes passes every entry of
 * CODES, null included, to each request's isSuccessErrorCode and compares the accepted codes,
 * joined by spaces in CODES order, with the expected string. The other two tests hand hand-written
 * JSON straight to parseOutput with a null second argument.
 */
package com.ixvetec.server.requests.apimethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvetec.error.ErrorCodes;
import com.ixvetec.server.requests.ServerRequestResponse;

import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestRulesTest {

	/**
	 * A null entry stands for an answer without an error code. It comes first, so a request that
	 * accepts it lists "null" at the front, as the EditUpdatePost expectation shows.
	 */
	private static final String[] CODES = { null, "redirect_subsadd_thread", "redirect_subsadd_forum",
			"redirect_subsremove_thread", "redirect_subsremove_forum", "redirect_postthanks",
			"redirect_postthanks_moderate", "redirect_editthanks", "searchnoresults", "invalidposthash" };

	/** The codes of CODES (null for none) that the request takes as success. */
	private static String accepted(Predicate<String> isSuccessErrorCode) {
		StringBuilder result = new StringBuilder();
		for (String code : CODES) {
			if (isSuccessErrorCode.test(code)) {
				// StringBuilder.append writes a null code as the text "null", which is how the
				// expectations spell it. For example, accepting the two subsadd codes gives "
				// redirect_subsadd_thread redirect_subsadd_forum" before the trim.
				result.append(' ').append(code);
			}
		}
		// The trim drops the single leading space. When no code is accepted, the result is the
		// empty string.
		return result.toString().trim();
	}

	@Test
	public void successCodes() {
		// The expected strings follow the order of CODES, so reordering CODES changes every
		// expectation.
		assertEquals("redirect_subsadd_thread redirect_subsadd_forum",
				accepted(new DoAddSubscriptionServerRequest()::isSuccessErrorCode));
		assertEquals("redirect_subsremove_thread redirect_subsremove_forum",
				accepted(new RemoveSubscriptionServerRequest()::isSuccessErrorCode));
		assertEquals("redirect_postthanks redirect_postthanks_moderate",
				accepted(new PostThreadServerRequest()::isSuccessErrorCode));
		assertEquals("null redirect_editthanks", accepted(new EditUpdatePostServerRequest()::isSuccessErrorCode));
		assertEquals("null", accepted(new SearchThreadProcessServerRequest()::isSuccessErrorCode));
		assertEquals("null searchnoresults", accepted(new SearchThreadShowResultsServerRequest()::isSuccessErrorCode));
	}

	@Test
	public void anEditAnswerWithoutAHashIsAnError() throws Exception {
		// The answer carries only poststarttime, so parseOutput is expected to return no content
		// and the unexpected-server-response error code rather than throw.
		ServerRequestResponse<HashInfo> response = new EditPostServerRequest()
				.parseOutput(new JSONObject("{response:{poststarttime:'1700010000'}}"), null);
		assertNull(response.getContent());
		assertEquals(ErrorCodes.UNEXPECTED_SERVER_RESPONSE_ERROR_CODE, response.getError().getCode());
	}

	@Test
	public void aBlogAnswerWithAnEmptyResponseIsPageOne() throws Exception {
		// An empty response array is still expected to yield page info, with page number 1.
		assertEquals(1, new BlogBlogServerRequest().parseOutput(new JSONObject("{response:[]}"), null).getContent()
				.getPageInfo().getPageNumber());
	}
}
