/*
 * Tests MusicSearchActivity, whose ViewPager2 holds one list per tab, against a catalogue server
 * seeded in setUp with songs, a video, an album, an artist and a playlist. The keyword from the
 * intent searches the shown tab. Matching library songs fill the songs tab without asking the
 * server. Other tabs reuse the top tab's cached response, which the request count proves. Tapping
 * a playlist or artist opens the next screen, and clearing the input brings back search history.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.AlbumInfo;
import com.torlabex.download.engine.db.ArtistInfo;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import musicserver.MusicCatalogServer;

@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivityTest {
    /**
     * A new server for each test, started in setUp and stopped in tearDown.
     */
    private MusicCatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = Library.server();
        server.add("songs", Library.GSON.toJsonTree(Library.song("Moon River", "Andy", "v1")));
        server.add("songs", Library.GSON.toJsonTree(Library.song("Sun Song", "Bea", "v3")));
        TSongInfo video = Library.song("Moon River Live", "Andy", "v2");
        // The flag marks this entry as a music video; it is listed under "videos".
        video.isMusicVideo = true;
        server.add("videos", Library.GSON.toJsonTree(video));
        AlbumInfo album = new AlbumInfo();
        album.thirdAlbumId = "a1";
        album.name = "Moon Album";
        server.add("albums", Library.GSON.toJsonTree(album));
        ArtistInfo artist = new ArtistInfo();
        artist.name = "Moon Band";
        server.add("artists", Library.GSON.toJsonTree(artist));
        TPlaylistInfo playlist = new TPlaylistInfo();
        playlist.thirdId = "p1";
        playlist.playlistType = "playlist";
        playlist.name = "Moon Hits";
        server.add("playlists", Library.GSON.toJsonTree(playlist));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Only pages that have been laid out have a view holder, so callers select the tab and settle
     * first.
     */
    private static RecyclerView pageList(MusicSearchActivity activity, int page) {
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, with one page for
        // each adapter position.
        RecyclerView pages = (RecyclerView) ((ViewPager2) activity.findViewById(R.id.view_pager)).getChildAt(0);
        return pages.findViewHolderForAdapterPosition(page).itemView.findViewById(R.id.recyclerView);
    }

    private static void selectTab(MusicSearchActivity activity, int index) {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).select();
        // Waits for the selected page to bind and finish its search.
        Library.settle();
    }

    @Test
    public void keywordSearchesTheShownTabAndTabsShareOneResponse() {
        // A library song that contains the keyword, for the songs tab.
        Library.add("Moonshine", "Cat", 2, 1);
        Intent intent = new Intent(Library.context(), MusicSearchActivity.class).putExtra("keyword", "moon");
        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class, intent).setup().get();
        Library.settle();

        // Top: the songs, then the videos, of the online search.
        assertEquals(2, pageList(activity, 0).getAdapter().getItemCount());
        // The search history stays hidden while a keyword is set.
        assertEquals(View.GONE, activity.findViewById(R.id.search_history_view).getVisibility());

        // Songs: a library song matches, so the server is not asked for songs.
        selectTab(activity, 1);
        // One row: the library song Moonshine. The catalogue's Moon River is not shown because no
        // song search went to the server.
        assertEquals(1, pageList(activity, 1).getAdapter().getItemCount());

        // Playlists, albums and artists come from the response that the top tab cached.
        selectTab(activity, 3);
        RecyclerView playlists = pageList(activity, 3);
        assertEquals(1, playlists.getAdapter().getItemCount());
        selectTab(activity, 4);
        assertEquals(1, pageList(activity, 4).getAdapter().getItemCount());
        // One request in all, although tabs 0, 3 and 4 were filled.
        assertEquals(1, server.getRequestCount());

        Library.tapRow(playlists, 0);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(ThirdPlaylistSongsActivity.class.getName(), opened.getComponent().getClassName());
        // The playlist travels under "playlistInfo" with its thirdId, p1.
        assertEquals("p1", ((TPlaylistInfo) opened.getSerializableExtra("playlistInfo")).thirdId);
    }

    @Test
    public void artistTapSearchesTheArtistsSongsAndEmptyInputShowsHistory() {
        // targetIndex 5 opens the search on the artists page.
        Intent intent = new Intent(Library.context(), MusicSearchActivity.class).putExtra("keyword", "band").putExtra("targetIndex", 5);
        MusicSearchActivity activity = Robolectric.buildActivity(MusicSearchActivity.class, intent).setup().get();
        Library.settle();
        assertEquals(5, ((ViewPager2) activity.findViewById(R.id.view_pager)).getCurrentItem());
        Library.tapRow(pageList(activity, 5), 0);
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(MusicSearchActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Moon Band", opened.getStringExtra("keyword"));
        // Tapping an artist starts a new search with the artist's name as keyword and targetIndex
        // 1, the songs tab.
        assertEquals(1, opened.getIntExtra("targetIndex", 0));

        // The delete button empties the input, and an empty input shows the history again.
        Library.click(activity.findViewById(R.id.delete_view));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_history_view).getVisibility());
    }
}
