/*
 * Tests the search entry screen and the search result screen. search() types text and fires the
 * IME GO action. An address goes to the in-app browser action. Other text goes to the result
 * screen and into search history, which the next visit's suggestion panel offers. The result
 * screen sets its page count from the "ignoreFakeStatus" extra, and its video tab loads results
 * from a local YTTestServer.
 */
package com.galvalia.app.youtube.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.YTTestServer;
import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.SearchHelper;
import unnamed.YTSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class YTSearchActivityTest {
    /**
     * Each call builds a fresh screen; the search is submitted by the GO editor action, not by a
     * button.
     */
    private YTSearchActivity search(String text) {
        YTSearchActivity activity = Robolectric.buildActivity(YTSearchActivity.class).setup().get();
        activity.searchInput.setText(text);
        activity.searchInput.onEditorAction(EditorInfo.IME_ACTION_GO);
        return activity;
    }

    @Test
    public void addressesGoToTheBrowserAndWordsToTheResults() {
        YTSearchActivity activity = search("example.com");
        Intent browse = shadowOf(activity).getNextStartedActivity();
        // The action string is the package name plus ".action.BrowserMain", so it follows the
        // application id.
        assertEquals(RuntimeEnvironment.getApplication().getPackageName() + ".action.BrowserMain", browse.getAction());
        assertEquals("www.example.com", browse.getStringExtra("url"));
        assertTrue(activity.isFinishing());
        // the manifest gives the action to the in-app browser, which loads the address
        assertEquals(BrowserMainActivity.class.getName(),
                activity.getPackageManager().resolveActivity(browse, 0).activityInfo.name);
        BrowserMainActivity browser = Robolectric.buildActivity(BrowserMainActivity.class, browse).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals("http://www.example.com", shadowOf((WebView) browser.findViewById(R.id.webView)).getLastLoadedUrl());

        activity = search("funny cats");
        // Plain words go to the result screen with the text under "keyword", and they are stored
        // first in the search history.
        Intent results = shadowOf(activity).getNextStartedActivity();
        assertEquals(YTSearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("funny cats", results.getStringExtra("keyword"));
        assertEquals("funny cats", SearchHelper.getSearchHistory(activity).get(0));

        // the earlier search is suggested on the next visit
        YTSearchActivity next = Robolectric.buildActivity(YTSearchActivity.class).setup().get();
        next.searchInput.setText("cats");
        assertEquals(1, next.suggestionPanel.getAdapter().getItemCount());
        // The panel is laid out so that the view holder at position 0 exists for the click.
        next.suggestionPanel.measure(1080, 1920);
        next.suggestionPanel.layout(0, 0, 1080, 1920);
        next.suggestionPanel.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("funny cats", shadowOf(next).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void resultTabsFollowFakeStatusAndTheVideoTabShowsResults() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The stub is keyed on the query "cats" and returns two videos, which the video tab's
            // list should show.
            server.json("/", "\"query\":\"cats\"", page(null, video("videoRenderer", "c1", "Cat one", "Chan"),
                    video("videoRenderer", "c2", "Cat two", "Chan")));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTSearchResultActivity.class)
                    .putExtra("keyword", "cats");
            YTSearchResultActivity fake = Robolectric.buildActivity(YTSearchResultActivity.class, intent).setup().get();
            RecyclerView.Adapter pages = ((androidx.viewpager2.widget.ViewPager2) fake.resultPanel.findViewById(R.id.guide_pager)).getAdapter();
            // Without the extra the pager shows 3 pages, and with ignoreFakeStatus set it shows 5.
            assertEquals(3, pages.getItemCount());

            // The earlier activity is already built, so adding the extra to the shared intent only
            // affects the next launch.
            intent.putExtra("ignoreFakeStatus", true);
            YTSearchResultActivity full = Robolectric.buildActivity(YTSearchResultActivity.class, intent).setup().get();
            androidx.viewpager2.widget.ViewPager2 pager = full.resultPanel.findViewById(R.id.guide_pager);
            assertEquals(5, pager.getAdapter().getItemCount());
            // The keyword and the panel's visibility are set after setup, so both are polled.
            waitFor(() -> "cats".equals(full.getKeyword()) && full.resultPanel.getVisibility() == View.VISIBLE);

            // Jumping straight to the video tab without smooth scrolling makes the pager create
            // that tab's fragment.
            pager.setCurrentItem(full.resultPanel.getYTTabPosition(), false);
            waitFor(() -> {
                // The loop looks for the YTSearchFragment among the fragments. A null view means
                // the fragment is not ready yet, and the condition stays false until it is found
                // with two results.
                for (Fragment f : full.getSupportFragmentManager().getFragments()) {
                    if (f.getClass() == YTSearchFragment.class && f.getView() != null) {
                        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
                        return list.getAdapter().getItemCount() == 2;
                    }
                }
                return false;
            });
            // The extra 200 ms idle lets pending main-looper work finish before the tabs are
            // counted.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            List tabs = full.tabs;
            assertEquals(5, tabs.size());
        }
    }
}
