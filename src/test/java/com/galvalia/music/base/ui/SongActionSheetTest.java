/*
 * Tests of the song action sheet, a MusicActionDlg shown over a fresh AppCompatActivity. The
 * device-song test inserts a MusicItemContract row to get an id, then uses the sheet in turn to
 * queue the song next, like and unlike it, rename it through EditMusicInfoActivity, and delete
 * both its row and its file after the confirm dialog. The online-song test feeds a
 * MusicCatalogServer a song and its radio playlist, then checks the radio queue, the artist search
 * and the ringtone tip. The download test serves a video page from a YTTestServer and follows the
 * download action through to a saved local file. tearDown releases the shared player, stops the
 * server and resets the video URL format in remote config.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.galvalia.app.youtube.YTTestServer;
import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.music.base.queue.MusicRadioQueueSource;
import com.galvalia.music.base.ui.dialog.MusicActionDlg;
import com.galvalia.music.base.ui.dialog.RingtoneTipDialog;
import com.galvalia.music.base.util.LikeUtils;
import com.google.gson.JsonParser;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.util.YtVideoHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import config.RemoteConfig;
import musicserver.MusicCatalogServer;

@RunWith(RobolectricTestRunner.class)
public class SongActionSheetTest {
    /**
     * Set by each test that starts it; tearDown stops it only when it is not null.
     */
    private MusicCatalogServer server;

    @After
    public void tearDown() {
        // MediaPlayer.getInstance() is shared across tests, and the first test plays a song, so
        // the player is released after each test.
        MediaPlayer.getInstance().release();
        if (server != null) {
            server.stop();
        }
        // Undoes the video_url_format that the radio test puts, by passing null for the same group
        // and key.
        RemoteConfig.put(Library.context(), "youtube", "video_url_format", null);
    }

    /** The sheet as a screen shows it. */
    private static MusicActionDlg show(MusicItemInfo item) {
        // Each call builds a new host activity, so every sheet opens on its own screen rather than
        // on one left by an earlier step.
        Activity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The ContextThemeWrapper applies R.style.AppTheme to the sheet's views.
        MusicActionDlg dlg = new MusicActionDlg(new ContextThemeWrapper(host, R.style.AppTheme), item);
        dlg.show();
        return dlg;
    }

    /**
     * Queries the title column of the row with this _id and returns null when no row matches; the
     * delete step uses that null to detect removal.
     */
    private static String title(long id) {
        try (Cursor c = Library.context().getContentResolver().query(MusicItemContract.CONTENT_URI, new String[]{"title"}, "_id=?",
                new String[]{String.valueOf(id)}, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void deviceSongIsQueuedLikedEditedAndDeleted() throws Exception {
        Context context = Library.context();
        server = Library.server();
        // Another song is played first, so the queue has a current item for "play next" to follow,
        // and peekNext then returns the sheet's song.
        Library.play(Library.localSong("first", 60000));
        MusicItemInfo song = Library.localSong("bell", 60000);
        ContentValues values = new ContentValues();
        values.put("title", "bell");
        values.put("file_path", song.localFilePath);
        // The insert returns the new row's URI, and its last path segment is parsed as the row id.
        // The rename and delete checks both query by that id.
        song.id = Long.parseLong(context.getContentResolver().insert(MusicItemContract.CONTENT_URI, values).getLastPathSegment());

        MusicActionDlg dlg = show(song);
        Library.click(dlg.findViewById(R.id.play_next_action));
        assertEquals(song, PlayQueueManager.getInstance().peekNext());

        // The like icon toggles, so two clicks on the same sheet leave the song unliked; the edit
        // action is then taken from that same sheet.
        dlg = show(song);
        Library.click(dlg.findViewById(R.id.like_iv));
        assertTrue(LikeUtils.isLiked(context, song));
        Library.click(dlg.findViewById(R.id.like_iv));
        assertFalse(LikeUtils.isLiked(context, song));

        Library.click(dlg.findViewById(R.id.edit_action));
        // The edit action starts EditMusicInfoActivity through the application. The test builds
        // that activity from the same intent, so the editor works on this song, and the new name
        // must reach the row's title.
        Intent edit = shadowOf((android.app.Application) context).getNextStartedActivity();
        assertEquals(EditMusicInfoActivity.class.getName(), edit.getComponent().getClassName());
        EditMusicInfoActivity editor = Robolectric.buildActivity(EditMusicInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("Bell (live)");
        Library.click(editor.findViewById(R.id.action_btn));
        assertEquals("Bell (live)", title(song.id));

        // Write permission is granted before deleting, because this step removes the song's file
        // from storage as well as its row.
        shadowOf((android.app.Application) context).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dlg = show(song);
        Library.click(dlg.findViewById(R.id.delete_action));
        // The confirm dialog appears only after settling, and its positive button is what confirms
        // the delete.
        Library.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row disappears after the click rather than during it, so the test waits until the
        // title query returns null.
        Library.settleUntil(() -> title(song.id) == null);
        assertEquals(null, title(song.id));
        assertFalse(new File(song.localFilePath).exists());
    }

    @Test
    public void onlineSongStartsItsRadioAndOpensItsArtist() throws Exception {
        server = Library.server();
        // The format's %s takes the video id, so v1 gives the server's base plus "/watch?v=v1",
        // matching the song's sourceWebsiteUrl below.
        RemoteConfig.put(Library.context(), "youtube", "video_url_format", server.base() + "/watch?v=%s");
        // The song's radioAction "r1" names the playlist added next, and that playlist's two
        // songs, Two and Three, become the radio queue.
        server.add("songs", JsonParser.parseString("{\"id\":\"v1\",\"title\":\"Song One\",\"artistName\":\"Ann\","
                + "\"artistBrowseId\":\"UC1\",\"radioAction\":\"r1\",\"itemType\":\"SONG\"}"));
        server.add("playlists", JsonParser.parseString("{\"id\":\"r1\",\"songs\":[{\"id\":\"v2\",\"title\":\"Two\",\"artist\":\"B\"},"
                + "{\"id\":\"v3\",\"title\":\"Three\",\"artist\":\"C\"}]}"));
        MusicItemInfo song = new MusicItemInfo();
        song.title = song.track = "Song One";
        song.artist = "Ann";
        song.ytVideoId = "v1";
        song.sourceWebsiteUrl = server.base() + "/watch?v=v1";

        MusicActionDlg dlg = show(song);
        Library.click(dlg.findViewById(R.id.start_radio_action));
        // The radio loads after the click, so the test waits until the current source is a
        // MusicRadioQueueSource holding both songs, with "Two" first.
        Library.settleUntil(() -> PlayQueueManager.getInstance().getCurrentSource() instanceof MusicRadioQueueSource
                && PlayQueueManager.getInstance().getPlayList().size() == 2);
        assertEquals("Two", ((MusicItemInfo) PlayQueueManager.getInstance().getPlayList().get(0)).title);

        dlg = show(song);
        Library.click(dlg.findViewById(R.id.artist_action));
        Library.settle();
        // The artist action opens MusicSearchActivity with the artist's name, "Ann", as the
        // keyword.
        Intent artist = shadowOf((android.app.Application) Library.context()).getNextStartedActivity();
        assertEquals(MusicSearchActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals("Ann", artist.getStringExtra("keyword"));

        // A song that isn't on the phone can't be a ringtone yet: a tip says so.
        dlg = show(song);
        // The song has ytVideoId and a web URL but no local file path; the ringtone action then
        // shows a RingtoneTipDialog.
        Library.click(dlg.findViewById(R.id.ringtone_action));
        assertTrue(ShadowDialog.getLatestDialog() instanceof RingtoneTipDialog);
    }

    /** Download opens the song's video page through the download action; the page offers the formats. */
    @Test
    public void downloadOffersTheVideoFormatsAndSavesThePickedOne() throws Exception {
        server = Library.server();
        // try-with-resources closes the YTTestServer, and the finally block invalidates v1 in
        // YtVideoHelper even when an assertion fails, so nothing held for v1 reaches a later test.
        try (YTTestServer yt = new YTTestServer()) {
            // /watch answers with a player response pointing at /media/v1.mp4, and /media/ serves
            // 4096 zero bytes as video/mp4.
            yt.json("/watch", "", YTTestServer.playerResponse("Song One", yt.base() + "/media/v1.mp4"))
                    .bytes("/media/", "video/mp4", new byte[4096]);
            // Robolectric's ShadowMediaPlayer needs media info registered for a data source before
            // it can prepare it; here the duration is 5000 ms with no preparation delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(yt.base() + "/media/v1.mp4"), new ShadowMediaPlayer.MediaInfo(5000, 0));
            MusicItemInfo song = new MusicItemInfo();
            song.title = song.track = "Song One";
            song.ytVideoId = "v1";
            song.sourceWebsiteUrl = "https://www.youtube.com/watch?v=v1";

            Library.click(show(song).findViewById(R.id.download_action));
            Intent download = shadowOf((android.app.Application) Library.context()).getNextStartedActivity();
            // The intent is checked by resolving it through the package manager rather than
            // reading a component, so it passes whether it is explicit or implicit.
            assertEquals(YTVideoPlayActivity.class.getName(),
                    Library.context().getPackageManager().resolveActivity(download, 0).activityInfo.name);
            YTVideoPlayActivity page = Robolectric.buildActivity(YTVideoPlayActivity.class, download).setup().get();
            assertEquals("v1", page.currentItem.videoId);
            // The format choice appears as an alert dialog once the page has loaded; clicking item
            // 0 picks the first offered format.
            YTTestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            // The save finishes off the main flow, so the test waits for a row with yt_video_id v1
            // before checking that it points to a local file.
            YTTestServer.waitFor(() -> !DownloadMusicQuery.queryMusicItems(page, "yt_video_id=?", new String[]{"v1"}).isEmpty());
            assertTrue(DownloadMusicQuery.queryMusicItems(page, "yt_video_id=?", new String[]{"v1"}).get(0).isLocalFile());
        } finally {
            YtVideoHelper.invalidate("v1");
        }
    }
}
