/*
 * Exercises several list and row adapters under Robolectric by building rows with getView, reading
 * their TextViews and clicking their views. Each test gets a set-up Activity as context and a
 * FrameLayout as the row parent. Listener callbacks append to calls, so a test can compare the
 * order of events with the expected sequence. The last test also uses the app's services: it waits
 * for an access token, loads page 1 of a member's visitor messages, and then expects drawing the
 * last row to fetch page 2.
 */
package com.ixvetec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixvetec.Listener;
import com.ixvetec.TestForumApplication;
import com.ixvetec.build_434.R;
import com.ixvetec.model.beans.Attachment;
import com.ixvetec.model.beans.Forum;
import com.ixvetec.model.beans.Friend;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.beans.Notice;
import com.ixvetec.model.beans.ProfileCategory;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.model.factories.JsonUtil;
import com.ixvetec.model.factories.ProfileCategoryFactory;
import com.ixvetec.model.helper.VisitorMessageListExtractor;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.util.ServicesManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {

	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own activity,
	 * parent and calls list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final FrameLayout parent = new FrameLayout(activity);
	private final List<String> calls = new ArrayList<String>();

	/**
	 * Throws NullPointerException when the row has no view with that id.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The rows of a list adapter, each as the text of the given view. */
	private List<String> rows(ListAdapter adapter, int... ids) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Every row is built with a null convertView, so no recycled row affects the texts.
			View row = adapter.getView(i, null, parent);
			for (int id : ids) {
				// Ids missing from a row are skipped. Rows of different layouts therefore add only
				// the ids they have, in the order the ids are given.
				if (row.findViewById(id) != null) {
					texts.add(text(row, id));
				}
			}
		}
		return texts;
	}

	@Test
	public void attachmentsGetAnImageRowOnlyForALowerCaseImageExtension() {
		List<Attachment> attachments = new ArrayList<Attachment>();
		// Only "png" is expected to get the image layout. "JPG", "pdf" and null get the file
		// layout, which shows the extension and then the file name.
		for (String ext : new String[] { "png", "JPG", "pdf", null }) {
			Attachment attachment = new Attachment();
			attachment.setAttachmentextension(ext);
			attachment.setFilename(ext == null ? "README" : "a." + ext);
			attachments.add(attachment);
		}
		AttachmentListAdapter adapter = new AttachmentListAdapter(activity, null, attachments);
		View image = adapter.getView(0, null, parent);
		assertNotNull(image.findViewById(R.id.attachment_image));
		assertNull(image.findViewById(R.id.file_name_text));
		// The png row adds nothing here because its layout has neither text id. That leaves six
		// entries for three file rows, and a null extension shows as "".
		assertEquals(Arrays.asList("JPG", "a.JPG", "pdf", "a.pdf", "", "README"),
				rows(adapter, R.id.file_ext_text, R.id.file_name_text));
	}

	@Test
	public void friendButtonsCallTheListenerWithThatFriendAndAreHiddenForAFriend() {
		Friend bob = new Friend(), carol = new Friend();
		bob.setUsername("bob");
		carol.setUsername("carol");
		carol.setAlreadyFriend(true);
		FriendListAdapter adapter = new FriendListAdapter(activity, null, Arrays.asList(bob, carol), true,
				new FriendViewAdapter.FriendViewAdapterListener() {
					public void onAcceptClick(View accept, View decline, Friend friend) {
						calls.add("accept " + friend.getUsername());
					}

					public void onDeclineClick(View accept, View decline, Friend friend) {
						calls.add("decline " + friend.getUsername());
					}
				});
		View row = adapter.getView(0, null, parent);
		row.findViewById(R.id.friend_accept).performClick();
		row.findViewById(R.id.friend_decline).performClick();
		assertEquals(Arrays.asList("accept bob", "decline bob"), calls);

		// Row 0 is passed back as convertView, so the adapter must reset a reused row: carol's
		// buttons must be GONE even though bob's were shown.
		row = adapter.getView(1, row, parent);
		assertEquals("carol", text(row, R.id.username_text));
		assertEquals(View.GONE, row.findViewById(R.id.friend_accept).getVisibility());
		assertEquals(View.GONE, row.findViewById(R.id.friend_decline).getVisibility());
	}

	@Test
	public void aNoticeTellsItsClickAndClose() {
		Notice notice = new Notice();
		notice.setNoticeHtml("<b>Read me</b>");
		View row = new NoticeViewAdapter(activity, new NoticeViewAdapter.NoticeViewAdapterListener() {
			public void onNoticeClick(View view, Notice n) {
				calls.add("click " + n.getNoticeHtml());
			}

			public void onNoticeClose(View view, Notice n) {
				calls.add("close " + n.getNoticeHtml());
			}
		}).getView(notice, null, parent);
		// The notice is expected to appear raw, tags included, rather than rendered as HTML.
		assertEquals("<b>Read me</b>", text(row, R.id.notice_text));
		row.performClick();
		// A click on the row and a click on close_button must reach different callbacks, each with
		// the same notice.
		row.findViewById(R.id.close_button).performClick();
		assertEquals(Arrays.asList("click <b>Read me</b>", "close <b>Read me</b>"), calls);
	}

	@Test
	public void aTappedForumIsHandedBackToTheCallingScreen() {
		Forum forum = new Forum();
		forum.setForumid("4");
		forum.setTitle_clean("Garden");
		View row = new ForumSimpleItemViewAdapter(activity).getView(forum, null, parent);
		assertEquals("Garden", text(row, R.id.forum_title_text));
		// The click is expected to set RESULT_OK with the forum as a serializable extra and to
		// finish the activity; the activity's shadow records all three.
		row.performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Forum result = (Forum) shadowOf(activity).getResultIntent()
				.getSerializableExtra("com.ixvetec.activity.INTENT_EXTRA.forum");
		assertEquals("4", result.getForumid());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aboutListsEachCategoryWithFieldsThenItsFields() throws Exception {
		// The 'Empty' category has no fields and must produce no rows, which is why only Basic and
		// Stats appear.
		List<ProfileCategory> categories = JsonUtil.optModelObjectList(new JSONArray("[{title:'Basic',fields:["
				+ "{title:'Location',value:'Lisbon'},{title:'Age',value:'30'}]},{title:'Empty',fields:[]},"
				+ "{title:'Stats',fields:[{title:'Posts',value:'42'}]}]"), ProfileCategoryFactory.getFactory());
		AboutListAdapter adapter = new AboutListAdapter(activity);
		adapter.onDataChanged(categories);
		// A category row gives its title and a field row gives a name and a value. Basic therefore
		// spans rows 0–2, and Stats starts at row 3.
		assertEquals(Arrays.asList("Basic", "Location", "Lisbon", "Age", "30", "Stats", "Posts", "42"),
				rows(adapter, R.id.title_text, R.id.field_name_text, R.id.field_value_text));
		// Category rows (0 and 3) must be disabled and field rows enabled.
		assertFalse(adapter.isEnabled(0));
		assertTrue(adapter.isEnabled(1));
		assertFalse(adapter.isEnabled(3));
	}

	@Test
	public void theNextPageLoadsWhenTheLastRowIsDrawnBehindASeparator() {
		// The member request needs an access token, so the test blocks until the authenticator has
		// one.
		TestForumApplication.await(ServicesManager.getAuthenticator()::hasAccessToken);
		// listener receives the pages the adapter requests itself, while first receives only page
		// 1, which is fetched directly.
		Listener<PaginableServerResponse<MemberResponse>> listener = new Listener<>(), first = new Listener<>();
		MemberServerRequest request = ServicesManager.getServerRequestBuilder().buildMemberServerRequest(listener, "2",
				"visitor_messaging");
		request.asyncExecuteForPage(1, first);
		PaginableListAdapter<VisitorMessage, MemberResponse> adapter = new PaginableListAdapter<VisitorMessage, MemberResponse>(
				activity, null, new MessageListAdapter(activity, null, "2"), request, new VisitorMessageListExtractor(), listener);
		// Page 1 is cached by hand, giving two message rows and a trailing row at index 2.
		adapter.addPageToCache(first.await().result);
		assertEquals(Arrays.asList("Hi alice, see you on Friday!", "Thanks for the welcome."),
				rows(adapter, R.id.message_text));

		// Idling the main looper runs the posted work. Row 2 must then read as a disabled loading
		// row, which shows that drawing the last row started the page 2 request.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Loading page 2…", text(adapter.getView(2, null, parent), R.id.title_text));
		assertFalse(adapter.isEnabled(2));

		// Blocks until page 2 arrives. After that, the rows must show the page 1 messages, a 'Page
		// 2' separator title and the page 2 message.
		listener.await();
		assertEquals(2, listener.result.getPageInfo().getPageNumber());
		assertEquals(Arrays.asList("Hi alice, see you on Friday!", "Thanks for the welcome.", "Page 2",
				"Welcome to the forum!"), rows(adapter, R.id.message_text, R.id.title_text));
	}
}
