package unnamed;

import android.content.Context;

import broadcast.BroadcastSender;

/**
 * The app's local broadcasts under the name the GIF screens use; see BroadcastSender.
 */
public class LocalBroadcastHelper extends BroadcastSender {
    protected LocalBroadcastHelper(Context context) {
        super(context);
    }
}
