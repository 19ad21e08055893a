package com.galvalia.app.youtube.api.request;

/**
 * Callback of a YouTube request: the parsed result, or the address, code and message of the
 * failure.
 */
public interface YTReqListener<T> {
    void onSuccess(T t);

    void onError(String url, int errCode, String errMsg);
}
