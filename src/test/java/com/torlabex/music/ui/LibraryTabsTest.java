/*
 * Exercises the library's song, playlist, genre, album, artist and video pages against rows
 * written through the app's content provider. Each test empties the library, inserts songs with
 * add(), and hosts a page. It then uses settleUntil to wait until the page's data or adapter
 * reaches the expected size before reading rows. The song-tab checks cover sorting, tapping to
 * play, paging by twenty, and reloading after a library change. They also cover two races, where a
 * sort or a rebuilt view meets a page that is still loading. As the counts in each test show,
 * media type 2 rows are songs and media type 0 rows are videos.
 */
package com.torlabex.music.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.torlabex.music.MusicTestSupport.host;
import static com.torlabex.music.MusicTestSupport.list;
import static com.torlabex.music.MusicTestSupport.next;
import static com.torlabex.music.MusicTestSupport.settleUntil;
import static com.torlabex.music.MusicTestSupport.text;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.ui.MediaFolderActivity;
import com.galvalia.music.base.ui.MusicSearchActivity;
import com.galvalia.music.base.ui.SelfPlaylistSongsActivity;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.music.MusicTestSupport;

import com.torlabex.music.ui.album.LibAlbumFragment;
import com.torlabex.music.ui.artist.LibArtistFragment;
import com.torlabex.music.ui.song.LibSongsTabFragment;
import com.torlabex.music.ui.song.LibVideoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import gb.GenreUris;
import playlist.PlaylistInfo;

@RunWith(RobolectricTestRunner.class)
public class LibraryTabsTest {
    /**
     * Application context from MusicTestSupport, used here to insert genre rows directly.
     */
    private Context context;

    @Before
    public void setUp() throws Exception {
        MusicTestSupport.resetClickDebounce();
        context = MusicTestSupport.context();
        MusicTestSupport.clearLibrary();
    }

    /**
     * Inserts one library row and returns its id, parsed from the last path segment of the URI the
     * insert returns. The track doubles as the title, and createTime drives the newest-first
     * views. The file path places each song in a folder named after its album, so songs of one
     * album share a folder; for example, add("Alpha", "Yan", "A", 2, 2) stores /music/A/Alpha.mp3.
     */
    private static long add(String track, String singer, String album, int mediaType, long createTime) {
        ContentValues values = new ContentValues();
        values.put("track", track);
        values.put("title", track);
        values.put("singer", singer);
        values.put("album_name", album);
        values.put("media_type", mediaType);
        values.put("create_time", createTime);
        values.put("file_path", "/music/" + album + "/" + track + ".mp3");
        return Long.parseLong(MusicTestSupport.context().getContentResolver()
                .insert(MusicItemContract.CONTENT_URI, values).getLastPathSegment());
    }

