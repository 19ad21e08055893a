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

@RunWith(RobolectricTestRunner.class)
public class PlayQueueRulesTest {
    private static MusicItemInfo item(long id) {
        MusicItemInfo item = new MusicItemInfo();
        item.id = id;
        item.title = "song " + id;
        item.mediaType = MusicItemInfo.MEDIA_TYPE_MUSIC;
        return item;
    }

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
        queue.playQueue(a, new DefaultQueueSource(Arrays.asList(a, b, c)));
        PlayerEngineTest.waitFor(() -> queue.getPlayList().size() == 3);

        // the saved queue keeps the items' stored fields
        PlayerEngineTest.waitFor(() -> PreferenceStore.getInstance().getString("LAST_PLAY_QUEUE_1") != null);
        PlayQueueManager.PlayQueueData saved = new Gson().fromJson(
                PreferenceStore.getInstance().getString("LAST_PLAY_QUEUE_1"), PlayQueueManager.PlayQueueData.class);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(saved.items));
        assertEquals("song 2", saved.items.get(1).title);

        // mode 1 stops at the end, mode 3 wraps around
        assertSame(b, queue.peekNext());
        queue.setCurrentMusic(c);
        assertNull(queue.peekNext());
        queue.setRepeatMode(3);
        assertSame(a, queue.peekNext());
        queue.setRepeatMode(1);

        // shuffle keeps every item; turning it off restores the order
        queue.setPlayMode(1, 3);
        assertEquals(3, queue.getPlayList().size());
        queue.setPlayMode(1, 1);
        assertEquals(Arrays.asList(1L, 2L, 3L), ids(queue.getPlayList()));

        // with nothing playing, an item played next goes to the head
        queue.playNext(item(9));
        assertEquals(Arrays.asList(9L, 1L, 2L, 3L), ids(queue.getPlayList()));
    }
}
