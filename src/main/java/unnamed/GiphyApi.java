/*
 * Sends GET requests to Giphy's web API over one shared OkHttpClient and reads its settings from
 * RemoteConfig, with defaults. get adds the query parameters to the URL it is given and runs the
 * call on TaskExecutor. It then hands either the body or an error message to the main thread,
 * calling exactly one of the two listeners.
 */
package unnamed;

import com.dalmelia.lib.uitls.TaskExecutor;

import java.util.Map;

import config.RemoteConfig;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Giphy's web API: GET requests with the app's key and rating. The base address is the setting
 * "giphy"/"base_url" of RemoteConfig (Giphy's own host by default).
 */
public class GiphyApi {
    /**
     * One client serves every call, so OkHttp reuses its connection pool and threads.
     */
    private static final OkHttpClient sClient = new OkHttpClient();

    public interface ResponseListener {
        void onResponse(String body);
    }

    public interface ErrorListener {
        void onError(String message);
    }

    protected GiphyApi() {
    }

    public static String getBaseUrl() {
        return RemoteConfig.getString(null, "https://api.giphy.com", "giphy", "base_url");
    }

    public static String getApiKey() {
        return RemoteConfig.getString(null, "", "giphy", "api_key");
    }

    public static String getRating() {
        return RemoteConfig.getString(null, "g", "giphy", "rating");
    }

    /**
     * Runs off the main thread; the listeners run on the main thread.
     */
    public static void get(String url, Map<String, String> params, ResponseListener listener, ErrorListener errorListener) {
        TaskExecutor.execute(() -> {
            String body = null;
            String error = null;
            try {
                // trim drops stray whitespace around the address. HttpUrl.get throws on a
                // malformed URL, and the catch below turns that into an error message.
                HttpUrl.Builder builder = HttpUrl.get(url.trim()).newBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    builder.addQueryParameter(param.getKey(), param.getValue());
                }
                Request request = new Request.Builder().url(builder.build()).build();
                try (Response response = sClient.newCall(request).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    } else {
                        // A failed status becomes text such as "HTTP 404"; a success with no body
                        // is reported as a failure the same way.
                        error = "HTTP " + response.code();
                    }
                }
            } catch (Exception e) {
                // String.valueOf turns a null exception message into "null", so the error listener
                // never gets null from this path.
                error = String.valueOf(e.getMessage());
            }
            // These are copied into effectively final locals because the lambda below cannot
            // capture the reassigned body and error.
            String result = body;
            String message = error;
            AppUtils.runOnUiThread(() -> {
                if (result != null) {
                    listener.onResponse(result);
                } else {
                    errorListener.onError(message);
                }
            });
        });
    }
}
