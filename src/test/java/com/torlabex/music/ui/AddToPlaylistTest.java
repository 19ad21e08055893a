/*
 * Exercises the screens that add items to a playlist, backed by the real content provider and, for
 * a service playlist, a local test server. Picks made on the library screen, on another playlist's
 * item screen and on the third-party screen are held in PlaylistCache under the target playlist.
 * The library screen's confirm button writes them into the playlist. Because that cache is static,
 * setUp clears it along with the library.
 */
package com.torlabex.music.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.app.youtube.YTTestServer;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListContract;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.MusicTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddToPlaylistTest {
    @Before
    public void setUp() throws Exception {
        // The provider must be registered by context() before clearLibrary can reach it through
        // the content resolver.
        MusicTestSupport.resetClickDebounce();
        MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
        unnamed.PlaylistCache.cache.clear();
    }

    /**
     * Reads the playlist back from the database by _id; get(0) throws if no row matches.
     */
    private static PlayListInfo playlist(long id) {
        return PlayListDao.queryPlaylists(MusicTestSupport.context(), "_id=?", new String[]{String.valueOf(id)}).get(0);
    }

    /**
     * Measures and lays out the list at 1000 by 4000 so its rows are bound as children, then
     * matches the row by title_tv text. Only attached children are searched, so a row outside that
     * area ends in AssertionError.
     */
    private static View row(RecyclerView list, String title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (title.equals(((TextView) child.findViewById(R.id.title_tv)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Collects the track names, not the titles, of every item whose play_list_id is the given
     * playlist.
     */
    private static List<String> songsOf(long playlistId) {
        List<String> titles = new ArrayList<>();
        for (MusicItemInfo item : PlayListDao.queryMusicItems(MusicTestSupport.context(), "play_list_id=?", new String[]{String.valueOf(playlistId)})) {
            titles.add(item.getTrack());
        }
        return titles;
    }

    @Test
    public void picksLibrarySongsAndSongsOfAnotherPlaylistThenAddsThem() throws Exception {
        // Alpha goes into Road, the target playlist; Bravo belongs to no playlist (id 0); Charlie
        // goes into Gym.
        long road = MusicTestSupport.addPlaylist("Road", "u1");
        long gym = MusicTestSupport.addPlaylist("Gym", "u2");
        MusicTestSupport.addSong("Alpha", road, "s1", "v1");
        MusicTestSupport.addSong("Bravo", 0, "s2", "v2");
        MusicTestSupport.addSong("Charlie", gym, "s3", "v3");
        Intent intent = new Intent(MusicTestSupport.context(), AddSongsPlaylistActivity.class).putExtra("playlistInfo", playlist(road));
        AddSongsPlaylistActivity add = Robolectric.buildActivity(AddSongsPlaylistActivity.class, intent).setup().get();
        waitFor(() -> add.songAdapter.getItemCount() == 3);

        // a song already in the playlist is not offered
        View bravo = row(add.recyclerView, "Bravo");
        bravo.performClick();
        // The check box is polled with waitFor because the click's selection state is not
        // reflected at once.
        waitFor(() -> ((CheckBox) row(add.recyclerView, "Bravo").findViewById(R.id.check_box)).isChecked());

        // Clicking the Gym row opens that playlist's item screen instead of selecting it.
        row(add.recyclerView, "Gym").performClick();
        Intent open = shadowOf(add).getNextStartedActivity();
        assertEquals(AddSongsPlaylistItemsActivity.class.getName(), open.getComponent().getClassName());
        AddSongsPlaylistItemsActivity items = Robolectric.buildActivity(AddSongsPlaylistItemsActivity.class, open).setup().get();
        waitFor(() -> items.songAdapter.getItemCount() == 1);
        row(items.recyclerView, "Charlie").performClick();
        assertTrue(((CheckBox) row(items.recyclerView, "Charlie").findViewById(R.id.check_box)).isChecked());
        // Finishing the item screen keeps its pick of Charlie in the cache, ready for the confirm
        // on the first screen.
        items.finish();

        add.confirmButton.performClick();
        waitFor(add::isFinishing);
        List<String> songs = songsOf(road);
        // Alpha plus the picked Bravo and Charlie gives 3 items in Road; the list text is the
        // failure message.
        assertEquals(songs.toString(), 3, songs.size());
        assertTrue(songs.contains("Bravo") && songs.contains("Charlie"));
    }

    @Test
    public void videosScreenOffersOnlyVideosAndClosesWithoutAPlaylist() throws Exception {
        // The playlist is inserted directly so it can carry the video media type; it has no unique
        // id.
        ContentValues values = new ContentValues();
        values.put("name", "Clips");
        values.put("playlist_media_type", PlayListInfo.MEDIA_TYPE_VIDEO);
        long clips = Long.parseLong(MusicTestSupport.context().getContentResolver().insert(PlayListContract.CONTENT_URI, values).getLastPathSegment());
        MusicTestSupport.addSong("Song", 0, "s1", "v1");
        ContentValues video = new ContentValues();
        video.put("track", "Clip");
        // media_type 0 marks this item as a video, whereas addSong stores 2. The screen is
        // expected to offer only Clip, hence a count of 1.
        video.put("media_type", 0);
        video.put("yt_video_id", "c1");
        MusicTestSupport.context().getContentResolver().insert(com.torlabex.download.engine.db.MusicItemContract.CONTENT_URI, video);

        Intent intent = new Intent(MusicTestSupport.context(), AddVideosPlaylistActivity.class).putExtra("playlistInfo", playlist(clips));
        AddVideosPlaylistActivity add = Robolectric.buildActivity(AddVideosPlaylistActivity.class, intent).setup().get();
        waitFor(() -> add.videoAdapter.getItemCount() == 1);
        row(add.recyclerView, "Clip").performClick();
        add.addButton.performClick();
        waitFor(add::isFinishing);
        assertEquals(1, songsOf(clips).size());

        // Without a playlistInfo extra, the screen finishes itself during setup.
        AddSongsPlaylistActivity none = Robolectric.buildActivity(AddSongsPlaylistActivity.class).setup().get();
        assertTrue(none.isFinishing());
    }

    @Test
    public void thirdPartyPlaylistPagesSongsFromItsServiceAndRetriesAfterAnError() throws Exception {
        long road = MusicTestSupport.addPlaylist("Road", "u1");
        PlayListInfo source = new PlayListInfo();
        source.name = "Mix";
        source.thirdPlaylistId = "VLPL1";
        // try-with-resources closes the test server even when an assertion fails.
        try (YTTestServer server = new YTTestServer()) {
            Intent intent = new Intent(MusicTestSupport.context(), AddSongsThirdPlaylistItemsActivity.class)
                    .putExtra("playlistInfo", source).putExtra("targetPlaylistInfo", playlist(road));
            AddSongsThirdPlaylistItemsActivity third = Robolectric.buildActivity(AddSongsThirdPlaylistItemsActivity.class, intent).setup().get();
            // No reply is registered yet, so the first load fails and the error view is shown.
            waitFor(() -> third.statusView.findViewById(R.id.status_error).getVisibility() == View.VISIBLE);

            // Registers a JSON reply for requests to "/" whose body contains the source's
            // thirdPlaylistId, VLPL1. The reply is a page holding two playlist video entries.
            server.json("/", "\"browseId\":\"VLPL1\"", page(null,
                    video("playlistVideoRenderer", "p1", "Song one", "Band"),
                    video("playlistVideoRenderer", "p2", "Song two", "Band")));
            // Clicking the error view retries the load, which now gets the two songs.
            third.statusView.findViewById(R.id.status_error).performClick();
            waitFor(() -> third.songAdapter.getItemCount() == 2);
            assertEquals(View.GONE, third.statusView.getVisibility());
            row(third.recyclerView, "Song two").performClick();
            // The clicked row is stored as a pick for the target playlist, carrying its video id
            // and marked as music.
            List<MusicItemInfo> picked = unnamed.PlaylistCache.get(playlist(road)).getSelected();
            assertEquals(1, picked.size());
            assertEquals("p2", picked.get(0).ytVideoId);
            assertTrue(picked.get(0).isMusic());
        }
    }
}
