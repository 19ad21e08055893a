/*
 * Runs batch select over three items handed over through DataHolder, with an in-process HttpServer
 * that returns a 4-byte audio body for every path. The test checks that the music video is left
 * out, that the title shows how many songs are checked, and that the VIP quality is refused with a
 * toast. Choosing the first quality then finishes the activity and adds the one checked song to
 * the MusicItemContract provider.
 */
package com.galvalia.music.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.mp4mp3.R;
import com.sun.net.httpserver.HttpServer;
import com.torlabex.download.engine.db.MusicItemContract;
import com.torlabex.download.engine.db.MusicItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import core.DataHolder;

@RunWith(RobolectricTestRunner.class)
public class BatchSelectSongActivityTest {
    /**
     * Title and track get the same name, and the download URL is that name plus ".mp3" under the
     * server's base.
     */
    private static MusicItemInfo song(String base, String name) {
        MusicItemInfo item = new MusicItemInfo();
        item.title = name;
        item.track = name;
        item.sourceWebsiteUrl = base + "/" + name + ".mp3";
        return item;
    }

    /** Picks the quality at index in the dialog the action button opens. */
    private static void download(BatchSelectSongActivity activity, int quality) {
        // Clicks the action button, takes the dialog it opened, and clicks the row at the given
        // index; performItemClick needs a view, which getView builds.
        Library.click(activity.findViewById(R.id.ACTION));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(quality, null, list), quality, quality);
    }

    @Test
    public void checkedSongsDownloadIntoTheLibraryAndVipQualityNeedsVip() throws Exception {
        // Port 0 lets the system choose a free port, which is read back to build the base URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "audio/mpeg");
            // The declared length of 4 matches the 4 bytes written.
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write(new byte[]{1, 2, 3, 4});
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            List<MusicItemInfo> songs = new ArrayList<>();
            songs.add(song(base, "one"));
            songs.add(song(base, "two"));
            MusicItemInfo video = song(base, "clip");
            video.isMusicVideo = true;
            songs.add(video);
            // The list travels through DataHolder under "batchSelectData"; the intent carries only
            // targetAction.
            DataHolder.put("batchSelectData", songs);
            Intent intent = new Intent(Library.context(), BatchSelectSongActivity.class).putExtra("targetAction", 1);
            BatchSelectSongActivity activity = Robolectric.buildActivity(BatchSelectSongActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.RECYCLER_VIEW);
            // The video stays out; both songs start checked, and a tap unchecks the second.
            assertEquals(2, list.getAdapter().getItemCount());
            Library.tapRow(list, 1);
            // Both songs start checked, and tapping the second unchecks it, so the title count
            // drops from 2 to 1.
            assertEquals("1", activity.getTitle().toString());

            // Index 1 is the VIP quality: it shows the unavailable toast, and the activity stays
            // open.
            download(activity, 1);
            assertEquals(activity.getString(R.string.vip_page_unavailable), ShadowToast.getTextOfLatestToast());
            assertTrue(!activity.isFinishing());

            // Index 0 finishes the activity at once, while the download ends later, so the test
            // waits for the single row.
            download(activity, 0);
            assertTrue(activity.isFinishing());
            Library.settleUntil(() -> count() == 1);
            assertEquals(1, count());
        } finally {
            server.stop(0);
        }
    }

    private static int count() {
        // A null cursor counts as 0 rows; try-with-resources closes the cursor.
        try (android.database.Cursor c = Library.context().getContentResolver().query(MusicItemContract.CONTENT_URI, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }
}
