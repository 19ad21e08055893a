package broadcast;

import android.content.Context;

/**
 * The same local broadcasts as BroadcastSender; getInstance is inherited from it.
 */
public class LocalBroadcaster extends BroadcastSender {
    protected LocalBroadcaster(Context context) {
        super(context);
    }
}
