package unnamed;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache of covers; see CacheStrategy.
 */
public final class CachePolicies {
    public static final DiskCacheStrategy DEFAULT = CacheStrategy.DEFAULT;

    private CachePolicies() {
    }
}
