package unnamed;

import android.content.Context;

import com.dalmelia.lib.uitls.TaskExecutor;
import com.torlabex.whatsapp.gif.db.GifItemInfo;
import com.torlabex.whatsapp.gif.ui.FavoriteDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An action of a screen's bottom bar; the case number says which. Case 12 deletes the GIFs
 * selected on the favorite pack screen and leaves select mode.
 */
public class PopupActionListener implements Runnable {
    private final Object target;
    private final int index;

    public PopupActionListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        if (index == 12) {
            FavoriteDetailActivity activity = (FavoriteDetailActivity) target;
            List<GifItemInfo> selected = new ArrayList<>(activity.recyclerView.getAdapter().selectedItems);
            Context context = activity.getApplicationContext();
            if (!selected.isEmpty()) {
                TaskExecutor.execute(() -> GifFavoriteStore.deleteItems(context, selected));
            }
            activity.exitSelection();
        }
    }
}
