package http;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import callback.ResponseCallback;
import config.RemoteConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs the app's HTTP requests on one OkHttp client.
 * <p>
 * The setting "http"/"base_url" of RemoteConfig (empty by default) moves every request to another
 * server: the scheme, host and port of the request's URL are replaced by those of the setting, and
 * the path and query stay. Tests point it at a local server.
 */
public class HttpManager {
    private static final HttpManager sInstance = new HttpManager();

    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected HttpManager() {
    }

    public static HttpManager getInstance() {
        return sInstance;
    }

    public Request newRequest() {
        return new Request();
    }

    /**
     * The client that requests are made on: this manager.
     */
    public HttpManager getClient() {
        return this;
    }

    /**
     * A GET of url, run through the request's enqueue.
     */
    public httprequest.HttpRequest newRequest(String url) {
        return new httprequest.HttpRequest(newRequest().url(url));
    }

    /**
     * The URL that a request for url goes to, after the base address setting.
     */
    public static String resolveUrl(String url) {
        String base = RemoteConfig.getString(null, "", "http", "base_url");
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri target = Uri.parse(url);
        Uri baseUri = Uri.parse(base);
        if (target.getScheme() == null || target.getAuthority() == null) {
            return url;
        }
        return target.buildUpon()
                .scheme(baseUri.getScheme())
                .encodedAuthority(baseUri.getEncodedAuthority())
                .build()
                .toString();
    }

    private void deliver(ResponseCallback callback, Runnable runnable) {
        if (callback.isMainThreadCallback() && Looper.myLooper() != Looper.getMainLooper()) {
            mMainHandler.post(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * One request: a GET, or a form POST when it has params.
     */
    public class Request {
        private final Map<String, String> mParams = new LinkedHashMap<>();
        private final Map<String, String> mHeaders = new LinkedHashMap<>();
        private String mUrl;

        public Request addParam(String key, String value) {
            mParams.put(key, value == null ? "" : value);
            return this;
        }

        public Request addHeader(String name, String value) {
            mHeaders.put(name, value == null ? "" : value);
            return this;
        }

        public Request url(String url) {
            mUrl = url;
            return this;
        }

        private okhttp3.Request build() {
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(resolveUrl(mUrl));
            for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            if (!mParams.isEmpty()) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : mParams.entrySet()) {
                    form.add(entry.getKey(), entry.getValue());
                }
                builder.post(form.build());
            }
            return builder.build();
        }

        /**
         * Sends the request on the calling thread and returns the body of a 2xx answer; any other
         * status throws, with the status in the message.
         */
        public String executeSync() throws IOException {
            okhttp3.Request request;
            try {
                request = build();
            } catch (IllegalArgumentException | NullPointerException e) {
                throw new IOException("bad url: " + mUrl);
            }
            try (Response response = mClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return body != null ? body.string() : "";
            }
        }

        /**
         * Sends the request in the background. A 2xx status goes to onSuccess with the body;
         * other statuses go to onFailure with the body, and failures without a response with -1.
         */
        public void execute(ResponseCallback callback) {
            okhttp3.Request request;
            try {
                request = build();
            } catch (IllegalArgumentException | NullPointerException e) {
                deliver(callback, () -> callback.onFailure(-1, "bad url: " + mUrl));
                return;
            }
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    String error = e.getMessage() != null ? e.getMessage() : e.toString();
                    deliver(callback, () -> callback.onFailure(-1, error));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    int code = response.code();
                    String body;
                    try (ResponseBody responseBody = response.body()) {
                        body = responseBody != null ? responseBody.string() : "";
                    } catch (IOException e) {
                        String error = e.getMessage() != null ? e.getMessage() : e.toString();
                        deliver(callback, () -> callback.onFailure(code, error));
                        return;
                    }
                    if (response.isSuccessful()) {
                        deliver(callback, () -> callback.onSuccess(code, body));
                    } else {
                        deliver(callback, () -> callback.onFailure(code, body));
                    }
                }
            });
        }
    }
}
