/*
 * Shows a member profile in a tab host with About, visitor Messages, Friends and Photos tabs, plus
 * a bottom button bar whose action depends on the selected tab. Creation builds placeholder tabs,
 * then loads data in a fixed chain. The visitor_messaging member request runs first, and its
 * success stores the response and starts the friends request. The friends success then rebuilds
 * the tabs, giving Messages, Friends and Photos embedded activities fed by both responses. The
 * rebuild, the tab-change handler and the bottom-bar logic all share the response, friendsResponse
 * and currentTab fields, so the rebuild must wait until both responses are stored. Adding a friend
 * reruns the whole chain.
 */
package com.ixvetec.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.DownloadImageListener;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.MemberInfo;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.view.AboutListAdapter;

public class ProfileTab extends BaseTabActivity implements TabHost.TabContentFactory, TabHost.OnTabChangeListener {

    public static final String SHOW_USER_PROFILE_ACTION = "SHOW_USER_PROFILE_ACTION";

    public static final String SHOW_VISITOR_MESSAGES_ACTION = "SHOW_VISITOR_MESSAGES_ACTION";

    /**
     * When this extra is present, the profile shown is that user's; when it is absent, the
     * signed-in user's own id is used instead.
     */
    public static final String INTENT_EXTRA_USER_ID = "com.ixvetec.activity.ForumsThreadList.userid";

    protected static final String TAB_ABOUT = "about";
    protected static final String TAB_MESSAGES = "messages";
    protected static final String TAB_FRIENDS = "friends";
    protected static final String TAB_PHOTOS = "photos";

    private static final String TAG = ProfileTab.class.getSimpleName();

    private static final String ABOUT_TAB_ID = "about";
    private static final String MESSAGES_TAB_ID = "messages";
    private static final String FRIENDS_TAB_ID = "friends";
    private static final String PHOTOS_TAB_ID = "photos";

    private AboutListAdapter aboutListAdapter;
    private MemberServerRequest memberServerRequest;
    private MemberServerRequest friendsServerRequest;

    private TabHost tabHost;
    /**
     * Tag of the tab to select after a rebuild; it is null until the first rebuild, which is how
     * the first rebuild is told apart from later ones.
     */
    private String currentTab;

    private TextView titleText;
    private TextView userNameText;
    private TextView userTitleText;
    private ImageView avatarImage;

    private ListView aboutList;

    /**
     * Result of the visitor_messaging member request; null until that request succeeds, and
     * onTabChanged does nothing while it is null.
     */
    private PaginableServerResponse<MemberResponse> response;
    /**
     * Result of the friends request, handed to the Friends tab activity when the tabs are rebuilt.
     */
    protected PaginableServerResponse<MemberResponse> friendsResponse;

    private String userId;
    private boolean foreignProfile = false;

    /**
     * Called when the activity is first created.
     * 
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra means the signed-in user's own profile; both server requests below are
        // keyed by the id chosen here.
        userId = getIntent().getStringExtra(INTENT_EXTRA_USER_ID);
        String loggedUser = ServicesManager.getAuthenticator().getUserId();
        if (userId != null) {
            foreignProfile = true;
        } else {
            userId = loggedUser;
        }

        // Inflate this screen from XML
        setContentView(R.layout.profile_tab);

        titleText = (TextView) findViewById(R.id.title_text);
        userNameText = (TextView) findViewById(R.id.username_text);
        userTitleText = (TextView) findViewById(R.id.user_title);
        avatarImage = (ImageView) findViewById(R.id.avatar);
        titleText.setText(getActivityTitle());

        IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> memberRequestlistener =
                createMemberServerRequestListener();
        // Both requests target the same user and differ only in the string argument:
        // visitor_messaging here, friends below.
        memberServerRequest =
                ServicesManager.getServerRequestBuilder().buildMemberServerRequest(memberRequestlistener, userId,
                        "visitor_messaging");

        IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> friendsRequestlistener =
                createFriendsServerRequestListener();
        friendsServerRequest =
                ServicesManager.getServerRequestBuilder().buildMemberServerRequest(friendsRequestlistener, userId,
                        "friends");

        // Set tabs contents
        inflateTabViews();

        // Placeholder tabs are built before any data exists; response is still null here, so no
        // Messages tab is added yet.
        initializeTabHostView();

        // Request server for missing information
        refreshData();

    }

    /**
     * Id of the profile being shown, parsed for the Photos tab extra; it is protected, so a
     * subclass may supply another id.
     */
    protected String getProfileUserId() {
        return userId;
    }

