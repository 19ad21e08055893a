package com.dalmelia.lib.network.http.response;

import okhttp3.Response;

/**
 * Receives the outcome of an HTTP call: the response, or an error code and message.
 */
public interface HttpResponseHandler {
    void onResponse(Response resp);

    void onError(int code, String message);
}