    @Test
    public void songsTabListsSongsSortsAndPlaysTheTappedSong() {
        // Three songs with create times 3, 2 and 1, plus one media type 0 clip; only the three
        // songs belong on this tab.
        add("Bravo", "Zed", "B", 2, 3);
        add("Alpha", "Yan", "A", 2, 2);
        add("Charlie", "Xi", "C", 2, 1);
        add("Clip", "Xi", "C", 0, 4);
        LibSongsTabFragment tab = host(new LibSongsTabFragment());
        View root = tab.getView();
        settleUntil(() -> tab.getSongs().size() == 3);
        RecyclerView songs = list(root, R.id.recyclerView);
        settleUntil(() -> "3 songs".equals(((TextView) root.findViewById(R.id.songCountTV)).getText().toString()));
        assertEquals("3 songs", ((TextView) root.findViewById(R.id.songCountTV)).getText().toString());
        // header, then the newest first
        assertEquals("Bravo", text(songs, 1, R.id.title_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.cleanGuideVG).getVisibility());

        root.findViewById(R.id.sortBtn).performClick();
        // Item 1 of the sort dialog puts Alpha first, an order that neither newest-first (Bravo)
        // nor oldest-first (Charlie) by create time would give.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        settleUntil(() -> "Alpha".equals(tab.getSongs().get(0).getTrack()));
        // The list is fetched again after the sort before its rows are read.
        songs = list(root, R.id.recyclerView);
        assertEquals("Alpha", text(songs, 1, R.id.title_tv));

        // Adapter position 2 is the second song after the header, Bravo; tapping it plays that
        // song and queues all three.
        songs.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("Bravo", MediaPlayer.getInstance().getCurrentMusic().getTrack());
        settleUntil(() -> PlayQueueManager.getInstance().getPlayList().size() == 3);

        root.findViewById(R.id.folderBtn).performClick();
        Intent folder = next();
        assertEquals(MediaFolderActivity.class.getName(), folder.getComponent().getClassName());
        // The folder screen is told to list the songs' media type, 2.
        assertEquals(2, folder.getIntExtra("mediaType", 0));
        root.findViewById(R.id.favoriteBtn).performClick();
        PlaylistInfo favorites = (PlaylistInfo) next().getSerializableExtra("playListInfo");
        assertEquals(PlayListInfo.FAVORITE_PLAYLIST_ID, favorites.id);

        // The folder screen built from that intent shows one entry per directory, A, B and C, with
        // A first.
        MediaFolderActivity folders = Robolectric.buildActivity(MediaFolderActivity.class, folder).setup().get();
        settleUntil(() -> ((RecyclerView) folders.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 3);
        RecyclerView folderList = list(folders.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("A", text(folderList, 0, R.id.title_tv));
        // Opening the third folder, C, replaces the list with that folder's contents, with Charlie
        // first.
        folderList.findViewHolderForAdapterPosition(2).itemView.performClick();
        folderList = list(folders.getWindow().getDecorView(), R.id.recycler_view);
        assertEquals("Charlie", text(folderList, 0, R.id.title_tv));
    }

    @Test
    public void songsTabPagesByTwentyAndReloadsAllOnALibraryChange() {
        // 25 songs with create times 0 to 24, five more than one page holds.
        for (int i = 0; i < 25; i++) {
            add("Song " + i, "S", "A", 2, i);
        }
        LibSongsTabFragment tab = host(new LibSongsTabFragment());
        settleUntil(() -> tab.getSongs().size() == 20);
        // The condition never holds, so this only lets queued work run; the next assertion shows
        // that no second page arrives while the list has not been laid out.
        settleUntil(() -> false);
        assertEquals(20, tab.getSongs().size());
        // A row newer than all others makes the tab reload everything: 26 rows, with the new row
        // (create time 100) first.
        add("Song new", "S", "A", 2, 100);
        settleUntil(() -> tab.getSongs().size() == 26);
        assertEquals("Song new", tab.getSongs().get(0).getTrack());
    }

    /** 25 songs with their first page shown; laying the list out asks for the next page. */
    private LibSongsTabFragment songsWithANextPageInFlight() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            add("Song " + i, "S", "A", 2, i);
        }
        LibSongsTabFragment tab = host(new LibSongsTabFragment());
        settleUntil(() -> tab.getSongs().size() == 20);
        list(tab.getView(), R.id.recyclerView);
        // the page's result waits for the main thread
        Thread.sleep(300);
        return tab;
    }

    @Test
    public void aSortPickedWhileTheNextPageLoadsIsApplied() throws Exception {
        // The sort is picked while the second page's result is still waiting; the final list must
        // be sorted and hold all 25 songs, with Song 0 first.
        LibSongsTabFragment tab = songsWithANextPageInFlight();
        tab.getView().findViewById(R.id.sortBtn).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(1);
        settleUntil(() -> tab.getSongs().size() == 25 && "Song 0".equals(tab.getSongs().get(0).getTrack()));
        assertEquals("Song 0", tab.getSongs().get(0).getTrack());
        assertEquals(25, tab.getSongs().size());
    }

    @Test
    public void aListWhoseViewIsMadeAgainWhileAPageLoadsLoadsAgain() throws Exception {
        LibSongsTabFragment tab = songsWithANextPageInFlight();
        // Detaching destroys the fragment's view while the page is in flight, and attaching makes
        // a new one, which must load its first page again and end at 20 songs.
        tab.getParentFragmentManager().beginTransaction().detach(tab).commitNow();
        ShadowLooper.idleMainLooper();
        tab.getParentFragmentManager().beginTransaction().attach(tab).commitNow();
        settleUntil(() -> tab.getSongs().size() == 20);
        assertEquals(20, tab.getSongs().size());
    }

