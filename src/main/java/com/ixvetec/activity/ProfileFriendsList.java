/*
 * Builds a paginated friends list from the serialized member response that ProfileTab put in the
 * intent. A "friends" member request, a row adapter and an extractor are joined in a
 * PaginableListAdapter. The already downloaded response is then added as the first cached page.
 * The request and the adapter share one listener, which only reacts to errors.
 */
package com.ixvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.Friend;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.helper.FriendListExtractor;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.view.FriendListAdapter;
import com.ixvetec.view.PaginableListAdapter;
import com.ixvetec.view.PaginableListView;

/**
 * Friends list embedded as the Friends tab of ProfileTab, seeded with the "friends" page ProfileTab
 * already downloaded. A tap on a friend opens that friend's profile.
 */
public class ProfileFriendsList extends BaseListActivity {

    public static final String INTENT_EXTRA_MEMBER_RESPONSE = "INTENT_EXTRA_MEMBER_RESPONSE";

    /**
     * The menu's home entry starts ProfileTab with FLAG_ACTIVITY_CLEAR_TOP, through
     * BaseListActivity.
     */
    private static final Class<? extends Activity> MAIN_MENU_ENTRY_CLASS = ProfileTab.class;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visitormessages_list);

        // This is an unchecked cast of the serialized extra. When the extra is missing, no adapter
        // is set and the list stays empty.
        PaginableServerResponse<MemberResponse> response =
                (PaginableServerResponse<MemberResponse>) getIntent().getSerializableExtra(
                        INTENT_EXTRA_MEMBER_RESPONSE);
        if (response != null) {
            IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> listener =
                    createMemberServerRequestListener();
            // The request is bound to the user id read from the seed response, under the "friends"
            // key.
            MemberServerRequest friendsServerRequest =
                    ServicesManager.getServerRequestBuilder().buildMemberServerRequest(listener, response
                            .getResponseContent().getMemberInfo().getUserid(), "friends");
            FriendListAdapter friendListAdapter =
                    new FriendListAdapter(this, new ImageViewDownloadImageListener(getApplicationContext(),
                            R.drawable.default_logged_user_avatar));
            // The list passed here is found by list_paginble. BaseListActivity's onContentChanged
            // makes that same list the one getListView() returns, so both refer to one view.
            PaginableListAdapter<Friend, MemberResponse> friendListPaginableAdapter =
                    new PaginableListAdapter<Friend, MemberResponse>(this,
                            (PaginableListView) findViewById(R.id.list_paginble), friendListAdapter,
                            friendsServerRequest, new FriendListExtractor(), listener);
            // The footer is added before setAdapter, which older ListView versions require.
            addFooterWhirlAds();
            getListView().setAdapter(friendListPaginableAdapter);
            // This runs after setAdapter, so the seeded page goes into an adapter that is already
            // attached.
            friendListPaginableAdapter.addPageToCache(response);
        }

        // The tab host shows the title, so this screen's own title bar is hidden
        findViewById(R.id.title_bar_layout).setVisibility(View.GONE);
    }

    @Override
    public Class<? extends Activity> getMenuEntryClass() {
        return MAIN_MENU_ENTRY_CLASS;
    }

    /**
     * Success does nothing here. Errors show a message dialog, and a cancel is ignored.
     */
    private IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> createMemberServerRequestListener() {
        return new IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>>() {
            @Override
            public void onServerRequestSuccess(PaginableServerResponse<MemberResponse> response) {
            }

            @Override
            public void onServerRequestError(AppError error) {
                showDialog(error);
            }

            @Override
            public void onServerRequestCanceled() {
            }
        };
    }
}
