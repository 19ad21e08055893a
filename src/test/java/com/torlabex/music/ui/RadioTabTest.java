/*
 * Runs the radio tab against a local server that answers the genre, top-station and station-track
 * requests. It checks the category grid and the top stations, and that playing a top station fills
 * the play queue with its tracks and adds it to the user's stations. It also checks that the
 * category and history screens list the right stations. Station and track JSON is built from the
 * two format templates below.
 */
package com.torlabex.music.ui;

import static com.torlabex.music.MusicTestSupport.host;
import static com.torlabex.music.MusicTestSupport.list;
import static com.torlabex.music.MusicTestSupport.next;
import static com.torlabex.music.MusicTestSupport.settleUntil;
import static com.torlabex.music.MusicTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galvalia.music.LocalServer;
import com.mp4mp3.R;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.music.MusicTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RadioTabTest {
    /**
     * Template for one station; %1$s fills both the id and the title, so String.format(RADIO, 21)
     * gives station 21 titled Radio 21.
     */
    private static final String RADIO = "{\"id\":\"%1$s\",\"title\":\"Radio %1$s\",\"picture_big\":\"p\",\"tracklist\":\"t\"}";
    /**
     * Template for one track whose id also names it, so String.format(TRACK, 1) gives Song 1 with
     * a fixed artist and album.
     */
    private static final String TRACK = "{\"id\":\"%1$s\",\"title_short\":\"Song %1$s\",\"rank\":\"1\","
            + "\"artist\":{\"id\":\"1\",\"name\":\"A\",\"picture_big\":\"p\"},\"album\":{\"id\":\"2\",\"title\":\"B\",\"cover_medium\":\"c\"}}";

    @Test
    public void radioTabShowsCategoriesAndTopStationsAndPlayedStationsBecomeMine() throws Exception {
        MusicTestSupport.resetClickDebounce();
        try (LocalServer server = new LocalServer()) {
            // Pop holds station 11 and Jazz holds none; station 21 is the only top station and has
            // two tracks.
            server.answer("/radio/genres", "{\"data\":[{\"id\":\"1\",\"title\":\"Pop\",\"radios\":[" + String.format(RADIO, 11) + "]},"
                    + "{\"id\":\"2\",\"title\":\"Jazz\",\"radios\":[]}]}");
            server.answer("/radio/top", "{\"data\":[" + String.format(RADIO, 21) + "]}");
            server.answer("/radio/21/tracks", "{\"data\":[" + String.format(TRACK, 1) + "," + String.format(TRACK, 2) + "]}");
            StationTabFragment tab = host(new StationTabFragment());
            settleUntil(() -> tab.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
            RecyclerView grid = list(tab.getView(), R.id.recycler_view);
            // Three grid items: a header at 0 followed by the two categories, with Pop at 1.
            assertEquals(3, grid.getAdapter().getItemCount());
            assertEquals("Pop", text(grid, 1, R.id.title_tv));
            View header = grid.findViewHolderForAdapterPosition(0).itemView;
            // The header's second child wraps the top-station list, and its first child is the
            // section for the user's own stations.
            RecyclerView top = list(((android.view.ViewGroup) header).getChildAt(1), R.id.stations_recycler_view);
            // my stations are hidden until one is played
            assertEquals(View.GONE, ((android.view.ViewGroup) header).getChildAt(0).getVisibility());
            assertEquals("Radio 21", text(top, 0, R.id.title_tv));

            // Playing station 21 fetches its two tracks from the server.
            top.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The queue may still hold an earlier test's songs until the station's tracks arrive.
            settleUntil(() -> PlayQueueManager.getInstance().getPlayQueue().currentItem != null
                    && "Song 1".equals(PlayQueueManager.getInstance().getPlayQueue().currentItem.getTrack())
                    && PlayQueueManager.getInstance().getPlayList().size() == 2);

            // Tapping Pop starts the station list for that category, which is built here from the
            // started intent.
            grid.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent category = next();
            StationListActivity stations = Robolectric.buildActivity(StationListActivity.class, category).setup().get();
            assertEquals("Radio 11", text(list(stations.getWindow().getDecorView(), R.id.recycler_view), 0, R.id.title_tv));

            // A fresh tab now shows the user's stations because station 21 was played, and its
            // see-all link opens the play history listing that station.
            StationTabFragment again = host(new StationTabFragment());
            settleUntil(() -> again.getView().<RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
            View mine = ((android.view.ViewGroup) list(again.getView(), R.id.recycler_view).findViewHolderForAdapterPosition(0).itemView).getChildAt(0);
            assertEquals(View.VISIBLE, mine.getVisibility());
            mine.findViewById(R.id.see_all_tv).performClick();
            RadioPlayHistoryActivity history = Robolectric.buildActivity(RadioPlayHistoryActivity.class, next()).setup().get();
            assertEquals("Radio 21", text(list(history.getWindow().getDecorView(), R.id.recycler_view), 0, R.id.title_tv));

            // A history intent whose data list is empty makes the screen finish at once.
            Intent none = new Intent().putExtra("data", new ArrayList<>());
            assertTrue(Robolectric.buildActivity(RadioPlayHistoryActivity.class, none).setup().get().isFinishing());
        }
    }
}
