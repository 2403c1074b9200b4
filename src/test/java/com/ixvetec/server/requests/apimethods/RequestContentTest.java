/*
 * Runs each API request class against the local forum server and checks the parsed beans against
 * that server's data: forum and thread display, posting and editing, subscriptions, private
 * messages and friends, blogs, CMS content, albums, member profiles, friend requests and search.
 * Each test starts once the anonymous session has a token; ok asserts that a response carries no
 * error and unwraps its content, so any server error fails the test at that call. Several tests
 * chain requests, feeding an id read from one answer into the next request.
 */
package com.ixvetec.server.requests.apimethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ixvetec.Listener;
import com.ixvetec.TestForumApplication;
import com.ixvetec.model.beans.AlbumInfo;
import com.ixvetec.model.beans.BlogEntry;
import com.ixvetec.model.beans.CmsContent;
import com.ixvetec.model.beans.Forum;
import com.ixvetec.model.beans.ForumDisplayResponse;
import com.ixvetec.model.beans.Friend;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.beans.Picture;
import com.ixvetec.model.beans.PrivateMessage;
import com.ixvetec.model.beans.ProfileCategory;
import com.ixvetec.model.beans.ShowThreadResponse;
import com.ixvetec.model.beans.Thread;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.model.helper.ForumDisplayListExtractor;
import com.ixvetec.model.helper.VisitorMessageListExtractor;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.ServerRequestParams;
import com.ixvetec.server.requests.ServerRequestResponse;
import com.ixvetec.util.ServicesManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestContentTest {

	private static final ServerRequestParams NO_PARAMS = new ServerRequestParams(null, null, null);

	@Before
	public void anonymousSession() {
		TestForumApplication.await(ServicesManager.getAuthenticator()::hasAccessToken);
	}

	private static <T> T ok(ServerRequestResponse<T> response) {
		assertNull(response.getError());
		return response.getContent();
	}

	@Test
	public void forumDisplayPageOneThenTwo() throws Exception {
		// Page 1 of forum 2 gives five rows: a list of its two subforums first, the forum itself
		// at row 1, a closed sticky at row 2 and thread 12 at row 4.
		ServerRequestParams params = ForumDisplayServerRequest.createForumDisplayRequestParams("2");
		ForumDisplayServerRequest request = new ForumDisplayServerRequest();
		ForumDisplayListExtractor extractor = new ForumDisplayListExtractor();
		List<Object> rows = extractor.getList(ok(request.execute(params)));
		assertEquals(5, rows.size());
		assertEquals(2, ((List<?>) rows.get(0)).size());
		assertEquals("General", ((Forum) rows.get(1)).getTitle_clean());
		Thread sticky = (Thread) rows.get(2);
		assertTrue(sticky.isSticky() && sticky.isClosed());
		assertEquals("12", ((Thread) rows.get(4)).getThreadid());

		Listener<PaginableServerResponse<ForumDisplayResponse>> second = new Listener<>();
		// asyncExecuteForPage takes no parameters, so the request's own are set first; page 2
		// lists only the thread Old photos.
		request.setServerRequestParams(params);
		request.asyncExecuteForPage(2, second);
		List<Object> later = extractor.getList(second.await().result);
		assertEquals(1, later.size());
		assertEquals("Old photos", ((Thread) later.get(0)).getThreadtitle());
	}

	@Test
	public void showThread() throws Exception {
		PaginableServerResponse<ShowThreadResponse> page = ok(new ShowThreadServerRequest()
				.execute(ShowThreadServerRequest.createServerRequestParams("11")));
		ShowThreadResponse content = page.getResponseContent();
		assertEquals("11", content.getThread().getThreadid());
		assertTrue(content.getThread().isSubscribed());
		assertEquals("102", content.getPostbits().get(1).getPostid());
		assertEquals("cat.png", content.getPostbits().get(1).getAttachments().get(0).getFilename());
		assertEquals(2, page.getPageInfo().getTotalItems());
	}

	@Test
	public void postThreadAndEditPost() throws Exception {
		assertTrue(ok(new PostThreadServerRequest().execute(PostThreadServerRequest.createServerRequestParams("2",
				"T", "S", null, "2", "1700010000", "3f2a9c7e51b04d86a1e0c5b7d2f8a6e4"))));
		// The stand-in thanks for the edit only when the hash and time of editpost_editpost come back.
		ServerRequestParams edit = EditPostServerRequest.createServerRequestParams("101", null);
		// The edit fields ride along as extra info on the editpost parameters, and the complete
		// request's content is true once the server accepts the edit.
		EditUpdatePostServerRequest.addParamsAsExtraInfo(edit, "2", "101", "T", "M", null);
		assertTrue(ok(new EditPostCompleteServerRequest().execute(edit)));
	}

	@Test
	public void subscribeAndUnsubscribe() throws Exception {
		// Both requests return true as content when the server accepts them.
		assertTrue(ok(new DoAddSubscriptionServerRequest()
				.execute(DoAddSubscriptionServerRequest.createServerRequestParams(null, "11"))));
		assertTrue(ok(new RemoveSubscriptionServerRequest()
				.execute(RemoveSubscriptionServerRequest.createServerRequestParams("2", null))));
	}

	@Test
	public void privateMessagesAndBuddies() throws Exception {
		List<PrivateMessage> messages = ok(new PrivateMessageListServerRequest()
				.execute(PrivateMessageListServerRequest.createPrivateMessageListRequestParams(0)))
				.getResponseContent().getMessages();
		assertEquals("Lunch on Friday?", messages.get(0).getTitle());
		assertEquals("bob", messages.get(0).getUsername());

		// The buddy list needs no parameters; carol, listed first, is already a friend and the
		// second entry is not.
		List<Friend> friends = ok(new ProfileBuddylistServerRequest().execute(NO_PARAMS)).getFriends();
		assertEquals("carol", friends.get(0).getUsername());
		assertTrue(friends.get(0).isAlreadyFriend());
		assertFalse(friends.get(1).isAlreadyFriend());
	}

	@Test
	public void blogListAndOneBlog() throws Exception {
		List<BlogEntry> blogs = ok(new BlogListServerRequest().execute(BlogListServerRequest.createRequestParams(
				BlogListServerRequest.BLOGTYPE_RECENT, null, null))).getResponseContent().getBlogs();
		assertEquals("alice", blogs.get(0).getUsername());
		// The second recent blog's id fetches that blog alone.
		BlogEntry blog = ok(new BlogBlogServerRequest().execute(BlogBlogServerRequest.createRequestParams(
				blogs.get(1).getBlogid()))).getResponseContent().getBlog();
		assertEquals("Bike trip", blog.getTitle());
	}

	@Test
	public void cmsViewAndCategoryList() throws Exception {
		// The content id goes to the constructor while the request params are empty; listing the
		// content's first category returns only content 7.
		CmsContent content = ok(new CmsViewServerRequest("7", 1).execute(CmsViewServerRequest.createRequestParams()))
				.getResponseContent().getContent();
		assertEquals("Getting started", content.getTitle());
		List<CmsContent> listed = ok(new CmsListServerRequest(content.getCategories().get(0))
				.execute(CmsListServerRequest.createRequestParams())).getResponseContent().getContents();
		assertEquals(1, listed.size());
		assertEquals("7", listed.get(0).getContentid());
	}

	@Test
	public void albumUserAlbumAndPicture() throws Exception {
		// Albums of user 2: the first, Holidays, has three pictures.
		AlbumInfo album = ok(new AlbumUserServerRequest().execute(AlbumUserServerRequest.createAlbumUserRequestParams(2)))
				.getResponseContent().getAlbums().get(0);
		assertEquals("Holidays", album.getTitleHtml());
		assertEquals(3, album.getPictureCount());
		// The second picture's album and attachment ids fetch that picture on its own: attachment
		// 52, Harbour, the one the profile test's slideshow shows.
		Picture second = ok(new AlbumServerRequest().execute(AlbumServerRequest.createAlbumRequestParams(
				album.getAlbumId()))).getResponseContent().getPictures().get(1);
		Picture picture = ok(new AlbumPictureServerRequest().execute(AlbumPictureServerRequest
				.createAlbumPictureRequestParams(second.getAlbumid(), second.getAttachmentid()))).getResponseContent()
				.getPicture();
		assertEquals(52, picture.getAttachmentid());
		assertEquals("Harbour", picture.getTitle());
	}

	@Test
	public void memberProfileTabs() throws Exception {
		// Member 3 asked with the friends tab is bob, whose profile allows a friend request and
		// visitor messages; his first category holds the field Porto and his first friend is
		// carol.
		MemberResponse bob = ok(new MemberServerRequest().execute(MemberServerRequest.createServerRequestParams("3",
				"friends"))).getResponseContent();
		assertEquals("bob", bob.getMemberInfo().getUsername());
		assertTrue(bob.getMemberInfo().isCanbefriend() && bob.isShowAddFriend());
		assertTrue(bob.isShowVisitorMessages() && bob.canSendVisitorMessage());
		ProfileCategory about = bob.getProfileCategories().get(0);
		assertEquals("Basic Information", about.getTitle());
		assertEquals("Porto", about.getFields().get(0).getValue());
		assertEquals("carol", bob.getFriends().get(0).getUsername());

		PaginableServerResponse<MemberResponse> alice = ok(new MemberServerRequest().execute(
				MemberServerRequest.createServerRequestParams("2", "visitor_messaging")));
		assertTrue(alice.getResponseContent().isShowAddFriend());
		// Member 2 asked with visitor_messaging also offers add friend, and the extractor lists
		// two messages, 203 first.
		List<VisitorMessage> messages = new VisitorMessageListExtractor().getList(alice);
		assertEquals(2, messages.size());
		assertEquals("203", messages.get(0).getId());
	}

	@Test
	public void friendRequestUnlessPending() throws Exception {
		assertTrue(ok(new ProfileDoAddListServerRequest()
				.execute(ProfileDoAddListServerRequest.createServerRequestParams("3", "friend", true))));
		// A request to member 2 returns redirect_friendspending as its error, the case the profile
		// screen shows as a pending dialog.
		assertEquals("redirect_friendspending", new ProfileDoAddListServerRequest()
				.execute(ProfileDoAddListServerRequest.createServerRequestParams("2", "friend", true)).getError()
				.getCode());
	}

	@Test
	public void searchThenResultsOrNone() throws Exception {
		// Processing a search returns a search id, which the results request takes with page 1; a
		// search with no match gives an empty list through the no-page variant.
		String searchId = ok(new SearchThreadProcessServerRequest()
				.execute(SearchThreadProcessServerRequest.createSearchThreadRequestParams("welcome")));
		List<Thread> threads = ok(new SearchThreadShowResultsServerRequest()
				.execute(SearchShowResultsServerRequest.createSearchShowResultsParams(searchId, 1))).getResponseContent();
		assertEquals(1, threads.size());
		assertEquals("Welcome aboard", threads.get(0).getThreadtitle());

		String none = ok(new SearchThreadProcessServerRequest()
				.execute(SearchThreadProcessServerRequest.createSearchThreadRequestParams("nomatch")));
		assertTrue(ok(new SearchThreadShowResultsServerRequest()
				.execute(SearchShowResultsServerRequest.createSearchShowResultsParamsNoPage(none))).getResponseContent()
				.isEmpty());
	}
}
