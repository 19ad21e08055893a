/*
 * Forwards getInstance to androidx's LocalBroadcastManager, so both names return the instance
 * androidx returns.
 */
package broadcast;

import android.content.Context;

/** androidx's LocalBroadcastManager under this package's name. */
public final class LocalBroadcastManager {
    private LocalBroadcastManager() {
    }

    public static androidx.localbroadcastmanager.content.LocalBroadcastManager getInstance(Context context) {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }
}
