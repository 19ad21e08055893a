/*
 * Opens the artist photo search with an item and checks that the search box starts with the item's
 * artist. The test types a new name and waits for the debounced catalog search to fill the list.
 * It then taps the second row and checks that the activity finishes with RESULT_OK, returning the
 * chosen artist, a 600x600 artwork URL and the original item.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.LocalServer;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.db.MusicItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ArtistPhotoSearchActivityTest {
    /**
     * The artwork URL points back at the local server and keeps the {w}x{h} placeholders for the
     * activity to fill.
     */
    private static String artist(LocalServer server, String id, String name) {
        return "{\"id\":\"" + id + "\",\"attributes\":{\"name\":\"" + name + "\",\"artwork\":{\"url\":\""
                + server.url("/art/" + id + "/{w}x{h}.jpg") + "\"}}}";
    }

    @Test
    public void theTypedNameFindsArtistPhotosAndTheTappedOneIsReturned() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/v1/catalog/us/search", "{\"results\":{\"artists\":{\"data\":["
                    + artist(server, "11", "Nina Blue") + "," + artist(server, "12", "Nina Blues Band") + "]}}}");
            MusicItemInfo item = new MusicItemInfo();
            item.artist = "Ann";
            ArtistPhotoSearchActivity activity = Robolectric.buildActivity(ArtistPhotoSearchActivity.class,
                    new Intent().putExtra("musicItemInfo", item)).setup().get();
            EditText input = activity.findViewById(R.id.search_input);
            assertEquals("Ann", input.getText().toString());

            // Changing the text sets off the search; the request goes out after the debounce.
            input.setText("Nina");
            RecyclerView list = activity.findViewById(R.id.list_view);
            Library.settleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals(2, list.getAdapter().getItemCount());
            // Typing debounces: only the last name is asked for.
            assertEquals(1, server.requests.size());
            assertTrue(server.requests.get(0), server.requests.get(0).contains("term=Nina"));

            // Row 1 is the second artist in the reply.
            Library.tapRow(list, 1);
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
            Intent result = Shadows.shadowOf(activity).getResultIntent();
            ArtistInfo chosen = (ArtistInfo) result.getSerializableExtra("artistInfo");
            assertEquals("Nina Blues Band", chosen.name);
            // The placeholders are filled with 600x600.
            assertEquals(server.url("/art/12/600x600.jpg"), chosen.avatarUrl);
            assertEquals("Ann", ((MusicItemInfo) result.getSerializableExtra("musicItemInfo")).artist);
        }
    }
}
