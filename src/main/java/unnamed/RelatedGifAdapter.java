package unnamed;

import android.content.Context;

import com.tenor.android.core.model.impl.Result;

import java.util.List;

/**
 * The GIF grid adapter under the name the detail screen uses; see GifAdapter.
 */
public class RelatedGifAdapter extends GifAdapter {
    public RelatedGifAdapter(Context context, List<Result> items) {
        super(context, items);
    }
}
