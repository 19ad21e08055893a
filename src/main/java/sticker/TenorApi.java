/*
 * Fetches Tenor stickers by search text, 20 a page, on a background task, and reports results or
 * an error to the listener from that task's thread.
 */
package sticker;

import com.tenor.android.core.model.impl.Result;
import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.impl.GifsResponse;
import com.torlabex.whatsapp.gif.thirdapi.TApiListener;

import java.util.List;

import com.dalmelia.lib.uitls.AppUtils;
import com.dalmelia.lib.uitls.TaskExecutor;

import retrofit2.Response;

/**
 * Tenor's stickers, 20 a page from an offset. The listener is called off the main thread.
 */
public final class TenorApi {
    private static final int PAGE_SIZE = 20;

    private TenorApi() {
    }

    public static void searchStickers(String query, int offset, TApiListener<List<Result>> listener) {
        TaskExecutor.execute(() -> {
            try {
                // The call runs synchronously inside the background task; the offset goes to the
                // API as a string.
                Response<GifsResponse> response = ApiClient.getInstance(AppUtils.getAppContext())
                        .searchStickers(ApiClient.getServiceIds(AppUtils.getAppContext()), query, PAGE_SIZE,
                                String.valueOf(offset))
                        .execute();
                // A missing body throws here and is reported through onError.
                listener.onSuccess(response.body().getResults());
            } catch (Exception e) {
                // The code is always -1; a null message becomes the text "null".
                listener.onError(String.valueOf(e.getMessage()), -1, "");
            }
        });
    }

    /**
     * Every sticker, most shared first.
     */
    public static void loadStickers(int offset, TApiListener<List<Result>> listener) {
        // An empty query is sent as a search for every sticker.
        searchStickers("", offset, listener);
    }
}
