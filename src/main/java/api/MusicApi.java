package api;

import android.net.Uri;
import android.text.TextUtils;

import com.dalmelia.lib.logger.SLogger;
import com.dalmelia.lib.uitls.ThreadUtils;
import com.galvalia.music.base.thirdapi.TApiListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torlabex.download.engine.model.TSongInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.RemoteConfig;
import http.HttpManager;
import model.SearchResultCache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The online music catalogue server: keyword search over songs, videos, albums, artists and
 * playlists. Its address is the setting "music"/"api_url"; HttpManager's base address setting
 * applies as well.
 */
public final class MusicApi {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private static final Gson GSON = new Gson();

    private MusicApi() {
    }

    public static String getBaseUrl() {
        return RemoteConfig.getString(null, "https://music.example/api", "music", "api_url");
    }

    /**
     * The address of a request: the base, the path and the query parameters (name, value, ...).
     */
    public static String buildUrl(String path, String... params) {
        Uri.Builder builder = Uri.parse(getBaseUrl() + "/" + path).buildUpon();
        for (int i = 0; i + 1 < params.length; i += 2) {
            builder.appendQueryParameter(params[i], params[i + 1]);
        }
        return HttpManager.resolveUrl(builder.build().toString());
    }

    /**
     * A GET on the calling thread: the body of a 2xx response, else null.
     */
    public static String get(String url) {
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                SLogger.e("music api " + response.code() + ": " + url);
                return null;
            }
            return response.body().string();
        } catch (IOException | IllegalArgumentException e) {
            SLogger.e("music api error: " + url, e);
            return null;
        }
    }

    /**
     * Parses a JSON body into the type, or null if it is empty or not of that shape.
     */
    public static <T> T parse(String body, Class<T> type) {
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        try {
            return GSON.fromJson(body, type);
        } catch (JsonSyntaxException e) {
            SLogger.e("music api bad response", e);
            return null;
        }
    }

    /**
     * Runs on the calling thread, or in the background when called on the main thread.
     */
    public static void searchOnline(String query, TApiListener<SearchResultCache> listener) {
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.execute(() -> searchOnline(query, listener));
            return;
        }
        String url = buildUrl("search", "q", query, "type", "all");
        SearchResultCache result = parse(get(url), SearchResultCache.class);
        if (result == null) {
            listener.onError(url, -1, "search failed");
        } else {
            listener.onSuccess(result);
        }
    }

    /**
     * Songs only, on the calling thread; empty when the search fails.
     */
    public static List<TSongInfo> searchSongsOnline(String query) {
        SearchResultCache result = parse(get(buildUrl("search", "q", query, "type", "songs")), SearchResultCache.class);
        return result == null || result.songs == null ? new ArrayList<>() : result.songs;
    }
}