    @Test
    public void playlistTabListsBuiltInAndStoredPlaylistsAndCreatesOne() {
        // One stored playlist, Road, with a single song; the tab lists its built-in rows around
        // it.
        long road = MusicTestSupport.addPlaylist("Road", "u1");
        MusicTestSupport.addSong("One", road, "s1", "v1");
        PlaylistTabFragment tab = host(new PlaylistTabFragment());
        // Six rows in all: Favorite music at 0, Road at 3, and the create button inside row 5.
        settleUntil(() -> tab.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount() == 6);
        RecyclerView rows = list(tab.getView(), R.id.recycler_view);
        assertEquals("Favorite music", text(rows, 0, R.id.title_tv));
        assertEquals("Road", text(rows, 3, R.id.title_tv));
        // A single song gives the singular subtitle.
        assertEquals("1 song", text(rows, 3, R.id.subtitle_tv));
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent open = next();
        assertEquals(SelfPlaylistSongsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(road, ((PlaylistInfo) open.getSerializableExtra("playListInfo")).id);

        // The create dialog's view is the EditText for the name; confirming stores Gym, which
        // appears at row 4 and raises the count to 7.
        rows.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.create_playlist_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Gym");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settleUntil(() -> tab.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter().getItemCount() == 7);
        rows = list(tab.getView(), R.id.recycler_view);
        assertEquals("Gym", text(rows, 4, R.id.title_tv));
    }

    @Test
    public void genresScreenShowsGenresAndUnknownAndEmptyLibraryOffersSearch() {
        // With the library empty, the genres screen shows a search button that opens the music
        // search screen.
        LibGenresActivity empty = Robolectric.buildActivity(LibGenresActivity.class).setup().get();
        settleUntil(() -> empty.findViewById(R.id.searchBtn) != null);
        View search = empty.findViewById(R.id.searchBtn);
        assertEquals(View.VISIBLE, search.getVisibility());
        search.performClick();
        assertEquals(MusicSearchActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());

        long rock = add("Bravo", "Zed", "B", 2, 3);
        add("Alpha", "Yan", "A", 2, 2);
        // Only the first song gets a genre row, linked by the id add() returned; the other song
        // falls into the Unknown genre entry listed after Rock.
        ContentValues genre = new ContentValues();
        genre.put("music_item_id", rock);
        genre.put("name", "Rock");
        context.getContentResolver().insert(GenreUris.CONTENT_URI, genre);
        LibGenresActivity activity = Robolectric.buildActivity(LibGenresActivity.class).setup().get();
        settleUntil(() -> ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        RecyclerView grid = list(activity.getWindow().getDecorView(), R.id.recyclerView);
        assertEquals("Rock", text(grid, 0, R.id.title_tv));
        assertEquals("Unknown genre", text(grid, 1, R.id.title_tv));
    }

    @Test
    public void albumArtistAndVideoPagesGroupAndPlay() {
        // Two albums: Blue with two songs, and Cyan with one song and one video.
        add("Bravo", "Zed", "Blue", 2, 3);
        add("Alpha", "Zed", "Blue", 2, 2);
        add("Charlie", "Xi", "Cyan", 2, 1);
        add("Clip", "Xi", "Cyan", 0, 4);
        LibAlbumFragment albums = host(new LibAlbumFragment());
        settleUntil(() -> albums.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2);
        RecyclerView rows = list(albums.getView(), R.id.recyclerView);
        assertEquals("Blue", text(rows, 0, R.id.title_tv));
        assertEquals("2 songs", text(rows, 0, R.id.subtitle_tv));
        // Tapping Blue plays Alpha and queues both of that album's songs.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Alpha", MediaPlayer.getInstance().getCurrentMusic().getTrack());
        settleUntil(() -> PlayQueueManager.getInstance().getPlayList().size() == 2);

        LibArtistFragment artists = host(new LibArtistFragment());
        settleUntil(() -> artists.getView().<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 2);
        // Artist Xi is listed before Zed.
        assertEquals("Xi", text(list(artists.getView(), R.id.recyclerView), 0, R.id.title_tv));

        LibVideoFragment videos = host(new LibVideoFragment());
        // The video page holds only the media type 0 row.
        settleUntil(() -> videos.getSongs().size() == 1);
        assertEquals("Clip", videos.getSongs().get(0).getTrack());
    }
}
