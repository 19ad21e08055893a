/*
 * Tests the music cloud sync of songs and playlists between the local content provider and a cloud
 * bucket named "music_cloud". Each test signs in a local account, gets the root folder id from a
 * cloud task, and then reads or writes JSON files under that root. Sync results arrive as
 * CloudSyncingFinishEvent on the default EventBus and are gathered in `finished`. tearDown waits
 * for queued cloud tasks before it unregisters and signs out, so the next test starts signed out.
 */
package com.galvalia.music.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.dalmelia.lib.uitls.FileIO;
import com.galvalia.music.LocalServer;
import com.galvalia.music.cloud.event.CloudSyncingFinishEvent;
import com.galvalia.music.cloud.sync.MusicCloudPlaylistHelper;
import com.galvalia.music.cloud.sync.MusicCloudSongHelper;
import com.torlabex.download.engine.db.DownloadMusicQuery;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.PlayListContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.AccountManager;
import cloudstore.CloudBucket;
import cloudtask.CloudTaskExecutor;

@RunWith(RobolectricTestRunner.class)
public class CloudLibrarySyncTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A copy-on-write list, because the subscriber runs on whichever thread posts the event, and
     * the test thread reads it meanwhile.
     */
    private final List<Boolean> finished = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onFinish(CloudSyncingFinishEvent event) {
        finished.add(event.success);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // The cloud tasks run one after the other: wait for those still queued.
        CountDownLatch drained = new CountDownLatch(1);
        // This marker task can only count down after the tasks queued ahead of it. The await
        // result is ignored, so after five seconds teardown goes on anyway.
        CloudTaskExecutor.DEFAULT_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        // Unregistering only after the drain lets finish events from late tasks still reach this
        // instance instead of leaking into the next test.
        EventBus.getDefault().unregister(this);
        // The first test depends on starting signed out, so the account must be cleared after
        // every test.
        AccountManager.getInstance().clearAccount();
    }

    /**
     * Signs in "user-1" as a local account, then runs a cloud task whose callback hands back the
     * root folder id. The one-element array lets the anonymous callback store a value, since it
     * can only capture effectively final locals. It returns null on onError or after a five-second
     * timeout, because root[0] is then never set.
     */
    private String signInAndGetRoot() throws Exception {
        AccountManager.AccountInfo account = new AccountManager.AccountInfo();
        account.accountId = "user-1";
        account.accountType = "local";
        AccountManager.getInstance().signIn(account);
        String[] root = new String[1];
        CountDownLatch latch = new CountDownLatch(1);
        CloudTaskExecutor.getInstance().execute(new CloudTaskExecutor.CloudTaskCallback() {
            @Override
            public void onSuccess(String rootFolderId) {
                root[0] = rootFolderId;
                latch.countDown();
            }

            @Override
            public void onError(Exception e) {
                latch.countDown();
            }
        }, CloudTaskExecutor.DEFAULT_EXECUTOR);
        latch.await(5, TimeUnit.SECONDS);
        return root[0];
    }

    private String cloudFile(String path) throws Exception {
        // Try-with-resources skips close on a null resource, so a missing file just yields null.
        try (InputStream in = CloudBucket.open(app, "music_cloud").get(path)) {
            return in == null ? null : FileIO.readStream(in);
        }
    }

    private void putCloudFile(String path, String content) throws Exception {
        // The content is stored as its UTF-8 bytes.
        CloudBucket.open(app, "music_cloud").put(path, new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * Inserts a media_type 2 row whose album_id and unique_id come from the track, e.g. "Drive"
     * gives "al-Drive" and "u-Drive". It stores playlistId as given and returns the new row id,
     * parsed from the last segment of the returned URI.
     */
    private long addSong(String track, long playlistId) {
        ContentValues values = new ContentValues();
        values.put("media_type", 2);
        values.put("track", track);
        values.put("title", track);
        values.put("singer", "Band");
        values.put("album_id", "al-" + track);
        values.put("unique_id", "u-" + track);
        values.put("play_list_id", playlistId);
        Uri uri = app.getContentResolver().insert(MusicItemContract.CONTENT_URI, values);
        return Long.parseLong(uri.getLastPathSegment());
    }

    @Test
    public void songIndexIsDownloadedBeforeTheLibraryIsUploaded() throws Exception {
        addSong("Local song", -1);
        // Signed out: nothing leaves the device.
        MusicCloudSongHelper.scheduleSongSync(app);
        // The sync would be asynchronous, so this fixed 300 ms window is the only time a stray
        // finish event has to show up.
        Thread.sleep(300);
        assertTrue(finished.isEmpty());

        String root = signInAndGetRoot();
        // The cloud index starts with only the cloud song, so a correct sync has to merge both
        // directions.
        putCloudFile(root + "/index/song_index.json", "[{\"uniqueId\":\"u-Cloud song\",\"track\":\"Cloud song\","
                + "\"artist\":\"Band\",\"mediaType\":2}]");
        MusicCloudSongHelper.scheduleSongSync(app);
        LocalServer.waitFor(() -> finished.size() == 1);
        assertEquals(Boolean.TRUE, finished.get(0));
        // The test does not assume the uploaded index is written by the time the finish event
        // arrives, so it waits for the merged file on its own.
        LocalServer.waitFor(() -> {
            try {
                String index = cloudFile(root + "/index/song_index.json");
                return index.contains("Local song") && index.contains("Cloud song");
            } catch (Exception e) {
                // A missing index makes cloudFile return null, and contains then throws; that
                // exception is caught here and means keep waiting.
                return false;
            }
        });
        // The cloud's song came into the library.
        assertEquals(1, DownloadMusicQuery.queryMusicItems(app, "track=?", new String[]{"Cloud song"}).size());
        // No album of those songs is in the album index, so no album index is written.
        assertNull(cloudFile(root + "/index/album_index.json"));
    }

    @Test
    public void playlistsGoUpThenRemoteOnesComeDown() throws Exception {
        String root = signInAndGetRoot();
        ContentValues playlist = new ContentValues();
        playlist.put("name", "Road trip");
        playlist.put("unique_id", "p-1");
        long playlistId = Long.parseLong(app.getContentResolver().insert(PlayListContract.CONTENT_URI, playlist).getLastPathSegment());
        addSong("Drive", playlistId);

        // Called directly with the root id, and the files are checked right after it returns, so
        // this upload is expected to complete before returning.
        MusicCloudPlaylistHelper.uploadPlaylists(app, root);
        assertTrue(cloudFile(root + "/playlist/playlist_index.json").contains("Road trip"));
        // Each playlist's songs live in a file named after the playlist's unique_id.
        assertTrue(cloudFile(root + "/playlist/p-1").contains("\"track\":\"Drive\""));
        try (android.database.Cursor c = app.getContentResolver().query(PlayListContract.CONTENT_URI,
                new String[]{"syn_status"}, "unique_id='p-1'", null, null)) {
            c.moveToFirst();
            // After upload, the playlist row's syn_status is expected to read 9.
            assertEquals(9, c.getInt(0));
        }

        // Another device added a playlist with a song.
        putCloudFile(root + "/playlist/playlist_index.json", cloudFile(root + "/playlist/playlist_index.json")
                .replace("]", ",{\"uniqueId\":\"p-2\",\"name\":\"Chill\"}]"));
        // The second playlist's song file uses the same layout as an uploaded one: path by
        // unique_id, holding a JSON array of songs.
        putCloudFile(root + "/playlist/p-2", "[{\"uniqueId\":\"u-Calm\",\"track\":\"Calm\",\"mediaType\":2}]");
        // The call returns true when the sync went through.
        assertTrue(MusicCloudPlaylistHelper.syncPlaylistData(root, false));
        // The new playlist's local row id is looked up by unique_id, so its songs can be found by
        // play_list_id.
        long chillId = DownloadMusicQuery.queryPlaylists(app, "unique_id='p-2'", null).get(0).id;
        assertEquals(1, DownloadMusicQuery.queryMusicItems(app, "play_list_id=" + chillId + " AND track='Calm'", null).size());

        // The cloud dropped it again: it goes here too.
        putCloudFile(root + "/playlist/playlist_index.json", "[{\"uniqueId\":\"p-1\",\"name\":\"Road trip\"}]");
        // The index now names only p-1, so p-2 must be removed locally along with its songs, while
        // p-1 stays.
        assertTrue(MusicCloudPlaylistHelper.syncPlaylistData(root, false));
        assertTrue(DownloadMusicQuery.queryPlaylists(app, "unique_id='p-2'", null).isEmpty());
        assertTrue(DownloadMusicQuery.queryMusicItems(app, "play_list_id=" + chillId, null).isEmpty());
        assertFalse(DownloadMusicQuery.queryPlaylists(app, "unique_id='p-1'", null).isEmpty());
    }
}
