/*
 * Receives a Tenor reply and stores it through TenorCache under a fixed key chosen by the case
 * number. Any other case stores nothing, and a failure is only logged, leaving the cached data as
 * it was.
 */
package unnamed;

import com.dalmelia.lib.logger.SLogger;
import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.tenor.android.core.response.impl.TrendingTermResponse;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;
import com.torlabex.whatsapp.gif.util.TensorCacheManager;

/**
 * Stores a Tenor reply in the cache for the next start: case 0 the trending search terms, case 1
 * the first trending page.
 */
@SuppressWarnings("rawtypes")
public class TrendingCacheCallback extends BaseCallBack {
    private final int index;

    public TrendingCacheCallback(int index) {
        this.index = index;
    }

    @Override
    public void success(Object item) {
        // The callback is raw-typed, so each case casts the reply to the response type it asked
        // for.
        if (index == 0) {
            TenorCache.save(((TrendingTermResponse) item).getTrendingTerms(), "key_trending_search");
        } else if (index == 1) {
            TrendingGifResponse response = (TrendingGifResponse) item;
            TensorCacheManager.TrendingData data = new TensorCacheManager.TrendingData();
            // The next-page cursor and the results go into one TrendingData saved under a single
            // key.
            data.nextId = response.getNext();
            data.resultList = response.getResults();
            TenorCache.save(data, "key_trending_data");
        }
    }

    @Override
    public void failure(BaseError error) {
        SLogger.w("[GIF]cache refresh error: " + (error == null ? null : error.getMessage()));
    }
}
