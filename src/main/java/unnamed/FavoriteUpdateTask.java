package unnamed;

import android.content.Context;

/**
 * Changes a favorite off the main thread; case 3 removes the GIF from the pack (-1: every pack).
 */
public class FavoriteUpdateTask implements Runnable {
    private final Context context;
    private final long packId;
    private final String sourceId;
    private final int index;

    public FavoriteUpdateTask(Context context, long packId, String sourceId, int index) {
        this.context = context.getApplicationContext();
        this.packId = packId;
        this.sourceId = sourceId;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 3) {
            GifFavoriteStore.removeItem(context, packId, sourceId);
        }
    }
}
