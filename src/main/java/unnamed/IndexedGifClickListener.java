package unnamed;

import com.tenor.android.core.model.impl.Result;
import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

/**
 * Taps on a view's GIF; case 13: the GIF on top of the detail screen is shared.
 */
public class IndexedGifClickListener implements GifClickListener {
    private final Object target;
    private final int index;

    public IndexedGifClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void onGifClick(Result result) {
        if (index == 13) {
            GifShareHelper.share(((GifDetailRecyclerView) target).getContext(), result);
        }
    }

    @Override
    public void onGifLongClick(Result result) {
    }
}
