/*
 * Reloads, for index 21, the GIF pack that a FavoriteRecyclerView is showing and gives it the
 * pack's items again.
 */
package unnamed;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.db.GifPackInfo;
import com.torlabex.whatsapp.gif.ui.view.FavoriteRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A task bound to a view; case 21 re-reads the favorites grid's pack off the main thread.
 */
public class IndexedRunnable implements Runnable {
    private final Object target;
    private final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 21) {
            FavoriteRecyclerView view = (FavoriteRecyclerView) target;
            GifPackInfo shown = view.mGifPackInfo;
            // When no pack is shown there is nothing to reload.
            if (shown == null) {
                return;
            }
            // The store is read on a TaskExecutor task, not on the thread that ran this runnable.
            TaskExecutor.execute(() -> {
                // Looked up again by id, so changes made since the view got its pack are picked
                // up.
                GifPackInfo pack = GifFavoriteStore.getPack(view.getContext(), shown.id);
                // A pack that is no longer in the store gives an empty list, which clears the
                // grid.
                List<GifItemInfo> items = pack == null ? new ArrayList<>() : pack.gifItemInfoList;
                // Called on the executor's thread, not on the UI thread.
                view.refresh(items);
            });
        }
    }
}
