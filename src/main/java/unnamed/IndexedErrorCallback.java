package unnamed;

import com.dalmelia.lib.logger.SLogger;

/**
 * A failed web call; case 17: the Giphy related GIFs, which are logged and left out.
 */
public class IndexedErrorCallback implements GiphyApi.ErrorListener {
    private final int index;

    public IndexedErrorCallback(int index) {
        this.index = index;
    }

    @Override
    public void onError(String message) {
        if (index == 17) {
            SLogger.w("[GIF]load giphy related gif error: " + message);
        }
    }
}