    protected String getActivityTitle() {
        return getString(R.string.profile_friend_title_text);
    }

    protected String getAboutTabLabel() {
        return getString(R.string.profile_about_friend_tab_text);
    }

    /**
     * Returns false until the member response arrives, so the Messages tab only appears in the
     * rebuild after loading.
     */
    protected boolean showVisitorMessages() {
        return response == null ? false : response.getResponseContent().isShowVisitorMessages();
    }

    /**
     * The About list is created once and reused across rebuilds, because createTabContent returns
     * this same instance for the About tag.
     */
    private void inflateTabViews() {
        LayoutInflater inflater = getLayoutInflater();
        // About tab
        aboutList =
                (ListView) inflater.inflate(R.layout.profile_tab_content_basic_list, null, false);
        aboutListAdapter = new AboutListAdapter(this);
        aboutList.setAdapter(aboutListAdapter);
    }

    private void initializeTabHostView() {
        Resources res = getResources();

        tabHost = getTabHost(); // The activity TabHost
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setOnTabChangedListener(this);
        String label;
        TabHost.TabSpec tabSpec;

        // About tab
        label = getAboutTabLabel();
        tabSpec =
                tabHost.newTabSpec(ABOUT_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_myblog)).setContent(this);
        tabHost.addTab(tabSpec);

