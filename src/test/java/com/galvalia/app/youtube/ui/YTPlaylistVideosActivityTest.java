/*
 * Runs the playlist screen end to end under Robolectric against a local YTTestServer that serves a
 * playlist page, a player response and raw media bytes. The first test follows three header
 * actions. Play all starts the player and fills the shared PlayQueueManager. Add to library stores
 * the playlist. Download hands off to YTVideoSelectActivity, then to a quality dialog, and ends
 * with a row in the download database. The second test sends a new intent to a running activity
 * and checks that the list reloads for the other playlist.
 */
package com.galvalia.app.youtube.ui;

import static com.galvalia.app.youtube.YTTestServer.page;
import static com.galvalia.app.youtube.YTTestServer.playerResponse;
import static com.galvalia.app.youtube.YTTestServer.video;
import static com.galvalia.app.youtube.YTTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPlaylist;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import unnamed.LibraryHelper;

@RunWith(RobolectricTestRunner.class)
public class YTPlaylistVideosActivityTest {
    @Test
    public void playlistPlaysSavesAndDownloadsPickedVideos() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The three stubs are: /watch returns a player response that points at /media/p.mp4 on
            // the same server, /media/ returns 2048 bytes typed audio/mp4, and the browse stub for
            // VLPL1 holds a header renderer plus two playlist videos.
            server.json("/watch", "", playerResponse("Song", server.base() + "/media/p.mp4"))
                    .bytes("/media/", "audio/mp4", new byte[2048])
                    .json("/", "\"browseId\":\"VLPL1\"", page(null,
                            "{\"playlistHeaderRenderer\":{\"title\":{\"simpleText\":\"Mix\"},\"numVideosText\":{\"simpleText\":\"2 videos\"}}}",
                            video("playlistVideoRenderer", "p1", "Song one", "Band"),
                            video("playlistVideoRenderer", "p2", "Song two", "Band")));
            YTPlaylist playlist = new YTPlaylist();
            playlist.playlistId = "PL1";
            // The browseId is the playlistId "PL1" with a "VL" prefix, which matches the key of
            // the browse stub.
            playlist.browseId = "VLPL1";
            playlist.title = "Mix";
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTPlaylistVideosActivity.class)
                    .putExtra("ytPlaylist", playlist);
            YTPlaylistVideosActivity activity = Robolectric.buildActivity(YTPlaylistVideosActivity.class, intent).setup().get();
            // The page has three items but the adapter counts two, so the header renderer feeds
            // headerView and not the list.
            waitFor(() -> activity.adapter.getItemCount() == 2);
            // The header's numVideosText, "2 videos", is shown in info_tv.
            assertEquals("2 videos", ((TextView) activity.headerView.findViewById(R.id.info_tv)).getText().toString());

            // play all: the first video opens, in a queue named after the playlist
            activity.headerView.findViewById(R.id.play_btn).performClick();
            Intent play = shadowOf(activity).getNextStartedActivity();
            assertEquals("p1", ((MusicItemInfo) play.getSerializableExtra("musicInfo")).ytVideoId);
            // The queue fills after the player starts, so it is polled. It ends with both videos,
            // and its source is named after the playlist title "Mix".
            waitFor(() -> PlayQueueManager.getInstance().getPlayList().size() == 2);
            assertEquals("Mix", PlayQueueManager.getInstance().getCurrentSource().getName());

            activity.headerView.findViewById(R.id.add_to_library_iv).performClick();
            // The library entry is looked up by the browseId "VLPL1".
            assertTrue(LibraryHelper.isInLibrary(activity, "VLPL1"));

            // download: pick videos, then a quality
            activity.headerView.findViewById(R.id.download_btn).performClick();
            Intent select = shadowOf(activity).getNextStartedActivity();
            assertEquals(YTVideoSelectActivity.class.getName(), select.getComponent().getClassName());
            YTVideoSelectActivity picker = Robolectric.buildActivity(YTVideoSelectActivity.class, select).setup().get();
            // Confirm starts disabled and becomes enabled only after a pick.
            assertTrue(!picker.confirmView.isEnabled());
            // Measuring and laying out the list creates view holders; without this step
            // findViewHolderForAdapterPosition finds none.
            picker.recyclerView.measure(1080, 1920);
            picker.recyclerView.layout(0, 0, 1080, 1920);
            // Position 1 is the second video, p2, so the download row below is looked up by p2.
            picker.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertTrue(picker.confirmView.isEnabled());
            picker.confirmView.performClick();
            // Confirming opens a quality dialog; picking item 0 closes the picker and starts the
            // download.
            AlertDialog qualities = ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(qualities).clickOnItem(0);
            assertTrue(picker.isFinishing());
            // The download runs in the background, so the database is polled until a row for p2
            // exists. That row must be marked as music and as a local file.
            waitFor(() -> !DownloadMusicQuery.queryMusicItems(picker, "yt_video_id=?", new String[]{"p2"}).isEmpty());
            List<MusicItemInfo> rows = DownloadMusicQuery.queryMusicItems(picker, "yt_video_id=?", new String[]{"p2"});
            assertTrue(rows.get(0).isMusic());
            assertTrue(rows.get(0).isLocalFile());
        }
    }

    @Test
    public void aNewIntentWithAnotherPlaylistLoadsThatPlaylist() throws Exception {
        try (YTTestServer server = new YTTestServer()) {
            // The two browse stubs are keyed on VLPL1 and VLPL2 and hold one and two videos, so
            // the item count shows which playlist is on screen.
            server.json("/", "\"browseId\":\"VLPL1\"", page(null, video("playlistVideoRenderer", "p1", "Song one", "Band")))
                    .json("/", "\"browseId\":\"VLPL2\"", page(null, video("playlistVideoRenderer", "q1", "Other one", "Band"),
                            video("playlistVideoRenderer", "q2", "Other two", "Band")));
            YTPlaylist first = new YTPlaylist();
            first.browseId = "VLPL1";
            YTPlaylist second = new YTPlaylist();
            second.browseId = "VLPL2";
            // The base intent is copied for each launch, so the two extras do not end up on one
            // shared intent.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YTPlaylistVideosActivity.class);
            ActivityController<YTPlaylistVideosActivity> controller = Robolectric.buildActivity(YTPlaylistVideosActivity.class,
                    new Intent(intent).putExtra("ytPlaylist", first)).setup();
            YTPlaylistVideosActivity activity = controller.get();
            waitFor(() -> activity.adapter.getItemCount() == 1);

            // newIntent reaches the same activity instance, so the held activity reference stays
            // valid while its adapter switches playlists.
            controller.newIntent(new Intent(intent).putExtra("ytPlaylist", second));
            waitFor(() -> activity.adapter.getItemCount() == 2);
            // A count of 2 that starts with q1, and not 3, shows the old list was replaced and not
            // appended to.
            assertEquals("q1", ((YTItem) activity.adapter.items.get(0)).videoId);
            controller.destroy();
        }
    }
}
