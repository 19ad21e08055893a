package unnamed;

import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.ui.view.FavoriteRecyclerView;

import java.util.List;

/**
 * A task bound to a view and a value; case 28 shows the items in the favorites grid.
 */
public class IndexedArgRunnable implements Runnable {
    private final int index;
    private final Object target;
    private final Object arg;

    public IndexedArgRunnable(int index, Object target, Object arg) {
        this.index = index;
        this.target = target;
        this.arg = arg;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        if (index == 28) {
            ((FavoriteRecyclerView) target).update((List<GifItemInfo>) arg);
        }
    }
}
