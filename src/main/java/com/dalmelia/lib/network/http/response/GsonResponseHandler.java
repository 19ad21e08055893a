/*
 * Turns an OkHttp response into a Gson-parsed result and reports it through callback hooks.
 * onResponse reads the whole body into a string and closes the body and response. It then parses
 * the text, after preprocessBody, into getResponseType and posts a read-failure, parse-success or
 * parse-failure task to CallbackDispatcher.handler. The static dispatch methods fan one outcome
 * out to the hooks. Because onResponse is final, subclasses override getResponseType,
 * preprocessBody and the on* methods instead.
 */
package com.dalmelia.lib.network.http.response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalmelia.lib.logger.SLogger;

import dispatch.CallbackDispatcher;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class GsonResponseHandler implements HttpResponseHandler {
    private String url;

    public GsonResponseHandler() {
    }

    public GsonResponseHandler(String url) {
        this.url = url;
    }

    /**
     * Both success hooks get the same status code, and onSuccess runs first.
     */
    public static void dispatchSuccess(GsonResponseHandler handler, Response resp, Object result, String body) {
        handler.onSuccess(resp.code(), result);
        handler.onSuccessWithBody(resp.code(), result, body);
    }

    public static void dispatchReadFailure(GsonResponseHandler handler, Response resp) {
        handler.onError(resp.code(), "fail read response body");
    }

    /**
     * A parse failure reaches both onError and onFailure with the exception message; only
     * onFailure also gets the raw body.
     */
    public static void dispatchParseFailure(GsonResponseHandler handler, Response resp, Throwable e, String body) {
        handler.onError(resp.code(), e.getMessage());
        handler.onFailure(resp.code(), e.getMessage(), body);
    }

    @Override
    public final void onResponse(Response resp) {
        String content;
        ResponseBody body = resp.body();
        try {
            // A null body throws here too, so it takes the read-failure path.
            content = body.string();
        } catch (Exception e) {
            SLogger.eu("onResponse fail read response body", e);
            CallbackDispatcher.handler.post(new ReadFailureTask(this, resp));
            return;
        } finally {
            if (body != null) {
                try {
                    body.close();
                } catch (Exception e) {
                }
            }
            try {
                resp.close();
            } catch (Exception e) {
            }
        }

        try {
            final Object r = new Gson().fromJson(preprocessBody(content), getResponseType());
            CallbackDispatcher.handler.post(new ParseSuccessTask(this, resp, r, content));
        } catch (final Throwable e) {
            SLogger.seu(60000, "onResponse fail parse JsonObject", "content", content, "url", this.url);
            CallbackDispatcher.handler.post(new ParseFailureTask(this, resp, e, content));
        }
    }

    public Type getResponseType() {
        // With the default Object type, Gson builds plain maps, lists, strings, numbers and
        // booleans.
        return new TypeToken<Object>() {}.getType();
    }

    public String preprocessBody(String body) {
        return body;
    }

    public void onSuccess(int code, Object resp) {
    }

    public void onSuccessWithBody(int code, Object resp, String body) {
    }

    public void onFailure(int code, String message, String body) {
    }
}
