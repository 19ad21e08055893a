/*
 * Drives GifSearchActivity under Robolectric: a query passed in the intent, hot searches cached by
 * an earlier visit, typed suggestions, category tags from the tag cache, and a search with no
 * matches. Every search is checked through the first result tab, whose count is polled because
 * results arrive in the background. start() returns only after searchView exists, so each test can
 * use the screen's fields at once.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.GifSearchActivity;
import com.torlabex.whatsapp.gif.ui.GifSearchResultFragment;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.GifAdapter;
import unnamed.HeaderAdapter;

@RunWith(RobolectricTestRunner.class)
public class GifSearchActivityTest {
    @Before
    public void setUp() {
        GifTestSupport.fillCatalogue();
    }

    /**
     * A null query leaves the extra out, which opens the screen on its key panel rather than on
     * results.
     */
    private static GifSearchActivity start(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifSearchActivity.class);
        if (query != null) {
            intent.putExtra("query", query);
        }
        ActivityController<GifSearchActivity> controller = Robolectric.buildActivity(GifSearchActivity.class, intent).setup();
        // Polled because searchView is not yet set right after setup.
        waitUntil(() -> controller.get().searchView != null);
        return controller.get();
    }

    private static GifSearchResultFragment gifTab(GifSearchActivity activity) {
        // Tab 0 holds the GIF results; the tests assume it is a GifSearchResultFragment.
        return (GifSearchResultFragment) activity.resultView.getFragment(0);
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void queryExtraShowsMatchingGifsInOneTab() {
        GifSearchActivity activity = start("cat");
        GifSearchResultFragment tab = gifTab(activity);
        // Two catalogue GIFs carry the "cat" tag, cat1 and cat2, so two results are expected.
        waitUntil(() -> tab.getResultCount() == 2);
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        GifAdapter gifs = (GifAdapter) getInner((HeaderAdapter) list.getAdapter());
        assertEquals("cat1", gifs.items.get(0).getId());
        assertEquals("cat", gifs.items.get(1).query);
        assertEquals(View.VISIBLE, activity.resultView.getVisibility());
        // The tab strip is expected to be hidden when there is only one result tab.
        assertEquals(View.GONE, activity.findViewById(R.id.tablayout).getVisibility());
    }

    @Test
    public void hotSearchesShowTheTrendingTermsCachedByTheLastVisit() {
        // The first visit is closed at once; what matters is that it stores the trending terms
        // under key_trending_search, which the wait below confirms.
        start(null).finish();
        GifTestSupport.waitUntil(() -> TensorCacheManager.getString("key_trending_search") != null);
        // The second visit should read the cached terms and show them in the key panel.
        GifSearchActivity activity = start(null);
        View cute = GifTestSupport.findText(activity.keyPanel, "cute");
        cute.performClick();
        // "cute" is tagged on cat1 and dog1, so tapping it gives two results.
        waitUntil(() -> gifTab(activity).getResultCount() == 2);
    }

    @Test
    public void typingShowsSuggestionsAndTappingOneSearchesIt() {
        GifSearchActivity activity = start(null);
        // Called directly in place of typing; "c" is expected to yield two suggestions, "cute"
        // among them.
        activity.onQueryTextChange("c");
        waitUntil(() -> activity.suggestionView.getVisibility() == View.VISIBLE
                && activity.suggestionView.getAdapter().getItemCount() == 2);
        View cute = GifTestSupport.findText(activity.suggestionView, "cute");
        assertNotNull(cute);
        cute.performClick();
        waitUntil(() -> gifTab(activity).getResultCount() == 2);
        // Tapping a suggestion makes it the current query and hides the suggestion list.
        assertEquals("cute", activity.query);
        assertEquals(View.GONE, activity.suggestionView.getVisibility());
    }

    @Test
    public void categoryTagsComeFromTheTagCache() {
        // Stores a single Dogs/dog tag under the category key before the screen starts, so the key
        // panel reads it from the cache.
        TensorCacheManager.save(java.util.Arrays.asList(new com.tenor.android.core.model.impl.Tag("Dogs", "dog")),
                "key_category_search");
        GifSearchActivity activity = start(null);
        View dogs = GifTestSupport.findText(activity.keyPanel, "Dogs");
        assertNotNull(dogs);
        dogs.performClick();
        waitUntil(() -> gifTab(activity).getResultCount() == 2);
        // The search uses the tag's query "dog", not its display name "Dogs"; dog1 and dog2 match.
        assertEquals("dog", activity.query);
    }

    @Test
    public void searchWithNoResultShowsTheKeyPanelAgain() {
        GifSearchActivity activity = start(null);
        // No catalogue GIF is tagged "unicorn", so the search returns nothing.
        activity.onQueryTextSubmit("unicorn");
        waitUntil(() -> activity.keyPanel.getVisibility() == View.VISIBLE
                && activity.resultView.getVisibility() == View.GONE);
        assertFalse(gifTab(activity).getResultCount() > 0);
        // A failed search still leaves exactly one result fragment registered.
        assertTrue(activity.resultView.TAB_FRAGMENTS.size() == 1);
    }

    /**
     * Package-visible and static so the other GIF tests can reach a HeaderAdapter's private
     * wrapped adapter.
     */
    static Object getInner(HeaderAdapter adapter) {
        try {
            java.lang.reflect.Field field = HeaderAdapter.class.getDeclaredField("mAdapter");
            field.setAccessible(true);
            return field.get(adapter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
