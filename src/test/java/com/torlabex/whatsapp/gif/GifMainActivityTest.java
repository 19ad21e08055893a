/*
 * Drives GifMainActivity under Robolectric against the fixed catalogue. One test checks that the
 * home grid and the hot-tag list fill in; the other starts with the catalogue unreachable and
 * expects a retry button that loads the GIFs once it is reachable again. The private inner adapter
 * is read by reflection to inspect the loaded items.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.tenor.android.core.network.Catalogue;

import com.torlabex.whatsapp.gif.ui.GifMainActivity;
import com.torlabex.whatsapp.gif.ui.view.HotTagRecyclerView;
import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;
import com.mp4mp3.R;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.GifAdapter;
import unnamed.HeaderAdapter;

@RunWith(RobolectricTestRunner.class)
public class GifMainActivityTest {
    @Before
    public void setUp() {
        GifTestSupport.fillCatalogue();
    }

    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void homeShowsTrendingGifsAndHotTags() {
        GifMainActivity activity = Robolectric.buildActivity(GifMainActivity.class, new Intent()).setup().get();
        // The grid may not be in the layout right after setup, so its presence is awaited before
        // the lookup.
        waitUntil(() -> activity.findViewById(R.id.recyclerView) != null);
        TenorTrendingRecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The outer adapter's count, 5, is checked first; the item assertions then go to the inner
        // GifAdapter.
        waitUntil(() -> grid.getAdapter().getItemCount() == 5);
        GifAdapter gifs = (GifAdapter) getInner(grid);
        assertEquals("cat1", gifs.items.get(0).getId());
        assertEquals("dog2", gifs.items.get(3).getId());

        HotTagRecyclerView tags = activity.findViewById(R.id.hotTagRecyclerView);
        waitUntil(() -> tags.getItemCount() == 3);
        // The "Cats" category tag label is expected to show inside the grid.
        assertNotNull(GifTestSupport.findText(grid, "Cats"));
    }

    @Test
    public void pageWithNoGifsOffersARetryThatLoadsThem() {
        // With the catalogue unreachable the first load fails, which should bring up the retry
        // button while the loading group stays visible.
        Catalogue.setReachable(false);
        GifMainActivity activity = Robolectric.buildActivity(GifMainActivity.class, new Intent()).setup().get();
        waitUntil(() -> activity.findViewById(R.id.retryButton) != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadingVG).getVisibility());

        Catalogue.setReachable(true);
        // The catalogue is reachable again before this click, so the retried load can succeed.
        activity.findViewById(R.id.retryButton).performClick();
        TenorTrendingRecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> activity.findViewById(R.id.emptyStateView).getVisibility() == View.GONE
                && activity.findViewById(R.id.loadingVG).getVisibility() == View.GONE);
        // The inner adapter holds the four catalogue GIFs once the retry has loaded them.
        assertEquals(4, ((GifAdapter) getInner(grid)).getItemCount());
    }

    private static Object getInner(TenorTrendingRecyclerView grid) {
        try {
            // Reads the private mAdapter field; if it is renamed, the ReflectiveOperationException
            // is wrapped in an AssertionError and the test fails.
            java.lang.reflect.Field field = TenorTrendingRecyclerView.class.getDeclaredField("mAdapter");
            field.setAccessible(true);
            return field.get(grid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
