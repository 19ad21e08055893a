/*
 * Wraps an already built HttpManager request so callers start it with enqueue, which runs it and
 * passes the response to the given callback.
 */
package httprequest;

import com.dalmelia.lib.network.http.response.HttpResponseCallback;

import http.HttpManager;

/**
 * One request of HttpManager, sent with enqueue.
 */
public class HttpRequest {
    private final HttpManager.Request mRequest;

    public HttpRequest(HttpManager.Request request) {
        mRequest = request;
    }

    public void enqueue(HttpResponseCallback callback) {
        mRequest.execute(callback);
    }
}
