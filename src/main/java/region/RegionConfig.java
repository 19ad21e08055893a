package region;

import java.util.Collections;
import java.util.List;

/**
 * Region defaults of the music catalogues.
 */
public final class RegionConfig {
    /**
     * The region whose remote data is used when the device's region has none.
     */
    public static final String DEFAULT_REGION = "US";

    /**
     * The id of the home entry put first in the category list.
     */
    public static final String HOME_CATEGORY_ID = "home";

    /**
     * The genre given to a song whose catalogue entry names none.
     */
    public static final String defaultGenre = "Music";

    private static final List<String> SUPPORTED_REGIONS = Collections.singletonList(DEFAULT_REGION);

    private RegionConfig() {
    }

    /**
     * The regions where the YouTube store is offered.
     */
    public static List<String> getSupportedRegions() {
        return SUPPORTED_REGIONS;
    }
}
