/*
 * Bundles a parsed result with its response and raw body so the work can be posted as a Runnable.
 * run passes all four, unchanged, to GsonResponseHandler.dispatchSuccess.
 */
package com.dalmelia.lib.network.http.response;

import okhttp3.Response;

/**
 * Hands a parsed result to its handler on the dispatcher thread.
 */
public class ParseSuccessTask implements Runnable {
    private final GsonResponseHandler handler;
    private final Response resp;
    private final Object result;
    private final String body;

    public ParseSuccessTask(GsonResponseHandler handler, Response resp, Object result, String body) {
        this.handler = handler;
        this.resp = resp;
        this.result = result;
        this.body = body;
    }

    @Override
    public void run() {
        GsonResponseHandler.dispatchSuccess(handler, resp, result, body);
    }
}
