package unnamed;

import com.galvalia.app.youtube.api.model.YTItem;
import com.galvalia.app.youtube.api.model.YTPageData;

/**
 * Paging through a video's related videos: the video, and the next page to ask for (null for the
 * first).
 */
public class RelatedLoader {
    public final YTItem item;
    public YTPageData.PageInfo nextPage;

    public RelatedLoader(YTItem item) {
        this.item = item;
    }
}
