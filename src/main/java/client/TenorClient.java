package client;

import android.content.Context;

import com.tenor.android.core.network.ApiClient;
import com.tenor.android.core.response.impl.GifsResponse;

import net.Call;

/**
 * The Tenor client under this package's name; see ApiClient.
 */
public final class TenorClient {
    private final Context context;

    private TenorClient(Context context) {
        this.context = context;
    }

    public static TenorClient getInstance(Context context) {
        return new TenorClient(context.getApplicationContext());
    }

    public static String getApiKey(Context context) {
        return ApiClient.getServiceIds(context).get("key");
    }

    /**
     * GIFs for the query, a page of limit from pos ("" is the first page). The type, locale and
     * content filter are passed by the callers; the catalogue holds one locale and rating.
     */
    public Call<GifsResponse> search(String apiKey, String query, int limit, String pos, String type,
                                     String locale, String contentFilter) {
        return new Call<>(ApiClient.getInstance(context).search(ApiClient.getServiceIds(context), query, limit, pos));
    }
}
