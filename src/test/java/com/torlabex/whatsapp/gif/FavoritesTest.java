/*
 * Robolectric tests of GIF favorites. The first seeds a pack in GifFavoriteStore, opens it from
 * the list screen by its id, enters selection mode on the detail screen and deletes one selected
 * GIF, checking both the adapter and the store. The second shows that a detail screen opened for a
 * pack that does not exist finishes during create. After each test, GifTestSupport resets
 * ButterKnife's click debouncing.
 */
package com.torlabex.whatsapp.gif;

import static com.torlabex.whatsapp.gif.GifTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;
import com.torlabex.whatsapp.gif.ui.FavoriteListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GifFavoriteStore;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    /** Leaves ButterKnife's click debouncing on for the next test. */
    @After
    public void turnClicksBackOn() {
        GifTestSupport.resetClicks();
    }

    @Test
    public void packListOpensAPackWhoseSelectedGifsAreDeleted() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // createPack returns the id that the list screen must pass on as the "packId" extra.
        long packId = GifFavoriteStore.createPack(context, "Cats");
        GifFavoriteStore.addItem(context, packId, GifTestSupport.gif("cat1", 1, "cat"));
        GifFavoriteStore.addItem(context, packId, GifTestSupport.gif("cat2", 1, "cat"));

        FavoriteListActivity list = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        RecyclerView packs = list.findViewById(R.id.recyclerView);
        // Measuring and laying out at a 1080x1920 frame makes the RecyclerView bind view holders;
        // without a layout, findViewHolderForAdapterPosition returns null.
        packs.measure(0, 0);
        packs.layout(0, 0, 1080, 1920);
        assertEquals(1, packs.getAdapter().getItemCount());
        packs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // -1 is the fallback value, so a missing extra fails this check.
        assertEquals(packId, open.getLongExtra("packId", -1));

        FavoriteDetailActivity detail = Robolectric.buildActivity(FavoriteDetailActivity.class, open).setup().get();
        assertEquals("Cats", detail.getTitle().toString());
        assertEquals(2, detail.recyclerView.getAdapter().getItemCount());
        // The select menu item switches the detail screen into selection mode.
        shadowOf(detail).clickMenuItem(R.id.action_select);
        assertTrue(detail.selectionMode);
        // Selects the first GIF by adding it to the adapter's selected set directly, not by
        // tapping it.
        detail.recyclerView.getAdapter().selectedItems.add(detail.recyclerView.getAdapter().items.get(0));
        // The delete action sits in a popup window, so the latest popup is taken from the
        // application shadow and its Delete text is searched for.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View delete = GifTestSupport.findText(popup.getContentView(), detail.getString(R.string.delete));
        delete.performClick();
        // Selection mode ends at once, but the removal completes later, so the list is polled
        // until one item is left and the store is then checked.
        assertFalse(detail.selectionMode);
        waitUntil(() -> detail.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals(1, GifFavoriteStore.getPack(context, packId).gifItemInfoList.size());
    }

    @Test
    public void packThatIsGoneClosesItsScreen() {
        // No pack with id 42 is created in this test.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), FavoriteDetailActivity.class).putExtra("packId", 42L);
        // Only create() is run, because the screen closes during onCreate.
        FavoriteDetailActivity detail = Robolectric.buildActivity(FavoriteDetailActivity.class, open).create().get();
        assertTrue(detail.isFinishing());
    }
}
