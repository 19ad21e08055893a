/*
 * Builds a list dialog titled with the chart category. Picking an entry hands the given songs to
 * the shared play queue and confirms with a toast. The dialog appears only when show is called.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.galvalia.music.charts.model.TChartCategory;
import com.mp4mp3.R;
import com.torlabex.download.engine.db.MusicItemInfo;
import com.torlabex.download.engine.player.queue.PlayQueueManager;

import java.util.List;

import toast.ToastUtils;

/**
 * More actions on a chart's songs: play them next, or add them to the end of the play queue.
 */
public class ChartActionDialog {
    private final AlertDialog.Builder mBuilder;

    public ChartActionDialog(Context context, TChartCategory category, List<MusicItemInfo> items) {
        mBuilder = new AlertDialog.Builder(context)
                .setTitle(category.getTitle())
                .setItems(R.array.chart_actions, (dialog, which) -> {
                    // Entry 0 inserts the songs to play next; any other entry appends them to the
                    // end and then refreshes the queue.
                    if (which == 0) {
                        PlayQueueManager.getInstance().insertNext(items);
                    } else {
                        PlayQueueManager.getInstance().appendMusics(items);
                        PlayQueueManager.getInstance().refreshQueue();
                    }
                    // The same confirmation toast follows either choice.
                    ToastUtils.makeText(context, R.string.chart_added_to_queue).show();
                });
    }

    public void show() {
        mBuilder.show();
    }
}
