package unnamed;

import android.content.Context;

import java.util.List;

/**
 * The related videos under the video screen; see VideoListAdapter. adPosition is the ad unit of
 * the list's banners, which this build does not load.
 */
public class FeedAdapter extends VideoListAdapter {
    public FeedAdapter(Context context, List items, int adPosition, int type) {
        super(context, items);
    }
}
