/*
 * For case 3, reloads every favorite pack on a background task, then hands the new list to
 * FavoriteListActivity's adapter on the main thread. When index is 3, target must be a
 * FavoriteListActivity or the cast fails; any other index does nothing.
 */
package unnamed;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.FavoriteListActivity;

import java.util.ArrayList;

/**
 * The favorite packs changed: case 3 the pack list reloads them.
 */
public class FavoriteContentObserver implements Runnable {
    private final Object target;
    private final int index;

    public FavoriteContentObserver(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 3) {
            FavoriteListActivity activity = (FavoriteListActivity) target;
            TaskExecutor.execute(() -> {
                ArrayList<GifPackInfo> packs = GifPackLoader.loadAll(activity);
                // The adapter's list is swapped and refreshed only on the main thread, since a
                // RecyclerView adapter must be changed there.
                AppUtils.runOnUiThread(() -> {
                    activity.adapter.items = packs;
                    activity.adapter.notifyDataSetChanged();
                });
            });
        }
    }
}
