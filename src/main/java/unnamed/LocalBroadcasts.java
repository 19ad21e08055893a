package unnamed;

import android.content.Context;

import broadcast.BroadcastSender;

/**
 * The app's local broadcasts under the name the GIF views use; see BroadcastSender.
 */
public class LocalBroadcasts extends BroadcastSender {
    protected LocalBroadcasts(Context context) {
        super(context);
    }
}
