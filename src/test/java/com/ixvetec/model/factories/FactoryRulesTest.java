/*
 * Pins down how ThreadFactory and ShowThreadResponseFactory read flags, ids, titles and
 * subscription from JSON objects written in the lenient org.json syntax.
 */
package com.ixvetec.model.factories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvetec.model.beans.Thread;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FactoryRulesTest {

	private static Thread thread(String json) throws Exception {
		return ThreadFactory.getFactory().create(new JSONObject(json));
	}

	private static String idAndTitle(Thread thread) {
		return thread.getThreadid() + " " + thread.getThreadtitle();
	}

	@Test
	public void threadFlags() throws Exception {
		// A show block marks a thread unapproved only when moderated is set; a del_userid key,
		// even 0, marks it deleted.
		assertFalse(thread("{show:{moderated:1},thread:{}}").isApproved());
		assertTrue(thread("{show:{},thread:{}}").isApproved());
		assertTrue(thread("{del_userid:0}").isDeleted());
		// These status values read as replied and closed, and with no show block the thread is not
		// approved.
		Thread plain = thread("{thread:{status:{dot:0,lock:'',new:0}}}");
		assertTrue(plain.isReplied() && plain.isClosed());
		assertFalse(plain.isNew() || plain.isHot() || plain.isMoved() || plain.isDeleted() || plain.isApproved());
	}

	@Test
	public void titleWinsOverThreadtitleAndAKeywordsBlockOverridesTheNestedThread() throws Exception {
		// title wins over threadtitle; a top-level keywords key makes the top-level id and title
		// win over the nested thread, which wins without it.
		assertEquals("1 B", idAndTitle(thread("{thread:{threadid:'1',threadtitle:'A',title:'B'}}")));
		String item = "threadid:'9',title:'Top',thread:{threadid:'1',threadtitle:'Nested'}";
		assertEquals("9 Top", idAndTitle(thread("{keywords:'k'," + item + "}")));
		assertEquals("1 Nested", idAndTitle(thread("{" + item + "}")));
	}

	@Test
	public void showSubscribedOverridesIssubscribed() throws Exception {
		ShowThreadResponseFactory factory = ShowThreadResponseFactory.getFactory();
		// A show.subscribed of 0 overrides the thread's issubscribed of 1; without show,
		// issubscribed stands.
		assertFalse(factory.create(new JSONObject("{response:{thread:{issubscribed:1}},show:{subscribed:0}}"))
				.getThread().isSubscribed());
		assertTrue(factory.create(new JSONObject("{response:{thread:{issubscribed:1}}}")).getThread().isSubscribed());
	}
}
