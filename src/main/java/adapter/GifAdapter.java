package adapter;

import android.content.Context;

import com.tenor.android.core.model.impl.Result;

import java.util.List;

/**
 * The GIF grid adapter under this package's name; see unnamed.GifAdapter.
 */
public class GifAdapter extends unnamed.GifAdapter {
    public GifAdapter(Context context, List<Result> items) {
        super(context, items);
    }
}
