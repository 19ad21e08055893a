/*
 * Covers the stories flow. The guide screen starts the login tip for a result, and the tip
 * finishes with RESULT_OK when AccountManager already holds an account. The guide then starts the
 * stories list, which fetches users from the base_url set in RemoteConfig. A user row opens the
 * detail pager, whose counter tracks the page, and downloading the current story stores it titled
 * by user name and story number. Sign-in state lives in the AccountManager singleton and is
 * cleared after each test; a separate test checks the user search filter on its own.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mp4mp3.R;
import com.torlabex.browser.stories.Stories;
import com.torlabex.browser.ui.FBStoriesActivity;
import com.torlabex.browser.ui.FBStoryDetailActivity;
import com.torlabex.browser.ui.FacebookStoriesGuideActivity;
import com.torlabex.browser.ui.SearchStoryUserActivity;
import com.torlabex.fb.download.ui.LoginTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import account.AccountManager;
import config.RemoteConfig;
import database.DownloadDao;

@RunWith(RobolectricTestRunner.class)
public class FacebookStoriesTest {
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    /**
     * Canned stories response: Alice has two stories, the second a video, and Bob has one. Each
     * URL starts with "/" and is made absolute below.
     */
    private static final String STORIES = "{\"users\":[{\"id\":\"1\",\"name\":\"Alice\",\"stories\":["
            + "{\"url\":\"/s1.jpg\",\"thumbnail\":\"/s1.jpg\"},{\"url\":\"/s2.mp4\",\"thumbnail\":\"/t2.jpg\",\"video\":true}]},"
            + "{\"id\":\"2\",\"name\":\"Bob\",\"stories\":[{\"url\":\"/b.jpg\"}]}]}";

    @After
    public void signOut() {
        // Clears the account the singleton would otherwise carry into the next test.
        AccountManager.getInstance().clearAccount();
    }

    /** The guide leads to a signed-in user's friends' stories, which are shown and downloaded. */
    @Test
    public void signedInUserSeesAndDownloadsStories() throws Exception {
        AccountManager.AccountInfo account = new AccountManager.AccountInfo();
        account.accountId = "local";
        // Signed in before the guide is built, so the login tip finds an account at once.
        AccountManager.getInstance().signIn(account);
        FacebookStoriesGuideActivity guide = Robolectric.buildActivity(FacebookStoriesGuideActivity.class).setup().get();
        guide.findViewById(R.id.stories_next_button).performClick();
        // The guide starts the tip for a result; the same intent is later handed back through
        // receiveResult.
        Intent login = shadowOf(guide).getNextStartedActivityForResult().intent;
        LoginTipActivity tip = Robolectric.buildActivity(LoginTipActivity.class, login).setup().get();
        ShadowLooper.idleMainLooper();
        // already signed in: the tip closes at once with success
        assertTrue(tip.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tip).getResultCode());
        // Feeds RESULT_OK back to the guide as if the tip had returned, which makes the guide
        // start the stories list.
        shadowOf(guide).receiveResult(login, Activity.RESULT_OK, null);
        Intent stories = shadowOf(guide).getNextStartedActivity();
        assertEquals(FBStoriesActivity.class.getName(), stories.getComponent().getClassName());

        try (Waits.Server server = new Waits.Server()) {
            // Each quote-slash becomes a quote plus the server root, so "/s1.jpg" turns into
            // server.url("/") followed by "s1.jpg", and every story URL points at this server.
            server.pages.put("/api/stories", STORIES.replace("\"/", "\"" + server.url("/")));
            server.pages.put("/s2.mp4", "video");
            // The base URL is set before the list activity is created, so its stories request goes
            // to this server.
            RemoteConfig.put(null, "http", "base_url", server.url(""));
            FBStoriesActivity list = Robolectric.buildActivity(FBStoriesActivity.class, stories).setup().get();
            RecyclerView users = list.findViewById(R.id.recyclerView);
            Waits.until(() -> users.getChildCount() == 2);
            assertEquals("Alice", ((TextView) users.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
            // Alice's row shows her story count, 2.
            assertEquals("2 stories", ((TextView) users.getChildAt(0).findViewById(R.id.urlTV)).getText().toString());
            users.getChildAt(0).performClick();

            FBStoryDetailActivity detail = Robolectric.buildActivity(FBStoryDetailActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            // The detail pager opens on the first of Alice's two stories, shown as 1/2; page index
            // 1 then shows 2/2.
            assertEquals("1/2", ((TextView) detail.findViewById(R.id.numberText)).getText().toString());
            ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
            assertEquals("2/2", ((TextView) detail.findViewById(R.id.numberText)).getText().toString());
            detail.findViewById(R.id.downloadButton).performClick();
            // clicks are debounced until the main looper runs
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.saveToVaultBtn).performClick();
            // Waits until the first stored download exists and has completed.
            Waits.until(() -> !DownloadDao.queryAll(detail).isEmpty() && DownloadDao.queryAll(detail).get(0).downloadProgress == 100);
            // The title joins the user name and the 1-based story number: Alice at page index 1
            // gives Alice_2.
            assertEquals("Alice_2", DownloadDao.queryAll(detail).get(0).title);
        }
    }

    /** Signed out, the guide closes without opening the stories. */
    @Test
    public void signedOutUserStaysOut() {
        // No account is present here, because signOut cleared any account left by another test.
        FacebookStoriesGuideActivity guide = Robolectric.buildActivity(FacebookStoriesGuideActivity.class).setup().get();
        guide.findViewById(R.id.stories_next_button).performClick();
        Intent login = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginTipActivity.class.getName(), login.getComponent().getClassName());
        LoginTipActivity tip = Robolectric.buildActivity(LoginTipActivity.class, login).setup().get();
        ShadowLooper.idleMainLooper();
        // The create button opens the login page, passing on as url the same loginUrl that the
        // guide put in the tip's intent.
        tip.findViewById(R.id.createPackView).performClick();
        assertEquals(login.getStringExtra("loginUrl"), shadowOf(tip).getNextStartedActivity().getStringExtra("url"));
        // Unlike the signed-in case, RESULT_OK here leads the guide to start nothing and finish.
        shadowOf(guide).receiveResult(login, Activity.RESULT_OK, null);
        assertNull(shadowOf(guide).getNextStartedActivity());
        assertTrue(guide.isFinishing());
    }

    /** The friends list filters by name, whatever the case typed. */
    @Test
    public void filtersFriendsByName() {
        // Three users with names only are passed in the userList extra.
        ArrayList<Stories.User> users = new ArrayList<>();
        for (String name : new String[]{"Alice", "Bob", "Malia"}) {
            Stories.User user = new Stories.User();
            user.name = name;
            users.add(user);
        }
        SearchStoryUserActivity activity = Robolectric.buildActivity(SearchStoryUserActivity.class,
                new Intent().putExtra("userList", users)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view);
        assertEquals(3, list.getAdapter().getItemCount());
        ((EditText) activity.findViewById(R.id.search_input)).setText("AL");
        // "AL" matches Alice and Malia but not Bob, so the match ignores case and may fall
        // anywhere in the name: the count goes from 3 to 2.
        assertEquals(2, list.getAdapter().getItemCount());
        activity.findViewById(R.id.clear_btn).performClick();
        // Clearing the input restores all three users.
        assertEquals(3, list.getAdapter().getItemCount());
    }
}
