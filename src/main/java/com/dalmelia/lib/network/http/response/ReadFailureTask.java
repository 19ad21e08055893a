/*
 * Holds the handler and response so that running it calls GsonResponseHandler.dispatchReadFailure
 * with them; it carries no body or error.
 */
package com.dalmelia.lib.network.http.response;

import okhttp3.Response;

/**
 * Reports a body that could not be read.
 */
public class ReadFailureTask implements Runnable {
    private final GsonResponseHandler handler;
    private final Response resp;

    public ReadFailureTask(GsonResponseHandler handler, Response resp) {
        this.handler = handler;
        this.resp = resp;
    }

    @Override
    public void run() {
        GsonResponseHandler.dispatchReadFailure(handler, resp);
    }
}
