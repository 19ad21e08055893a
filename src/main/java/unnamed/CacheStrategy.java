package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Glide disk cache strategies by the names the views use.
 */
public final class CacheStrategy {
    /**
     * Glide's own default: it picks what to cache by where the data comes from.
     */
    public static final DiskCacheStrategy DEFAULT = DiskCacheStrategy.AUTOMATIC;
    public static final DiskCacheStrategy STANDARD = DiskCacheStrategy.AUTOMATIC;

    private CacheStrategy() {
    }
}
