/*
 * Checks TensorCacheManager's caching against the fixed catalogue: category tags and trending
 * terms start empty and then fill from Tenor in the background, with terms ordered by total
 * shares. refreshAll() then drops the stored trending string, and the test expects it to be
 * fetched again.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tenor.android.core.model.impl.Tag;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TensorCacheManagerTest {
    @Before
    public void setUp() {
        GifTestSupport.fillCatalogue();
    }

    @Test
    public void cacheFillsFromTenorAndRefreshAllForgetsWhatWasStored() {
        // Nothing stored: trending data is not loaded here, tags and terms load in the background.
        assertNull(TensorCacheManager.getTrendingData());
        // Zero right after fillCatalogue, because the reflective reset emptied the in-memory
        // categories and nothing has loaded yet.
        assertEquals(0, TensorCacheManager.getCategorySearchTerms().size());
        waitUntil(() -> TensorCacheManager.getString("key_category_search") != null);
        List<?> tags = TensorCacheManager.getCategorySearchTerms();
        assertEquals("Cats", ((Tag) tags.get(0)).getName());
        // This first call starts the background load; the wait below polls the same method until
        // it returns the full list.
        TensorCacheManager.getTrendingSearchTerms();
        // The catalogue's tags are cat, cute, funny, dog and hello, five distinct terms.
        waitUntil(() -> TensorCacheManager.getTrendingSearchTerms().size() == 5);
        // Most shared first: "cute" GIFs have 900 shares, "cat" ones 800.
        assertEquals("cute", TensorCacheManager.getTrendingSearchTerms().get(0));

        TensorCacheManager.refreshAll();
        // Checked right after the call, before the looper runs, so the cleared value is seen
        // before the refetch stores it again.
        assertNull(TensorCacheManager.getString("key_trending_search"));
        waitUntil(() -> TensorCacheManager.getString("key_trending_search") != null);
    }
}
