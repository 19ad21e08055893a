/*
 * Robolectric tests of the online catalogue flow: a category's playlist grid, a playlist's song
 * page loaded from a local catalogue server, and the song-selection page that sends chosen songs
 * either to conversion or into a new playlist. A fresh MusicCatalogServer is obtained before each
 * test and stopped after it, so the songs page sees only what that test adds. Screens are chained
 * by taking the intent one activity started and building the next activity from it, with the
 * extras checked along the way.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.base.thirdapi.TCategory;
import com.mp4mp3.R;
import com.dalmelia.biz.combine.member.VipManager;
import com.torlabex.download.engine.model.TPlaylistInfo;
import com.torlabex.download.engine.model.TSongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import constants.ActionConstants;
import musicserver.MusicCatalogServer;
import playlist.PlaylistInfo;

/** Category grid → online playlist → song selection. */
@RunWith(RobolectricTestRunner.class)
public class OnlinePlaylistTest {
    /**
     * Shared by setUp, the tests and tearDown; it is replaced for every test.
     */
    private MusicCatalogServer server;

    @Before
    public void setUp() throws Exception {
        // Playlists added to this server become loadable by id on the songs page; an id that was
        // never added gives the load error.
        server = Library.server();
    }

    @After
    public void tearDown() {
        // Stops the per-test server so it does not outlive its test.
        server.stop();
    }

    /**
     * Builds a minimal playlist with only an id, the type "playlist" and a name; songs and like
     * counts are left for each test to fill in.
     */
    private static TPlaylistInfo playlist(String id, String name) {
        TPlaylistInfo playlist = new TPlaylistInfo();
        playlist.thirdId = id;
        playlist.playlistType = "playlist";
        playlist.name = name;
        return playlist;
    }

    /**
     * Pops the next intent started through the activity's application, so each call consumes one
     * intent; it returns null when nothing was started, which the VIP case relies on.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void categoryGridLeavesOutTheExcludedPlaylistAndOpensOne() {
        TCategory category = new TCategory();
        category.title = "Chill";
        // Three playlists go in, and the middle one carries the excluded third id, so the grid is
        // expected to hold two rows.
        category.contentItemList = new ArrayList<>(Arrays.asList(playlist("p1", "Calm"), playlist(ActionConstants.EXCLUDED_THIRD_ID, "Hidden"), playlist("p2", "Rain")));
        CategoryPlaylistActivity activity = Robolectric.buildActivity(CategoryPlaylistActivity.class,
                new Intent().putExtra("tCategory", category)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // With the excluded entry dropped, row 1 is "Rain" (p2) rather than the hidden playlist,
        // which is why the id checked below is p2.
        Library.tapRow(grid, 1);
        // The tapped playlist travels under "playlistInfo", the same key the songs page is opened
        // with in the next test.
        assertEquals("p2", ((TPlaylistInfo) next(activity).getSerializableExtra("playlistInfo")).thirdId);
    }

    @Test
    public void playlistSongsLoadFromTheServerAndASongOpensTheSelection() {
        TPlaylistInfo full = playlist("p1", "Calm");
        full.likeCount = 7;
        // The second song passes null as its third value, and the count below still expects both
        // songs to be listed.
        full.songInfoList = new ArrayList<>(Arrays.asList(Library.song("One", "A", "v1"), Library.song("Two", "B", null)));
        // The full playlist, with its songs and 7 likes, is stored as JSON in the server's
        // "playlists" collection. The activity is given only the bare id and name, so the songs
        // and the counts must come from the server.
        server.add("playlists", Library.GSON.toJsonTree(full));

        ThirdPlaylistSongsActivity activity = Robolectric.buildActivity(ThirdPlaylistSongsActivity.class,
                new Intent().putExtra("playlistInfo", playlist("p1", "Calm"))).setup().get();
        // Settles pending work so the server response is applied before the list and the header
        // are read.
        Library.settle();
        RecyclerView list = activity.findViewById(R.id.RECYCLER_VIEW);
        assertEquals(2, list.getAdapter().getItemCount());
        // The header is built from the loaded data: 2 songs and likeCount 7 give "2 songs · 7
        // likes".
        assertEquals("2 songs · 7 likes", ((TextView) activity.findViewById(R.id.count_tv)).getText().toString());

        // Tapping a song opens the selection page with the whole playlist under "tPlaylistInfo",
        // so both songs arrive and not only the tapped one.
        Library.tapRow(list, 1);
        TPlaylistInfo selected = (TPlaylistInfo) next(activity).getSerializableExtra("tPlaylistInfo");
        assertEquals(2, selected.songInfoList.size());
    }

    @Test
    public void unknownPlaylistShowsTheLoadError() {
        // Id "nope" was never added to the server, so the load fails and the page reports it with
        // a toast.
        Robolectric.buildActivity(ThirdPlaylistSongsActivity.class, new Intent().putExtra("playlistInfo", playlist("nope", "X"))).setup();
        Library.settle();
        assertEquals("Couldn't load the list", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds a selection page over a two-song playlist. A null action gives the conversion mode
     * and "addTo" gives the add-to-playlist mode, as the two tests below use.
     */
    private static TSongSelectActivity select(String action) {
        TPlaylistInfo playlist = playlist("p1", "Calm");
        playlist.songInfoList = new ArrayList<>(Arrays.asList(Library.song("One", "A", "v1"), Library.song("Two", "B", "v2")));
        Intent intent = new Intent().putExtra("tPlaylistInfo", playlist).putExtra("action", action);
        return Robolectric.buildActivity(TSongSelectActivity.class, intent).setup().get();
    }

