/*
 * Robolectric tests for music library backup and restore, both through the signed-in account and
 * through a four-character backup code. fillLibrary adds songs to the shared database, and
 * library() turns it into one string so the state before backup and after restore can be compared.
 * Backup codes are read back over HTTP from a local server that serves files from the app's
 * cloud_bucket folder.
 */
package com.torlabex.music;

import static com.torlabex.music.MusicTestSupport.addPlaylist;
import static com.torlabex.music.MusicTestSupport.addSong;
import static com.torlabex.music.MusicTestSupport.call;
import static com.torlabex.music.MusicTestSupport.clearLibrary;
import static com.torlabex.music.MusicTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.db.PlayListDao;
import com.torlabex.download.engine.db.PlayListInfo;
import com.torlabex.music.util.MBackupRestoreHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import account.AccountManager;

import config.RemoteConfig;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MusicBackupTest {
    @After
    public void signOut() {
        AccountManager.getInstance().clearAccount();
    }

    /**
     * Builds, for each playlist, "name:" followed by its song titles, sorted and each ending in a
     * comma, then "fav:" plus the title of each song in playlist id 2147483645. Sorting makes the
     * result independent of query order. The worked case "Road:Song A,Song B,fav:Liked" is
     * asserted below.
     */
    private static String library() {
        StringBuilder sb = new StringBuilder();
        for (PlayListInfo p : PlayListDao.getAllPlaylists(context())) {
            sb.append(p.name).append(':');
            List<String> titles = new java.util.ArrayList<>();
            for (MusicItemInfo m : PlayListDao.queryMusicItems(context(), "play_list_id=" + p.id, null)) {
                titles.add(m.title);
            }
            java.util.Collections.sort(titles);
            sb.append(String.join(",", titles)).append(',');
        }
        for (MusicItemInfo m : PlayListDao.queryMusicItems(context(), "play_list_id=2147483645", null)) {
            sb.append("fav:").append(m.title);
        }
        return sb.toString();
    }

    private static void fillLibrary() {
        // One playlist with two songs, plus one song in the playlist id that library() lists as
        // "fav:".
        long road = addPlaylist("Road", "p1");
        addSong("Song A", road, "s1", "vidA");
        addSong("Song B", road, "s2", "vidB");
        addSong("Liked", 2147483645L, "s3", "vidC");
    }

    @Test
    public void signedOutRestoreFindsNothingAndBackupCodesHaveFourDigits() throws Exception {
        // context() is called only for its side effects, before any backup call.
        context();
        // Signed out, a restore finds nothing. Upload still returns a code, and it has 4
        // characters on each of ten runs.
        assertFalse(call(MBackupRestoreHelper::restoreBackup));
        for (int i = 0; i < 10; i++) {
            assertEquals(4, call(MBackupRestoreHelper::uploadBackup).length());
        }
    }

    @Test
    public void signedOutBackupFailsWithoutStampingATime() throws Exception {
        fillLibrary();
        // Signed out, a backup fails and the last-backup time stays 0.
        assertFalse(call(MBackupRestoreHelper::runBackup));
        assertEquals(0L, MBackupRestoreHelper.getLastBackupTime());
    }

    @Test
    public void backupRestoresPlaylistsAndSongsFromAccountAndFromCode() throws Exception {
        MusicTestSupport.signIn("42");
        fillLibrary();
        String expected = library();
        assertEquals("Road:Song A,Song B,fav:Liked", expected);

        assertTrue(call(MBackupRestoreHelper::runBackup));
        assertTrue(MBackupRestoreHelper.getLastBackupTime() > 0);
        clearLibrary();
        // Clears the library and the backup state, so only the account copy can bring the songs
        // back.
        MBackupRestoreHelper.resetBackup();
        assertTrue(call(MBackupRestoreHelper::restoreBackup));
        assertEquals(expected, library());
        assertTrue(MBackupRestoreHelper.getLastBackupTime() > 0);

        // a backup code: the JSON file in the public bucket, read back over HTTP
        String code = call(MBackupRestoreHelper::uploadBackup);
        clearLibrary();
        // Backup codes are written into this folder. The server below serves it from a free local
        // port (port 0).
        File bucket = new File(context().getFilesDir(), "cloud_bucket/dalmelia-res-public");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            File file = new File(bucket, exchange.getRequestURI().getPath().substring(1));
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // A missing file gets a 404 with no body. A length of -1 tells HttpServer there is no
            // body to send.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            RemoteConfig.put(context(), "server", "res_base_url", "http://127.0.0.1:" + server.getAddress().getPort());
            // Picks a code that cannot match the real one ("9999" if the real code is "0000",
            // otherwise "0000"), so this restore must fail.
            assertFalse(call(() -> MBackupRestoreHelper.restoreFromCloud("0000".equals(code) ? "9999" : "0000")));
            assertTrue(call(() -> MBackupRestoreHelper.restoreFromCloud(code)));
            assertEquals(expected, library());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void restoringABackupMadeOutsideFakeModeEndsFakeMode() throws Exception {
        MusicTestSupport.signIn("42");
        // Turns fake mode off only while the backup is made. Setting the value to null afterwards
        // puts fake mode back, so the restore is seen to end it.
        RemoteConfig.put(context(), "app_config", "fake_status", "false");
        assertTrue(call(MBackupRestoreHelper::runBackup));
        RemoteConfig.put(context(), "app_config", "fake_status", null);
        assertTrue(AppConfig.get().isFakeStatus());
        assertTrue(call(MBackupRestoreHelper::restoreBackup));
        assertFalse(AppConfig.get().isFakeStatus());
    }
}
