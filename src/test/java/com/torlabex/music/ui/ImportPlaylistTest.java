/*
 * Drives a playlist import end to end: a tab listing imported playlists starts empty, and its
 * empty-state button opens the import screen. That screen is then given a link that is not a
 * playlist, a playlist link the local YouTube test server cannot answer yet, and finally one it
 * answers. Once the screen finishes, the tab must list the stored playlist with its title and song
 * count and open its videos screen when tapped. The tab reads straight from the playlist table, so
 * the stored row is the only thing connecting the import screen to the list.
 */
package com.torlabex.music.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.ui.YTPlaylistVideosActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.music.MusicTestSupport;
import com.torlabex.music.ui.playlist.ThirdPlaylistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import data.PlaylistInfo;

@RunWith(RobolectricTestRunner.class)
public class ImportPlaylistTest {
    /** The imported playlists of the library, as a tab of them would list them. */
    public static class ImportedPlaylistsFragment extends ThirdPlaylistFragment {
        /**
         * Replaces the base fragment's playlist source with every stored row whose
         * third_playlist_id is set, copied field by field into the data.PlaylistInfo type the
         * fragment displays.
         */
        @Override
        protected List<PlaylistInfo> getPlaylists() {
            List<PlaylistInfo> list = new ArrayList<>();
            for (com.torlabex.download.engine.db.PlayListInfo row : PlayListDao.queryPlaylists(MusicTestSupport.context(), "third_playlist_id IS NOT NULL", null)) {
                PlaylistInfo info = new PlaylistInfo();
                info.id = row.id;
                info.name = row.name;
                info.songCount = row.songCount;
                info.thirdPlaylistId = row.thirdPlaylistId;
                list.add(info);
            }
            return list;
        }
    }

    /**
     * Resets shared MusicTestSupport state before each test; emptying the library is what leaves
     * the tab in its empty state with the button the test clicks first.
     */
    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetClickDebounce();
        MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
    }

    @Test
    public void importsALinkedPlaylistAndTheListShowsIt() throws Exception {
        ImportedPlaylistsFragment tab = MusicTestSupport.host(new ImportedPlaylistsFragment());
        // The empty-state button is waited for rather than looked up at once, since it may not be
        // in the view right after hosting.
        waitFor(() -> tab.getView().findViewById(R.id.emptyActionButton) != null);
        tab.getView().findViewById(R.id.emptyActionButton).performClick();
        // The started intent is checked for its target and then reused to build the import screen,
        // so the screen receives the same extras.
        Intent open = MusicTestSupport.next();
        assertEquals(ImportPlaylistActivity.class.getName(), open.getComponent().getClassName());

        // Try-with-resources closes the server once the import has finished, before the tab is
        // checked.
        try (YTTestServer server = new YTTestServer()) {
            ImportPlaylistActivity screen = Robolectric.buildActivity(ImportPlaylistActivity.class, open).setup().get();
            EditText link = screen.findViewById(R.id.import_link_et);
            TextView error = screen.findViewById(R.id.import_error_tv);
            // A link with no playlist parameter is refused on the click itself, so its message is
            // checked without waiting.
            link.setText("https://example.com/watch?v=1");
            screen.findViewById(R.id.import_btn).performClick();
            assertEquals(screen.getString(R.string.import_playlist_invalid), error.getText().toString());

            // A well-formed playlist link with no answer registered on the server fails, and the
            // message only appears after the background request ends.
            link.setText("https://youtube.com/playlist?list=PL1");
            screen.findViewById(R.id.import_btn).performClick();
            waitFor(() -> error.getText().length() > 0);
            assertEquals(screen.getString(R.string.import_playlist_failed), error.getText().toString());

            // The server's root now returns one page whose header gives the title Mix and a count
            // of 2 videos, followed by two playlist video renderers.
            server.json("/", "", page(null,
                    "{\"playlistHeaderRenderer\":{\"title\":{\"simpleText\":\"Mix\"},\"numVideosText\":{\"simpleText\":\"2 videos\"}}}",
                    video("playlistVideoRenderer", "p1", "Song one", "Band"),
                    video("playlistVideoRenderer", "p2", "Song two", "Band")));
            screen.findViewById(R.id.import_btn).performClick();
            // The screen finishes itself after a successful import.
            waitFor(screen::isFinishing);
        }
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        // The tab refreshes on its own; the test only waits until its adapter holds the one
        // imported row.
        MusicTestSupport.settleUntil(() -> rows.getAdapter().getItemCount() == 1);
        RecyclerView list = MusicTestSupport.list(tab.getView(), R.id.recyclerView);
        assertEquals("Mix", MusicTestSupport.text(list, 0, R.id.title_tv));
        // The header's count of 2 videos surfaces as the subtitle 2 songs.
        assertEquals("2 songs", MusicTestSupport.text(list, 0, R.id.subtitle_tv));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // An imported row opens the YouTube playlist videos screen.
        assertEquals(YTPlaylistVideosActivity.class.getName(), MusicTestSupport.next().getComponent().getClassName());
    }
}
