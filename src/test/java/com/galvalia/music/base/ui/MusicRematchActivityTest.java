/*
 * Tests MusicRematchActivity against a local catalogue server holding two "Moon" songs. The
 * library item "Moon" is read back and passed under "musicInfo". The item's title prefills the
 * search. Typing re-queries the server, and a miss shows a tip that quotes the word. Tapping a
 * result writes that song's video id and track into the same library row.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import musicserver.MusicCatalogServer;

@RunWith(RobolectricTestRunner.class)
public class MusicRematchActivityTest {
    @Test
    public void theChosenSongBecomesTheItemsSourceAndNoMatchSaysSo() throws Exception {
        // Library.server points the app's music api_url at this server; the finally block stops it
        // whatever the outcome.
        MusicCatalogServer server = Library.server();
        try {
            server.add("songs", Library.GSON.toJsonTree(Library.song("Moon River", "Andy", "v9")));
            server.add("songs", Library.GSON.toJsonTree(Library.song("Moonlight", "Bea", "v8")));
            long id = Library.add("Moon", "Unknown", 2, 1);
            MusicItemInfo item = DownloadMusicQuery.getById(Library.context(), id);

            MusicRematchActivity activity = Robolectric.buildActivity(MusicRematchActivity.class,
                    new Intent().putExtra("musicInfo", item)).setup().get();
            RecyclerView list = activity.findViewById(R.id.recycle_view);
            // The prefilled title "Moon" finds both catalogue songs.
            Library.settleUntil(() -> list.getAdapter().getItemCount() == 2);
            assertEquals("Moon", ((EditText) activity.findViewById(R.id.et_input)).getText().toString());

            ((EditText) activity.findViewById(R.id.et_input)).setText("zzz");
            // "zzz" matches no song, so the list empties and the tip quotes the word.
            Library.settleUntil(() -> list.getAdapter().getItemCount() == 0);
            assertEquals("No songs for \"zzz\"", ((TextView) activity.findViewById(R.id.tv_empty_tip)).getText().toString());

            ((EditText) activity.findViewById(R.id.et_input)).setText("river");
            // Lowercase "river" finds only Moon River.
            Library.settleUntil(() -> list.getAdapter().getItemCount() == 1);
            Library.tapRow(list, 0);
            // The row is read again by the same id, so the rematch updated the existing row rather
            // than adding one.
            MusicItemInfo rematched = DownloadMusicQuery.getById(activity, id);
            assertEquals("v9", rematched.ytVideoId);
            assertEquals("Moon River", rematched.track);
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }
}
