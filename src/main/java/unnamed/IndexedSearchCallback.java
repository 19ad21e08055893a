/*
 * Gives a Tenor GIF page to a GifDetailRecyclerView: a success hands on the results with the
 * next-page token, and a failure hands on the error.
 */
package unnamed;

import com.tenor.android.core.response.BaseError;
import com.tenor.android.core.response.impl.GifsResponse;
import com.torlabex.whatsapp.gif.callback.BaseCallBack;
import com.torlabex.whatsapp.gif.ui.view.GifDetailRecyclerView;

/**
 * A page of GIFs for the detail grid: case 0 related GIFs, case 1 trending GIFs.
 */
@SuppressWarnings("rawtypes")
public class IndexedSearchCallback extends BaseCallBack {
    private final Object target;
    private final int index;

    public IndexedSearchCallback(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void success(Object item) {
        // Related and trending pages are handled the same way; any other index ignores the reply.
        if (index == 0 || index == 1) {
            GifsResponse response = (GifsResponse) item;
            ((GifDetailRecyclerView) target).onReceiveSearchResultsSucceed(response.getResults(), response.getNext());
        }
    }

    @Override
    public void failure(BaseError error) {
        // Other indexes also drop failures without telling the view.
        if (index == 0 || index == 1) {
            ((GifDetailRecyclerView) target).onReceiveSearchResultsFailed(error);
        }
    }
}
