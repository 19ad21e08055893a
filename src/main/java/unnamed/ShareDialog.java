/*
 * Builds a plain-text send intent carrying the given address and opens the system chooser for it,
 * titled with the share string resource.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mp4mp3.R;

/**
 * Shares an address through the apps that take text.
 */
public class ShareDialog {
    private final Context context;
    private final String url;

    public ShareDialog(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void show() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        Intent chooser = Intent.createChooser(send, context.getString(R.string.share));
        // A context that is not an activity has no task to start into, so the chooser needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
