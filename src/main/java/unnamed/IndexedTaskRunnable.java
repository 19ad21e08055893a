/*
 * A Runnable that, for index 9, asks a GifView to check whether its GIF result is a favorite.
 */
package unnamed;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * Background work for one GIF; the case number says which.
 */
public class IndexedTaskRunnable implements Runnable {
    private final int index;
    private final Object target;
    private final Result result;

    public IndexedTaskRunnable(int index, Object target, Result result) {
        this.index = index;
        this.target = target;
        this.result = result;
    }

    @Override
    public void run() {
        // Any other index does nothing.
        if (index == 9) {
            GifView.callCheckFavorite((GifView) target, result);
        }
    }
}
