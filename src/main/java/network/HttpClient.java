/*
 * One HttpClient hands out builders. Each Request collects headers, query parameters and a URL,
 * and execute appends the parameters to the URL's query, copies the headers onto an HttpManager
 * request and runs it with the callback. Each setter replaces the earlier map rather than merging
 * with it.
 */
package network;

import android.net.Uri;

import com.dalmelia.lib.network.http.response.HttpResponseCallback;

import java.util.Map;

import http.HttpManager;

/**
 * GET requests with headers and query parameters, made on HttpManager.
 */
public class HttpClient {
    private static final HttpClient sInstance = new HttpClient();

    public static HttpClient getInstance() {
        return sInstance;
    }

    public Request newRequest() {
        return new Request();
    }

    public static class Request {
        private Map<String, String> mHeaders;
        private Map<String, String> mParams;
        private String mUrl;

        public Request headers(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        /**
         * Sent as the URL's query.
         */
        public Request params(Map<String, String> params) {
            mParams = params;
            return this;
        }

        public Request url(String url) {
            mUrl = url;
            return this;
        }

        public void execute(HttpResponseCallback callback) {
            Uri.Builder uri = Uri.parse(mUrl).buildUpon();
            if (mParams != null) {
                // Parameters are appended in the map's iteration order.
                for (Map.Entry<String, String> param : mParams.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            HttpManager.Request request = HttpManager.getInstance().newRequest().url(uri.build().toString());
            if (mHeaders != null) {
                for (Map.Entry<String, String> header : mHeaders.entrySet()) {
                    request.addHeader(header.getKey(), header.getValue());
                }
            }
            request.execute(callback);
        }
    }
}