    @Test
    public void chosenSongsGoToConversionInTheChosenQualityAndVipQualitiesStayClosed() {
        TSongSelectActivity activity = select(null);
        RecyclerView list = activity.findViewById(R.id.RECYCLER_VIEW);
        Library.tapRow(list, 0);
        // Tapping row 0 checks one song, and the action bar title shows the checked count, "1".
        assertEquals("1", activity.getSupportActionBar().getTitle().toString());

        Library.click(activity.findViewById(R.id.ACTION));
        AlertDialog quality = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the quality dialog is the choice open to everyone. It starts ConvertYTActivity
        // with the one checked song and resolution 128.
        shadowOf(quality).clickOnItem(0);
        Intent convert = next(activity);
        assertEquals(ConvertYTActivity.class.getName(), convert.getComponent().getClassName());
        assertEquals(1, ((java.util.List<?>) convert.getSerializableExtra("tSongInfoList")).size());
        assertEquals(128, convert.getIntExtra("resolution", 0));

        // 320K is for members: the VIP page instead of a conversion.
        TSongSelectActivity second = select(null);
        Library.click(second.findViewById(R.id.ACTION));
        // Item 1 is the 320K choice.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // No intent is started. Instead the page finishes and a toast reports that the VIP page is
        // unavailable.
        assertEquals(null, next(second));
        assertTrue(second.isFinishing());
        assertEquals(second.getString(R.string.vip_page_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addToPutsTheSongsIntoANewPlaylistNamedAfterTheList() {
        // Forces the non-member state for this flow.
        VipManager.setVip(false);
        TSongSelectActivity activity = select("addTo");
        // In "addTo" mode the action button reads "Add to".
        assertEquals("Add to", ((TextView) activity.findViewById(R.id.ACTION_BTN)).getText().toString());
        Library.click(activity.findViewById(R.id.ACTION));
        ListView targets = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Picking item 0 of the target list is expected to create a new playlist named after the
        // source list, "Calm".
        shadowOf(targets).performItemClick(0);
        // The new playlist is created after the click, so pending work is settled before the next
        // intent is read.
        Library.settle();
        Intent convert = next(activity);
        PlaylistInfo target = (PlaylistInfo) convert.getSerializableExtra("targetPlaylist");
        assertEquals("Calm", target.name);
        // A positive id shows that the playlist was stored and given a row id.
        assertTrue(target.id > 0);
        // The conversion is started with NO_PROGRESS_ACTION, and the selection page then finishes.
        assertEquals(ActionConstants.NO_PROGRESS_ACTION, convert.getStringExtra("action"));
        assertTrue(activity.isFinishing());
    }
}
