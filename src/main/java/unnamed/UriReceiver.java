package unnamed;

import android.net.Uri;

/**
 * A screen that takes a Uri handed to the app.
 */
public interface UriReceiver {
    void onUriReceived(Uri uri);
}
