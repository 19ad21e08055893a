package trending;

import com.galvalia.music.base.util.SpotifyCategoryHelper;

/**
 * The trending screen's data: the general categories (type 0) and the new releases (type 1).
 */
public final class TrendingHelper {
    private TrendingHelper() {
    }

    /** Refreshes, in the background, each category list whose update interval has passed. */
    public static void init() {
        SpotifyCategoryHelper.updateCategoryDataAsync(0, false);
        SpotifyCategoryHelper.updateCategoryDataAsync(1, false);
    }
}
