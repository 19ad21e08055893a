package com.dalmelia.lib.network.http.response;

import callback.ResponseCallback;

/**
 * The outcome of a request: status and body, or status and error (-1 without a response), on the
 * network thread, so a parser may wait there for a follow-up request. The client keeps no HTTP
 * cache, so the cache choices are asked but change nothing.
 */
public abstract class HttpResponseCallback extends ResponseCallback {
    @Override
    public boolean isMainThreadCallback() {
        return false;
    }

    public boolean useHttpCache() {
        return false;
    }

    public boolean shouldCache() {
        return false;
    }
}
