package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.CollectionUtils;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;

import java.util.List;

/**
 * Plays a list as the play queue named title, from its first item.
 */
public final class MusicPlayHelper {
    private MusicPlayHelper() {
    }

    public static void playAll(Context context, String title, List<MusicItemInfo> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        MusicPlayLauncher.launchWithQueue(context, title, items.get(0), new DefaultQueueSource(items), null);
    }
}
