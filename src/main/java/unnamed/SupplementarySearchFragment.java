/*
 * Runs the search fragment's paging against channel search, passing the query, page info and
 * listener straight to searchChannels. onSearchError does nothing here.
 */
package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * The channels page of the search results.
 */
public class SupplementarySearchFragment extends YTSearchFragment {
    @Override
    protected void request(String query, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.searchChannels(query, pageInfo, listener);
    }

    @Override
    protected void onSearchError() {
    }
}
