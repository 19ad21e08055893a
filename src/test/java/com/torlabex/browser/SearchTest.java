/*
 * Drives the search screen under Robolectric and checks which activity it starts and with which
 * extras. Each test builds the activity from an intent and drains the main looper through Waits.
 * The first test points the remote config at a local HTTP server that serves suggestion JSON, then
 * checks history filtering and how SugFetcher parses the answer. The second test checks that
 * addresses and plain words go to the browser, and checks the URL normalization behind that.
 */
package com.torlabex.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmelia.lib.uitls.SharePreferenceManager;
import com.mp4mp3.R;
import com.torlabex.browser.ui.BrowserMainActivity;
import com.torlabex.browser.ui.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import browserdata.BrowserPrefs;
import browserutil.UrlUtils;
import config.RemoteConfig;
import history.HistoryItem;
import history.HistoryManager;
import service.SugFetcher;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * Runs before every test, so that a debouncer left disabled by an earlier test's click cannot
     * swallow the panel row click here.
     */
    @Before
    public void rearmClicks() throws Exception {
        Waits.rearmClicks();
    }

    private static SearchActivity start(Intent intent) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // The condition is already true, so the polling loop in Waits.until never runs. Only its
        // final idleMainLooper call happens, which flushes the work the activity posted during
        // setup.
        Waits.until(() -> true);
        return activity;
    }

    /**
     * Typing lists the matching history; online suggestions stay off in fake status (on while
     * the config says nothing), so the suggestion service gets no request. Picking a row opens the
     * YouTube results.
     */
    @Test
    public void listsHistoryMatchesAndSearchesYoutube() throws Exception {
        try (Waits.Server server = new Waits.Server()) {
            // The suggestion body is a JSON array whose first element is the query and whose
            // second is the list of suggestions. The fetcher at the end of the test is expected to
            // return exactly that second list, in order.
            server.pages.put("/complete/search", "[\"cat\",[\"cat videos\",\"cat songs\"]]");
            // Sends the http config's base_url to the local server, so any suggestion request
            // would be recorded in lastPath.
            RemoteConfig.put(null, "http", "base_url", server.url(""));
            HistoryManager.saveKeyword(RuntimeEnvironment.getApplication(), null, "cat videos");
            HistoryManager.save(RuntimeEnvironment.getApplication(), "http://home.test/", "Home");
            SearchActivity activity = start(new Intent());
            RecyclerView panel = activity.findViewById(R.id.searchSugPanel);
            // Before anything is typed, the panel lists both history entries: the saved keyword
            // and the saved page.
            Waits.until(() -> panel.getAdapter().getItemCount() == 2);
            ((EditText) activity.findViewById(R.id.inputET)).setText("cat");
            Waits.until(() -> panel.getAdapter().getItemCount() == 1 && panel.getChildCount() == 1);
            assertEquals("cat videos", ((TextView) panel.getChildAt(0).findViewById(R.id.urlTV)).getText().toString());
            // Still null because no request reached the server while the panel was filtering.
            assertNull(server.lastPath);
            panel.getChildAt(0).performClick();

            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.galvalia.app.youtube.ui.YTSearchResultActivity", next.getComponent().getClassName());
            assertEquals("cat videos", next.getStringExtra("keyword"));

            // the fetcher the panel uses when suggestions are on
            assertEquals(Arrays.asList("cat videos", "cat songs"), SugFetcher.fetch("cat"));
            // The server records the raw query string exactly as the fetcher sent it.
            assertEquals("client=firefox&q=cat", server.lastQuery);
            // With a body that is not JSON, the fetcher is expected to return an empty list rather
            // than throw.
            server.pages.put("/complete/search", "not json");
            assertTrue(SugFetcher.fetch("cat").isEmpty());
        }
    }

    /** An address, or any words when YouTube search is off, opens the browser; words keep their spaces. */
    @Test
    public void opensAddressesAndWebSearchInBrowser() {
        // The keyword extra prefills the input, and IME_ACTION_GO submits it as if the user
        // pressed Go.
        SearchActivity activity = start(new Intent().putExtra("keyword", "example.com/a"));
        ((EditText) activity.findViewById(R.id.inputET)).onEditorAction(EditorInfo.IME_ACTION_GO);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("example.com/a", next.getStringExtra("url"));

        // With this preference off, plain words are no longer sent to the YouTube results screen.
        SharePreferenceManager.putBoolean(BrowserPrefs.KEY_YOUTUBE_SEARCH, false);
        // searchNow submits on start, so no editor action is needed before reading the started
        // intent.
        activity = start(new Intent().putExtra("keyword", "red car").putExtra("searchNow", true));
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("red car", next.getStringExtra("url"));
        // For words, normalizeUrl gives the same result as getSearchUrl, and the space becomes '+'
        // in the query.
        assertEquals(UrlUtils.getSearchUrl(activity, "red car"), UrlUtils.normalizeUrl(activity, "red car"));
        assertEquals("https://www.google.com/search?q=red+car", UrlUtils.normalizeUrl(activity, "red car"));
        assertEquals("http://example.com/a", UrlUtils.normalizeUrl(activity, "example.com/a"));
    }
}
