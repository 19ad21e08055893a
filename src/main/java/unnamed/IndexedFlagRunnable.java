package unnamed;

import com.torlabex.whatsapp.gif.ui.view.GifView;

/**
 * Applies a flag to a view on the UI thread; the case number says which setter.
 */
public class IndexedFlagRunnable implements Runnable {
    private final int index;
    private final Object target;
    private final boolean flag;

    public IndexedFlagRunnable(int index, Object target, boolean flag) {
        this.index = index;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (index == 9) {
            GifView.callSetFavoriteVisible((GifView) target, flag);
        }
    }
}
