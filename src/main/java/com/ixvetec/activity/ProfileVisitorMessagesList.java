/*
 * Shows one member's visitor messages as a paginated list embedded in the profile tab host.
 * Everything depends on the member response passed in the launch intent. With it, onCreate builds
 * that member's visitor_messaging request, a message adapter keyed by the member id and a
 * paginated adapter that reuses the request, then seeds the paginated adapter with the passed
 * page. Without it, no adapter is created and onResume skips reloading.
 */
package com.ixvetec.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.ixvetec.build_434.R;
import com.ixvetec.cache.ImageViewDownloadImageListener;
import com.ixvetec.error.AppError;
import com.ixvetec.model.beans.MemberResponse;
import com.ixvetec.model.beans.VisitorMessage;
import com.ixvetec.model.helper.VisitorMessageListExtractor;
import com.ixvetec.server.requests.IServerRequest;
import com.ixvetec.server.requests.PaginableServerResponse;
import com.ixvetec.server.requests.apimethods.MemberServerRequest;
import com.ixvetec.util.ServicesManager;
import com.ixvetec.util.SharedPreferencesHelper;
import com.ixvetec.view.MessageListAdapter;
import com.ixvetec.view.PaginableListAdapter;
import com.ixvetec.view.PaginableListView;

public class ProfileVisitorMessagesList extends BaseListActivity {

    /**
     * {@link #INTENT_EXTRA_MEMBER_RESPONSE} to show data when activity is created
     */
    public static final String INTENT_EXTRA_MEMBER_RESPONSE = "INTENT_EXTRA_MEMBER_RESPONSE";

    private static final String TAG = ProfileVisitorMessagesList.class.getSimpleName();

    /**
     * The menu entry reported for this screen is the profile tab activity.
     */
    private static final Class<? extends Activity> MAIN_MENU_ENTRY_CLASS = ProfileTab.class;

    private MessageListAdapter messageListAdapter;

    private MemberServerRequest memberServerRequest;

    private PaginableListAdapter<VisitorMessage, MemberResponse> messageListPaginableAdapter;

    /**
     * Called when the activity is first created.
     * 
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflate this screen from XML
        setContentView(R.layout.visitormessages_list);

        // Obtain request data from Intent
        PaginableServerResponse<MemberResponse> response =
                (PaginableServerResponse<MemberResponse>) getIntent().getSerializableExtra(
                        INTENT_EXTRA_MEMBER_RESPONSE);

        // Warm the cache with an already downloaded page if available...
        if (response != null) {

            IServerRequest.ServerRequestListener<PaginableServerResponse<MemberResponse>> memberRequestlistener =
                    createMemberServerRequestListener();
            // The request is keyed by the member id inside the passed response, so that response
            // must carry member info or this line throws.
            memberServerRequest =
                    ServicesManager.getServerRequestBuilder().buildMemberServerRequest(memberRequestlistener, response
                            .getResponseContent().getMemberInfo().getUserid(), "visitor_messaging");

            ImageViewDownloadImageListener downloadImageListener =
                    new ImageViewDownloadImageListener(getApplicationContext(),
                            R.drawable.default_logged_user_avatar);
            // The adapter receives the shown member's id along with an avatar listener that
            // carries the default avatar drawable.
            messageListAdapter =
                    new MessageListAdapter(this, downloadImageListener, response
                            .getResponseContent().getMemberInfo().getUserid());
            // The paginated adapter gets the same request, an extractor for visitor messages and a
            // second listener from the same factory.
            messageListPaginableAdapter =
                    new PaginableListAdapter<VisitorMessage, MemberResponse>(this,
                            (PaginableListView) findViewById(R.id.list_paginble), messageListAdapter,
                            memberServerRequest, new VisitorMessageListExtractor(),
                            createMemberServerRequestListener());
            addFooterWhirlAds();
            getListView().setAdapter(messageListPaginableAdapter);
            messageListPaginableAdapter.addPageToCache(response);
        }

        // We share the same tabhost for all contents, so we just hide title bar instead
        findViewById(R.id.title_bar_layout).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A missing preference counts as dirty, so the first resume always reloads. The flag is
        // cleared afterwards, so later resumes keep cached pages until it is set true again. Without
        // a member page there is no list to reload.
        if (messageListPaginableAdapter != null && SharedPreferencesHelper.getBooleanPreference(getApplicationContext(),
                "visitorMessagesListDirty", true)) {
            messageListPaginableAdapter.refresh();
            SharedPreferencesHelper.setPreference(getApplicationContext(),
                    "visitorMessagesListDirty", false);
        }
    }

    @Override
    public Class<? extends Activity> getMenuEntryClass() {
        return MAIN_MENU_ENTRY_CLASS;
    }

    /**
     * Successful pages and cancellations need nothing here; only errors are surfaced, as a dialog.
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
