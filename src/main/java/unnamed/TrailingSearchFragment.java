/*
 * A search results page that sends the query to YTDataHelper's music search.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * The music page of the search results.
 */
public class TrailingSearchFragment extends YTSearchFragment {
    @Override
    protected void request(String query, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.searchMusic(query, pageInfo, listener);
    }

    /**
     * Left empty, so a failed search gets no handling of its own on this page.
     */
    @Override
    protected void onSearchError() {
    }
}
