/*
 * Checks the rules of the PlayQueueManager singleton. It covers the queue saved as JSON in
 * PreferenceStore under "LAST_PLAY_QUEUE_" plus the queue type, peekNext under each repeat mode,
 * shuffle turned on and off, and playNext with nothing playing. It also checks that a save still
 * waiting on PlayQueueManager.executor is written under the type it was made for. Building and
 * saving the queue happen off the test thread, so the tests poll with PlayerEngineTest.waitFor.
 * Because the manager is shared across tests, each test uses its own item ids.
 */
package com.torlabex.download.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.torlabex.download.engine.db.MusicItemInfo;
import com.dalmelia.lib.uitls.PreferenceStore;
import com.google.gson.Gson;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class PlayQueueRulesTest {
    private static MusicItemInfo item(long id) {
        MusicItemInfo item = new MusicItemInfo();
        item.id = id;
        item.title = "song " + id;
        item.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        return item;
    }

    /**
     * Takes a raw List so that both the saved items and getPlayList() can be mapped to their ids.
     */
    private static List<Long> ids(List list) {
        List<Long> ids = new ArrayList<>();
        for (Object o : list) {
            ids.add(((MusicItemInfo) o).id);
        }
        return ids;
    }

    @Test
    public void repeatModesShuffleInsertAndTheSavedQueue() throws Exception {
        PlayQueueManager queue = PlayQueueManager.getInstance();
        MusicItemInfo a = item(1), b = item(2), c = item(3);
        // playQueue fills the play list asynchronously, hence the wait for all 3 items.
        queue.playQueue(a, new DefaultQueueSource(Arrays.asList(a, b, c)));
        PlayerEngineTest.waitFor(() -> queue.getPlayList().size() == 3);

        // the saved queue keeps the items' stored fields
        PlayerEngineTest.waitFor(() -> PreferenceStore.getInstance().getString("LAST_PLAY_QUEUE_1") != null);
        // Parses the saved JSON back into PlayQueueData. The queue started through playQueue is
        // stored under the type 1 key.
        PlayQueueManager.PlayQueueData saved = new Gson().fromJson(
                PreferenceStore.getInstance().getString("LAST_PLAY_QUEUE_1"), PlayQueueManager.PlayQueueData.class);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(saved.items));
        assertEquals("song 2", saved.items.get(1).title);

        // mode 1 stops at the end, mode 3 wraps around
        assertSame(b, queue.peekNext());
        // With c, the last item, current, repeat mode 1 gives no next item. Switching to mode 3
        // wraps around to a.
        queue.setCurrentMusic(c);
        assertNull(queue.peekNext());
        queue.setRepeatMode(3);
        assertSame(a, queue.peekNext());
        // Restores mode 1 so that wrapping does not carry over into the later checks.
        queue.setRepeatMode(1);

        // shuffle keeps every item; turning it off restores the order
        queue.setPlayMode(1, 3);
        assertEquals(3, queue.getPlayList().size());
        queue.setPlayMode(1, 1);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(queue.getPlayList()));

        // with nothing playing, an item played next goes to the head
        queue.playNext(item(9));
        // Item 9 goes in front of 1, 2 and 3 rather than after any current item.
        assertEquals(Arrays.asList(9L, 1L, 2L, 3L), ids(queue.getPlayList()));
    }

    @Test
    public void turningShuffleOffRestoresASetQueue() throws Exception {
        PlayQueueManager queue = PlayQueueManager.getInstance();
        // The queue is set directly for type 1 with no source. Shuffle on and then off must still
        // give back 31, 32, 33.
        queue.setQueue(1, new ArrayList<>(Arrays.asList(item(31), item(32), item(33))), null);
        queue.setPlayMode(1, 3);
        queue.setPlayMode(1, 1);
        assertEquals(Arrays.asList(31L, 32L, 33L), ids(queue.getPlayList()));
        // Waiting on an empty task on the shared executor lets this test's queued save work finish
        // before the next test uses the singleton.
        PlayQueueManager.executor.submit(() -> { }).get();
    }

    @Test
    public void aSaveStillPendingWhenAnotherQueueStartsKeepsItsType() throws Exception {
        PlayQueueManager queue = PlayQueueManager.getInstance();
        MusicItemInfo x = item(41), y = item(42), a = item(43);
        // Starts a type 2 queue and waits until it is saved as [41].
        queue.startQueue(2, x, new DefaultQueueSource(Arrays.asList(x)), 1);
        PlayerEngineTest.waitFor(() -> "[41]".equals(String.valueOf(savedIds(2))));

        CountDownLatch hold = new CountDownLatch(1);
        // Occupies the executor until the latch opens, so the save caused by setQueueItems is
        // still pending when the type 1 queue starts.
        PlayQueueManager.executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Changes the type 2 queue to [41, 42]. Its save cannot run yet.
        queue.setQueueItems(new ArrayList<>(Arrays.asList(x, y)));
        queue.startQueue(1, a, new DefaultQueueSource(Arrays.asList(a)), 1);
        // Releases the executor, and the pending type 2 save and the type 1 save then run.
        hold.countDown();
        PlayerEngineTest.waitFor(() -> "[43]".equals(String.valueOf(savedIds(1))));
        // The held-back save went to the type 2 key. It did not land under type 1, which had
        // become current by the time it ran.
        assertEquals(Arrays.asList(41L, 42L), savedIds(2));
    }

    /**
     * Returns null when nothing is saved for the type. The callers compare String.valueOf(...), so
     * null reads as "null" and polling continues.
     */
    private static List<Long> savedIds(int type) {
        String json = PreferenceStore.getInstance().getString("LAST_PLAY_QUEUE_" + type);
        return json == null ? null : ids(new Gson().fromJson(json, PlayQueueManager.PlayQueueData.class).items);
    }
}