        // Messages tab
        if (showVisitorMessages()) {
            label = getString(R.string.profile_messages_tab_text);
            tabSpec =
                    tabHost.newTabSpec(MESSAGES_TAB_ID).setIndicator(label,
                            res.getDrawable(R.drawable.ic_tab_messages)).setContent(this);
            tabHost.addTab(tabSpec);

            String action = getIntent().getAction();
            if (SHOW_VISITOR_MESSAGES_ACTION.equals(action)) {
                tabHost.setCurrentTabByTag(MESSAGES_TAB_ID);
            }
        }
        // Friends tab
        label = getString(R.string.profile_friends_tab_text);
        tabSpec =
                tabHost.newTabSpec(FRIENDS_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_friends)).setContent(this);
        tabHost.addTab(tabSpec);

        // Photos tab
        label = getString(R.string.profile_photos_tab_text);
        tabSpec =
                tabHost.newTabSpec(PHOTOS_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_photos)).setContent(this);
        tabHost.addTab(tabSpec);

        tabHost.setClickable(false);
        tabHost.setEnabled(false);
    }

    /**
     * Rebuilds the tabs once both responses are stored, replacing placeholder content with
     * embedded activities for Messages, Friends and Photos, and reselecting the previously chosen
     * tab.
     */
    private void initializeTabHostWithData() {
        Resources res = getResources();

        tabHost = getTabHost(); // The activity TabHost
        // Remember the selected tag before clearing, so the same tab can be selected again at the
        // end. The first rebuild follows the placeholder build, whose tag is only the default one.
        boolean firstBuild = currentTab == null;
        currentTab = tabHost.getCurrentTabTag();
        tabHost.setCurrentTab(0);
        tabHost.clearAllTabs();
        tabHost.setOnTabChangedListener(this);
        String label;
        TabHost.TabSpec tabSpec;

        // About tab
        label = getAboutTabLabel();
        tabSpec =
                tabHost.newTabSpec(ABOUT_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_myblog)).setContent(this);
        tabHost.addTab(tabSpec);

        // Messages tab
        if (showVisitorMessages()) {

            // Visitor messages subactivity
            Intent intent = new Intent(this, ProfileVisitorMessagesList.class);
            // The member response is put in the intent as a serializable extra; the messages list
            // reads it under this key to seed its first page.
            intent.putExtra(ProfileVisitorMessagesList.INTENT_EXTRA_MEMBER_RESPONSE, response);

            label = getString(R.string.profile_messages_tab_text);
            tabSpec =
                    tabHost.newTabSpec(MESSAGES_TAB_ID).setIndicator(label,
                            res.getDrawable(R.drawable.ic_tab_messages)).setContent(intent);
            tabHost.addTab(tabSpec);

            String action = getIntent().getAction();
            // Only the first rebuild honours the launch action, so later rebuilds, such as after
            // adding a friend, keep the user's choice. Example: when launched with
            // SHOW_VISITOR_MESSAGES_ACTION, the saved tag is about, but the first rebuild selects
            // messages.
            if (firstBuild && SHOW_VISITOR_MESSAGES_ACTION.equals(action)) {
                currentTab = MESSAGES_TAB_ID;
            }
        }
        // Friends tab

        // Friends subactivity
        Intent intent = new Intent(this, ProfileFriendsList.class);
        // This literal key has the same value as
        // ProfileVisitorMessagesList.INTENT_EXTRA_MEMBER_RESPONSE.
        intent.putExtra("INTENT_EXTRA_MEMBER_RESPONSE", friendsResponse);

        label = getString(R.string.profile_friends_tab_text);
        tabSpec =
                tabHost.newTabSpec(FRIENDS_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_friends)).setContent(intent);
        tabHost.addTab(tabSpec);

        // Photos tab
        Intent photosIntent = new Intent(this, AlbumListActivity.class);
        photosIntent.setAction("INTENT_ACTION_EMBEDDED");
        // The profile id is parsed as a decimal int, so an id that is not numeric throws
        // NumberFormatException here.
        photosIntent.putExtra("INTENT_EXTRA_USERID", Integer.parseInt(getProfileUserId()));

        label = getString(R.string.profile_photos_tab_text);
        tabSpec =
                tabHost.newTabSpec(PHOTOS_TAB_ID).setIndicator(label,
                        res.getDrawable(R.drawable.ic_tab_photos)).setContent(photosIntent);
        tabHost.addTab(tabSpec);
        // Restores the saved tag, or messages on a first build started by the visitor-messages
        // action.
        tabHost.setCurrentTabByTag(currentTab);
    }

    @Override
    public View createTabContent(String tag) {
        View tabContentView;
        // About gets the shared list. Other tags get fresh empty lists, which only appear in the
        // placeholder build, because the rebuild gives those tabs intents instead.
        if (ABOUT_TAB_ID.equals(tag)) {
            tabContentView = aboutList;
        } else if (MESSAGES_TAB_ID.equals(tag)) {
            tabContentView = new ListView(this);
        } else if (FRIENDS_TAB_ID.equals(tag)) {
            tabContentView = new ListView(this);
        } else {
            tabContentView = new ListView(this);
        }
        return tabContentView;
    }

    @Override
    public void onTabChanged(String tabId) {

        // Sets the bottom bar for the chosen tab and changes nothing before the member response
        // arrives. Friends and Photos always hide the bar.
        if (response != null) {
            if (tabId.equals(ABOUT_TAB_ID)) {
                if ((response.getResponseContent() == null)
                        || (response.getResponseContent().getMemberInfo() == null)) {
                    // A response without content or member info is treated as an unexpected server
                    // reply and shown as an error dialog.
                    showDialog(R.string.unexpected_server_response_error_message);
                } else if (response.getResponseContent().getMemberInfo().isCanbefriend()
                        && response.getResponseContent().isShowAddFriend()) {
                    findViewById(R.id.bottom_bar_layout).setVisibility(View.VISIBLE);
                    final Button bottomButton = (Button) findViewById(R.id.profiletabs_button);
                    bottomButton.setText(R.string.profiletab_add_friend_button);
                    bottomButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The click reads the response field at click time, so after a reload
                            // the id comes from the newest response.
                            doAddFriend(response.getResponseContent().getMemberInfo().getUserid());
                        }
                    });
                } else {
                    findViewById(R.id.bottom_bar_layout).setVisibility(View.GONE);
                }
            } else if (tabId.equals(MESSAGES_TAB_ID)) {
                if (response.getResponseContent().canSendVisitorMessage()) {
                    findViewById(R.id.bottom_bar_layout).setVisibility(View.VISIBLE);
                    final Button bottomButton = (Button) findViewById(R.id.profiletabs_button);
                    bottomButton.setText(R.string.profiletab_new_visitor_message_button);
                    bottomButton.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            doNewVisitorMessage(response.getResponseContent().getMemberInfo()
                                    .getUserid());
                        }
                    });
                } else {
                    findViewById(R.id.bottom_bar_layout).setVisibility(View.GONE);
                }
            } else if (tabId.equals(FRIENDS_TAB_ID)) {
                findViewById(R.id.bottom_bar_layout).setVisibility(View.GONE);
            } else if (tabId.equals(PHOTOS_TAB_ID)) {
                findViewById(R.id.bottom_bar_layout).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The form starts with request code 0, which onActivityResult consumes without further action.
     */
    protected void doNewVisitorMessage(String userid) {

        Intent intent = new Intent(this, VisitorMessagePublishFormActivity.class);
        intent.putExtra("INTENT_EXTRA_USERID", userid);
        startActivityForResult(intent, 0);
    }

    protected void doAddFriend(String userid) {
        // Sends a friend request for userid; the progress bar is hidden on success, on error and
        // on cancel alike.
        showInderterminateProgressBar();
        ServicesManager.getServerRequestBuilder().buildProfileDoAddListServerRequest(userid, "friend", true,
                new IServerRequest.ServerRequestListener<Boolean>() {

                    @Override
                    public void onServerRequestSuccess(Boolean response) {
                        hideInderterminateProgressBar();
                        showToast(R.string.profile_tab_friend_request_sent);
                        // Reloading reruns the member and friends chain, which rebuilds the tabs
                        // and reevaluates the Add friend button.
                        refreshData();
                    }

                    @Override
                    public void onServerRequestError(AppError error) {
                        hideInderterminateProgressBar();
                        // This error code gets its own pending-request dialog instead of the
                        // generic error dialog.
                        if (error.getCode().equals("redirect_friendspending")) {
                            showDialog(R.string.profile_tab_friends_pending_dialog);
                        } else {
                            showDialog(error);
                        }
                    }

                    @Override
                    public void onServerRequestCanceled() {
                        hideInderterminateProgressBar();
                    }
                }).asyncExecute();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the visitor message form (code 0) are dropped; any other request code is
        // passed to the base class.
        switch (requestCode) {
            case 0:
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Starts only the first request of the chain; its success listener starts the friends request.
     * The progress bar stays up until the friends result, an error or a cancel.
     */
    private void refreshData() {
        showInderterminateProgressBar();
        memberServerRequest.asyncExecute();
    }

    /**
     * Fills the header and About list from a member response. The header is skipped when member
     * info is absent, but the About list is updated either way.
     */
    private void onDataChanged(MemberResponse response) {
        MemberInfo memberInfo = response.getMemberInfo();

        if (memberInfo != null) {
            // Show main user data
            userNameText.setText(memberInfo.getUsername());
            userTitleText.setText(memberInfo.getUsertitle());

            // Show sidebar contents
            String imageURL = memberInfo.getAvatarurl();
            DownloadImageListener downloadImageListener =
                    new ImageViewDownloadImageListener(getApplicationContext(),
                            R.drawable.default_logged_user_avatar);
            // The avatar loads asynchronously into avatarImage, and the listener is given the
            // default avatar drawable.
            ServicesManager.getImageCache().asyncDownloadImage(imageURL, downloadImageListener,
                    avatarImage);
        }

        // Set "about" data on its corresponding tab
        aboutListAdapter.onDataChanged(response.getProfileCategories());
        // Reapplies the bottom bar for the tab chosen by the rebuild, since that choice depends on
        // the freshly loaded data; the rebuild has already set currentTab by this point.
        onTabChanged(currentTab);

    }

    /**
     * Final step of the load chain; it runs only after the member request has succeeded and
     * started the friends request.
     */
    private IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> createFriendsServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>>() {
            @Override
            public void onServerRequestSuccess(PaginableServerResponse<MemberResponse> response) {
                friendsResponse = response;

                // The rebuild needs both response and friendsResponse, so it must follow the
                // assignment above.
                initializeTabHostWithData();
                // Header and About data are taken from this friends-request content.
                ProfileTab.this.onDataChanged(response.getResponseContent());

                hideInderterminateProgressBar();
            }

            @Override
            public void onServerRequestError(AppError error) {
                hideInderterminateProgressBar();
                showDialog(error);
            }

            @Override
            public void onServerRequestCanceled() {
                hideInderterminateProgressBar();
            }
        };
    }

    private IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> createMemberServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>>() {
            @Override
            public void onServerRequestSuccess(PaginableServerResponse<MemberResponse> response) {
                ProfileTab.this.response = response;
                // The progress bar is left visible here; the friends listener hides it when the
                // second request ends.
                friendsServerRequest.asyncExecute();
            }

            @Override
            public void onServerRequestError(AppError error) {
                hideInderterminateProgressBar();
                showDialog(error);
            }

            @Override
            public void onServerRequestCanceled() {
                hideInderterminateProgressBar();
            }
        };
    }

}
