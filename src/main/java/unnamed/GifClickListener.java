package unnamed;

import com.tenor.android.core.model.impl.Result;

/**
 * Taps on a shown GIF.
 */
public interface GifClickListener {
    void onGifClick(Result result);

    void onGifLongClick(Result result);
}
