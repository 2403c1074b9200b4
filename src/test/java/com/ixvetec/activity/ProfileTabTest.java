/*
 * Drives the profile screen and the screens it opens through Robolectric against the local forum
 * server that TestForumApplication starts, using its await to run the main looper until
 * asynchronous requests have filled the views. Each test first waits for the anonymous session's
 * token, then opens a profile by user id and checks that member's data from the server. Screens
 * started by a tap are read back from the shadow application's queue of started intents and
 * rebuilt with start, so one screen leads into the next.
 */
package com.ixvetec.activity;

import static com.ixvetec.TestForumApplication.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.util.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {

	/**
	 * Runs before each test and fails after ten seconds if the shared authenticator never gets an
	 * access token.
	 */
	@Before
	public void anonymousSession() {
		await(ServicesManager.getAuthenticator()::hasAccessToken);
	}

	/**
	 * Points the intent at the screen class, so a bare intent or one taken from nextStartedScreen
	 * both work, and runs the activity through its start-up lifecycle before returning it.
	 */
	private static <A extends Activity> A start(Class<A> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup()
				.get();
	}

	private static ProfileTab openProfile(String userId) {
		return openProfile(new Intent(), userId);
	}

	/**
	 * Waits until username_text is non-empty, the sign that the member request has answered; this
	 * overload lets a caller set an action on the intent first.
	 */
	private static ProfileTab openProfile(Intent intent, String userId) {
		ProfileTab profile = start(ProfileTab.class, intent.putExtra(ProfileTab.INTENT_EXTRA_USER_ID, userId));
		await(() -> text(profile, R.id.username_text).length() > 0);
		return profile;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The list of the tab's embedded screen, its footer left out, once it has rows. */
	private static ListAdapter tabList(ProfileTab profile, String tag) {
		// The tab is made current before its embedded screen is fetched from the local activity
		// manager under the same tag.
		profile.getTabHost().setCurrentTabByTag(tag);
		ListView list = ((BaseListActivity) profile.getLocalActivityManager().getActivity(tag)).getListView();
		// The count includes the footer row, so more than one means at least one data row has
		// arrived; the cast below relies on the list being wrapped for that footer.
		await(() -> list.getAdapter().getCount() > 1);
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static String rowText(ListAdapter adapter, int position, int id) {
		return ((TextView) adapter.getView(position, null, null).findViewById(id)).getText().toString();
	}

	/**
	 * Takes the intent off the queue, so each call returns the next screen started since the last
	 * call.
	 */
	private static Intent nextStartedScreen() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String latestDialogMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Null when no dialog has been shown, so the await conditions compare with equals on the
		// expected text and never throw.
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void theProfileShowsItsHeaderAboutAndTabs() {
		ProfileTab profile = openProfile("3");
		assertEquals("Member", text(profile, R.id.user_title));
		TabHost tabHost = profile.getTabHost();
		assertEquals(4, tabHost.getTabWidget().getTabCount());
		ListView about = (ListView) tabHost.getCurrentView();
		assertEquals(4, about.getAdapter().getCount());
		assertEquals(View.VISIBLE, profile.findViewById(R.id.bottom_bar_layout).getVisibility());
	}

	@Test
	public void addFriendSendsTheRequestOrTellsItIsPending() {
		ProfileTab bob = openProfile("3");
		bob.findViewById(R.id.profiletabs_button).performClick();
		await(() -> bob.getString(R.string.profile_tab_friend_request_sent).equals(ShadowToast.getTextOfLatestToast()));

		// Member 2 already has a request pending, so the same button shows the pending dialog
		// instead of a toast.
		ProfileTab alice = openProfile("2");
		alice.findViewById(R.id.profiletabs_button).performClick();
		await(() -> alice.getString(R.string.profile_tab_friends_pending_dialog).equals(latestDialogMessage()));
	}

	@Test
	public void visitorMessagesComePageAfterPage() {
		ProfileTab profile = openProfile(new Intent(ProfileTab.SHOW_VISITOR_MESSAGES_ACTION), "3");
		assertEquals("messages", profile.getTabHost().getCurrentTabTag());
		ListAdapter messages = tabList(profile, "messages");
		// Drawing the last row asks for the next page
		await(() -> messages.getView(messages.getCount() - 1, null, null) != null && messages.getCount() == 4);
		// With four rows in all, page one fills rows 0 and 1, row 2 labels page 2 and row 3 is its
		// first message.
		assertEquals(profile.getString(R.string.list_page_separator_tag, 2), rowText(messages, 2, R.id.title_text));
		assertEquals("Welcome to the forum!", rowText(messages, 3, R.id.message_text));

		assertEquals(View.VISIBLE, profile.findViewById(R.id.bottom_bar_layout).getVisibility());
		// On the messages tab the bottom button opens the publish form for the member shown.
		profile.findViewById(R.id.profiletabs_button).performClick();
		assertEquals("3", nextStartedScreen().getStringExtra(VisitorMessagePublishFormActivity.INTENT_EXTRA_USERID));

		// Without a member page there is nothing to reload, and the screen still opens
		SharedPreferencesHelper.setPreference(profile, "visitorMessagesListDirty", true);
		// No assertion follows: the test fails only if building this screen throws.
		start(ProfileVisitorMessagesList.class, new Intent());
	}

	@Test
	public void aTapOnAFriendOpensTheirProfile() {
		ListAdapter friends = tabList(openProfile("3"), "friends");
		// Friend row 0 is member 4, so the tap must start another ProfileTab for that id.
		friends.getView(0, null, null).performClick();
		Intent intent = nextStartedScreen();
		assertEquals(ProfileTab.class.getName(), intent.getComponent().getClassName());
		assertEquals("4", intent.getStringExtra(ProfileTab.INTENT_EXTRA_USER_ID));
	}

	@Test
	public void photosOpenAnAlbumAndAPicture() {
		ListAdapter albums = tabList(openProfile("3"), "photos");
		assertEquals(2, albums.getCount());
		albums.getView(0, null, null).performClick();
		// The intent the tap started is replayed here, carrying the album's extras.
		AlbumPictureListActivity album = start(AlbumPictureListActivity.class, nextStartedScreen());
		await(() -> album.getListView().getAdapter().getCount() == 3);
		album.getListView().getAdapter().getView(1, null, null).performClick();
		AlbumSlideShowActivity picture = start(AlbumSlideShowActivity.class, nextStartedScreen());
		await(() -> "Harbour".equals(String.valueOf(picture.getTitle())));
	}

	@Test
	public void aVisitorMessageIsPostedUnlessEmpty() {
		Intent intent = new Intent().putExtra(VisitorMessagePublishFormActivity.INTENT_EXTRA_USERID, "3");
		VisitorMessagePublishFormActivity empty = start(VisitorMessagePublishFormActivity.class, intent);
		empty.findViewById(R.id.send_button).performClick();
		// An empty send shows the error dialog and leaves the form open.
		await(() -> empty.getString(R.string.nomessage_error_message).equals(latestDialogMessage()));
		assertTrue(!empty.isFinishing());

		// Cleared first so the last assertion shows that the successful post set it.
		SharedPreferencesHelper.setPreference(empty, "visitorMessagesListDirty", false);
		VisitorMessagePublishFormActivity form = start(VisitorMessagePublishFormActivity.class, intent);
		((EditText) form.findViewById(R.id.message_text)).setText("Hello bob");
		((Button) form.findViewById(R.id.send_button)).performClick();
		await(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertTrue(SharedPreferencesHelper.getBooleanPreference(form, "visitorMessagesListDirty", false));
	}
}
