/*
 * Drives the account screens under Robolectric. The history and trending feeds fill their lists
 * from JSON stubbed on a local YTTestServer. The subscription and guide channel lists fill from
 * JSON stored in KeyValueStore. The login guide hands off to web sign-in. The first test shares
 * one server between the two network screens and closes it before the store-backed screens run.
 * The sign-in test links two activities by hand: it takes the intent the guide started for a
 * result, builds the web login screen from it, then feeds that result back to the guide.
 */
package com.galvalia.app.youtube.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.KeyValueStore;
import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.ui.view.YTBaseView;
import com.mp4mp3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class YTAccountScreensTest {
    @Test
    public void historyTrendingSubscriptionsAndGuideListTheirItems() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The trending stub holds one video and a null continuation. The history stub, keyed
            // on "FEhistory", holds two videos and the continuation "more". The counts 1 and 2 and
            // the hasMore flag checked below all come from these pages.
            server.json("/feed/explore", "", page(null, video("videoRenderer", "t1", "Hot", "C")))
                    .json("/", "FEhistory", page("more", video("videoRenderer", "h1", "Seen", "C"), video("videoRenderer", "h2", "Seen 2", "C")));
            YTHistoryActivity history = Robolectric.buildActivity(YTHistoryActivity.class).setup().get();
            // Loading is asynchronous, so the count is polled instead of being read straight after
            // setup.
            waitFor(() -> history.adapter.getItemCount() == 2);
            assertTrue(history.hasMore);

            YTTrendingActivity trending = Robolectric.buildActivity(YTTrendingActivity.class).setup().get();
            // The list is looked up inside the condition because it may not be inflated yet, and a
            // null list counts as not ready.
            waitFor(() -> {
                RecyclerView list = trending.findViewById(R.id.recycler_view);
                return list != null && list.getAdapter().getItemCount() == 1;
            });
        }
        // The stored array under "yt_channels" has one entry, so the subscription adapter should
        // reach exactly one item.
        KeyValueStore.getInstance().putString("yt_channels", "[{\"channelId\":\"UC1\",\"title\":\"Sub one\"}]");
        YTSubscriptionActivity subscriptions = Robolectric.buildActivity(YTSubscriptionActivity.class).setup().get();
        waitFor(() -> subscriptions.subscriptionAdapter.getItemCount() == 1);
        // The browse menu item must start the guide channels screen; only the class of the next
        // started intent is checked.
        shadowOf(subscriptions).clickMenuItem(R.id.menu_browse_channels);
        assertEquals(YTGuideChannelsActivity.class.getName(), shadowOf(subscriptions).getNextStartedActivity().getComponent().getClassName());

        // One section, "Music", holds two channels, so the one-item count shows the outer adapter
        // counts sections, not channels.
        KeyValueStore.getInstance().putString("yt_guide_channels", "[{\"title\":\"Music\",\"channelList\":[{\"title\":\"A\"},{\"title\":\"B\"}]}]");
        YTGuideChannelsActivity guide = Robolectric.buildActivity(YTGuideChannelsActivity.class).setup().get();
        RecyclerView sections = guide.findViewById(R.id.recycler_view);
        // The count is read with no wait, so the guide list must fill synchronously from the store
        // during setup.
        assertEquals(1, sections.getAdapter().getItemCount());
    }

    /** Recreated, for example on rotation, the trending screen keeps a single list. */
    @Test
    public void recreatedTrendingScreenKeepsOneList() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            server.json("/feed/explore", "", page(null, video("videoRenderer", "t1", "Hot", "C")));
            ActivityController<YTTrendingActivity> controller = Robolectric.buildActivity(YTTrendingActivity.class).setup();
            // recreate destroys and rebuilds the activity. A screen that added its fragment again
            // on every create would leave two in the manager.
            controller.recreate();
            assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
            controller.destroy();
        }
    }

    @Test
    public void webSignInReportsTheLoginOnceTheSiteIsReached() {
        // A local YTBaseView subclass records whether onYTLogin was called, so the test can see
        // the login reach a view attached to the guide.
        class LoginView extends YTBaseView {
            boolean loggedIn;

            LoginView() {
                super(RuntimeEnvironment.getApplication());
            }

            @Override
            public void onYTLogin() {
                loggedIn = true;
            }
        }
        YTLoginGuideActivity guide = Robolectric.buildActivity(YTLoginGuideActivity.class).setup().get();
        LoginView view = new LoginView();
        // A 1x1 size is enough to put the view in the guide's view tree before the login is
        // reported.
        guide.addContentView(view, new android.view.ViewGroup.LayoutParams(1, 1));
        guide.findViewById(R.id.footer_compliance_view).performClick();
        // The same intent is reused twice: once to build the login screen and once to hand the
        // result back to the guide.
        ShadowActivity.IntentForResult signIn = shadowOf(guide).getNextStartedActivityForResult();
        assertEquals(YTWebLoginActivity.class.getName(), signIn.intent.getComponent().getClassName());

        YTWebLoginActivity login = Robolectric.buildActivity(YTWebLoginActivity.class, signIn.intent).setup().get();
        // This first finished load has no LOGIN_INFO cookie for the site, so the login screen must
        // stay open.
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://m.youtube.com/");
        assertTrue(!login.isFinishing());
        // With the cookie set, the next finished load of the same address counts as a login, and
        // the screen finishes with RESULT_OK.
        CookieManager.getInstance().setCookie("https://m.youtube.com/", "LOGIN_INFO=abc");
        shadowOf(login.webView).getWebViewClient().onPageFinished(login.webView, "https://m.youtube.com/");
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The view's callback runs through the main looper, so the looper is idled before the flag
        // is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(view.loggedIn);

        // Receiving RESULT_OK for the sign-in request closes the guide too.
        shadowOf(guide).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        assertTrue(guide.isFinishing());
    }
}
