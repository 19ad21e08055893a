/*
 * Tests turning a list of TSongInfo into library entries. A MusicCatalogServer fixture knows a
 * single video, for "Two" by "B". Each test first goes through the review prompt, which the first
 * conversion opens. The tests then check which items are stored and which are reported missing,
 * adding to a playlist, and the error view with its search button when nothing matches.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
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
import java.util.List;

import constants.ActionConstants;
import musicserver.MusicCatalogServer;
import playlist.PlaylistInfo;

@RunWith(RobolectricTestRunner.class)
public class ConvertYTActivityTest {
    /**
     * A fresh server comes from Library.server for each test and is stopped in tearDown.
     */
    private MusicCatalogServer server;

    @Before
    public void setUp() throws Exception {
        server = Library.server();
        // A song without a video id can still be matched by asking the server, which answers "Two"
        // by "B" with id v2.
        server.add("videos", Library.GSON.toJsonTree(Library.song("Two", "B", "v2")));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The songs go in as an ArrayList so the extra is serializable; action picks the conversion
     * mode.
     */
    private static Intent convert(String action, TSongInfo... songs) {
        return new Intent(Library.context(), ConvertYTActivity.class)
                .putExtra("tSongInfoList", new ArrayList<>(Arrays.asList(songs))).putExtra("action", action);
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    /** The review prompt stands before the first conversion; "later" answers it. */
    private static void answerReviewPrompt() {
        // This first run only opens the prompt and finishes, storing nothing, as the empty library
        // check after it shows.
        ConvertYTActivity gated = Robolectric.buildActivity(ConvertYTActivity.class, convert(ActionConstants.CONVERT, Library.song("One", "A", "v1"))).setup().get();
        Intent review = next(gated);
        assertEquals(MusicReviewActivity.class.getName(), review.getComponent().getClassName());
        assertTrue(gated.isFinishing());
        MusicReviewActivity prompt = Robolectric.buildActivity(MusicReviewActivity.class, review).setup().get();
        Library.click(prompt.findViewById(R.id.createPackView));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void songsFoundAreAddedToTheLibraryAndTheMissingOnesListed() {
        answerReviewPrompt();
        assertEquals(0, DownloadMusicQuery.queryMusicItems(Library.context(), null, null).size());

        ConvertYTActivity activity = Robolectric.buildActivity(ConvertYTActivity.class, convert(ActionConstants.CONVERT,
                Library.song("One", "A", "v1"), Library.song("Two", "B", null), Library.song("Three", "C", null))).setup().get();
        Library.settleUntil(() -> ShadowDialog.getLatestDialog() != null);
        List<MusicItemInfo> items = DownloadMusicQuery.queryMusicItems(activity, null, null);
        assertEquals(2, items.size());
        // The second stored item is "Two", with v2 and a watch URL built from it.
        assertEquals("v2", items.get(1).ytVideoId);
        assertEquals("https://www.youtube.com/watch?v=v2", items.get(1).sourceWebsiteUrl);

        AlertDialog result = (AlertDialog) ShadowDialog.getLatestDialog();
        // The summary counts 2 added and 1 not found.
        assertEquals("2 songs added\n1 songs not found", ((android.widget.TextView) result.findViewById(R.id.resultTV)).getText().toString());
        Library.click(result.findViewById(R.id.viewFailedBtn));
        // The failed tracks are passed on as the "failedItems" extra.
        List<?> failed = (List<?>) next(activity).getSerializableExtra("failedItems");
        assertEquals("Three", ((TSongInfo) failed.get(0)).trackName);
    }

    @Test
    public void addingToAPlaylistOpensItAndNothingFoundOffersSearch() {
        answerReviewPrompt();
        PlaylistInfo target = new PlaylistInfo();
        target.id = 5;
        target.name = "Mine";
        ConvertYTActivity activity = Robolectric.buildActivity(ConvertYTActivity.class,
                convert(ActionConstants.NO_PROGRESS_ACTION, Library.song("One", "A", "v1")).putExtra("targetPlaylist", target)).setup().get();
        Library.settleUntil(activity::isFinishing);
        assertEquals(View.GONE, activity.findViewById(R.id.infoTV).getVisibility());
        assertEquals("Added to the playlist", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        Intent opened = next(activity);
        assertEquals(SelfPlaylistSongsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(5, DownloadMusicQuery.queryMusicItems(activity, null, null).get(0).playListId);

        // With no video id and no match on the server, the error view shows, and its search button
        // passes the track name as the keyword.
        ConvertYTActivity none = Robolectric.buildActivity(ConvertYTActivity.class, convert(ActionConstants.CONVERT, Library.song("Nowhere", "Z", null))).setup().get();
        Library.settleUntil(() -> none.findViewById(R.id.errorView).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, none.findViewById(R.id.errorView).getVisibility());
        Library.click(none.findViewById(R.id.search_btn));
        assertEquals("Nowhere", next(none).getStringExtra("keyword"));
    }
}
