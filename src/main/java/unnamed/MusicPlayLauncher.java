/*
 * Both launch paths hand the item and a queue to the play queue manager, then start the video
 * screen with the item as the musicInfo extra.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.galvalia.app.youtube.ui.YTVideoPlayActivity;
import com.galvalia.music.base.queue.YTQueueSource;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.DefaultQueueSource;
import com.torlabex.download.engine.player.queue.PlayQueueManager;
import com.torlabex.download.engine.player.queue.QueueSource;

/**
 * Plays a YouTube video: it becomes the play queue (alone, or within the given queue) and the
 * video screen opens on it. An open video screen takes the new video.
 */
public final class MusicPlayLauncher {
    private MusicPlayLauncher() {
    }

    public static void launch(Context context, MusicItemInfo item, Object from) {
        PlayQueueManager.getInstance().playQueue(item, new YTQueueSource(item));
        open(context, item);
    }

    public static void launchWithQueue(Context context, String title, MusicItemInfo item, QueueSource queue, Object from) {
        // Only a DefaultQueueSource takes the title as its name; other queue types ignore it.
        if (queue instanceof DefaultQueueSource) {
            ((DefaultQueueSource) queue).name = title;
        }
        PlayQueueManager.getInstance().playQueue(item, queue);
        open(context, item);
    }

    private static void open(Context context, MusicItemInfo item) {
        Intent intent = new Intent(context, YTVideoPlayActivity.class);
        intent.putExtra("musicInfo", item);
        // SINGLE_TOP with CLEAR_TOP reuses a video screen already in the task, closing any screens
        // above it, and delivers the intent to it instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Starting from a non-activity context such as a service or the application needs
        // NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
