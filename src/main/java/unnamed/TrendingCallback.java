/*
 * Forwards a trending page reply or error to a TenorTrendingRecyclerView. Only case 1 is handled,
 * so any other case drops both.
 */
package unnamed;

import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.TrendingGifResponse;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;
import com.torlabex.whatsapp.gif.ui.view.TenorTrendingRecyclerView;

/**
 * Hands a trending page to the grid that asked for it; the case number says which grid.
 */
public class TrendingCallback extends BaseCallBack<TrendingGifResponse> {
    private final int index;
    private final Object target;
    /**
     * Passed through unchanged with each successful reply.
     */
    private final boolean refresh;

    public TrendingCallback(int index, Object target, boolean refresh) {
        this.index = index;
        this.target = target;
        this.refresh = refresh;
    }

    @Override
    public void success(TrendingGifResponse response) {
        if (index == 1) {
            ((TenorTrendingRecyclerView) target).onReceiveSearchResultsSucceed(response, refresh);
        }
    }

    @Override
    public void failure(BaseError error) {
        // Errors go to the same grid as successful replies.
        if (index == 1) {
            ((TenorTrendingRecyclerView) target).onReceiveSearchResultsFailed(error);
        }
    }
}
