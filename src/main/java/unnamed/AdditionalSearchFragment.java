/*
 * Fills this search page by routing the query and its paging info to the playlist search; the
 * shared search logic stays in YTSearchFragment.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * The playlists page of the search results.
 */
public class AdditionalSearchFragment extends YTSearchFragment {
    @Override
    protected void request(String query, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.searchPlaylists(query, pageInfo, listener);
    }

    /**
     * Left empty, so this page adds no reaction of its own to a failed search.
     */
    @Override
    protected void onSearchError() {
    }
}
