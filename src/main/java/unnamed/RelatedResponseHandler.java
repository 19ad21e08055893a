package unnamed;

import com.galvalia.app.youtube.api.model.YTPageData;
import com.galvalia.app.youtube.api.request.YTReqListener;

/**
 * Moves the loader on to the next page of related videos, then hands the page on.
 */
public class RelatedResponseHandler implements YTReqListener<YTPageData> {
    private final RelatedLoader loader;
    private final LoadCallback callback;

    public RelatedResponseHandler(RelatedLoader loader, LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onSuccess(YTPageData data) {
        loader.nextPage = data.pageInfo;
        callback.onSuccess(data);
    }

    @Override
    public void onError(String url, int errCode, String errMsg) {
        callback.onError(url, errCode, errMsg);
    }
}
