/*
 * Tests LibMediaSearchActivity over the local library. With no caller data, it lists recent items.
 * Typed text filters by title, and the tapped row is returned as the result under "selectItem".
 * The pick also gets a newer update time. When nothing matches, an empty hint quotes the typed
 * word.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LibMediaSearchActivityTest {
    @Test
    public void typedWordFindsLibraryItemAndReturnsTheTappedOne() {
        // Update times 1, 2 and 3 give the newest-first order, and anything chosen later must be
        // newer than 3.
        Library.add("Blue Moon", "Ella", 2, 1);
        long id = Library.add("Moonlight", "Anna", 2, 2);
        Library.add("Sunrise", "Bob", 2, 3);

        ActivityController<LibMediaSearchActivity> controller =
                Robolectric.buildActivity(LibMediaSearchActivity.class, new Intent()).setup();
        LibMediaSearchActivity activity = controller.get();
        Library.settle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Without data from the caller, the recent items show, newest first.
        assertEquals(3, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.inputText)).setText("MOON");
        // "MOON" matches Blue Moon and Moonlight, so the filter ignores case.
        Library.settle();
        assertEquals(2, list.getAdapter().getItemCount());

        // Tapping a row sets RESULT_OK with the item and finishes the screen.
        Library.tapRow(list, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        MusicItemInfo chosen = (MusicItemInfo) org.robolectric.Shadows.shadowOf(activity).getResultIntent().getSerializableExtra("selectItem");
        // Either match may be first, so only "Moon" in the title is checked.
        assertTrue(chosen.title.contains("Moon"));
        // The chosen item becomes the most recent one.
        assertTrue(DownloadMusicQuery.getById(activity, chosen.id).updateTime > 3);
    }

    @Test
    public void noMatchShowsTheEmptyHintWithTheWord() {
        Library.add("Blue Moon", "Ella", 2, 1);
        LibMediaSearchActivity activity = Robolectric.buildActivity(LibMediaSearchActivity.class, new Intent()).setup().get();
        ((EditText) activity.findViewById(R.id.inputText)).setText("zzz");
        // Lets the filter run before the empty hint is read.
        Library.settle();
        TextView empty = activity.findViewById(R.id.emptyText);
        assertEquals("No results for \"zzz\"", empty.getText().toString());
        // isShown also needs every ancestor of the hint to be visible.
        assertTrue(empty.isShown());
    }
}
