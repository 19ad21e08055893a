package service;

import org.json.JSONArray;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import http.HttpManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches search suggestions for typed text from the suggestion service, whose answer is
 * ["text", ["suggestion", ...]]. The address goes through HttpManager's base address setting.
 */
public final class SugFetcher {
    static final String SUGGEST_URL = "https://suggestqueries.google.com/complete/search?client=firefox&q=";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private SugFetcher() {
    }

    /** The suggestions, or an empty list on any failure. Runs the request on the calling thread. */
    public static List<String> fetch(String keywords) {
        List<String> result = new ArrayList<>();
        if (keywords == null || keywords.trim().isEmpty()) {
            return result;
        }
        try {
            String url = HttpManager.resolveUrl(SUGGEST_URL + URLEncoder.encode(keywords, "UTF-8"));
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return result;
                }
                JSONArray items = new JSONArray(response.body().string()).getJSONArray(1);
                for (int i = 0; i < items.length(); i++) {
                    result.add(items.getString(i));
                }
            }
        } catch (Exception e) {
            result.clear();
        }
        return result;
    }
}
