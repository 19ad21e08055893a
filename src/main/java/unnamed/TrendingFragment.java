package unnamed;

import android.os.Bundle;
import android.view.View;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTDataHelper;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * The trending feed (the explore page), more as the list scrolls. It loads as soon as it shows,
 * with no query.
 */
public class TrendingFragment extends YTSearchFragment {
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load(true);
    }

    @Override
    protected void request(String query, YTPageData.PageInfo pageInfo, YTReqListener listener) {
        YTDataHelper.loadExplore(pageInfo, listener);
    }
}
