/*
 * Maps four broadcast actions to the matching callbacks of the YTBaseView given at construction;
 * any other action, or an intent with no action, is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvalia.app.youtube.ui.view.YTBaseView;

/**
 * Tells a YouTube view of sign-in, sign-out, channel and account changes.
 */
public class YTStatusReceiver extends BroadcastReceiver {
    private final YTBaseView view;

    public YTStatusReceiver(YTBaseView view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // String.valueOf turns a null action into the text "null", so the switch never receives
        // null, which would throw.
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case "com.galvalia.action.yt.login":
                view.onYTLogin();
                break;
            case "com.galvalia.action.yt.logout":
                view.onYTLoginOut();
                break;
            case "com.galvalia.action.yt.channel.changed":
                view.onChannelChanged();
                break;
            case "com.galvalia.action.yt.account.changed":
                view.onAccountChanged();
                break;
            default:
                break;
        }
    }
}
