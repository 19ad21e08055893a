/*
 * Forwards every broadcast it receives to its player view, whatever the intent's action or extras.
 * Which broadcasts arrive depends on how it is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvalia.app.youtube.ui.view.YTAbsPlayView;

/**
 * Tells a player view that the play queue changed.
 */
public class QueueChangedReceiver extends BroadcastReceiver {
    private final YTAbsPlayView view;

    public QueueChangedReceiver(YTAbsPlayView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.onQueueChanged();
    }
}
