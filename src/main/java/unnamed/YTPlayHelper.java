/*
 * Turns a list of video items into a player queue by converting each item, in list order, to a
 * music item and wrapping the result in a DefaultQueueSource.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTItem;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Play queues of YouTube videos.
 */
public final class YTPlayHelper {
    private YTPlayHelper() {
    }

    public static DefaultQueueSource buildPlayQueue(List<YTItem> items) {
        List<MusicItemInfo> queue = new ArrayList<>();
        for (YTItem item : items) {
            queue.add(item.convert2MusicItemInfo());
        }
        return new DefaultQueueSource(queue);
    }
}
