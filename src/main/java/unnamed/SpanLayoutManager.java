package unnamed;

import android.content.Context;

/**
 * {@link CustomLinearLayoutManager} that lays out prefetchCount rows ahead.
 */
public class SpanLayoutManager extends CustomLinearLayoutManager {
    public SpanLayoutManager(Context context, int prefetchCount) {
        super(context, VERTICAL);
        setInitialPrefetchItemCount(prefetchCount);
    }
}
