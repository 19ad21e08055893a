package w2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A receiver whose subclasses call super.onReceive first; intents without an action are logged and
 * passed on.
 */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() == null) {
            logging.Logger.warn("[ActionReceiver]intent without action");
        }
    }
}
