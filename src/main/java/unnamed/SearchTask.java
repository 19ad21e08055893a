package unnamed;

import com.torlabex.whatsapp.gif.ui.GifSearchActivity;

/**
 * A search posted by a screen; case 8 runs the GIF search screen's query in its result tabs.
 */
public class SearchTask implements Runnable {
    private final int index;
    private final Object target;
    private final String query;

    public SearchTask(int index, Object target, String query) {
        this.index = index;
        this.target = target;
        this.query = query;
    }

    @Override
    public void run() {
        if (index == 8) {
            GifSearchActivity activity = (GifSearchActivity) target;
            if (!activity.isFinishing()) {
                activity.resultView.performSearch(query, true);
            }
        }
    }
}
