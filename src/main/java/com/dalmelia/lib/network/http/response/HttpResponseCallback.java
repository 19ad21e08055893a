package com.dalmelia.lib.network.http.response;

import callback.ResponseCallback;

/**
 * The outcome of a request: status and body, or status and error (-1 without a response). The
 * client keeps no HTTP cache, so the cache choices are asked but change nothing.
 */
public abstract class HttpResponseCallback extends ResponseCallback {
    public boolean useHttpCache() {
        return false;
    }

    public boolean shouldCache() {
        return false;
    }
}
