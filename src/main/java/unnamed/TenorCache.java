package unnamed;

import com.torlabex.whatsapp.gif.util.TensorCacheManager;

/**
 * The Tenor cache under the name the GIF views use; see TensorCacheManager. trendingData is the
 * trending page the grid showed last in this run.
 */
public class TenorCache extends TensorCacheManager {
    public static TrendingData trendingData;

    protected TenorCache() {
    }
}
