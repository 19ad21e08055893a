/*
 * Carries a failed parse's response, error and raw body. When run, it passes them to
 * GsonResponseHandler.dispatchParseFailure for the given handler and adds no logic of its own.
 */
package com.dalmelia.lib.network.http.response;

import okhttp3.Response;

/**
 * Reports a body that did not parse.
 */
public class ParseFailureTask implements Runnable {
    private final GsonResponseHandler handler;
    private final Response resp;
    private final Throwable error;
    private final String body;

    public ParseFailureTask(GsonResponseHandler handler, Response resp, Throwable error, String body) {
        this.handler = handler;
        this.resp = resp;
        this.error = error;
        this.body = body;
    }

    @Override
    public void run() {
        GsonResponseHandler.dispatchParseFailure(handler, resp, error, body);
    }
}
