/*
 * Reads the queue's items once, when the dialog is shown, and lists their track names with the
 * current index preselected. A tap makes the chosen item current, starts it from position 0 and
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.MediaPlayer;

import java.util.List;

/**
 * The play queue; the playing item is checked, a tap plays another.
 */
public class QueueDialog {
    private final Context context;

    public QueueDialog(Context context) {
        this.context = context;
    }

    public void show() {
        com.torlabex.download.engine.player.queue.PlayQueueManager queue = PlayQueueManager.getInstance();
        List items = queue.getPlayList();
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            // Each queue entry is cast to MusicItemInfo; any other type throws here.
            names[i] = ((MusicItemInfo) items.get(i)).getTrack();
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.play_queue)
                .setSingleChoiceItems(names, queue.getCurrentIndex(), (dialog, which) -> {
                    // which indexes the list captured at show time, not the queue as it is when
                    // tapped.
                    MusicItemInfo item = (MusicItemInfo) items.get(which);
                    queue.setCurrentMusic(item);
                    MediaPlayer.getInstance().playAt(item, 0);
                    dialog.dismiss();
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
